/*
 * Loads the entries of one type id on a background executor and publishes them as LiveData, with
 * bindable flags for loading, empty result and list visibility. The list mixes header wrappers
 * with `Item` rows. When the same type is reloaded, headers that were open in the previously
 * published list are marked open again and their items are inserted right after them, so expansion
 * survives a refresh. `updateHeaderItemAsExpanded` records expansion on the current list, and the
 * next reload reads that state.
 */
package quateza.app.frbishoy.ui.types_screen.view_model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel;
import quateza.app.frbishoy.ui.types_screen.wrappers.ItemTypesDataWrapper;

/**
 * This view model is use to fetch items for given type id.
 */
public class TypesViewModel extends BaseAndroidViewModel {

    /**
     * `typeId` is the type to load next; `currentTypeId` is the type of the last non-empty load
     * and decides whether expansion state carries over.
     */
    private long typeId, currentTypeId;
    private TypeHelper typeHelper;
    /**
     * `isLoading` starts true so the layout shows loading before the first load has run.
     */
    private boolean isLoading = true, noData, showRecycler;

    private MutableLiveData<List<BaseEntity>> data = new MutableLiveData<>();

    public TypesViewModel(@NonNull Application application) {
        super(application);
        typeHelper = TypeHelper.getInstance(getAppDatabase());
    }

    @Override
    public void loadData() {
        getExecutor().execute(() -> {
            // Hides the list, clears the empty flag and shows loading before the query, each
            // setter notifying the binding; the query runs off the main thread, which is why the
            // result is sent with `postValue`.
            setShowRecycler(false);
            setNoData(false);
            setLoading(true);

            List<BaseEntity> items = typeHelper.getItemsByTypeId(typeId);

            setLoading(false);

            // On an empty result `noData` is set and the previously published list and
            // `currentTypeId` are left unchanged; `showRecycler` stays false.
            if (items.isEmpty()) {
                setNoData(true);
                return;
            }

            // Example: the first load of type 5 sets `currentTypeId` to 5 and posts the list as
            // fetched; a later refresh of type 5 merges in open headers; switching to type 7 posts
            // without merging.
            if (currentTypeId == typeId) {
                // This check is done to check if there an opened item or not
                checkStateOfExpandedHeaders(items);
            } else {
                currentTypeId = typeId;
            }

            data.postValue(items);

            setShowRecycler(true);
        });
    }

    private void checkStateOfExpandedHeaders(List<BaseEntity> items) {
        // `items.size()` is re-read on each pass, so rows inserted during the loop are also
        // visited.
        for (int i = 0; i < items.size(); i++) {
            BaseEntity baseEntity = items.get(i);
            if (baseEntity instanceof ItemTypesDataWrapper) {
                checkSubTypeItems((ItemTypesDataWrapper) baseEntity, items, i);
            }

        }
    }

    private void checkSubTypeItems(ItemTypesDataWrapper header, List<BaseEntity> items, int i) {
        // Compares against the previously published list; before any list has been posted there is
        // nothing to restore.
        if (data.getValue() == null) return;

        for (BaseEntity entity : data.getValue()) {
            if (checkForItemCondition(entity, header))
                addItemsToList(header.getItems(), items, i);
        }
    }

    private boolean checkForItemCondition(BaseEntity entity, ItemTypesDataWrapper header) {
        // A header counts as open only when a wrapper with the same sub-type id was open in the
        // old list.
        return entity instanceof ItemTypesDataWrapper && ((ItemTypesDataWrapper) entity).getSubTypeId() == header.getSubTypeId() &&
                ((ItemTypesDataWrapper) entity).isOpened();
    }

    /**
     * Example: for an open header at index 2 with three items, the header is marked open, its
     * items land at indexes 3 to 5, and the next row moves down by three.
     */
    private void addItemsToList(List<Item> items, List<BaseEntity> entities, int i) {
        ((ItemTypesDataWrapper) entities.get(i)).setOpened(true);
        entities.addAll(i + 1, items);
    }

    /**
     * This method is called to update item to be favorite
     */
    public void updateItemAsFavorite(Item item, Activity activity) {
        getExecutor().execute(() -> {
            // Stores the favorite flag as 1 or 0, then clears the loaded flag of the activity's
            // `RecommendationViewModel`; `activity` must be a `FragmentActivity` or the cast
            // fails.
            getAppDatabase().itemDao().updateFavorite(item.getId(), item.isFavorite() ? 1 : 0);
            ViewModelProviders.of((FragmentActivity) activity).get(RecommendationViewModel.class).setDataLoaded(false);
        });
    }

    public void updateHeaderItemAsExpanded(long subTypeId, boolean isExpanded) {
        // Changes the wrappers of the current list in place without posting a new value, so
        // observers are not notified; only the next reload's merge reads this state.
        if (data.getValue() == null) return;

        for (BaseEntity entity : data.getValue()) {
            if (entity instanceof ItemTypesDataWrapper &&
                    ((ItemTypesDataWrapper) entity).getSubTypeId() == subTypeId) {
                ((ItemTypesDataWrapper) entity).setOpened(isExpanded);
            }
        }
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    private void setLoading(boolean loading) {
        isLoading = loading;
        notifyDataChanged();
    }

    @Bindable
    public boolean isNoData() {
        return noData;
    }

    private void setNoData(boolean noData) {
        this.noData = noData;
        notifyDataChanged();
    }

    @Bindable
    public boolean isShowRecycler() {
        return showRecycler;
    }

    private void setShowRecycler(boolean showRecycler) {
        this.showRecycler = showRecycler;
        notifyDataChanged();
    }

    public LiveData<List<BaseEntity>> getData() {
        return data;
    }

    public List<Item> getItems() {
        // Collects the items held by every header wrapper; `Item` rows at the top level of the
        // list are not added, and the result is empty before the first load.
        List<Item> items = new ArrayList<>();
        if (getData().getValue() == null) return items;
        for (BaseEntity entity : getData().getValue()) {
            if (entity instanceof ItemTypesDataWrapper) {
                items.addAll(((ItemTypesDataWrapper) entity).getItems());
            }
        }
        return items;
    }
}
