/*
 * Shows the user's favourite items in a vertical list. onCreateView gets a fragment-scoped
 * StarViewModel, wires the observers and only then asks it to load, so the loaded list arrives
 * through getItemList. The list observer switches between a no-data view and the recycler and
 * feeds a single reused FavouritesAdapter. Item-detail updates are merged into the adapter's rows
 * by id. A permission grant, whether it comes from the view model's flag or from
 * handlePermissionGranted, passes the currently held list to the activity's download check.
 */
package quateza.app.frbishoy.ui.star_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.FavouritesAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.databinding.FragmentStarBinding;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.star_screen.view_model.StarViewModel;

public class StarFragment extends BaseFragment {

    private StarViewModel viewModel;
    private FragmentStarBinding binding;
    private FavouritesAdapter adapter;

    public static StarFragment newInstance() {
        return new StarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeActivity) requireActivity()).updateHeader(getString(R.string.favorites),true,false,false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_star, container, false);
        // ViewModelProvider scoped to this fragment returns the same StarViewModel while the
        // fragment lives, so an already loaded list survives view re-creation.
        viewModel=new ViewModelProvider(this).get(StarViewModel.class);
        setupViews();
        setupObservers();
        viewModel.loadData();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.activityStarFavouriteRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    private void setupObservers() {
        // Any non-null value, true or false, triggers the download check, and it passes whatever
        // list is held at that moment, which can still be null before loading finishes.
        viewModel.getIsPermissionGranted().observe(this.getViewLifecycleOwner(), isPermissionGranted -> {
            if(isPermissionGranted == null) return;
            ((BaseActivity) requireActivity()).checkInternetToDownloadAllItems(viewModel.getItemList().getValue());
        });
        viewModel.getItemList().observe(this.getViewLifecycleOwner(), itemList -> {
            if(itemList == null) return;
            // The progress bar is hidden on the first non-null list, whether that list is empty or
            // not.
            binding.activityStarFavouriteProgressBar.setVisibility(View.GONE);
            if(itemList.isEmpty()){
                binding.activityStarFavouriteNoData.setVisibility(View.VISIBLE);
                binding.activityStarFavouriteRecycler.setVisibility(View.GONE);
            }else {
                // The adapter is created once and later lists replace its data, so the recycler
                // keeps the same adapter instance across emissions.
                if(adapter==null) adapter=new FavouritesAdapter(this,itemList);
                else adapter.setList(itemList);
                if(binding.activityStarFavouriteRecycler.getAdapter() == null) binding.activityStarFavouriteRecycler.setAdapter(adapter);
                binding.activityStarFavouriteNoData.setVisibility(View.GONE);
                binding.activityStarFavouriteRecycler.setVisibility(View.VISIBLE);
            }
        });
        // Rows are matched by id, and each match gets the new representations followed by a full
        // refresh of the list.
        viewModel.itemDetailsLiveData.observe(getViewLifecycleOwner(), item -> {
            for(int i=0;i<adapter.itemList.size();i++){
                if(adapter.itemList.get(i).getId()==item.getId()){
                    adapter.itemList.get(i).setRepresentations(item.getRepresentations());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public StarViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }

    /**
     * Passes the same current list as the permission observer.
     */
    @Override
    public void handlePermissionGranted() {
        ((HomeActivity) requireActivity()).checkInternetToDownloadAllItems(viewModel.getItemList().getValue());
    }
}
