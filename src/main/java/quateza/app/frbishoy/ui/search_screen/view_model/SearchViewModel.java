/*
 * Builds the filter lists for the search screen: types with nested sub-types, authors, contexts,
 * representations, languages and qualities. Each list begins with an "All" entry whose id is
 * ALL_ID. The view flips the checked flags and hands lists back through updateFilterList. When a
 * search starts, the checked ids from each list go into Intent extras, the query is added to a
 * history capped at five entries, and the results activity is launched. Every method that reads a
 * list's value requires loadData to have posted that list first. saveQueryInSearchHistory requires
 * getSearchHistoryList to have filled the history field.
 */
package quateza.app.frbishoy.ui.search_screen.view_model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.ItemContext;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.models.SearchFilters;
import quateza.app.frbishoy.ui.search_screen.view.SearchResultsActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.StringUtils;

/**
 * Search ViewModel.
 */
public class SearchViewModel extends BaseAndroidViewModel {
    /**
     * ALL_ID marks the leading "All" entry in every list. The *_CODE values tell updateFilterList
     * which LiveData to replace.
     */
    public final int ALL_ID = -1, TYPES_CODE = 1, AUTHORS_CODE = 2, CONTEXT_CODE = 3, REP_CODE = 4,
            LANGUAGE_CODE = 5, QUALITY_CODE = 6;
    public boolean isLanguageSectionOpened;
    private boolean isTypeSectionOpened, isAuthorSectionOpened, isContextSectionOpened, isRepresentationSectionOpened,
            isQualitySectionOpened;
    private List<String> searchHistoryList;
    /**
     * These four are created lazily by their getters. languagesList and qualityList are created in
     * the constructor instead.
     */
    private MutableLiveData<List<SearchFilters>> typesList, authorsList, contextsList, representationList;
    private MutableLiveData<String> searchSelectedText;
    public MutableLiveData<List<SearchFilters>> languagesList, qualityList;

    public SearchViewModel(@NonNull Application application) {
        super(application);

        this.languagesList = new MutableLiveData<>();
        this.qualityList = new MutableLiveData<>();
    }

    @Override
    public void loadData() {
        // All six lists are built one after another in a single executor task. Each list is posted
        // on its own, so observers can receive them at different times.
        getExecutor().execute(() -> {
            //region Get Type with there Sub Type
            getTypesAndSubTypesData(getAppDatabase().typeDao().findAll());
            //endregion

            //region Get Authors
            getAuthorsData(getAppDatabase().authorDao().findAll());
            //endregion

            //region Get Contexts
            getContextsData(getAppDatabase().itemContextDao().findAll());
            //endregion

            //region Get Representation
            getRepresentationData();
            //endregion

            //region Get Languages
            getLanguagesData();
            //endregion

            //region Get Quality
            getQualityData();
            //endregion
        });
    }

    //region Getting Data
    private void getTypesAndSubTypesData(List<Type> typeArrayList) {
        // The list starts with the "All" entry, and the database types are appended after it.
        List<SearchFilters> typeData = initializeSearchFilter();
        for (Type t : typeArrayList)
            typeData.add(new SearchFilters(t.getId(), t.getLocalizedName()));

        // Index 0 is the "All" entry, so it also gets a sub-filter list, taken from a lookup with
        // ALL_ID.
        for (int i = 0; i < typeData.size(); i++) {
            List<SearchFilters> subTypesFilters = new ArrayList<>();
            // This is one database query per type. It runs on the executor thread, like the rest
            // of loadData.
            List<SubType> subTypes = getAppDatabase().subTypeDao().getSubTypeByTypeId(typeData.get(i).getId());
            for (int j = 0; j < subTypes.size(); j++)
                subTypesFilters.add(new SearchFilters(subTypes.get(j).getId(), subTypes.get(j).getLocalizedName()));

            typeData.get(i).setSubFilter(subTypesFilters);
        }

        getTypesList().postValue(typeData);
    }

    private void getAuthorsData(List<Author> authorArrayList) {
        List<SearchFilters> authorsData = initializeSearchFilter();
        for (Author a : authorArrayList) {
            // Both the name and the Arabic name are passed, and StringUtils decides which one is
            // shown.
            String authorName = StringUtils.getAvailableLocalization(a.getName(), a.getNameAr());
            authorsData.add(new SearchFilters(a.getId(), authorName));
        }

        getAuthorsList().postValue(authorsData);
    }

    private void getContextsData(List<ItemContext> contextArrayList) {
        List<SearchFilters> contextsData = initializeSearchFilter();
        for (ItemContext c : contextArrayList) {
            String contextName = StringUtils.getAvailableLocalization(c.getName(), c.getNameAr());
            contextsData.add(new SearchFilters(c.getId(), contextName));
        }

        getContextsList().postValue(contextsData);
    }

    private void getQualityData() {
        List<SearchFilters> qualityData = initializeSearchFilter();

        qualityData.add(new SearchFilters(Representation.HIGH_QUALITY_ID, getApplication().getString(R.string.high_quality)));
        qualityData.add(new SearchFilters(Representation.MEDIUM_QUALITY_ID, getApplication().getString(R.string.medium_quality)));
        qualityData.add(new SearchFilters(Representation.LOW_QUALITY_ID, getApplication().getString(R.string.low_quality)));

        qualityList.postValue(qualityData);
    }

    private void getRepresentationData() {
        List<SearchFilters> representationData = initializeSearchFilter();
        // These ids are fixed here rather than read from the database. getRepresentationIds later
        // sends them unchanged as the representation filter.
        representationData.add(new SearchFilters(1, getApplication().getString(R.string.audio)));
        representationData.add(new SearchFilters(2, getApplication().getString(R.string.video)));
        representationData.add(new SearchFilters(4, getApplication().getString(R.string.document)));
        representationData.add(new SearchFilters(5, getApplication().getString(R.string.image)));

        getRepresentationList().postValue(representationData);
    }

    private void getLanguagesData() {
        List<SearchFilters> languageData = initializeSearchFilter();
        languageData.add(new SearchFilters(Representation.ENGLISH_LANGUAGE_ID, getApplication().getString(R.string.english)));
        languageData.add(new SearchFilters(Representation.ARABIC_LANGUAGE_ID, getApplication().getString(R.string.arabic)));
        languageData.add(new SearchFilters(Representation.FRENCH_LANGUAGE_ID, getApplication().getString(R.string.french)));
        languageData.add(new SearchFilters(Representation.GERMAN_LANGUAGE_ID, getApplication().getString(R.string.german)));

        languagesList.postValue(languageData);
    }

    /**
     * singletonList is immutable, so it is wrapped in a new ArrayList that callers can append to.
     * Each call returns a fresh list.
     */
    private List<SearchFilters> initializeSearchFilter() {
        return new ArrayList<>(Collections.singletonList(
                new SearchFilters(ALL_ID, getApplication().getString(R.string.all))));
    }
    //endregion

    //region Filters Actions
    public void clearAllFilters() {
        // clearFilters uses setValue, so this must run on the main thread. It throws if any of the
        // six lists has not been delivered yet.
        clearFilters(getTypesList());
        clearFilters(getAuthorsList());
        clearFilters(getContextsList());
        clearFilters(getRepresentationList());
        clearFilters(qualityList);
        clearFilters(languagesList);
    }

    private void clearFilters(MutableLiveData<List<SearchFilters>> data) {
        // Both top-level and nested sub-filter entries are unchecked in place.
        for (SearchFilters f : Objects.requireNonNull(data.getValue())) {
            f.setChecked(false);
            if (f.getSubFilter() != null)
                for (SearchFilters s : f.getSubFilter())
                    s.setChecked(false);
        }
        // Setting the same list again notifies observers, because the items were changed in place
        // without a new list being assigned.
        data.setValue(data.getValue());
    }
    //endregion

    //region Perform Search
    public void handleSearchDataAndMoveToSearchResults(String queryText) {
        // The search start time is stored in a static field on AppController.
        AppController.startSearchTime = DateTime.now();
        // An empty query is not stored in the history, but the search still proceeds with the
        // filters alone.
        if (!queryText.isEmpty())
            saveQueryInSearchHistory(queryText);

        Intent intent = new Intent(getApplication(), SearchResultsActivity.class);
        // The extra keys must match the ones the results screen reads. All six id lists are sent,
        // even when they are empty.
        intent.putExtra("query_text_key", queryText);
        intent.putExtra("intent_sub_types_ids", getSubTypesIds());
        intent.putExtra("intent_authors_ids", getAuthorsIds());
        intent.putExtra("intent_context_ids", getContextIds());
        intent.putExtra("intent_representation_ids", getRepresentationIds());
        intent.putExtra("intent_languages_ids", getLanguagesIds());
        intent.putExtra("intent_quality_ids", getQualityIds());

        // This flag is needed because the activity is started from the Application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    /**
     * A query already in the history is left where it is, and nothing is written. A new query
     * evicts the oldest entry once five are stored. For example, [a,b,c,d,e] plus f becomes
     * [b,c,d,e,f]. Shared preferences are written only when the list changes.
     */
    private void saveQueryInSearchHistory(String queryText) {
        boolean isExist = false;
        for (int i = 0; i < searchHistoryList.size(); i++) {
            if (searchHistoryList.get(i).equals(queryText)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            if (searchHistoryList.size() == 5)
                searchHistoryList.remove(0);

            searchHistoryList.add(queryText);
            SharedPreferencesManager.getInstance().saveSearchHistory(searchHistoryList);
        }
    }
    //endregion

    //region Search With Selected Filters
    private ArrayList<Integer> getSubTypesIds() {
        // Only checked sub-types are collected, and a checked top-level type adds nothing by
        // itself. For example, a type with sub-types 7 and 9, where only 9 is checked, yields [9].
        ArrayList<Integer> subTypesIds = new ArrayList<>();
        for (SearchFilters type : Objects.requireNonNull(getTypesList().getValue())) {
            if (type.getSubFilter() != null) {
                for (int i = 0; i < type.getSubFilter().size(); i++) {
                    if (type.getSubFilter().get(i).isChecked())
                        subTypesIds.add((int) type.getSubFilter().get(i).getId());
                }
            }
        }
        return subTypesIds;
    }

    private ArrayList<Integer> getAuthorsIds() {
        ArrayList<Integer> authorsIds = new ArrayList<>();

        // The "All" entry is an ordinary filter here. If it is checked, -1 is added to the result
        // alongside any other checked ids.
        for (SearchFilters f : Objects.requireNonNull(getAuthorsList().getValue()))
            if (f.isChecked())
                authorsIds.add((int) f.getId());

        return authorsIds;
    }

    private ArrayList<Integer> getContextIds() {
        ArrayList<Integer> contextsIds = new ArrayList<>();
        for (SearchFilters f : Objects.requireNonNull(getContextsList().getValue()))
            if (f.isChecked())
                contextsIds.add((int) f.getId());

        return contextsIds;
    }

    private ArrayList<Integer> getRepresentationIds() {
        ArrayList<Integer> representationIds = new ArrayList<>();

        for (SearchFilters f : Objects.requireNonNull(getRepresentationList().getValue()))
            if (f.isChecked())
                representationIds.add((int) f.getId());

        return representationIds;
    }

    private ArrayList<Integer> getLanguagesIds() {
        ArrayList<Integer> languagesIds = new ArrayList<>();

        for (SearchFilters f : Objects.requireNonNull(languagesList.getValue()))
            if (f.isChecked())
                languagesIds.add((int) f.getId());

        return languagesIds;
    }

    private ArrayList<Integer> getQualityIds() {
        ArrayList<Integer> qualityIds = new ArrayList<>();

        for (SearchFilters f : Objects.requireNonNull(qualityList.getValue()))
            if (f.isChecked())
                qualityIds.add((int) f.getId());

        return qualityIds;
    }
    //endregion

    /**
     * Update The Filter List
     *
     * @param filters - Filters
     * @param code    - Filter Code
     */
    public void updateFilterList(List<SearchFilters> filters, int code) {
        // A code that matches no case leaves every list unchanged. setValue requires the main
        // thread.
        switch (code) {
            case TYPES_CODE:
                getTypesList().setValue(filters);
                break;
            case AUTHORS_CODE:
                getAuthorsList().setValue(filters);
                break;
            case CONTEXT_CODE:
                getContextsList().setValue(filters);
                break;
            case REP_CODE:
                getRepresentationList().setValue(filters);
                break;
            case LANGUAGE_CODE:
                languagesList.setValue(filters);
                break;
            case QUALITY_CODE:
                qualityList.setValue(filters);
                break;
        }
    }

    /**
     * Set the selected Text in SearchView
     *
     * @param selectedText - Text that Selected
     */
    public void setSelectedTextInSearchView(String selectedText) {
        // This pushes the text to observers of searchSelectedText, which is created on first use.
        getSearchSelectedText().setValue(selectedText);
    }

    //region Getters and Setters
    public MutableLiveData<List<SearchFilters>> getTypesList() {
        if (typesList == null)
            typesList = new MutableLiveData<>();
        return typesList;
    }

    public MutableLiveData<List<SearchFilters>> getAuthorsList() {
        if (authorsList == null)
            authorsList = new MutableLiveData<>();
        return authorsList;
    }

    public MutableLiveData<List<SearchFilters>> getContextsList() {
        if (contextsList == null)
            contextsList = new MutableLiveData<>();
        return contextsList;
    }

    public MutableLiveData<List<SearchFilters>> getRepresentationList() {
        if (representationList == null)
            representationList = new MutableLiveData<>();
        return representationList;
    }

    public MutableLiveData<String> getSearchSelectedText() {
        if (searchSelectedText == null)
            searchSelectedText = new MutableLiveData<>();
        return searchSelectedText;
    }

    public List<String> getSearchHistoryList() {
        // Each call reloads the history from shared preferences and replaces the in-memory list. A
        // null result becomes an empty list, so later additions have a list to work on.
        searchHistoryList = SharedPreferencesManager.getInstance().getSearchHistory();
        if (searchHistoryList == null)
            searchHistoryList = new ArrayList<>();

        return searchHistoryList;
    }

    public boolean isTypeSectionOpened() {
        return isTypeSectionOpened;
    }

    /**
     * Each change* method flips its section's open flag. Two calls in a row bring it back to the
     * original state.
     */
    public void changeTypeSectionOpened() {
        isTypeSectionOpened = !isTypeSectionOpened;
    }

    public boolean isAuthorSectionOpened() {
        return isAuthorSectionOpened;
    }

    public void changeAuthorSectionOpened() {
        isAuthorSectionOpened = !isAuthorSectionOpened;
    }

    public boolean isContextSectionOpened() {
        return isContextSectionOpened;
    }

    public void changeContextSectionOpened() {
        isContextSectionOpened = !isContextSectionOpened;
    }

    public boolean isRepresentationSectionOpened() {
        return isRepresentationSectionOpened;
    }

    public void changeRepresentationSectionOpened() {
        isRepresentationSectionOpened = !isRepresentationSectionOpened;
    }

    public boolean isQualitySectionOpened() {
        return isQualitySectionOpened;
    }

    public void changeQualitySectionOpened() {
        isQualitySectionOpened = !isQualitySectionOpened;
    }

    /**
     * The language flag is public and has no getter, so callers read the field directly.
     */
    public void changeLanguageSectionOpened() {
        isLanguageSectionOpened = !isLanguageSectionOpened;
    }
    //endregion
}
