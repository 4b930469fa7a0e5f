/*
 * Shows one flat list that mixes title rows, recommendation header rows and item rows. A header
 * expands by splicing its items into the list right after it, and collapses by removing that many
 * rows again. The shared list, the hasJustCollapsedRecommendation flag and each wrapper's visible
 * state (which may still be null) together decide what every row shows. Binding a header can
 * expand it on its own when its state was never set, or when it sits at position 1 and a title
 * follows it. Favorite taps and row taps go to a view model scoped to the activity.
 */
package quateza.app.frbishoy.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseViewHolder;
import quateza.app.frbishoy.commn.FirebaseLogger;
import quateza.app.frbishoy.databinding.ItemRecommendationWhiteBinding;
import quateza.app.frbishoy.databinding.ItemTitleBinding;
import quateza.app.frbishoy.databinding.ItemTypesHeaderBinding;
import quateza.app.frbishoy.db.enums.ViewHolderTypes;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.models.TitleModel;
import quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel;
import quateza.app.frbishoy.ui.recommendation_screen.wrappers.RecommendationDataWrapper;

public class RecommendationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order. Whenever a wrapper's sub list is visible, its items are expected to
     * fill the next items.size() positions, because collapsing removes exactly that range.
     */
    public List<BaseEntity> entities;
    /**
     * Set when the header at position 1 is collapsed by a tap and cleared when it is expanded by a
     * tap. It stops shouldShowRecommendationOfDay from reopening that header on the next bind.
     */
    private boolean hasJustCollapsedRecommendation = false;
    /**
     * Taken from the activity's ViewModel store, so it is the same instance the screen itself
     * uses.
     */
    private RecommendationViewModel viewModel;

    public RecommendationsAdapter(List<BaseEntity> entities, Activity activity) {
        // Copied so that the inserts and removals made on expand and collapse never touch the
        // caller's list.
        this.entities = new ArrayList<>(entities);
        this.activity = activity;
        // The activity must be a FragmentActivity; a null activity throws NullPointerException
        // here.
        viewModel = ViewModelProviders.of((FragmentActivity) Objects.requireNonNull(activity)).get(RecommendationViewModel.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any code other than item or title gets the header layout, which matches the three codes
        // getItemViewType returns.
        if (viewType == ViewHolderTypes.VIEW_TYPE_ITEM.getCode()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommendation_white, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == ViewHolderTypes.VIEW_TYPE_TITLE.getCode()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_title, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_types_header, parent, false);
            viewHolder = new MostRecentViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            onBindItemViewHolder((ItemViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            onBindTitleViewHolder((TitleViewHolder) holder, position);
        } else {
            onBindMostRecentViewHolder((MostRecentViewHolder) holder, position);
        }
    }

    private void onBindItemViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because getItemViewType gives item rows their own holder type.
        Item item = (Item) entities.get(position);
        holder.setTypesIconsVisibility(item, viewModel, holder.binding.arabicIcon,
                holder.binding.englishIcon, holder.binding.videoIcon, holder.binding.audioIcon,
                holder.binding.pdfIcon, holder.binding.epubIcon, null, holder.binding.galleryIcon,
                holder.binding.typesIcons);
        //set card view margin
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                210);
        cardParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8sdp), 0,
                holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
        holder.binding.recommendationItemCardView.setLayoutParams(cardParams);
        holder.binding.itemRecommendationTitle.setText(item.getTitle());
        if (item.isFavorite()) {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_full_star);
        } else {
            holder.binding.itemRecommendationStar.setImageResource(R.drawable.ic_baseline_star_outline_24);
        }

        // The flag is flipped on the shared Item object, the whole list is redrawn so the star
        // updates, and then the change is persisted.
        holder.binding.itemRecommendationStar.setOnClickListener(v -> {
            item.toggleFavorite();
            notifyDataSetChanged();
            viewModel.updateItemAsFavorite(item);
        });

        holder.itemView.setOnClickListener(v -> {
            // The event is logged under this adapter's class name with the item title.
            FirebaseLogger.logEvent(getClass().getSimpleName(), item.getTitle());
            viewModel.goToItemDetails(activity, item);
        });
    }

    private void onBindMostRecentViewHolder(MostRecentViewHolder holder, int position) {
        RecommendationDataWrapper recommendationDataWrapper = (RecommendationDataWrapper) entities.get(position);
        Recommendation recommendation = recommendationDataWrapper.getRecommendation();
        // A copy is spliced in, so the rows are separate from the recommendation's own list.
        List<Item> items = new ArrayList<>(recommendation.getItems());
        // Only the header at position 1 gets an orange cross icon; every other header is tinted
        // white.
        if (position == 1) {
            ImageViewCompat.setImageTintList(holder.binding.crossIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.orange)));
        } else {
            ImageViewCompat.setImageTintList(holder.binding.crossIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
        }
        // Auto-expands during binding. The full refresh is posted to the current thread's looper
        // instead of being called inline, so the data change is announced after this bind pass has
        // finished.
        if (shouldShowRecommendationOfDay(recommendationDataWrapper, position)) {
            entities.addAll(position + 1, items);
            recommendationDataWrapper.setSubListVisible(true);
            holder.binding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_up_icon);
            new Handler().post(this::notifyDataSetChanged);
        }

        //when the expanded items are no longer right after this recommendation, mark it as collapsed
        if (recommendationDataWrapper.isSubListVisible() && (position + 1 >= entities.size() ||
                !(entities.get(position + 1) instanceof Item))) {
            // For example, a list from setNewList can hold a wrapper still marked visible with no
            // items after it; resetting the flag keeps a later collapse from deleting unrelated
            // rows.
            recommendationDataWrapper.setSubListVisible(false);
        }

        if (recommendationDataWrapper.isSubListVisible()) {
            holder.binding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_up_icon);
        } else {
            holder.binding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_down_icon);
        }

        holder.binding.itemTypesHeaderName.setText(recommendationDataWrapper.getTitle());

        // The listener captures the position at bind time. It stays correct because every change
        // to the list is followed by notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener(v -> changeShowAndHideRecommendationItems(position,
                holder.binding));
    }

    private void onBindTitleViewHolder(TitleViewHolder holder, int position) {
        // Any row that is neither a wrapper nor an Item is treated as a TitleModel.
        TitleModel titleModel = (TitleModel) entities.get(position);
        holder.binding.titleText.setText(titleModel.getTitle());
    }

    /**
     * True when the visible state was never set. Otherwise true only for the header at position 1
     * when more than one row follows it, the next row is a title, and it was not just collapsed by
     * a tap. Example: [title, header, title, header] has size 4 and 2 < 3, and row 2 is a title,
     * so the header expands.
     */
    private boolean shouldShowRecommendationOfDay(RecommendationDataWrapper recommendationDataWrapper, int position) {
        return recommendationDataWrapper.isSubListVisible() == null ||
                (position == 1 && position + 1 < entities.size() - 1 &&
                        !(entities.get(position + 1) instanceof RecommendationDataWrapper) &&
                        !(entities.get(position + 1) instanceof Item) && !hasJustCollapsedRecommendation);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (entities.get(position) instanceof RecommendationDataWrapper) ? ViewHolderTypes.VIEW_TYPE_MOST_RECENT.getCode() :
                (entities.get(position) instanceof Item) ? ViewHolderTypes.VIEW_TYPE_ITEM.getCode() :
                        ViewHolderTypes.VIEW_TYPE_TITLE.getCode();
    }

    /**
     * Replaces the rows with a copy and redraws. hasJustCollapsedRecommendation keeps its value
     * across this call.
     */
    public void setNewList(List<BaseEntity> entities) {
        this.entities = new ArrayList<>(entities);
        notifyDataSetChanged();
    }

    /**
     * Extends BaseViewHolder, which supplies setTypesIconsVisibility.
     */
    public class ItemViewHolder extends BaseViewHolder {
        private ItemRecommendationWhiteBinding binding;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class MostRecentViewHolder extends RecyclerView.ViewHolder {
        private ItemTypesHeaderBinding binding;

        MostRecentViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private ItemTitleBinding binding;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Collapsing removes items.size() rows after the header. For a header at 1 with 3 items this
     * is subList(2, 5), that is rows 2 to 4. Expanding inserts a fresh copy of the items. The
     * visible flag is flipped last; the refresh requested just above rebinds on a later layout
     * pass, and by then the flag holds the new state.
     */
    private void changeShowAndHideRecommendationItems(int position, ItemTypesHeaderBinding headerBinding) {
        RecommendationDataWrapper recommendationDataWrapper = (RecommendationDataWrapper) entities.get(position);
        Recommendation recommendation = recommendationDataWrapper.getRecommendation();
        List<Item> items = new ArrayList<>(recommendation.getItems());
        if (recommendationDataWrapper.isSubListVisible()) {
            entities.subList(position + 1, items.size() + position + 1).clear();
            headerBinding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_down_icon);
            if (position == 1) {
                hasJustCollapsedRecommendation = true;
            }
        } else {
            if (position == 1) {
                hasJustCollapsedRecommendation = false;
            }

            entities.addAll(position + 1, items);
            headerBinding.itemTypesHeaderImage.setImageResource(R.drawable.ic_card_up_icon);
        }

        notifyDataSetChanged();
        recommendationDataWrapper.setSubListVisible(!recommendationDataWrapper.isSubListVisible());
    }


}
