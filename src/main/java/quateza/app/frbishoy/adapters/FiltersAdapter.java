/*
 * Shows search filters as a checkbox list, where any filter with sub-filters gets its own nested
 * RecyclerView backed by another FiltersAdapter that holds a reference to its parent. Checking the
 * entry with id -1 checks every entry in the same list along with their direct sub-filters, and
 * checking or unchecking any other entry clears that head entry. After each change, the list is
 * handed to SearchViewModel.updateFilterList with the list type code. A nested adapter hands over
 * its parent's list instead of its own. Expand state and checked state live on the SearchFilters
 * objects, so recycled rows redraw from them on every bind.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemFilterBinding;
import quateza.app.frbishoy.models.SearchFilters;
import quateza.app.frbishoy.ui.search_screen.view_model.SearchViewModel;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {


    private Context context;
    private List<SearchFilters> filtersList;
    /**
     * Passed unchanged to each nested adapter and with every updateFilterList call.
     */
    private int listTypeCode;
    /**
     * Null for a top-level adapter; set only through the private constructor used for sub-filter
     * lists.
     */
    private FiltersAdapter parentAdapter;
    private SearchViewModel viewModel;
    // Id of the "all" entry that is expected at the head of a filter list
    private final int ALL_ID = -1;


    public FiltersAdapter(List<SearchFilters> filtersList, Context context, int listTypeCode) {
        this.filtersList = filtersList;
        this.context = context;
        this.listTypeCode = listTypeCode;
        // The context must be a FragmentActivity or the cast throws; scoping to the activity gives
        // the parent and all nested adapters the same SearchViewModel instance.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(SearchViewModel.class);

    }

    private FiltersAdapter(List<SearchFilters> filtersList, Context context, int listTypeCode, FiltersAdapter parentAdapter) {
        this.filtersList = filtersList;
        this.context = context;
        this.listTypeCode = listTypeCode;
        this.parentAdapter = parentAdapter;
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(SearchViewModel.class);

    }


    @NonNull
    @Override
    public FiltersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new FiltersAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull FiltersAdapter.ViewHolder holder, int position) {


        SearchFilters filter = filtersList.get(position);
        if (filter.getSubFilter() != null && !filter.getSubFilter().isEmpty()) {


            holder.binding.itemFilterSubFilterRecycler.setLayoutManager(new LinearLayoutManager(context));

            // A fresh nested adapter is built on each bind over the same sub-filter objects, so
            // checks made inside it change this list's data directly.
            FiltersAdapter subFilterAdapter = new FiltersAdapter(filter.getSubFilter(), context, listTypeCode, this);
            holder.binding.itemFilterSubFilterRecycler.setAdapter(subFilterAdapter);


            holder.binding.itemFilterSubFilterIcon.setVisibility(View.VISIBLE);

            if (filter.isSubFilterOpened()) {
                holder.binding.itemFilterSubFilterRecycler.setVisibility(View.VISIBLE);
                holder.binding.itemFilterSubFilterIcon.setImageResource(R.drawable.ic_arrow_up);
            } else {
                holder.binding.itemFilterSubFilterRecycler.setVisibility(View.GONE);
                holder.binding.itemFilterSubFilterIcon.setImageResource(R.drawable.ic_arrow_down);
            }


            holder.binding.itemFilterSubFilterIcon.setOnClickListener(view -> handleViewSubTypes(holder, filter));

            // The parent's state is recomputed before its checkbox is drawn: with 2 of 3
            // sub-filters checked it shows unchecked, and with 3 of 3 it shows checked.
            filter.setChecked(checkIfAllSubFiltersChecked(filter.getSubFilter()));

        } else {
            holder.binding.itemFilterSubFilterIcon.setVisibility(View.GONE);
            holder.binding.itemFilterSubFilterRecycler.setVisibility(View.GONE);
        }


        holder.binding.itemFilterCheckBox.setText(filter.getName());

        // Detaching the listener first stops restoring a recycled row's state from firing the
        // previous filter's listener and reporting a change.
        holder.binding.itemFilterCheckBox.setOnCheckedChangeListener(null);
        holder.binding.itemFilterCheckBox.setChecked(filter.isChecked());
        holder.binding.itemFilterCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filter.setChecked(isChecked);
            // Any change to a non-"all" entry, checked or unchecked, clears the "all" entry when
            // the list starts with one.
            if (filter.getId() == ALL_ID)
                setAllFilterChecked(isChecked);
            else if (filtersList.get(0).getId() == ALL_ID) {
                if (filtersList.get(0).isChecked())
                    filtersList.get(0).setChecked(false);
            }


            // Direct sub-filters follow the parent's new state.
            if (filter.getSubFilter() != null)
                setAllSubFilterChecked(filter.getSubFilter(), isChecked);


            // In a nested list, unchecking clears the parent list's "all" entry when it starts
            // with one. The parent's list is reported instead of this one.
            if (parentAdapter != null) {
                if (!isChecked && parentAdapter.getFiltersList().get(0).getId() == ALL_ID)
                    parentAdapter.getFiltersList().get(0).setChecked(false);


                viewModel.updateFilterList(parentAdapter.getFiltersList(), listTypeCode);
            } else
                viewModel.updateFilterList(filtersList, listTypeCode);
        });

    }


    /**
     * Goes one level deep: each entry and its direct sub-filters, nothing below that.
     */
    private void setAllFilterChecked(boolean checked) {
        for (SearchFilters filter : filtersList) {
            filter.setChecked(checked);
            if (filter.getSubFilter() != null)
                setAllSubFilterChecked(filter.getSubFilter(), checked);
        }
    }


    private void setAllSubFilterChecked(List<SearchFilters> subFilter, boolean checked) {
        for (int i = 0; i < subFilter.size(); i++) {
            subFilter.get(i).setChecked(checked);
        }
    }


    /**
     * Returns true for an empty list, though it is only called when the list has entries.
     */
    private boolean checkIfAllSubFiltersChecked(List<SearchFilters> subFilters) {

        for (int j = 0; j < subFilters.size(); j++) {
            if (!subFilters.get(j).isChecked())
                return false;
        }

        return true;
    }


    /**
     * Decides from the recycler's current visibility and stores the result on the filter, so the
     * next bind restores the same open or closed state.
     */
    private void handleViewSubTypes(@NonNull ViewHolder holder, SearchFilters filter) {
        if (holder.binding.itemFilterSubFilterRecycler.getVisibility() == View.VISIBLE) {
            holder.binding.itemFilterSubFilterRecycler.setVisibility(View.GONE);
            holder.binding.itemFilterSubFilterIcon.setImageResource(R.drawable.ic_arrow_down);
            filter.setSubFilterOpened(false);
        } else {
            holder.binding.itemFilterSubFilterRecycler.setVisibility(View.VISIBLE);
            holder.binding.itemFilterSubFilterIcon.setImageResource(R.drawable.ic_arrow_up);
            filter.setSubFilterOpened(true);
        }
    }


    /**
     * Private, but nested adapters reach it on their parent because they are the same class.
     */
    private List<SearchFilters> getFiltersList() {
        return filtersList;
    }

    /**
     * Takes a copy, so later changes to the caller's list don't reach this adapter until it is set
     * again.
     */
    public void setFiltersList(List<SearchFilters> filtersList) {
        this.filtersList = new ArrayList<>(filtersList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        private ItemFilterBinding binding;


        ViewHolder(@NonNull View itemView) {
            super(itemView);


            binding = DataBindingUtil.bind(itemView);
        }
    }


}
