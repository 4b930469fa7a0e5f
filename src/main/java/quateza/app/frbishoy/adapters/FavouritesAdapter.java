/*
 * Shows favorite items as RecyclerView rows with type icons, a title, a filled star and a divider.
 * Unstarring removes the row from the adapter's own copy of the list at once and saves the change
 * through the StarViewModel scoped to the owning fragment. Tapping a row logs an event and opens
 * the item details.
 */
package quateza.app.frbishoy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseViewHolder;
import quateza.app.frbishoy.commn.FirebaseLogger;
import quateza.app.frbishoy.databinding.ItemRecommendationBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.star_screen.view_model.StarViewModel;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder> {

    private Fragment fragment;
    public List<Item> itemList;
    private final StarViewModel viewModel;

    public FavouritesAdapter(Fragment fragment, List<Item> list) {
        this.fragment = fragment;
        itemList = new ArrayList<>(list);
        viewModel = ViewModelProviders.of(fragment).get(StarViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the fragment's context, which requires the fragment to be attached at that
        // moment.
        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_recommendation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = itemList.get(position);
        holder.setTypesIconsVisibility(item, viewModel,
                holder.binding.arabicIcon, holder.binding.englishIcon,
                holder.binding.videoIcon, holder.binding.audioIcon,
                holder.binding.pdfIcon, holder.binding.epubIcon,
                holder.binding.playIcon, holder.binding.galleryIcon, holder.binding.typesIcons);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());
        // The star is always drawn full on this screen, without checking the item's favorite flag.
        holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        holder.binding.dividerLine.setVisibility(position == itemList.size() - 1 ? View.GONE : View.VISIBLE);

        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            item.toggleFavorite();
            // remove uses the item's equals, so the first matching entry in the adapter's copy is
            // dropped.
            itemList.remove(item);
            // When the last favorite is removed, the now-empty list is posted to the view model so
            // its observers receive an empty list; removals that leave items post nothing.
            if (itemList.isEmpty()) {
                viewModel.getItemList().postValue(itemList);
            }
            // All rows are rebound, which also moves the hidden divider to the new last row.
            notifyDataSetChanged();

            viewModel.updateItemAsFavorite(item);
        });

        holder.itemView.setOnClickListener(v -> {

            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());

            viewModel.goToItemDetails(fragment.requireActivity(), item);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends BaseViewHolder {

        private ItemRecommendationBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Replaces the list with a copy and rebinds every row.
     */
    public void setList(List<Item> list) {
        itemList = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
