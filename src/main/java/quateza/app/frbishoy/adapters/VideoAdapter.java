/*
 * Shows a list of video representations as rows, each first titled with its file name and then
 * filled in from the YouTube Data API with a title, a medium thumbnail and a duration. Binding a
 * row clears its old thumbnail and starts one asynchronous details request. The callback writes
 * into the row only if the title view's tag still holds the same video id, so a recycled row never
 * takes a late answer meant for another video. Row taps and share taps go to the activity-scoped
 * ItemDetailViewModel.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemVideoBinding;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.network.YoutubeRetrofitClient;
import quateza.app.frbishoy.network.deserializer.VideoItemResponse;
import quateza.app.frbishoy.network.deserializer.VideoResponse;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.utils.StringUtils;
import quateza.app.frbishoy.utils.YouTubeDurationConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {


    /**
     * A private copy of the list passed in, so later changes to the caller's list do not alter the
     * item count or positions.
     */
    private List<Representation> videoRepresentations;
    private static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    private final ItemDetailViewModel viewModel;

    public VideoAdapter(Context context, List<Representation> videoRepresentations) {
        this.videoRepresentations = new ArrayList<>(videoRepresentations);
        // The context must be a FragmentActivity or the cast throws. The view model is scoped to
        // that activity, so the adapter shares one instance with every other user of
        // ItemDetailViewModel in it.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(ItemDetailViewModel.class);
    }

    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video,
                parent, false);
        return new VideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, int position) {
        Representation representation = videoRepresentations.get(position);
        // A recycled row may still show another video's details until this one's arrive.
        holder.binding.itemYoutubeLoadingBtn.setVisibility(View.VISIBLE);
        holder.binding.videoDuration.setVisibility(View.GONE);
        // Cancels any thumbnail load still pending from this holder's previous video and empties
        // the image.
        Glide.with(holder.itemView.getContext()).clear(holder.binding.itemYoutubeVideoThumbnail);
        loadYoutubeVideoDetails(holder.binding, representation.getVideoId(), holder.itemView.getContext());
        // Retrofit delivers the callback on the main thread, so it cannot run before this line.
        // The file name shows until the API title replaces it.
        holder.binding.itemVideoTitle.setText(representation.getFileName());
        // The listeners capture this position's representation, and each rebind replaces them.
        holder.itemView.setOnClickListener(v -> viewModel.goToRepresentationActivity(representation));
        holder.binding.itemVideoShare.setOnClickListener(v -> viewModel.shareRepresentation(representation.getUrl()));

    }

    private void loadYoutubeVideoDetails(ItemVideoBinding binding, String videoId, Context context) {
        // One request asks for four resource parts for this video id. The result arrives later
        // through the callback, which fills the row only while it still shows this video.
        binding.itemVideoTitle.setTag(R.id.item_video_title, videoId);
        YoutubeRetrofitClient.getService().getVideoDetails(videoId, "snippet,contentDetails,statistics,status", "YOUR_YOUTUBE_API_KEY").enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // Only an HTTP 200 with an item changes the row. Any other answer, such as none
                // for a removed or private video, leaves the file name and the loading button.
                if (response.code() == HttpURLConnection.HTTP_OK && videoId.equals(binding.itemVideoTitle.getTag(R.id.item_video_title)))
                    if (response.body() != null && !response.body().getVideoItems().isEmpty()) {
                        // Only the first returned item is read.
                        VideoItemResponse videoItemResponse = response.body().getVideoItems().get(0);
                        binding.itemVideoTitle.setText(videoItemResponse.getSnippet().getTitle());
                        binding.itemYoutubeLoadingBtn.setVisibility(View.GONE);
                        Glide.with(context).load(videoItemResponse.getSnippet().getThumbnails().getMedium().getUrl()).into(binding.itemYoutubeVideoThumbnail);
                        // The converter turns the API's duration text into display text. When the
                        // default locale's language code contains "ar", that text is rewritten
                        // with Arabic digits.
                        String time = YouTubeDurationConverter.INSTANCE.getFormattedTimeInString(videoItemResponse.getVideoDetails().getDuration());
                        if (Locale.getDefault().getLanguage().contains("ar")) {
                            time = StringUtils.convertNumbersToArabic(time);
                        }
                        binding.videoDuration.setText(time);
                        binding.videoDuration.setVisibility(View.VISIBLE);
                    }
            }

            // A network failure leaves the row as binding set it: the file name, the loading
            // button shown and no duration.
            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoRepresentations.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The generated binding for item_video, used for every view access here and in the request
         * callback.
         */
        private ItemVideoBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }
}
