/*
 * Shows the downloads tab: the downloaded-items list, the running-download progress panel and the
 * cancel and remove-all actions. DownloadViewModel's LiveData feeds observers that build one
 * DownloadsAdapter and then edit its list directly. Two broadcast receivers, for connectivity
 * changes and for the app's download broadcast, re-check progress visibility or recount downloads.
 * onCreateView sets up the binding, view model, observers and receivers, and onDestroyView
 * unregisters the receivers. onResume checks for a foreground DownloadItemsService to show a
 * preparing state, then refreshes the download state. The downloadCancelled flag decides which
 * toast appears once downloading finishes.
 */
package quateza.app.frbishoy.ui.download_screen.view;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.DownloadsAdapter;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.databinding.FragmentDownloadBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.download_screen.view_model.DownloadViewModel;
import quateza.app.frbishoy.ui.download_screen.wrappers.DownloadStateWrapper;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.UiUtils;

public class DownloadsFragment extends BaseFragment {

    /**
     * Action name that downloadsBroadcastReceiver filters on.
     */
    public static final String DOWNLOADING_BROADCAST = "download_broadcast";
    private static final String INTERNET_CONNECTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private FragmentDownloadBinding binding;
    private DownloadsAdapter adapter;
    /**
     * Set only when the user confirms cancel-all and reset in onCreateView; it selects the
     * cancelled or finished toast when the state reports completion.
     */
    private boolean downloadCancelled;

    private DownloadViewModel viewModel;

    private final BroadcastReceiver downloadsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver stays registered until onDestroyView, so broadcasts arriving while the
            // fragment is hidden are dropped, not queued; onResume refreshes the state instead.
            if (!isVisible())
                return;
            // While nothing is listed yet, the spinner replaces both the list and the empty text
            // until the recount's results arrive.
            if (viewModel.isItemListEmpty()) {
                binding.activityDownloadProgressBar.setVisibility(View.VISIBLE);
                binding.activityDownloadNoItemsDownloaded.setVisibility(View.GONE);
                binding.activityDownloadItemsDownloadedList.setVisibility(View.GONE);
            }
            viewModel.recountDownloads();
        }
    };

    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDownloadProgressVisibility();
        }
    };

    public static DownloadsFragment newInstance() {
        return new DownloadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on every view creation so a cancel from an earlier view does not change the
        // finished toast.
        downloadCancelled = false;
        ((HomeActivity) requireActivity()).updateHeader(getString(R.string.downloads), false, false, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download,
                container, false);
        // Scoped to the fragment, so the same view model outlives a rebuilt view; its LiveData
        // values are redelivered to the new observers.
        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        binding.activityDownloadItemsDownloadedList.setLayoutManager(new LinearLayoutManager(requireContext()));
        setupClickListener();
        setupObservers();
        // Registered here and unregistered in onDestroyView, both through the fragment's context.
        handleReceivers();
        // Loads only on a first creation; a recreated view relies on what the view model's
        // LiveData already holds.
        if (savedInstanceState == null)
            viewModel.loadData();
        return binding.getRoot();
    }

    private void handleReceivers() {
        registerReceiver(networkStateReceiver, INTERNET_CONNECTION);
        registerReceiver(downloadsBroadcastReceiver, DOWNLOADING_BROADCAST);
    }

    /**
     * One action per filter, registered on the fragment's context with no flags or permission.
     */
    private void registerReceiver(BroadcastReceiver receiver, String broadcastIntentName) {
        final IntentFilter intentFilter = new IntentFilter(broadcastIntentName);
        requireContext().registerReceiver(receiver, intentFilter);
    }

    private void setupClickListener() {
        binding.cancelButton.setOnClickListener(view -> {
            UiUtils.showAlertDialog(requireContext(), getString(R.string.app_name),
                    getString(R.string.cancel_all_downloads_text),false,
                    getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
                        // The flag is set before cancelAllDownloads so that, when the finished
                        // state arrives, the toast reports a cancel.
                        downloadCancelled = true;
                        viewModel.cancelAllDownloads();
                        dialog.dismiss();
                    }, (dialog, which) -> dialog.dismiss());
        });
    }

    private void setupObservers() {
        viewModel.getDownloadedItemsLiveData().observe(getViewLifecycleOwner(), itemList -> {
            if (itemList == null) return;
            // Any non-null list, empty or not, ends the loading spinner.
            binding.activityDownloadProgressBar.setVisibility(View.GONE);
            ((HomeActivity) requireActivity()).showRemoveAll(!itemList.isEmpty());
            if (itemList.isEmpty()) {
                // Emptied (Remove all): so is the adapter's copy, and a later download is listed alone.
                if (adapter != null) adapter.downloadedItemList.clear();
                binding.activityDownloadNoItemsDownloaded.setVisibility(View.VISIBLE);
                binding.activityDownloadItemsDownloadedList.setVisibility(View.GONE);
            } else {
                binding.activityDownloadNoItemsDownloaded.setVisibility(View.GONE);
                binding.activityDownloadItemsDownloadedList.setVisibility(View.VISIBLE);
                // The adapter is created once. Later emissions only append items not already
                // present by equals, so items missing from a non-empty list are not removed here;
                // removal goes through deletedItemLiveData.
                if (adapter == null) {
                    adapter = new DownloadsAdapter(itemList, this);
                } else {
                    List<Item> itemListToBeAdded = new ArrayList<>();
                    for (Item item : itemList) {
                        // Uses Item.equals, so an item already held by the adapter is skipped and
                        // a duplicate is not appended.
                        if (!adapter.downloadedItemList.contains(item))
                            itemListToBeAdded.add(item);
                    }
                    adapter.downloadedItemList.addAll(itemListToBeAdded);
                    adapter.notifyDataSetChanged();
                }
                // Called on every non-empty emission, so the same adapter is set on the list again
                // each time.
                binding.activityDownloadItemsDownloadedList.setAdapter(adapter);
            }

        });
        viewModel.getDownloadStateWrapperLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            // Once finished, the bottom panel is hidden and a single toast is shown, its text
            // chosen by downloadCancelled.
            if (state.isDownloadingFinished()) {
                binding.activityDownloadBottomContainer.setVisibility(View.GONE);
                Toast.makeText(requireContext(), downloadCancelled ? R.string.all_download_cancelled :
                        R.string.all_download_finished, Toast.LENGTH_SHORT).show();
            } else {
                updateProgressView(state);
            }
        });
        viewModel.getShowDeleteDialog().observe(getViewLifecycleOwner(), deleteState -> {
            if (deleteState == null) return;
            // The dialog text comes from the delete state, and the yes button hands that same
            // state to startDeleteItem.
            UiUtils.showAlertDialog(requireContext(), getString(R.string.f_bishoy),
                    deleteState.getBodyMessage(requireContext()),false,
                    getString(R.string.yes), getString(R.string.cancel), (dialog, which) -> {
                        viewModel.startDeleteItem(deleteState);
                        dialog.dismiss();
                    }, (dialog, which) -> dialog.dismiss());
        });

        viewModel.itemDetailsLiveData.observe(getViewLifecycleOwner(), item -> {
            // A view rebuilt on an empty list gets the last value again but has no adapter.
            if (adapter == null) return;
            // Matches by id rather than equals and copies the representations into the adapter's
            // own Item. The loop does not stop at a match, so every item with that id is updated
            // and each match triggers a full redraw.
            for (int i = 0; i < adapter.downloadedItemList.size(); i++)
                if (adapter.downloadedItemList.get(i).getId() == item.getId()) {
                    adapter.downloadedItemList.get(i).setRepresentations(item.getRepresentations());
                    adapter.notifyDataSetChanged();
                }
        });
        viewModel.deletedItemLiveData.observe(getViewLifecycleOwner(), item -> {
            if (adapter == null) return;
            // List.remove uses equals and drops only the first matching item.
            adapter.downloadedItemList.remove(item);
            // When the last item is removed, the empty text replaces the list and the host's
            // remove-all action is hidden.
            if (adapter.downloadedItemList.isEmpty()) {
                binding.activityDownloadItemsDownloadedList.setVisibility(View.GONE);
                binding.activityDownloadNoItemsDownloaded.setVisibility(View.VISIBLE);
                ((HomeActivity) requireActivity()).showRemoveAll(false);
            }
            adapter.notifyDataSetChanged();
        });

        viewModel.cancelingDownloadsEvent.observe(getViewLifecycleOwner(), this::showCancelingDownloads);
    }

    private void showCancelingDownloads(Boolean isCanceling) {
        showDownloadProgress(isCanceling, false);
        // Must follow showDownloadProgress, which always sets the preparing text; this line then
        // overwrites it with the canceling text.
        binding.activityDownloadLoadingProgressTv.setText(R.string.canceling_downloads);
    }

    private void updateProgressView(DownloadStateWrapper state) {
        // The bar's max is the number of items downloading and its progress the number finished:
        // with 5 downloading and 2 finished it fills to 40%, and the labels read 2 and 5.
        binding.activityDownloadDownloadingProgress.setMax(state.getCurrentlyDownloadingCount());
        // The animated setProgress overload exists only from API 24 (N); older devices get the
        // plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.activityDownloadDownloadingProgress.setProgress(state.getCurrentlyFinishedCount(), true);
        } else {
            binding.activityDownloadDownloadingProgress.setProgress(state.getCurrentlyFinishedCount());
        }
        binding.activityDownloadFinishedDownloaded.setText(String.valueOf(state.getCurrentlyFinishedCount()));
        binding.activityDownloadTotalDownloaded.setText(String.valueOf(state.getCurrentlyDownloadingCount()));
        handleDownloadProgressVisibility();
        binding.activityDownloadProgressBar.setVisibility(View.GONE);
        // Only one view is made visible here; the other's visibility is left as it was.
        if (viewModel.isItemListEmpty())
            binding.activityDownloadNoItemsDownloaded.setVisibility(View.VISIBLE);
        else
            binding.activityDownloadItemsDownloadedList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        final ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 this returns only the caller's own services, which is all this check needs.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only a foreground DownloadItemsService counts as preparing; it hides the counts and
            // the cancel button and shows the preparing text.
            boolean preparingDownloads = DownloadItemsService.class.getName().equals(serviceInfo.service.getClassName())
                    && serviceInfo.foreground;
            if (preparingDownloads) {
                binding.activityDownloadLoadingProgressLl.setVisibility(View.VISIBLE);
                binding.activityDownloadLoadingProgressTv.setText(R.string.preparing_download);
                binding.activityDownloadProgressCountContainer.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
            }
        }

        // Runs after the preparing check, so a state emitted by the refresh can change the panel
        // again.
        viewModel.refreshDownloadingState();
        // Reads the cached list without observing it; the value is null before the first load, and
        // remove-all then stays hidden.
        List<Item> downloadedItemList = viewModel.getDownloadedItemsLiveData().getValue();

        ((HomeActivity) requireActivity()).showRemoveAll(downloadedItemList != null && !downloadedItemList.isEmpty());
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

    public void deleteAll() {
        // The fragment deletes nothing itself; the view model handles the remove-all request.
        viewModel.askToDeleteAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((HomeActivity) requireActivity()).showRemoveAll(false);
    }

    @Override
    public void onDestroyView() {
        // Each receiver must be unregistered exactly once, matching its registration in
        // onCreateView; unregistering one that is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(downloadsBroadcastReceiver);
        requireContext().unregisterReceiver(networkStateReceiver);
        super.onDestroyView();
    }

    private void handleDownloadProgressVisibility() {
        // Called from the connectivity receiver and from each progress update, so the bottom panel
        // follows the view model's current downloading flag.
        if (viewModel.isCurrentlyItemsDownloading())
            binding.activityDownloadBottomContainer.setVisibility(View.VISIBLE);
        else
            binding.activityDownloadBottomContainer.setVisibility(View.GONE);
    }

    /**
     * true shows the loading row and hides the counts, the progress bar and the cancel button;
     * false does the reverse. A refresh is requested first when isRefreshNeeded is set, and the
     * text is always reset to the preparing message.
     */
    public void showDownloadProgress(boolean isProgressVisible, boolean isRefreshNeeded) {
        if (isRefreshNeeded)
            viewModel.refreshDownloadingState();
        binding.activityDownloadLoadingProgressLl.setVisibility(isProgressVisible ? View.VISIBLE : View.GONE);
        binding.activityDownloadProgressCountContainer.setVisibility(isProgressVisible ? View.GONE : View.VISIBLE);
        binding.activityDownloadDownloadingProgress.setVisibility(isProgressVisible ? View.GONE : View.VISIBLE);
        binding.cancelButton.setVisibility(isProgressVisible ? View.GONE : View.VISIBLE);
        binding.activityDownloadLoadingProgressTv.setText(R.string.preparing_download);
    }
}
