/*
 * Lists items with a title, type icons and a favorite star, backed by a RecentViewModel scoped to
 * the given fragment. Tapping the star flips the item's favorite flag in place, redraws all rows,
 * and then passes the item to the view model. Tapping a row logs an event and asks the view model
 * to open the item's details from the fragment's activity.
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
import quateza.app.frbishoy.ui.recent_screen.view_model.RecentViewModel;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

    private Fragment fragment;
    /**
     * Public and replaced by a copy in setList.
     */
    public List<Item> itemList;
    private RecentViewModel viewModel;


    public RecentAdapter(Fragment fragment, List<Item> itemList) {
        this.fragment = fragment;
        this.itemList = itemList;
        // Fragment-scoped, so it is the same RecentViewModel the fragment gets when it asks with
        // itself as owner.
        viewModel = ViewModelProviders.of(fragment).get(RecentViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = itemList.get(position);
        // BaseViewHolder decides which type icons show, from the item and the view model.
        holder.setTypesIconsVisibility(item, viewModel, holder.binding.arabicIcon, holder.binding.englishIcon, holder.binding.videoIcon, holder.binding.audioIcon, holder.binding.pdfIcon, holder.binding.epubIcon, holder.binding.playIcon, holder.binding.galleryIcon, holder.binding.typesIcons);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());


        if (item.isFavorite()) {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        } else {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_baseline_star_outline_24);
        }


        // Hides the divider under the last row; with 5 items, only position 4 has none.
        if (position == itemList.size() - 1)
            holder.binding.dividerLine.setVisibility(View.GONE);
        else
            holder.binding.dividerLine.setVisibility(View.VISIBLE);


        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            item.toggleFavorite();
            // The star is redrawn from the toggled flag before the view model is told.
            notifyDataSetChanged();
            viewModel.updateItemAsFavorite(item);
        });


        holder.itemView.setOnClickListener(view -> {
            // Logs this adapter's simple class name together with the item title.
            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());
            viewModel.goToItemDetails(fragment.requireActivity(), item);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public void setList(List<Item> itemList) {
        // Takes a copy, so later changes to the caller's list don't show until setList is called
        // again.
        this.itemList = new ArrayList<>(itemList);
        notifyDataSetChanged();
    }


    class ViewHolder extends BaseViewHolder {

        private ItemRecommendationBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
