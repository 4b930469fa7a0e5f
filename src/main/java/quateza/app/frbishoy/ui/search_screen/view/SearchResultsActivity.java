/*
 * Shows the outcome of a search whose query and filter IDs arrive as Intent extras. onCreate hands
 * them to SearchResultsViewModel and starts the load behind a progress indicator. Observers on the
 * view model's LiveData then show either the results list or a no-data message. The download-all
 * button asks for permission only when results exist, and the permission LiveData then triggers
 * the download check on the current list, while item-detail updates are merged into the adapter's
 * rows by id.
 */
package quateza.app.frbishoy.ui.search_screen.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import org.joda.time.DateTime;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.SearchAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.FirebaseLogger;
import quateza.app.frbishoy.databinding.ActivitySearchResultsBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.search_screen.view_model.SearchResultsViewModel;
import quateza.app.frbishoy.utils.AppController;

public class SearchResultsActivity extends BaseActivity {
    /**
     * Intent extra keys: the query is read as a String and the six ID filters as Integer
     * ArrayLists, so the sender must store them with matching types; an absent key reads as null.
     */
    public static final String QUERY_TEXT_KEY = "query_text_key";
    public static final String INTENT_SUB_TYPES_IDS = "intent_sub_types_ids";
    public static final String INTENT_AUTHORS_IDS = "intent_authors_ids";
    public static final String INTENT_CONTEXT_IDS = "intent_context_ids";
    public static final String INTENT_REPRESENTATION_IDS = "intent_representation_ids";
    public static final String INTENT_LANGUAGES_IDS = "intent_languages_ids";
    public static final String INTENT_QUALITY_IDS = "intent_quality_ids";
    private ActivitySearchResultsBinding binding;
    private SearchResultsViewModel viewModel;
    private SearchAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_results);
        binding.activitySearchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Results stay hidden and the progress stays shown until the first value reaches the
        // observer.
        binding.activitySearchResultRecycler.setVisibility(View.GONE);
        binding.activitySearchLoadingProgress.setVisibility(View.VISIBLE);
        setupObservers();
        setupClickListeners();
        // Search data is set before loadData so the load uses this Intent's query and filters.
        viewModel.setSearchData(
                getIntent().getStringExtra(QUERY_TEXT_KEY),
                getIntent().getIntegerArrayListExtra(INTENT_SUB_TYPES_IDS),
                getIntent().getIntegerArrayListExtra(INTENT_AUTHORS_IDS),
                getIntent().getIntegerArrayListExtra(INTENT_CONTEXT_IDS),
                getIntent().getIntegerArrayListExtra(INTENT_REPRESENTATION_IDS),
                getIntent().getIntegerArrayListExtra(INTENT_LANGUAGES_IDS),
                getIntent().getIntegerArrayListExtra(INTENT_QUALITY_IDS));
        viewModel.loadData();

    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        // Also stores the view model in the field that onCreate, the observers and the listeners
        // read.
        viewModel = new ViewModelProvider(this).get(SearchResultsViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    private void setupClickListeners() {
        binding.activitySearchResultsBackButton.setOnClickListener(v -> onBackPressed());
        binding.activitySearchDownloadAll.setOnClickListener(v -> {
            // Skips the permission request when there is nothing to download.
            if (viewModel.isItemListEmpty(viewModel.getSearchResultList().getValue()))
                return;
            checkPermissionAndDownload();
        });

    }

    private void setupObservers() {
        viewModel.getSearchResultList().observe(this, itemList -> {
            binding.activitySearchLoadingProgress.setVisibility(View.GONE);
            // A null or empty result hides the list and shows the no-data message; the progress is
            // hidden in both cases.
            if (itemList == null || itemList.isEmpty()) {
                binding.activitySearchNoDataFound.setVisibility(View.VISIBLE);
                binding.activitySearchResultRecycler.setVisibility(View.GONE);
                return;
            }

            setDataInAdapter(itemList);
        });
        viewModel.getIsPermissionGranted().observe(this, aBoolean -> {
            // Null is ignored; any other value, true or false, goes on to the download check with
            // the current results.
            if (aBoolean == null)
                return;
            checkInternetToDownloadAllItems(viewModel.getSearchResultList().getValue());
        });
        viewModel.itemDetailsLiveData.observe(this, item -> {
            // Rows are matched by id, only their representations are copied in, and each match
            // triggers a full rebind.
            for (int i = 0; i < adapter.itemList.size(); i++) {
                if (adapter.itemList.get(i).getId() == item.getId()) {
                    adapter.itemList.get(i).setRepresentations(item.getRepresentations());
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void setDataInAdapter(List<Item> itemList) {
        // The adapter is created once and later results replace its list; it is attached to the
        // recycler only the first time.
        if (adapter == null)
            adapter = new SearchAdapter(itemList, this);
        else
            adapter.setList(itemList);

        if (binding.activitySearchResultRecycler.getAdapter() == null)
            binding.activitySearchResultRecycler.setAdapter(adapter);

        binding.activitySearchNoDataFound.setVisibility(View.GONE);
        binding.activitySearchResultRecycler.setVisibility(View.VISIBLE);
        // Logs the milliseconds elapsed since startSearchTime together with the result count; for
        // example, a start 350 ms ago with 12 items logs 350 and 12.
        if (AppController.startSearchTime != null)
            FirebaseLogger.logSearchEvent(DateTime.now().getMillis() - AppController.startSearchTime.getMillis(), itemList.size());
    }
}
