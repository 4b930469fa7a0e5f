/*
 * Holds the search criteria handed to the results screen, runs the filtered item query on the base
 * class executor and publishes the matches through a LiveData list. setSearchData must be called
 * before loadData, because loadData passes the stored criteria straight to TypeHelper. Favourite
 * toggles are written back to the item table on the same executor.
 */
package quateza.app.frbishoy.ui.search_screen.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Item;

public class SearchResultsViewModel extends BaseAndroidViewModel {
    /**
     * Created lazily by getSearchResultList, so observers and loadData always share the same
     * instance.
     */
    private MutableLiveData<List<Item>> searchResultList;
    private String searchText;
    private ArrayList<Integer> subTypeIds, authorIds, contextIds, representationIds, languagesIds, qualityIds;
    private TypeHelper typeHelper;

    public SearchResultsViewModel(@NonNull Application application) {
        super(application);

        typeHelper = TypeHelper.getInstance(getAppDatabase());
    }

    public MutableLiveData<List<Item>> getSearchResultList() {
        if (searchResultList == null)
            searchResultList = new MutableLiveData<>();

        return searchResultList;
    }

    /**
     * Each id list is copied into a new ArrayList, so later changes to the caller's lists do not
     * alter the stored criteria. A null list makes the copy constructor throw.
     */
    public void setSearchData(String qText, ArrayList<Integer> sIds, ArrayList<Integer> aIds, ArrayList<Integer> cIds,
                              ArrayList<Integer> rIds, ArrayList<Integer> lIds, ArrayList<Integer> qIds) {
        searchText = qText;
        subTypeIds = new ArrayList<>(sIds);
        authorIds = new ArrayList<>(aIds);
        contextIds = new ArrayList<>(cIds);
        representationIds = new ArrayList<>(rIds);
        languagesIds = new ArrayList<>(lIds);
        qualityIds = new ArrayList<>(qIds);
    }

    @Override
    public void loadData() {
        // postValue is used instead of setValue because the query runs inside the executor task,
        // and postValue may be called from a thread other than the main thread.
        getExecutor().execute(() ->
                getSearchResultList().postValue(
                        typeHelper.getSearchResultFiltered(searchText, subTypeIds, authorIds, contextIds,
                                representationIds, languagesIds, qualityIds)));
    }

    public void updateItemAsFavorite(Item item) {
        // The favourite flag is stored as an integer: true becomes 1 and false becomes 0.
        getExecutor().execute(() ->
                getAppDatabase().itemDao().updateFavorite(item.getId(), (item.isFavorite() ? 1 : 0)));
    }
}
