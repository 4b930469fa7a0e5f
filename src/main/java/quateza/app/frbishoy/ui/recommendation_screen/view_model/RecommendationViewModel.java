/*
 * Builds the recommendation screen's list on a background executor and publishes it through the
 * data LiveData, while isLoading and noData drive bindable loading and empty states.
 * loadRecommendationData fetches recommendations with items, sorts them newest first and moves the
 * default one. getMainList then turns the first entry into the headline section, and
 * getPreviousRecommendations turns the rest into a titled history section. loadData runs this once
 * until setDataLoaded(false) clears the guard, refreshData reruns it on demand, and getItems
 * flattens whatever list was last published.
 */
package quateza.app.frbishoy.ui.recommendation_screen.view_model;

import android.app.Application;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.Loading;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.models.TitleModel;
import quateza.app.frbishoy.ui.recommendation_screen.wrappers.RecommendationDataWrapper;
import quateza.app.frbishoy.utils.ListUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.StringUtils;

public class RecommendationViewModel extends BaseAndroidViewModel {

    /**
     * Starts true so bound views show loading before the first background load reports back.
     */
    private boolean isLoading = true;
    private boolean noData = false;
    private boolean isDataLoaded = false;
    private MutableLiveData<List<BaseEntity>> data;
    private RecommendationHelper recommendationHelper;

    public RecommendationViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
        recommendationHelper = RecommendationHelper.getInstance(getAppDatabase());
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    private void setLoading(boolean loading) {
        isLoading = loading;
        // Each setter calls notifyDataChanged so bound views re-read the matching @Bindable
        // getter.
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

    @Override
    public void loadData() {
        // The guard is set right after the background work is scheduled, not when it finishes, so
        // a second call during a load still returns early.
        if (isDataLoaded) {
            return;
        }
        setLoading(true);
        setNoData(false);
        loadLocally();
        isDataLoaded = true;

    }

    public void refreshData(Loading loading) {
        // Only LOCALE is handled; any other Loading value throws a RuntimeException that names it.
        switch (loading){
            case LOCALE:
                loadLocally();
                break;
            default:
               throw new RuntimeException("Unknown loading format "+loading.toString());
        }

    }

    private void loadLocally() {
        getExecutor().execute(() -> {
            List<Recommendation> recommendationList = loadRecommendationData();
            // With no recommendations the flags switch to the empty state and nothing is posted,
            // so data keeps any earlier value.
            if (recommendationList.isEmpty()) {
                setNoData(true);
                setLoading(false);
                return;
            }
            // getMainList must run first. It reads element 0, which getPreviousRecommendations then
            // removes from recommendationList.
            List<BaseEntity> listForUi = getMainList(recommendationList);
            List<Recommendation> previousRecommendations = getPreviousRecommendations(recommendationList);

            if (!previousRecommendations.isEmpty()) {
                listForUi.add(new TitleModel(StringUtils.getLocalizedString(R.string.previous_recommendations, getApplication(), SharedPreferencesManager.getInstance().getLanguagePreference())));
                for (Recommendation recommendationItem : previousRecommendations) {
                    listForUi.add(new RecommendationDataWrapper(recommendationItem, recommendationItem.getTitle(), false));
                }
            }

            setLoading(false);
            setNoData(false);
            // postValue is used because this runs on the executor thread; getValue reflects it
            // only once the main thread applies it.
            data.postValue(listForUi);
        });
    }

    private List<Recommendation> loadRecommendationData() {
        List<Recommendation> recommendationList = recommendationHelper.findRecommendationsWithItems();
        // Both searches run on the unsorted list, and the checks below accept a null result from
        // either one.
        Recommendation currentRecommendation = recommendationHelper.searchForCurrentRecommendation(recommendationList);
        Recommendation defaultRecommendation = recommendationHelper.searchForDefaultRecommendation(recommendationList);

        sortByStartDateDesc(recommendationList);

        // Example: A, B and C have start dates 3, 2 and 1, current is A and default is B, which
        // gives A, C, B, so A heads the screen and B comes last. With no current and default C the
        // order becomes C, A, B. If current equals default, neither branch runs and the date order
        // stands.
        if (currentAndDefaultDiffer(currentRecommendation, defaultRecommendation)) {
            ListUtils.moveRecommendationToLast(recommendationList, defaultRecommendation);
        } else if (defaultOnlyPresent(currentRecommendation, defaultRecommendation)) {
            ListUtils.moveRecommendationToFirst(recommendationList, defaultRecommendation);
        }

        return recommendationList;
    }

    // true when both recommendations are present and differ from each other
    private boolean currentAndDefaultDiffer(Recommendation currentRecommendation, Recommendation defaultRecommendation) {
        return currentRecommendation != null && defaultRecommendation != null && !currentRecommendation.equals(defaultRecommendation);
    }

    private void sortByStartDateDesc(List<Recommendation> recommendationList) {
        Collections.sort(recommendationList, (r1, r2) -> {
            // Comparing r2 to r1 reverses the natural order, so the latest start date comes first.
            return r2.getStartDate().compareTo(r1.getStartDate());
        });
    }

    private List<BaseEntity> getMainList(List<Recommendation> recommendationList) {
        // Only element 0 is wrapped, and the caller's list is left untouched; an empty input gives
        // an empty list with no heading.
        List<BaseEntity> listForUi = new ArrayList<>();
        if (recommendationList.isEmpty()) {
            return listForUi;
        }

        listForUi.add(new TitleModel(StringUtils.getLocalizedString(R.string.recommendation_of_day, getApplication(), SharedPreferencesManager.getInstance().getLanguagePreference())));
        listForUi.add(new RecommendationDataWrapper(recommendationList.get(0), recommendationList.get(0).getTitle(), null));

        return listForUi;
    }

    private List<Recommendation> getPreviousRecommendations(List<Recommendation> recommendationList) {
        if (recommendationList.isEmpty()) {
            return new ArrayList<>();
        }

        // Mutates the caller's list by dropping the headline entry, then returns a copy of what
        // remains.
        recommendationList.remove(0);
        return new ArrayList<>(recommendationList);
    }

    public MutableLiveData<List<BaseEntity>> getData() {
        return data;
    }

    public void updateItemAsFavorite(Item item) {
        // Writes 1 for a favorite and 0 otherwise to the database row only; the published list is
        // not rebuilt here.
        getExecutor().execute(() -> getAppDatabase().itemDao()
                .updateFavorite(item.getId(), item.isFavorite() ? 1 : 0));
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    public List<Item> getItems() {
        List<Item> itemList = new ArrayList<>();
        // Walks the last published list in display order and collects the Item entries of every
        // wrapper, headline and previous alike. It returns an empty list while the value is still
        // null.
        List<BaseEntity> recommendationDataWrapperList = this.getData().getValue();
        if (recommendationDataWrapperList == null) {
            return itemList;
        }

        for (BaseEntity baseEntity : recommendationDataWrapperList) {
            if (baseEntity instanceof RecommendationDataWrapper) {
                RecommendationDataWrapper wrapper = (RecommendationDataWrapper) baseEntity;
                Recommendation recommendation = wrapper.getRecommendation();
                for (BaseEntity item : recommendation.getItems()) {
                    if (item instanceof Item)
                        itemList.add((Item) item);
                }
            }
        }

        return itemList;
    }

    private boolean defaultOnlyPresent(Recommendation currentRecommendation, Recommendation defaultRecommendation) {
        // True when no current recommendation was found but a default one was, so the default is
        // shown first.
        return currentRecommendation == null && defaultRecommendation != null;
    }

}
