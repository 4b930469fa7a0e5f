/*
 * Lists search result items in one layout. Each row shows the item's type icons and title, plus a
 * divider on every row but the last and a favorite star. Tapping the star toggles the item's
 * favorite state, redraws the list and persists the change through the activity's
 * SearchResultsViewModel. Tapping the row logs an event and opens the item's details.
 */
package quateza.app.frbishoy.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseViewHolder;
import quateza.app.frbishoy.commn.FirebaseLogger;
import quateza.app.frbishoy.databinding.ItemRecommendationBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.search_screen.view_model.SearchResultsViewModel;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list as given, while setList stores a copy.
     */
    public List<Item> itemList;
    private Activity activity;
    private SearchResultsViewModel viewModel;

    public SearchAdapter(List<Item> itemList, Activity activity) {
        this.activity = activity;
        this.itemList = itemList;
        // The activity must be a FragmentActivity so that the shared view model can be looked up.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(SearchResultsViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recommendation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = itemList.get(position);
        holder.setTypesIconsVisibility(item, viewModel, holder.binding.arabicIcon,
                holder.binding.englishIcon, holder.binding.videoIcon,
                holder.binding.audioIcon, holder.binding.pdfIcon, holder.binding.epubIcon,
                holder.binding.playIcon, holder.binding.galleryIcon, holder.binding.typesIcons);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());

        // The divider is hidden only on the last row. With 5 results, it is gone at position 4.
        holder.binding.dividerLine.setVisibility(position == itemList.size() - 1 ? View.GONE : View.VISIBLE);
        if (item.isFavorite()) {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        } else {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_baseline_star_outline_24);
        }

        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            // The flag changes on the shared Item object before the redraw, so the rebound star
            // shows the new state; the view model then persists it.
            item.toggleFavorite();
            notifyDataSetChanged();
            viewModel.updateItemAsFavorite(item);
        });

        holder.itemView.setOnClickListener(v -> {
            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());
            viewModel.goToItemDetails(activity, item);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setList(List<Item> items) {
        // Copied so that later changes to the caller's list do not change the rows shown.
        itemList = new ArrayList<>(items);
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
