/*
 * Shows past search strings, one per row. Tapping a row passes its text to the SearchViewModel
 * that the activity shares, so the search view can be filled with it.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemSearchHistoryListBinding;
import quateza.app.frbishoy.ui.search_screen.view_model.SearchViewModel;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * Kept by reference with no copy, so changes made elsewhere show up once the adapter is
     * notified.
     */
    private List<String> searchHistory;
    private SearchViewModel viewModel;

    public SearchHistoryAdapter(List<String> searchHistory, Context context) {
        this.searchHistory = searchHistory;
        // The context must be a FragmentActivity, otherwise this cast throws.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(SearchViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.itemSearchHistoryText.setText(searchHistory.get(position));
        // The list is read again at click time, using the position captured at bind time.
        holder.itemView.setOnClickListener(v -> viewModel.setSelectedTextInSearchView(searchHistory.get(position)));
    }

    @Override
    public int getItemCount() {
        return searchHistory.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSearchHistoryListBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
