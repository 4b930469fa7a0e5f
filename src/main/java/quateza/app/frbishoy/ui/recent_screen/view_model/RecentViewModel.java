/*
 * Holds the recent items for RecentFragment and loads them from the database on the executor. It
 * also writes an item's favourite flag.
 */
package quateza.app.frbishoy.ui.recent_screen.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.db.model.Item;

public class RecentViewModel extends BaseAndroidViewModel {
    /**
     * Created lazily by getItemList so that observers and loadData share one instance.
     */
    private MutableLiveData<List<Item>> itemList;

    public RecentViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<Item>> getItemList() {
        if (itemList == null)
            itemList = new MutableLiveData<>();
        return itemList;
    }

    @Override
    public void loadData() {
        getExecutor().execute(() -> {
            // postValue is required because the query runs off the main thread.
            getItemList().postValue(getAppDatabase().itemDao().findRecentItems());
        });
    }

    public void updateItemAsFavorite(Item item) {
        // The flag is stored as an integer, 1 for favourite and 0 otherwise.
        getExecutor().execute(() -> getAppDatabase().itemDao().updateFavorite(item.getId(), item.isFavorite() ? 1 : 0));
    }
}
