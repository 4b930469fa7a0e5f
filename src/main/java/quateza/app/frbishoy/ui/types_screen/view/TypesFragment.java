/*
 * Shows the entries of one type as a vertical list backed by a `TypesViewModel` that is shared
 * across the activity. `loadData` obtains that view model, sets the type id and starts the
 * background load. `onCreateView` binds the layout and observes the published list, and it needs
 * `viewModel` to be set already, through `getViewModel` or `loadData`. A second observer copies
 * changed representations onto the matching `Item` rows and redraws the list.
 */
package quateza.app.frbishoy.ui.types_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.TypesAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseViewPagerFragment;
import quateza.app.frbishoy.databinding.FragmentTypeBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel;

/**
 * This Fragment to show items in recyclerView for given typeId
 */
public class TypesFragment extends BaseViewPagerFragment {

    private TypesViewModel viewModel;
    private TypesAdapter adapter;
    private FragmentTypeBinding binding;

    /**
     * Keeps the type id in the fragment arguments under "type_id", which the framework keeps when
     * it recreates the fragment.
     */
    public static TypesFragment newInstance(long typeId) {
        Bundle args = new Bundle();
        args.putLong("type_id", typeId);
        TypesFragment fragment = new TypesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_type, container, false);
        binding.fragmentTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout reads the loading, empty and list-visibility flags from this view model, so
        // `viewModel` must be non-null before the binding is used.
        binding.setTypeVM(viewModel);
        setupObservers();
        return binding.getRoot();
    }

    private void setupObservers() {
        viewModel.getData().observe(getViewLifecycleOwner(), itemList -> {

            // A null list is ignored so the adapter is never built from nothing.
            if (itemList == null) return;

            // The adapter is built only once; later lists go through `setNewList` so the same
            // adapter instance is reused across reloads.
            if (adapter == null) {
                adapter = new TypesAdapter(itemList, getActivity());
            } else {
                adapter.setNewList(itemList);
            }

            // The adapter is attached only when the view has none, so a recreated view picks up
            // the existing adapter again.
            if (binding.fragmentTypeRecyclerView.getAdapter() == null)
                binding.fragmentTypeRecyclerView.setAdapter(adapter);

        });

        viewModel.itemDetailsLiveData.observe(getViewLifecycleOwner(), item -> {
            // Scans every adapter row and, for each `Item` whose id matches the changed item,
            // copies over its representations and redraws the list.
            for (int i = 0; i < adapter.entities.size(); i++) {
                if (adapter.entities.get(i) instanceof Item && ((Item)adapter.entities.get(i)).getId() == item.getId()) {
                    ((Item)adapter.entities.get(i)).setRepresentations(item.getRepresentations());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public BaseAndroidViewModel getViewModel() {
        // Scoped to the activity, so all fragments of the same activity get one shared instance
        // and whichever type id was set last is what it loads.
        viewModel = new ViewModelProvider(requireActivity()).get(TypesViewModel.class);
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }

    @Override
    public void loadData(long typeId, HomeActivity activity) {
        // Takes the activity-scoped view model, points it at the type and starts its background
        // load.
        viewModel = ViewModelProviders.of(activity).get(TypesViewModel.class);
        viewModel.setTypeId(typeId);
        viewModel.loadData();
    }

    @Override
    public void refreshData() {
        // Reloads the type id already set; it does nothing until a view model has been obtained.
        if (viewModel != null)
            viewModel.loadData();
    }

    @Override
    public void handlePermissionGranted() {
        // `requireActivity` throws when the fragment is detached, so the `isAdded` check comes
        // first; the list passed on holds the items of every header.
        if (isAdded())
            ((BaseActivity) requireActivity()).checkInternetToDownloadAllItems(viewModel.getItems());
    }
}
