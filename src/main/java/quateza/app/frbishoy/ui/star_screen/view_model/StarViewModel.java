/*
 * Loads the favourite items from the local database on a background executor and publishes them
 * through a lazily created LiveData list. It also writes a single item's favourite flag back to
 * the database.
 */
package quateza.app.frbishoy.ui.star_screen.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.db.model.Item;

public class StarViewModel extends BaseAndroidViewModel {

    private MutableLiveData<List<Item>> itemList;

    public StarViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadData() {
        getExecutor().execute(() ->
        {
            // The query runs off the main thread, so postValue is used to hand the result to
            // observers.
            getItemList().postValue(getAppDatabase().itemDao().findAllFavorites());
        });
    }

    public void updateItemAsFavorite(Item item) {
        // The boolean favourite flag is stored as 1 for true and 0 for false.
        getExecutor().execute(() -> getAppDatabase().itemDao().updateFavorite(item.getId(), item.isFavorite() ? 1 : 0));
    }

    public MutableLiveData<List<Item>> getItemList() {
        if (itemList == null)
            itemList = new MutableLiveData<>();
        return itemList;
    }

}
