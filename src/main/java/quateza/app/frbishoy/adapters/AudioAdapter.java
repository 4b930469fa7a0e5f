/*
 * Shows audio representations as RecyclerView rows, each with a title, a start time, a formatted
 * duration, and download and share icons. The adapter gets the ItemDetailViewModel scoped to the
 * hosting activity. Row, download and share taps are passed to that shared view model rather than
 * handled here. Digits are converted to Arabic numerals when the default language is Arabic. The
 * backing list is the instance passed to the constructor, and updateList refills it in place.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemAudioBinding;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.utils.ShareUtils;
import quateza.app.frbishoy.utils.StringUtils;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    private List<Representation> audioRepresentations;
    private Context context;
    private ItemDetailViewModel viewModel;
    private String itemTitle;


    /**
     * The context must be a FragmentActivity, or the cast fails. The view model comes from that
     * activity's scope, so it is the same instance the activity shares with other adapters that
     * ask for it.
     */
    public AudioAdapter(Context context, List<Representation> audioRepresentations, String itemTitle) {
        this.context = context;
        this.audioRepresentations = audioRepresentations;
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(ItemDetailViewModel.class);
        this.itemTitle = itemTitle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Representation representation = audioRepresentations.get(position);

        // The row title comes from the view model's current item, not from itemTitle; itemTitle is
        // only used in the share payload.
        holder.binding.itemAudioName.setText(viewModel.getItem().getTitle());
        // Any default language other than "ar" counts as English here, so only Arabic triggers
        // digit conversion.
        boolean isEnglish = Locale.getDefault().getLanguage().equals("ar") ? false : true;

        holder.binding.itemAudioStart.setText(isEnglish ? holder.itemView.getContext().getResources().getString(R.string.start_time)
                : StringUtils.convertNumbersToArabic(holder.itemView.getContext().getResources().getString(R.string.start_time)));

        // formatElapsedTime reads the duration as seconds, so 125 becomes "02:05" and 3725 becomes
        // "1:02:05".
        holder.binding.itemAudioEndTime.setText(isEnglish ? DateUtils.formatElapsedTime(representation.getDuration())
                : StringUtils.convertNumbersToArabic(DateUtils.formatElapsedTime(representation.getDuration())));


        // The share and download icons sit inside an included layout and are looked up by id on
        // every bind.
        ImageView shareImage = holder.binding.audioDownloadLayout.findViewById(R.id.shareIcon);
        shareImage.setImageResource(R.drawable.ic_share_white);

        ImageView downloadIcon = holder.binding.audioDownloadLayout.findViewById(R.id.downloadIcon);
        downloadIcon.setImageResource(getStateIcon(representation.getState()));

        // Both branches set visibility because rows are recycled and would otherwise keep the
        // previous row's state. INVISIBLE keeps the icon's space, so the row layout does not shift
        // while the progress bar shows.
        if (representation.getState() == RepresentationState.IN_PROGRESS) {
            //hide
            holder.binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setVisibility(View.INVISIBLE);
            //show
            holder.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setVisibility(View.VISIBLE);
            holder.binding.progressBar.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so they capture the representation this holder now
        // shows.
        holder.binding.itemAudioContent.setOnClickListener(v -> {
            viewModel.goToRepresentationActivity(representation);
        });

        holder.binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setOnClickListener(view -> {
            viewModel.downloadRepresentation(representation.getId());
        });
        holder.binding.audioDownloadLayout.findViewById(R.id.shareIcon).setOnClickListener(view -> {

            // The share payload is built from the representation's full URL, the item title given
            // at construction and the fixed label "Audio".
            viewModel.shareRepresentation(ShareUtils.INSTANCE.getSharedItemData(representation.getFullUrl(), itemTitle,"Audio"));
        });

    }

    /**
     * Only DOWNLOADED gets the downloaded cloud. Every other state, including IN_PROGRESS, gets
     * the download icon, which is hidden anyway while a download is in progress.
     */
    private int getStateIcon(RepresentationState state) {
        int icon;
        if (state == RepresentationState.DOWNLOADED)
            icon = R.drawable.ic_cloud_downloaded;
        else
            icon = R.drawable.ic_cloud_download_white;
        return icon;
    }

    @Override
    public int getItemCount() {
        return audioRepresentations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemAudioBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    /**
     * Clears and refills the list given to the constructor instead of replacing it, so the
     * caller's list object changes too. notifyDataSetChanged then rebinds every row.
     */
    public void updateList(List<Representation> list) {
        audioRepresentations.clear();
        audioRepresentations.addAll(list);
        notifyDataSetChanged();
    }
}
