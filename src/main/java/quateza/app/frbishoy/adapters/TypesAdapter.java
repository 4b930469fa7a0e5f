/*
 * Shows sub-type header rows, and the items of each open header directly beneath it, in one flat
 * list. Tapping a header inserts or removes its items, flips its opened state and reports that
 * state to the TypesViewModel. Tapping an item's star toggles its favorite state, copies the new
 * state to every item with the same id inside any header, redraws the list and persists the
 * change. Tapping an item row logs an event and opens its details.
 */
package quateza.app.frbishoy.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import quateza.app.frbishoy.databinding.ItemTypesHeaderBinding;
import quateza.app.frbishoy.db.enums.ViewHolderTypes;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel;
import quateza.app.frbishoy.ui.types_screen.wrappers.ItemTypesDataWrapper;

public class TypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order. While a header is opened, its items are expected to sit right after
     * it.
     */
    public List<BaseEntity> entities;
    private TypesViewModel viewModel;

    public TypesAdapter(List<BaseEntity> entities, Activity activity) {
        // Copied so that expanding and collapsing never change the caller's list.
        this.entities = new ArrayList<>(entities);
        this.activity = activity;
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(TypesViewModel.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ViewHolderTypes.VIEW_TYPE_ITEM.getCode()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommendation, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_types_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            onBindItemViewHolder((ItemViewHolder) holder, position);
        } else {
            onBindHeaderViewHolder((HeaderViewHolder) holder, position);
        }
    }

    private void onBindItemViewHolder(ItemViewHolder holder, int position) {
        Item item = (Item) entities.get(position);
        // The card is _75sdp tall with _8sdp start and end margins.
        ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen._75sdp));
        constraintParams.setMarginStart(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8sdp));
        constraintParams.setMarginEnd(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8sdp));
        holder.binding.recommendationItemCardView.setLayoutParams(constraintParams);
        holder.setTypesIconsVisibility(item, viewModel, holder.binding.arabicIcon,
                holder.binding.englishIcon, holder.binding.videoIcon, holder.binding.audioIcon,
                holder.binding.pdfIcon, holder.binding.epubIcon, holder.binding.playIcon,
                holder.binding.galleryIcon, holder.binding.typesIcons);

        // The divider is hidden only on the very last row of the whole list, not at the end of
        // each group.
        holder.binding.dividerLine.setVisibility(position == entities.size() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());
        if (item.isFavorite()) {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        } else {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_baseline_star_outline_24);
        }

        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            item.toggleFavorite();
            // The favorite state is synced to matching items in every header before the redraw, so
            // the rows show the new state.
            checkIfItemRepeated(item);
            notifyDataSetChanged();
            // Unlike the other adapters, the activity is passed along with the item to be
            // persisted.
            viewModel.updateItemAsFavorite(item, activity);
        });

        holder.itemView.setOnClickListener(v -> {
            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());
            viewModel.goToItemDetails(activity, item);
        });
    }

    /**
     * Walks every header in the list and sets the favorite flag of every item in it whose id
     * matches, so the same item listed under several sub-types shows the same star.
     */
    private void checkIfItemRepeated(Item item) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) instanceof ItemTypesDataWrapper) {
                ItemTypesDataWrapper itemTypesDataWrapper = (ItemTypesDataWrapper) entities.get(i);
                for (int j = 0; j < itemTypesDataWrapper.getItems().size(); j++) {
                    if (itemTypesDataWrapper.getItems().get(j).getId() == item.getId()) {
                        itemTypesDataWrapper.getItems().get(j).setFavorite(item.isFavorite());
                    }
                }
            }
        }
    }

    /**
     * Header rows always hold an ItemTypesDataWrapper, matching getItemViewType.
     */
    private void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        ItemTypesDataWrapper itemTypesDataWrapper = (ItemTypesDataWrapper) entities.get(position);
        holder.binding.itemTypesHeaderName.setText(itemTypesDataWrapper.getSubTypeName());
        if (itemTypesDataWrapper.isOpened()) {
            holder.binding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_up_icon);
        } else {
            holder.binding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_down_icon);
        }

        holder.itemView.setOnClickListener(v -> changeShowAndHideHeaderItems(itemTypesDataWrapper,
                position, holder.binding));
    }

    /**
     * Collapsing clears the rows after the header only when the list is long enough. For example,
     * a header at 0 with 3 items needs at least 4 rows and clears subList(1, 4). An
     * IndexOutOfBoundsException is swallowed, and the icon and state still change. Expanding
     * inserts the wrapper's own Item objects, so the rows and the wrapper share them. Either way,
     * the sub-type id and its new opened state are then reported to the view model.
     */
    private void changeShowAndHideHeaderItems(ItemTypesDataWrapper itemTypesDataWrapper, int position,
                                              ItemTypesHeaderBinding headerBinding) {
        List<Item> items = itemTypesDataWrapper.getItems();
        if (itemTypesDataWrapper.isOpened()) {
            try {
                if (entities.size() != 0 && entities.size() >= position + items.size() + 1) {
                    entities.subList(position + 1, position + items.size() + 1).clear();
                }
            } catch (IndexOutOfBoundsException e) {
            }

            notifyDataSetChanged();
            headerBinding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_down_icon);
            itemTypesDataWrapper.setOpened(false);
        } else {
            entities.addAll(position + 1, items);
            notifyDataSetChanged();
            headerBinding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_up_icon);
            itemTypesDataWrapper.setOpened(true);
        }

        viewModel.updateHeaderItemAsExpanded(itemTypesDataWrapper.getSubTypeId(), itemTypesDataWrapper.isOpened());
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row that is not a header is treated as an Item.
        return (entities.get(position) instanceof ItemTypesDataWrapper) ? ViewHolderTypes.VIEW_TYPE_HEADER.getCode() :
                ViewHolderTypes.VIEW_TYPE_ITEM.getCode();
    }

    public void setNewList(List<BaseEntity> entities) {
        // Replaces the rows with a copy and redraws every row.
        this.entities = new ArrayList<>(entities);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends BaseViewHolder {
        public ItemRecommendationBinding binding;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ItemTypesHeaderBinding binding;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
