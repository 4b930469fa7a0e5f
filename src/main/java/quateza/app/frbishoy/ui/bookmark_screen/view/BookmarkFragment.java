/*
 * Screen that lists bookmarks. onCreateView sets the header and sets up the RecyclerView with a
 * divider. It then observes three streams from an activity-scoped BookmarkViewModel and asks it to
 * load. The list stream switches between the empty view and the list and creates or refills the
 * adapter. The deleted-item stream removes one entry from the adapter's list. The dialog stream
 * confirms deleting one bookmark, or every bookmark when its value is null. onResume reloads
 * behind a spinner when the shared-preferences flag reports a new bookmark.
 */
package quateza.app.frbishoy.ui.bookmark_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.BookmarkListAdapter;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.databinding.FragmentBookmarkBinding;
import quateza.app.frbishoy.ui.bookmark_screen.view_model.BookmarkViewModel;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.UiUtils;

public class BookmarkFragment extends BaseFragment {

    private FragmentBookmarkBinding binding;
    private BookmarkViewModel viewModel;
    private BookmarkListAdapter adapter;

    public static String BOOKMARK_KEY = "bookmark_key";
    public static String BOOKMARK_PAGE_NUMBER_KEY = "bookmarak_page_number_key";
    public static String BOOKMARK_POSITION_KEY = "bookmark_position_key";
    public static String BOOKMARK_RANGY_KEY = "bookmark_rangy_key";
    public static String BOOKMARK_READ_POSITION_KEY = "bookmark_read_position_key";

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) requireActivity()).updateHeader(getString(R.string.bookmarks), false, false, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false);
        // The ViewModel is scoped to the host activity, so it outlives this fragment's view and is
        // shared with anything else in that activity that asks for BookmarkViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(BookmarkViewModel.class);
        binding.activityBookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_divider));
        binding.activityBookmarkRecyclerView.addItemDecoration(itemDecoration);
        // Observers use the view lifecycle owner, so they are dropped when the view is destroyed
        // and registered again on the next onCreateView.
        setupObservers();
        viewModel.loadData();
        return binding.getRoot();
    }

    private void setupObservers(){
        // A null list is ignored and leaves every view's visibility unchanged.
        viewModel.getBookmarkListLiveData().observe(getViewLifecycleOwner(), bookmarkItems -> {
            if (bookmarkItems == null) {
                return;
            }
            ((HomeActivity) requireActivity()).showRemoveAll(!bookmarkItems.isEmpty());
            // An empty list returns before the adapter is touched, so the adapter exists only
            // after a non-empty list has arrived; the deleted-item handler below reads it
            // directly.
            if (bookmarkItems.isEmpty()){
                binding.activityBookmarkNoData.setVisibility(View.VISIBLE);
                binding.activityBookmarkRecyclerView.setVisibility(View.GONE);
                binding.activityBookmarkProgressBar.setVisibility(View.GONE);
                return;
            }

            // The adapter is created once per fragment instance and then only refilled. It is set
            // on the RecyclerView each time because a view rebuilt in onCreateView starts without
            // an adapter.
            if (adapter == null) {
                adapter = new BookmarkListAdapter(bookmarkItems, requireContext());
            }else {
                adapter.setList(bookmarkItems);
            }
            binding.activityBookmarkRecyclerView.setAdapter(adapter);
            binding.activityBookmarkNoData.setVisibility(View.GONE);
            binding.activityBookmarkRecyclerView.setVisibility(View.VISIBLE);
            binding.activityBookmarkProgressBar.setVisibility(View.GONE);
        });

        viewModel.deletedItemLiveData.observe(getViewLifecycleOwner(), bookmarkItem -> {
            // The bookmark is removed from the adapter's own list, and notifyDataSetChanged
            // redraws every row. When the last bookmark goes, the empty view shows and remove-all
            // is hidden.
            adapter.bookmarkList.remove(bookmarkItem);
            if (adapter.bookmarkList.isEmpty()) {
                binding.activityBookmarkRecyclerView.setVisibility(View.GONE);
                binding.activityBookmarkNoData.setVisibility(View.VISIBLE);
                ((HomeActivity) requireActivity()).showRemoveAll(false);
            }
            adapter.notifyDataSetChanged();
        });

        // A null bookmarkItem means "delete all", and it picks both the dialog title and the
        // action the yes button runs.
        viewModel.showDeleteDialog.observe(getViewLifecycleOwner(), bookmarkItem -> UiUtils.showAlertDialog(requireContext(),
                requireContext().getString(R.string.f_bishoy),
                requireContext().getString(bookmarkItem != null ? R.string.delete_bookmark_title : R.string.delete_all_bookmark_title),
                false,
                requireContext().getString(R.string.yes),
                requireContext().getString(R.string.cancel),
                (dialog, which) -> {
                    if (bookmarkItem != null) {
                        viewModel.deleteBookmarkItem(bookmarkItem);
                    }else {
                        viewModel.deleteAllBookmarks();
                    }
                    dialog.dismiss();
                }, (dialog, which) -> dialog.dismiss()));
    }

    @Override
    public BaseAndroidViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }

    @Override
    public void handlePermissionGranted() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner replaces both the list and the empty view until the list observer receives
        // the reloaded data and hides it.
        if (SharedPreferencesManager.getInstance().isNewBookmarkAdded()){
            binding.activityBookmarkNoData.setVisibility(View.GONE);
            binding.activityBookmarkRecyclerView.setVisibility(View.GONE);
            binding.activityBookmarkProgressBar.setVisibility(View.VISIBLE);
            viewModel.loadData();
        }
    }

    @Override
    public void onStop() {
        // Remove-all is hidden whenever this screen stops; the list observer turns it back on when
        // it gets a non-empty list.
        super.onStop();
        ((HomeActivity) requireActivity()).showRemoveAll(false);
    }

    public void deleteAll(){
        // A null value is the signal for the delete-all dialog, and postValue lets this be called
        // from any thread.
        viewModel.showDeleteDialog.postValue(null);
    }
}
