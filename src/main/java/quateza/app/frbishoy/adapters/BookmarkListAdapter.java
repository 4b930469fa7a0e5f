/*
 * Shows saved bookmarks as RecyclerView rows with a note or generated title, a localized name, a
 * localized date, a type icon and a delete button. Taps and deletions go to the BookmarkViewModel
 * scoped to the hosting activity. Tapping the title text opens the bookmarked representation, and
 * tapping elsewhere on the row opens the item details. Delete posts the bookmark so a confirmation
 * dialog can be shown. The adapter works on its own copy of the list, which setList replaces as a
 * whole.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemBookmarksListBinding;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.extensions.StringsExtKt;
import quateza.app.frbishoy.ui.bookmark_screen.BookmarkItem;
import quateza.app.frbishoy.ui.bookmark_screen.view_model.BookmarkViewModel;
import quateza.app.frbishoy.utils.CustomExtKt;
import quateza.app.frbishoy.utils.LocalizationUtils;

public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.BookmarkViewHolder> {

    /**
     * Holds a copy, never the caller's list, so later changes to the passed list do not show until
     * setList is called.
     */
    public List<BookmarkItem> bookmarkList;
    private BookmarkViewModel viewModel;

    /**
     * The context must be a FragmentActivity; the view model is taken from that activity's scope.
     */
    public BookmarkListAdapter(List<BookmarkItem> list, Context context) {
        bookmarkList = new ArrayList<>(list);
        viewModel = new ViewModelProvider((FragmentActivity) context).get(BookmarkViewModel.class);
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmarks_list, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        BookmarkItem bookmarkItem = bookmarkList.get(position);
        holder.binding.itemBookmarkListData.setText(getBookmarkListTitle(holder, bookmarkItem));

        String bookmarkNameData;
        // The English title is used only when the app is in English and the title is non-null and
        // non-empty. Otherwise the Arabic title is shown, even in English mode.
        boolean hasTitleEn = bookmarkItem.getTitleEn() != null && !bookmarkItem.getTitleEn().isEmpty();
        if (LocalizationUtils.isEnglish() && hasTitleEn) {
            bookmarkNameData = bookmarkItem.getTitleEn();
        } else {
            bookmarkNameData = bookmarkItem.getTitleAr();
        }
        holder.binding.itemBookmarkNameData.setText(bookmarkNameData);
        // Only the title text opens the representation; the rest of the row opens the item
        // details, set below.
        holder.binding.itemBookmarkListData.setOnClickListener(view -> {
            viewModel.goToRepresentationActivity(bookmarkItem);
        });

        // The stored date is parsed by Joda's DateTime.parse as an ISO-8601 string. It is then
        // formatted as month, day and year in English or Arabic, and its digits are localized
        // afterwards.
        final DateTime dateTime = DateTime.parse(bookmarkItem.getDate());
        String date = dateTime.toString("MMM dd, yyyy",
                LocalizationUtils.isEnglish() ?
                        Locale.ENGLISH : new Locale("ar"));
        holder.binding.dateText.setText(CustomExtKt.getInputNumberLocalizedFormat(date, LocalizationUtils.isEnglish()));

        setIconImage(holder, bookmarkItem);
        // A fresh Item carrying only the bookmark's item id is what gets passed to the details
        // navigation.
        Item item = new Item();
        item.setId(bookmarkItem.getItemId());
        holder.itemView.setOnClickListener(v -> {
            viewModel.goToItemDetails((FragmentActivity) holder.itemView.getContext(), item);
        });
        // Deletion is not done here; the bookmark is posted to a LiveData for an observer to act
        // on. postValue also works when called off the main thread.
        holder.binding.deleteIcon.setOnClickListener(view -> viewModel.showDeleteDialog.postValue(bookmarkItem));

    }

    /**
     * Matches the type against each BookmarkType code in turn. Any type that is not EPUB, PDF or
     * AUDIO, including an unknown one, falls back to the video icon. getType must not return null.
     */
    public void setIconImage(BookmarkViewHolder holder, BookmarkItem bookmarkItem) {
        if (bookmarkItem.getType().equals(BookmarkType.EPUB.getCode())) {
            holder.binding.iconImage.setImageResource(R.drawable.ic_epub);
        }else if (bookmarkItem.getType().equals(BookmarkType.PDF.getCode())) {
            holder.binding.iconImage.setImageResource(R.drawable.ic_pdf);
        }else if (bookmarkItem.getType().equals(BookmarkType.AUDIO.getCode())) {
            holder.binding.iconImage.setImageResource(R.drawable.ic_audio_button);
        } else {
            holder.binding.iconImage.setImageResource(R.drawable.ic_video);
        }
    }

    /**
     * A non-empty stored note always wins. Otherwise PDF bookmarks get a page label and audio and
     * video bookmarks get a time label. Any other type returns its empty note unchanged. The note
     * must not be null, since isEmpty is called on it.
     */
    public String getBookmarkListTitle(BookmarkViewHolder holder, BookmarkItem bookmarkItem) {
        String bookmarkNote;
        if (bookmarkItem.getType().equals(BookmarkType.PDF.getCode())) {  //pdf
            // The stored position is zero-based, so position 4 is shown as page 5. Digits are
            // localized when the default language contains "en", a different test from the
            // LocalizationUtils check used elsewhere in this class.
            bookmarkNote = bookmarkItem.getBookmarkNote().isEmpty() ?
                    String.format(
                            holder.itemView.getResources().getString(R.string.pdf_bookmark),
                            CustomExtKt.getInputNumberLocalizedFormat(String.valueOf((int) bookmarkItem.getBookmarkPosition() + 1),
                                    Locale.getDefault()
                                            .getLanguage().contains("en"))) : bookmarkItem.getBookmarkNote();
        } else if (bookmarkItem.getType().equals(BookmarkType.AUDIO.getCode()) || bookmarkItem.getType().equals(BookmarkType.VIDEO.getCode())) {  // audio or video
            // The position is cast to int and turned into a time label by getDurationInMinutes,
            // and the audio or video resource string is chosen by type.
            bookmarkNote = bookmarkItem.getBookmarkNote().isEmpty() ?
                    String.format(
                            holder.itemView.getResources().getString(bookmarkItem.getType().equals(
                                    BookmarkType.AUDIO.getCode()) ? R.string.audio_bookmark : R.string.video_bookmark),
                            StringsExtKt.getDurationInMinutes((int) bookmarkItem.getBookmarkPosition())) : bookmarkItem.getBookmarkNote();
        } else {
            bookmarkNote = bookmarkItem.getBookmarkNote();
        }
        return bookmarkNote;
    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private ItemBookmarksListBinding binding;

        BookmarkViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Copies the new list so later changes by the caller do not affect the adapter, then rebinds
     * every row.
     */
    public void setList(List<BookmarkItem> bookmarkList) {
        this.bookmarkList = new ArrayList<>(bookmarkList);
        notifyDataSetChanged();
    }
}
