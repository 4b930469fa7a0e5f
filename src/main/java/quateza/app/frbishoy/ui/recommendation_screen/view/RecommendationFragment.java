/*
 * Shows recommendations in a view-pager page, using a RecommendationViewModel stored at activity
 * scope. onCreateView uses the viewModel field, which is assigned only in getViewModel or
 * loadData, so one of those must run before the view is created. The first resume after a start-up
 * instance loads the data once. Later reloads come from refreshData and from the home view model's
 * data-loaded signal. Observers rebuild the adapter list and merge fetched representations into
 * matching items.
 */
package quateza.app.frbishoy.ui.recommendation_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.RecommendationsAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseViewPagerFragment;
import quateza.app.frbishoy.base.Loading;
import quateza.app.frbishoy.databinding.FragmentRecommendationBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.home_screen.view_model.HomeActivityViewModel;
import quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel;

public class RecommendationFragment extends BaseViewPagerFragment {

    private RecommendationViewModel viewModel;
    private FragmentRecommendationBinding binding;
    private RecommendationsAdapter mainAdapter;
    /**
     * Set only through newInstance and not saved in arguments, so an instance the system recreates
     * starts with false.
     */
    private boolean isAppInStart;

    public static RecommendationFragment newInstance(boolean isAppInStart) {
        RecommendationFragment recommendationFragment = new RecommendationFragment();
        recommendationFragment.isAppInStart = isAppInStart;
        return recommendationFragment;
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommendation, container, false);
        binding.setRecmmendationVM(viewModel);
        binding.fragmentRecommendationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupObservers();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The initial load happens once, on the first resume, and the flag is then cleared so
        // later resumes don't reload. The -1 index is not used by loadData.
        if (isAppInStart) {
            loadData(-1L, (HomeActivity) getActivity());
            isAppInStart = false;
        }
    }

    private void setupObservers() {
        // A null list is skipped. Unlike the recent screen, there is no empty-state view here.
        viewModel.getData().observe(getViewLifecycleOwner(), itemList -> {
            if (itemList == null) {
                return;
            }
            if (mainAdapter == null)
                mainAdapter = new RecommendationsAdapter(itemList, getActivity());
            else
                mainAdapter.setNewList(itemList);
            if (binding.fragmentRecommendationRecyclerView.getAdapter() == null)
                binding.fragmentRecommendationRecyclerView.setAdapter(mainAdapter);
        });


        viewModel.itemDetailsLiveData.observe(getViewLifecycleOwner(), item -> {
            // entities mixes Items with other entries, so only Item entries with a matching id get
            // the new representations. This assumes mainAdapter was already created by the list
            // observer.
            for (int i = 0; i < mainAdapter.entities.size(); i++) {
                if (mainAdapter.entities.get(i) instanceof Item) {
                    if (((Item) mainAdapter.entities.get(i)).getId() == item.getId()) {
                        ((Item) mainAdapter.entities.get(i)).setRepresentations(item.getRepresentations());
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        ((HomeActivityViewModel)((HomeActivity) requireActivity()).getBaseViewModel()).getOnDataLoaded().observe(getViewLifecycleOwner(),o -> {
            // Each signal from the home activity's view model that data has loaded triggers a
            // reload from local storage.
            viewModel.refreshData(Loading.LOCALE);
        });

    }

    @Override
    public BaseAndroidViewModel getViewModel() {
        // Both this call and loadData use the activity's store, so they return the same
        // RecommendationViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(RecommendationViewModel.class);
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }

    @Override
    public void loadData(long index, HomeActivity activity) {
        // The index is ignored. The activity is used only to reach the shared view model, which is
        // then told to load.
        viewModel = ViewModelProviders.of(activity).get(RecommendationViewModel.class);
        viewModel.loadData();
    }

    @Override
    public void refreshData() {
        // Refreshing reads local data only and does not trigger a network load.
        viewModel.refreshData(Loading.LOCALE);
    }

    @Override
    public void handlePermissionGranted() {
        ((BaseActivity) requireActivity()).checkInternetToDownloadAllItems(viewModel.getItems());
    }
}
