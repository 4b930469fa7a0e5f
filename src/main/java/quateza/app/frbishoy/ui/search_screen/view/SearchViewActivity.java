/*
 * Drives the search screen: a query box with a history list and six collapsible filter sections
 * (types, authors, contexts, representation types, languages, quality). Each section is filled by
 * a FiltersAdapter from a SearchViewModel LiveData. Clicking a section header toggles its
 * container and arrow and flips a matching open flag in the view model. After recreation those
 * flags are replayed so the same sections open again, while data is loaded only on first creation.
 * The search button and keyboard submit both pass the query to
 * handleSearchDataAndMoveToSearchResults, and the popup menu clears every filter through the view
 * model.
 */
package quateza.app.frbishoy.ui.search_screen.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.FiltersAdapter;
import quateza.app.frbishoy.adapters.SearchHistoryAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.databinding.ActivitySearchViewBinding;
import quateza.app.frbishoy.ui.search_screen.view_model.SearchViewModel;
import quateza.app.frbishoy.utils.UiUtils;

public class SearchViewActivity extends BaseActivity {

    private ActivitySearchViewBinding binding;
    /**
     * One adapter per filter section, created on the first non-empty list and reused for later
     * updates.
     */
    private FiltersAdapter typesAdapter;
    private FiltersAdapter authorsAdapter;
    private FiltersAdapter contextsAdapter;
    private FiltersAdapter representationAdapter;
    private FiltersAdapter languagesAdapter;
    private FiltersAdapter qualityAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Set in getBaseViewModel; supplies the filter lists, the open-section flags, the search
     * history and the selected search text.
     */
    private SearchViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_view);
        // setupClickListener reads viewModel through handleSearchView, so getBaseViewModel must
        // already have set the field when these calls run.
        setupRecyclersViews();
        setupClickListener();
        setupObservers();
        // A null bundle means first creation, so the filter data is loaded; on recreation nothing
        // is reloaded and only the sections flagged open are reopened.
        if (savedInstanceState == null) {
            viewModel.loadData();
        } else {
            checkIfAnyFilterHeaderOpened();
        }
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        // Also assigns the field that every listener and observer in this activity reads.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    private void setupRecyclersViews() {
        // Each filter recycler gets a vertical LinearLayoutManager before its adapter arrives from
        // an observer.
        binding.activitySearchTypesRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activitySearchAuthorsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activitySearchContextRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activitySearchRepresentationTypesRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activitySearchLanguagesRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activitySearchQualityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     *sets up click listener to header of each constraint layout that will display a list
     */
    private void setupClickListener() {
        binding.activitySearchBackButton.setOnClickListener(v -> onBackPressed());
        // The menu icon opens the popup whose items clear all filters.
        binding.activitySearchPopMenuIcon.setOnClickListener(this::showFloatingMenu);
        //search data
        handleSearchView();
        // Each header click toggles its container and flips the matching view-model flag, keeping
        // the two in step so checkIfAnyFilterHeaderOpened can replay them after recreation.
        binding.activitySearchTypesData.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchTypesDataContainer, binding.activitySearchTypesArrow);
            viewModel.changeTypeSectionOpened();
        });
        binding.activitySearchAuthorsData.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchAuthorsDataContainer, binding.activitySearchAuthorsArrow);
            viewModel.changeAuthorSectionOpened();
        });
        binding.activitySearchContextData.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchContextDataContainer, binding.activitySearchContextArrow);
            viewModel.changeContextSectionOpened();
        });
        binding.activitySearchRepresentationTypesData.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchRepresentationTypesDataContainer, binding.activitySearchRepresentationTypesArrow);
            viewModel.changeRepresentationSectionOpened();
        });
        binding.activitySearchQualityData.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchQualityDataContainer, binding.activitySearchQualityArrow);
            viewModel.changeQualitySectionOpened();
        });
        binding.activitySearchLanguage.setOnClickListener(v -> {
            handleFiltersView(v, binding.activitySearchLanguageDataContainer, binding.activitySearchLanguageArrow);
            viewModel.changeLanguageSectionOpened();
        });
        binding.activitySearchSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Keyboard submit passes the query as typed, while the search button trims it
                // first.
                viewModel.handleSearchDataAndMoveToSearchResults(query);
                // Returning false lets SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing triggers nothing here, and returning false leaves the default behaviour
                // in place.
                return false;
            }
        });

    }

    private void handleSearchView() {
        // reverseLayout true stacks rows from the bottom, so element 0 sits at the bottom and
        // later entries appear above it.
        binding.activitySearchSearchHistoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // The adapter receives the view model's history list, and onResume rebinds it each time
        // the screen returns.
        searchHistoryAdapter = new SearchHistoryAdapter(viewModel.getSearchHistoryList(), this);
        binding.activitySearchSearchHistoryRecycler.setAdapter(searchHistoryAdapter);
        binding.activitySearchSearchButton.setOnClickListener(v -> {
            String searchText = binding.activitySearchSearchView.getQuery().toString().trim();
            viewModel.handleSearchDataAndMoveToSearchResults(searchText);
        });
    }

    /**
     * handles opening and closing of each list of filters,
     * by taking view and change its visibility
     *
     * @param view            the view clicked that triggered this method
     * @param constraintLayout the constraint layout of each filter list
     * @param arrowImageView  the up or down arrow when the list is expanded/collapsed
     */
    private void handleFiltersView(View view, ConstraintLayout constraintLayout, ImageView arrowImageView) {
        // The keyboard is hidden on every toggle, using the clicked view, or the root view when
        // the toggle is replayed.
        UiUtils.hideKeyBoard(this, view);
        // A VISIBLE container collapses and shows the down arrow; GONE or INVISIBLE expands and
        // shows the up arrow, so each call flips the state.
        if (constraintLayout.getVisibility() == View.VISIBLE) {
            constraintLayout.setVisibility(View.GONE);
            arrowImageView.setImageResource(R.drawable.ic_card_down_icon);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            arrowImageView.setImageResource(R.drawable.ic_card_up_icon);
        }
    }

    /**
     * contains all observers for lists of filters
     */
    private void setupObservers() {
        setupTypeListObserver();
        setupAuthorsObserver();
        setupContextObserver();
        setupRepresentationObserver();
        setupLanguagesObserver();
        setupQualityObserver();
        // A selected search text fills the box without submitting it, since setQuery's second
        // argument is false; null is ignored.
        viewModel.getSearchSelectedText().observe(this, selectedSearch -> {
            if (selectedSearch == null)
                return;
            binding.activitySearchSearchView.setQuery(selectedSearch, false);
        });
    }

    /**
     * toggles again every filter section that was open before the activity was recreated,
     * using handleFiltersView method
     */
    private void checkIfAnyFilterHeaderOpened() {
        // Each true flag toggles its section once, starting from the visibility the recreated
        // layout has.
        if (viewModel.isTypeSectionOpened())
            handleFiltersView(binding.getRoot(), binding.activitySearchTypesDataContainer, binding.activitySearchTypesArrow);
        if (viewModel.isAuthorSectionOpened())
            handleFiltersView(binding.getRoot(), binding.activitySearchAuthorsDataContainer, binding.activitySearchAuthorsArrow);
        if (viewModel.isContextSectionOpened())
            handleFiltersView(binding.getRoot(), binding.activitySearchContextDataContainer, binding.activitySearchContextArrow);
        if (viewModel.isRepresentationSectionOpened())
            handleFiltersView(binding.getRoot(), binding.activitySearchRepresentationTypesDataContainer, binding.activitySearchRepresentationTypesArrow);
        if (viewModel.isQualitySectionOpened())
            handleFiltersView(binding.getRoot(), binding.activitySearchQualityDataContainer, binding.activitySearchQualityArrow);
        if (viewModel.isLanguageSectionOpened)
            handleFiltersView(binding.getRoot(), binding.activitySearchLanguageDataContainer, binding.activitySearchLanguageArrow);
    }

    /**
     * observer for list of types (types dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupTypeListObserver() {
        // A null value is ignored, which keeps the section as it is.
        viewModel.getTypesList().observe(this, typesList -> {
            if (typesList == null)
                return;
            if (typesList.isEmpty()) {
                // An empty list hides only the recycler; the no-data view keeps whatever
                // visibility it already has.
                binding.activitySearchTypesRecycler.setVisibility(View.GONE);
            } else {
                binding.activitySearchTypesNoData.setVisibility(View.GONE);
                // The first non-empty list creates the adapter with TYPES_CODE and attaches it;
                // later lists only replace its data.
                if (typesAdapter == null) {
                    typesAdapter = new FiltersAdapter(typesList, this, viewModel.TYPES_CODE);
                    binding.activitySearchTypesRecycler.setAdapter(typesAdapter);
                } else
                    typesAdapter.setFiltersList(typesList);
            }
        });
    }

    /**
     * observer for list of authors (authors dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupAuthorsObserver() {
        // Same pattern as the types observer, differing only in its views and in the AUTHORS_CODE
        // passed to FiltersAdapter.
        viewModel.getAuthorsList().observe(this, authorsList -> {
            if (authorsList == null)
                return;
            if (authorsList.isEmpty()) {
                binding.activitySearchAuthorsRecycler.setVisibility(View.GONE);
            } else {
                binding.activitySearchAuthorsNoData.setVisibility(View.GONE);
                if (authorsAdapter == null) {
                    authorsAdapter = new FiltersAdapter(authorsList, this, viewModel.AUTHORS_CODE);
                    binding.activitySearchAuthorsRecycler.setAdapter(authorsAdapter);
                } else
                    authorsAdapter.setFiltersList(authorsList);
            }
        });
    }

    /**
     * observer for list of contexts (contexts dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupContextObserver() {
        // Same pattern as the types observer, with the context views and CONTEXT_CODE.
        viewModel.getContextsList().observe(this, contextsList -> {
            if (contextsList == null)
                return;
            if (contextsList.isEmpty()) {
                binding.activitySearchContextRecycler.setVisibility(View.GONE);
            } else {
                binding.activitySearchContextNoData.setVisibility(View.GONE);
                if (contextsAdapter == null) {
                    contextsAdapter = new FiltersAdapter(contextsList, this, viewModel.CONTEXT_CODE);
                    binding.activitySearchContextRecycler.setAdapter(contextsAdapter);
                } else
                    contextsAdapter.setFiltersList(contextsList);
            }
        });
    }

    /**
     * observer for list of types of representations (representation type dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupRepresentationObserver() {
        // Same pattern as the types observer, with the representation-type views and REP_CODE.
        viewModel.getRepresentationList().observe(this, representationList -> {
            if (representationList == null)
                return;
            if (representationList.isEmpty()) {
                binding.activitySearchRepresentationTypesRecycler.setVisibility(View.GONE);
            } else {
                binding.activitySearchRepresentationTypesNoData.setVisibility(View.GONE);
                if (representationAdapter == null) {
                    representationAdapter = new FiltersAdapter(representationList, this, viewModel.REP_CODE);
                    binding.activitySearchRepresentationTypesRecycler.setAdapter(representationAdapter);
                } else
                    representationAdapter.setFiltersList(representationList);
            }
        });
    }

    /**
     * observer for list of languages (representation languages dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupLanguagesObserver() {
        // Same pattern as the types observer, read from the languagesList field, with the language
        // views and LANGUAGE_CODE.
        viewModel.languagesList.observe(this, languagesList -> {
            if (languagesList == null)
                return;
            if (languagesList.isEmpty()) {
                binding.activitySearchLanguagesRecycler.setVisibility(View.GONE);
            } else {
                binding.activitySearchLanguageNoDataText.setVisibility(View.GONE);
                if (languagesAdapter == null) {
                    languagesAdapter = new FiltersAdapter(languagesList, this, viewModel.LANGUAGE_CODE);
                    binding.activitySearchLanguagesRecycler.setAdapter(languagesAdapter);
                } else
                    languagesAdapter.setFiltersList(languagesList);
            }
        });
    }

    /**
     * observer for list of quality (quality list dropdown) that checks if list is empty or not
     * provides the ui with layout for each state
     */
    private void setupQualityObserver() {
        // Same pattern as the types observer, read from the qualityList field, with the quality
        // views and QUALITY_CODE.
        viewModel.qualityList.observe(this, qualityList -> {
            if (qualityList == null)
                return;
            if (qualityList.isEmpty()) {
                binding.activitySearchQualityRecyclerView.setVisibility(View.GONE);
            } else {
                binding.activitySearchQualityNoData.setVisibility(View.GONE);
                if (qualityAdapter == null) {
                    qualityAdapter = new FiltersAdapter(qualityList, this, viewModel.QUALITY_CODE);
                    binding.activitySearchQualityRecyclerView.setAdapter(qualityAdapter);
                } else
                    qualityAdapter.setFiltersList(qualityList);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every history row is rebound each time the screen comes back to the foreground, so the
        // rows match the adapter's list as it stands.
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * shows floating menu when clicking on the menu icon in search view
     *
     * @param view the view clicked that triggered this method
     */
    public void showFloatingMenu(View view) {
        // The popup is anchored to the tapped icon and built from clear_all_filters_menu.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.clear_all_filters_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
        popupMenu.show();
    }

    /**
     * Clears all filters when a menu item is clicked
     */
    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Any menu item clears every filter, since the clicked item is not checked; returning
            // false marks the click as not consumed.
            viewModel.clearAllFilters();
            return false;
        }
    }

}
