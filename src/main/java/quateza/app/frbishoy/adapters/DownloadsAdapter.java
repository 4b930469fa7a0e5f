/*
 * Shows downloaded items as RecyclerView rows with type icons, a title, a favorite star, a divider
 * and a delete button. Actions go through the DownloadViewModel scoped to the owning fragment.
 * Toggling the star saves the favorite flag, and tapping the row logs an event through
 * FirebaseLogger and opens the item details. Delete passes the item to the view model with the
 * downloaded-item delete code.
 */
package quateza.app.frbishoy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseViewHolder;
import quateza.app.frbishoy.commn.FirebaseLogger;
import quateza.app.frbishoy.databinding.ItemRecommendationBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.download_screen.view_model.DownloadViewModel;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadedItemViewHolder> {

    private final DownloadViewModel downloadViewModel;
    private final Fragment fragment;

    /**
     * Public list holding a copy of the list passed in, so the caller's list stays separate from
     * the adapter's.
     */
    public List<Item> downloadedItemList;

    public DownloadsAdapter(List<Item> list, Fragment fragment) {
        downloadedItemList = new ArrayList<>(list);
        this.fragment = fragment;
        // The view model is scoped to the fragment rather than the activity, so it lives as long
        // as that fragment does.
        downloadViewModel = new ViewModelProvider(fragment).get(DownloadViewModel.class);
    }

    @NonNull
    @Override
    public DownloadedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation, parent, false);
        return new DownloadedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedItemViewHolder holder, int position) {
        Item item = downloadedItemList.get(position);
        holder.setTypesIconsVisibility(item, downloadViewModel,
                holder.binding.arabicIcon, holder.binding.englishIcon,
                holder.binding.videoIcon, holder.binding.audioIcon,
                holder.binding.pdfIcon, holder.binding.epubIcon,
                holder.binding.playIcon, holder.binding.galleryIcon, holder.binding.typesIcons);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());

        if (item.isFavorite()) {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        } else {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_baseline_star_outline_24);
        }
        // The divider is hidden on the last row only; with three items, position 2 has none.
        holder.binding.dividerLine.setVisibility(position == downloadedItemList.size() - 1 ? View.GONE : View.VISIBLE);
        // The delete button is forced visible on each bind, as this adapter reuses the
        // recommendation row layout.
        holder.binding.itemDownloadDelete.setVisibility(View.VISIBLE);

        // The star toggles the flag on the item object itself, redraws all rows so the icon
        // updates, then asks the view model to save the item.
        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            item.toggleFavorite();
            notifyDataSetChanged();
            downloadViewModel.updateItemFavorite(item);
        });
        holder.itemView.setOnClickListener(v -> {
            // getClass() inside this lambda refers to the adapter, so the event is logged under
            // DownloadsAdapter with the item title.
            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());
            downloadViewModel.goToItemDetails(fragment.requireActivity(), item);
        });

        holder.binding.itemDownloadDelete.setOnClickListener(v -> {
            // The item is not removed from the list here. The view model is called with the
            // DELETE_ITEM_DOWNLOADED code, and the rows are redrawn with the list unchanged.
            downloadViewModel.askToDelete(item, DownloadViewModel.DELETE_ITEM_DOWNLOADED);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return downloadedItemList.size();
    }

    class DownloadedItemViewHolder extends BaseViewHolder {
        private ItemRecommendationBinding binding;

        DownloadedItemViewHolder(@NonNull View itemview) {
            super(itemview);
            binding = DataBindingUtil.bind(itemview);
        }
    }
}
