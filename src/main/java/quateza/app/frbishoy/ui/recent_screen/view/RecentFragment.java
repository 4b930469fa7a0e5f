/*
 * Shows the recently opened items in a list. onCreateView sets the activity header, gets a view
 * model scoped to this fragment, registers observers and then starts the load. The list observer
 * switches between the progress, empty and list states. A second observer copies newly fetched
 * representations into the matching items already in the adapter. When permission is granted, the
 * current list goes to the activity's download-all check.
 */
package quateza.app.frbishoy.ui.recent_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.RecentAdapter;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.databinding.FragmentRecentBinding;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.recent_screen.view_model.RecentViewModel;

public class RecentFragment extends BaseFragment {

    private RecentViewModel viewModel;
    private FragmentRecentBinding binding;
    private RecentAdapter adapter;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) requireActivity()).updateHeader(getString(R.string.recent), true, false, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
        // Scoped to this fragment, so its list is not shared with other screens.
        viewModel = new ViewModelProvider(this).get(RecentViewModel.class);
        binding.activityRecentItemsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        setupObservers();
        viewModel.loadData();
        return binding.getRoot();
    }

    @Override
    public BaseAndroidViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }

    private void setupObservers() {
        viewModel.getItemList().observe(getViewLifecycleOwner(), itemList -> {
            // A null list is ignored and leaves the progress bar showing.
            if (itemList == null)
                return;
            binding.activityRecentItemsProgressBar.setVisibility(View.GONE);
            // An empty result hides the list and shows the no-data view instead.
            if (itemList.isEmpty()) {
                binding.activityRecentItemsNoData.setVisibility(View.VISIBLE);
                binding.activityRecentItemsRecycler.setVisibility(View.GONE);
                return;
            }
            // The adapter is built once and afterwards only given the new list, which keeps the
            // RecyclerView's adapter instance stable.
            if (adapter == null)
                adapter = new RecentAdapter(this, itemList);
            else
                adapter.setList(itemList);

            // The adapter is attached only the first time, so later emissions don't reset the
            // list's scroll state.
            if (binding.activityRecentItemsRecycler.getAdapter() == null)
                binding.activityRecentItemsRecycler.setAdapter(adapter);
            binding.activityRecentItemsNoData.setVisibility(View.GONE);
            binding.activityRecentItemsRecycler.setVisibility(View.VISIBLE);

        });

        viewModel.itemDetailsLiveData.observe(getViewLifecycleOwner(), item -> {
            // Every item whose id matches gets the fetched representations, and the whole adapter
            // is redrawn after each match. This reads adapter.itemList, so the list observer must
            // have created the adapter first.
            for (int i = 0; i < adapter.itemList.size(); i++) {
                if (adapter.itemList.get(i).getId() == item.getId()) {
                    adapter.itemList.get(i).setRepresentations(item.getRepresentations());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void handlePermissionGranted() {
        ((HomeActivity) requireActivity()).checkInternetToDownloadAllItems(viewModel.getItemList().getValue());
    }
}
