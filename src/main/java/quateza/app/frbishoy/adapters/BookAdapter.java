/*
 * Shows book representations in EPUB or document format as RecyclerView rows. Each row has a
 * format icon, the current item's title, and download and share icons. Row, download and share
 * taps are all forwarded to the ItemDetailViewModel scoped to the hosting activity. updateList
 * refills the list passed to the constructor in place.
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

import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemBookBinding;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.utils.ShareUtils;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    private List<Representation> bookRepresentations;
    private final ItemDetailViewModel viewModel;
    private String itemTitle;

    /**
     * The context must be a FragmentActivity for the cast to succeed; the view model instance is
     * the one held by that activity.
     */
    public BookAdapter(Context context, List<Representation> bookRepresentations, String itemTitle) {
        this.bookRepresentations = bookRepresentations;
        this.itemTitle = itemTitle;
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(ItemDetailViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Representation representation = bookRepresentations.get(position);

        // Only EPUB and DOCUMENT are accepted. Any other format throws and stops the bind, and a
        // null format throws from the enum switch itself.
        switch (representation.getRepresentationFormat()) {
            case EPUB:
                holder.binding.itemBookImage.setImageResource(R.drawable.ic_epub);
                break;
            case DOCUMENT:
                holder.binding.itemBookImage.setImageResource(R.drawable.ic_pdf);
                break;
            default:
                throw new RuntimeException("Unrecognized representation format in books adapter");
        }

        holder.binding.itemBookTitleText.setText(viewModel.getItem().getTitle());
        // Only DOWNLOADED shows the downloaded cloud; all other states show the download icon.
        holder.binding.itemBookDownloadIcon.setImageResource(
                (representation.getState() == RepresentationState.DOWNLOADED) ?
                        R.drawable.ic_cloud_downloaded : R.drawable.ic_cloud_download_white);

        // Visibility is set in both branches, since a recycled holder may still carry the previous
        // row's state. INVISIBLE keeps the icon's space while the progress bar shows.
        if (representation.getState() == RepresentationState.IN_PROGRESS) {
            //hide
            holder.binding.itemBookDownloadIcon.setVisibility(View.INVISIBLE);
            //show
            holder.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemBookDownloadIcon.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setVisibility(View.GONE);
        }

        // A tap anywhere on the row opens the representation, while the two icons below handle
        // download and share separately.
        holder.itemView.setOnClickListener(v -> viewModel.goToRepresentationActivity(representation));

        holder.binding.itemBookDownloadIcon.setOnClickListener(v -> viewModel.downloadRepresentation(representation.getId()));
        // The share label is the fixed string "PDF" for every row, whatever the format; the URL
        // and item title vary.
        holder.binding.itemBookShareIcon.setOnClickListener(v -> viewModel.shareRepresentation(ShareUtils.INSTANCE.getSharedItemData(representation.getFullUrl(), itemTitle,"PDF")));
    }

    @Override
    public int getItemCount() {
        return bookRepresentations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemBookBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Mutates the constructor's list in place, so the caller's list changes as well; all rows are
     * then rebound.
     */
    public void updateList(List<Representation> list) {
        bookRepresentations.clear();
        bookRepresentations.addAll(list);
        notifyDataSetChanged();
    }
}
