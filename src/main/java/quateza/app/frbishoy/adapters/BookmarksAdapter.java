/*
 * Lists the bookmarks of the current audio or video as rows showing a note and a time. Tapping a
 * row seeks playback. Inside VideoPlayerActivity it calls the activity directly; anywhere else it
 * sends a "MoveToSecond" broadcast carrying the position as an int.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemBookmarkBinding;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.extensions.StringsExtKt;
import quateza.app.frbishoy.ui.video_player_screen.view.VideoPlayerActivity;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.MyViewHolder> {
    private List<Bookmark> bookmarks;
    private final Context context;

    /**
     * Keeps the given list object itself until setList replaces it with a copy.
     */
    public BookmarksAdapter(Context context, List<Bookmark> bookmarks) {
        this.context = context;
        this.bookmarks = bookmarks;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The time label is computed from the bookmark position after casting it to int.
        String time = StringsExtKt.getDurationInMinutes((int) bookmarks.get(position).getBookmarkPosition());
        // An empty note is replaced by the video or audio label, chosen by whether the row's
        // context is a VideoPlayerActivity, with the time passed as the format argument.
        String bookmarkNote = bookmarks.get(position).getBookmarkNote().isEmpty() ? String.format(
                holder.itemView.getResources().getString(holder.itemView.getContext() instanceof VideoPlayerActivity ?
                        R.string.video_bookmark : R.string.audio_bookmark, time)) :
                bookmarks.get(position).getBookmarkNote();

        holder.binding.itemBookmarkContent.setText(bookmarkNote);
        holder.binding.itemBookmarkPosition.setText(time);

        holder.itemView.setOnClickListener(view -> {
            // Inside the video player, the screen is scrolled to the top and the video jumps to
            // the bookmark position; any other host gets a broadcast instead.
            if (context instanceof VideoPlayerActivity) {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) context;
                videoPlayerActivity.moveScreenToTop();
                videoPlayerActivity.setCurrentVideoTime(bookmarks.get(position).getBookmarkPosition());
            } else {
                Intent intent = new Intent("MoveToSecond");
                // The position is narrowed to int and stored under "time_key" before the broadcast
                // is sent through the stored context.
                intent.putExtra("time_key", (int) bookmarks.get(position).getBookmarkPosition());
                context.sendBroadcast(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemBookmarkBinding binding;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    /**
     * Replaces the list with a copy and rebinds every row.
     */
    public void setList(List<Bookmark> list) {
        bookmarks = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
