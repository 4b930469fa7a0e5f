/*
 * Shows one item's details and runs its download flow through an ItemDetailViewModel taken from
 * the host activity. That view model is shared with HomeActivity and outlives this fragment.
 * onCreateView sets the item id from the arguments, wires listeners, recycler views and observers,
 * and registers a download broadcast receiver that onDestroyView unregisters. Each item emission
 * redraws the header fields and one section per representation format. A download starts with a
 * click that sets a view-model flag and asks the activity to check permission. The result returns
 * through getIsPermissionGranted or handlePermissionGranted into checkDownload, which picks Wi-Fi,
 * a mobile-data prompt or a no-internet message.
 */
package quateza.app.frbishoy.ui.item_detail_screen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.AudioAdapter;
import quateza.app.frbishoy.adapters.BookAdapter;
import quateza.app.frbishoy.adapters.ItemImagesAdapter;
import quateza.app.frbishoy.adapters.VideoAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.databinding.FragmentDetailBinding;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.UiUtils;

public class ItemDetailsFragment extends BaseFragment {

    public static final String REPRESENTATION_ID_KEY = "representation_id_key";
    /**
     * Action and extra key that downloadsBroadcastReceiver reads; senders must use these same
     * strings.
     */
    public static final String DOWNLOADING_BROADCAST = "download_broadcast";
    public static final String DOWNLOAD_MANAGER_ID_KEY = "download_manager_id";
    /**
     * Transition names set on the cover image and title in onCreateView for shared-element
     * transitions.
     */
    public static final String VIEW_NAME_HEADER_IMAGE = "header_image";
    public static final String VIEW_NAME_HEADER_TITLE = "header_title";
    private FragmentDetailBinding binding;

    private ItemDetailViewModel viewModel;

    private VideoAdapter videoAdapter;
    /**
     * Public, unlike the other adapters; onResume refreshes it whenever it exists.
     */
    public AudioAdapter audioAdapter;
    private ItemImagesAdapter itemImagesAdapter;
    private BookAdapter bookAdapter;

    /**
     * The "item_id_key" argument written here is the one onCreateView reads back to set the view
     * model's item id.
     */
    public static ItemDetailsFragment newInstance(long itemId) {
        Bundle args = new Bundle();
        args.putLong("item_id_key", itemId);

        ItemDetailsFragment fragment = new ItemDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every view creation. The layout is inflated through an inflater cloned into the
     * itemDetailStyle theme, so the detail views take that theme whatever the activity uses.
     * Observers are attached before loadData is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) requireActivity())
                .updateHeader(getString(R.string.f_bishoy), false, false, false);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.itemDetailStyle);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_detail, container, false);

        // Scoped to the activity, not the fragment, so flags and the item id set here persist
        // after this fragment is gone; onDestroy depends on that.
        viewModel = new ViewModelProvider(requireActivity())
                .get(ItemDetailViewModel.class);

        if (getArguments() != null)
            viewModel.setItemId(getArguments().getLong("item_id_key"));

        setupActionListeners();
        setupRecyclerViews();
        setupObservables();
        // Registered on each view creation and unregistered in onDestroyView.
        registerDownloadManagerReceiver();

        if (savedInstanceState == null) // not reloaded when recreated after orientation changes
            viewModel.loadData();

        ViewCompat.setTransitionName(binding.activityDetailCoverImage, VIEW_NAME_HEADER_IMAGE);
        ViewCompat.setTransitionName(binding.activityDetailItemName, VIEW_NAME_HEADER_TITLE);

        return binding.getRoot();
    }

    /**
     * Also called from handleImagesData to restore the gallery icon's listener, which re-sets all
     * four listeners on the current binding.
     */
    private void setupActionListeners() {
        binding.activityDetailFavouriteIcon.setOnClickListener(view -> viewModel.updateItemAsFavorite());
        // The flag is set before the permission check, so the download can still proceed after the
        // permission result comes back through handlePermissionGranted or
        // getIsPermissionGranted.
        binding.activityDetailDownloadIcon.setOnClickListener(view -> {
            viewModel.setDownloadAllItems(true);
            ((HomeActivity)requireActivity()).checkPermissionAndDownload();
        });
        binding.activityDetailsGalleryDownloadIcon.setOnClickListener(view -> {
            viewModel.setDownloadAllPhotos(true);
            ((HomeActivity)requireActivity()).checkPermissionAndDownload();
        });
        binding.activityDetailShareIcon.setOnClickListener(view -> viewModel.shareItem());
    }

    private void setupRecyclerViews() {
        binding.activityDetailBooksRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.activityDetailVideosRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.activityDetailAudioRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        final DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        binding.activityDetailAudioRecycler.addItemDecoration(divider);
        // Gallery images sit three per row in a staggered grid; only the audio list gets the
        // divider.
        binding.activityDetailGalleryRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Every observer is tied to the view lifecycle, so it stops with the view and is added again
     * by each onCreateView.
     */
    private void setupObservables() {
        viewModel.getItemMutableLiveData().observe(getViewLifecycleOwner(), item -> {
            if (item == null)
                return;

            // The icon state is set before rendering because renderItemData and handleImagesData
            // may hide the icon afterwards. In the reverse order, setDownloadIcon would make it
            // visible again.
            setDownloadIcon();
            renderItemData(item);
            binding.itemDetailsProgressBar.setVisibility(View.GONE);
            binding.activityDetailNestedScrollView.setVisibility(View.VISIBLE);
        });

        // Null is ignored; any non-null value, true or false, leads to checkDownload.
        viewModel.getIsPermissionGranted().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean == null)
                return;

            checkDownload();
        });

        viewModel.getCheckPermission().observe(getViewLifecycleOwner(), unused -> ((BaseActivity)requireActivity())
                .checkPermissionAndDownload());

        // The emitted list is ignored here; the event itself is what triggers download.
        viewModel.downloadEvent.observe(getViewLifecycleOwner(), representations -> viewModel.download());

        viewModel.showNoInternetConnectionLiveData.observe(getViewLifecycleOwner(), aVoid -> Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_LONG).show());
    }

    /**
     * Any state outside 0 to 2 hides both the icon and the progress bar and leaves the icon image
     * as it was.
     */
    private void setDownloadIcon() {
        final int state = viewModel.getItemsState();

        // 0: something left to download, 1: everything downloaded, 2: being downloaded
        final boolean toBeVisible = state == 0 || state == 1;
        binding.activityDetailDownloadIcon.setVisibility(toBeVisible ? View.VISIBLE : View.GONE);

        final boolean toBeVisibleProgressBar = state == 2;
        binding.activityDetailProgressBar.setVisibility(toBeVisibleProgressBar ? View.VISIBLE : View.GONE);

        if (state == 0)
            binding.activityDetailDownloadIcon.setImageResource(R.drawable.ic_cloud_download);
        else if (state == 1)
            binding.activityDetailDownloadIcon.setImageResource(R.drawable.ic_cloud_downloaded);
    }

    /**
     * Wi-Fi is tested first, so a device on both networks downloads without the mobile-data
     * prompt. With neither network, the message is sent with setValue, which requires the main
     * thread, and resetDownloading is called.
     */
    private void checkDownload() {
        if (NetworkUtils.INSTANCE.isConnectedToWifi(requireContext())) {
            viewModel.startDownloading(getActivity(), true);
        } else if (NetworkUtils.INSTANCE.isConnectedToMobileData(requireContext())) {
            buildDownloadViaDataDialog();
        } else {
            viewModel.getShowMessage().setValue(R.string.no_internet);
            viewModel.resetDownloading();
        }
    }

    /**
     * Yes stores the mobile-data consent before starting, so the dialog is not needed to record it
     * again. No dismisses and calls resetDownloading.
     */
    private void buildDownloadViaDataDialog() {
        UiUtils.showAlertDialog(requireContext(),
                getString(R.string.app_name),
                getString(R.string.download_via_data_confirm),
                false,
                getString(R.string.yes),
                getString(R.string.no),
                (dialog, which) -> {
                    SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(true);
                    dialog.dismiss();
                    viewModel.startDownloading(getActivity(), false);
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    viewModel.resetDownloading();
                });
    }

    /**
     * The cover always shows the same bundled background image rather than an item image. Each
     * text field is hidden when null or empty.
     */
    private void renderItemData(Item item) {
        Glide.with(requireContext())
                .load(R.drawable.background_image)
                .into(binding.activityDetailCoverImage);

        binding.activityDetailFavouriteIcon.setImageResource(
                item.isFavorite() ? R.drawable.ic_star_yellow_24dp : R.drawable.ic_empty_star);
        binding.activityDetailItemName.setText(item.getTitle());

        if (item.getContextName() != null && !item.getContextName().isEmpty())
            binding.activityDetailContextText.setText(item.getContextName());
        else
            binding.activityDetailContextText.setVisibility(View.GONE);

        // Also hidden when equal to the context name, so an item with "Feast" as both shows it
        // once, as the context.
        if (item.getOccasion() != null && !item.getOccasion().isEmpty()
                && !item.getOccasion().equals(item.getContextName()))
            binding.activityDetailOccasionText.setText(item.getOccasion());
        else
            binding.activityDetailOccasionText.setVisibility(View.GONE);

        if (item.getAuthorName() != null && !item.getAuthorName().isEmpty())
            binding.activityDetailAuthorText.setText(item.getAuthorName());
        else
            binding.activityDetailAuthorText.setVisibility(View.GONE);

        if (item.getProductionDateFormatted() != null && !item.getProductionDateFormatted().isEmpty())
            binding.activityDetailProductionDateText.setText(item.getProductionDateFormatted());
        else
            binding.activityDetailProductionDateText.setVisibility(View.GONE);

        if (item.getDescription() != null && !item.getDescription().isEmpty())
            binding.activityDetailDescriptionText.setText(item.getDescription());
        else
            binding.activityDetailDescriptionText.setVisibility(View.GONE);

        // The chips are cleared before they are added again, so a second render does not duplicate
        // them; an empty tag list leaves the group untouched.
        if (!item.getTagList().isEmpty()) {
            binding.activityDetailChipsGroup.removeAllViews();

            for (String tag : item.getTagList())
                binding.activityDetailChipsGroup.addView(UiUtils.createChip(requireContext(), tag));
        }

        final List<Representation> documentRepresentations = item.getRepresentationsWithFormat(Format.DOCUMENT);
        handleDocumentsData(documentRepresentations);

        final List<Representation> videoRepresentations = item.getRepresentationsWithFormat(Format.YOUTUBE_VIDEO);
        handleVideosData(videoRepresentations);

        final List<Representation> audioRepresentations = item.getRepresentationsWithFormat(Format.AUDIO);
        handleAudioData(audioRepresentations);

        final List<Representation> imageRepresentations = item.getRepresentationsWithFormat(Format.IMAGE);
        handleImagesData(imageRepresentations);

        // Video representations are left out of this test, so an item with only videos gets no
        // download-all icon.
        if (imageRepresentations.isEmpty() && audioRepresentations.isEmpty() && documentRepresentations.isEmpty())
            binding.activityDetailDownloadIcon.setVisibility(View.GONE);
    }

    private void handleDocumentsData(List<Representation> documentRepresentations) {
        if (documentRepresentations.isEmpty()) {
            binding.activityDetailsBooksHeader.setVisibility(View.GONE);
            binding.activityDetailBooksRecycler.setVisibility(View.GONE);
            return;
        }

        // The adapter outlives the view, so it is built once with the item title and later only
        // receives updateList. Setting it again attaches it to the RecyclerView of the current
        // binding.
        if (bookAdapter == null)
            bookAdapter = new BookAdapter(requireContext(), documentRepresentations, viewModel.getItem().getTitle());
        else
            bookAdapter.updateList(documentRepresentations);

        binding.activityDetailBooksRecycler.setAdapter(bookAdapter);
    }

    private void handleVideosData(List<Representation> videoRepresentations) {
        if (videoRepresentations.isEmpty()) {
            binding.activityDetailsVideosHeader.setVisibility(View.GONE);
            binding.activityDetailVideosRecycler.setVisibility(View.GONE);
            return;
        }

        // An existing video adapter is reused as is, with the list it was built from.
        if (videoAdapter == null)
            videoAdapter = new VideoAdapter(requireContext(), videoRepresentations);

        binding.activityDetailVideosRecycler.setAdapter(videoAdapter);
    }

    private void handleAudioData(List<Representation> audioRepresentations) {
        if (audioRepresentations.isEmpty()) {
            binding.activityDetailsAudiosHeader.setVisibility(View.GONE);
            binding.activityDetailAudioRecycler.setVisibility(View.GONE);
            return;
        }

        if (audioAdapter == null)
            audioAdapter = new AudioAdapter(requireContext(), audioRepresentations, viewModel.getItem().getTitle());
        else
            audioAdapter.updateList(audioRepresentations);

        binding.activityDetailAudioRecycler.setAdapter(audioAdapter);
    }

    private void handleImagesData(List<Representation> imageRepresentations) {
        if (imageRepresentations.isEmpty()) {
            binding.activityDetailsGalleryHeader.setVisibility(View.GONE);
            binding.activityDetailGalleryRecycler.setVisibility(View.GONE);
            binding.activityDetailsGalleryDownloadIcon.setVisibility(View.GONE);
            return;
        }

        // The adapter is created once and attached to each new view. Later renders just swap its list.
        if (itemImagesAdapter == null) {
            itemImagesAdapter = new ItemImagesAdapter(requireContext(), imageRepresentations, viewModel, viewModel.getItem().getTitle());
        } else
            itemImagesAdapter.updateList(imageRepresentations);
        binding.activityDetailGalleryRecycler.setAdapter(itemImagesAdapter);

        // This runs after setDownloadIcon, so it can hide an icon that method just showed.
        if (viewModel.isHideDownloadAllIcon())
            binding.activityDetailDownloadIcon.setVisibility(View.GONE);

        // Only NOT_DOWNLOADED counts as missing; every other state counts as downloaded for this
        // icon. States DOWNLOADED and NOT_DOWNLOADED give false and the cloud-download image.
        boolean allImagesAreDownloaded = true;
        for (Representation representation : imageRepresentations) {
            if (representation.getState() == RepresentationState.NOT_DOWNLOADED)
                allImagesAreDownloaded = false;
        }
        binding.activityDetailsGalleryDownloadIcon
                .setImageDrawable(getResources().getDrawable(allImagesAreDownloaded
                        ? R.drawable.ic_cloud_downloaded
                        : R.drawable.ic_cloud_download));
        // Replaces the click listener set in setupActionListeners, so tapping no longer starts a
        // gallery download; once an image is missing again, those listeners are set back.
        if (allImagesAreDownloaded)
            binding.activityDetailsGalleryDownloadIcon.setOnClickListener(view -> {});
        else
            setupActionListeners();
    }

    private void registerDownloadManagerReceiver() {
        final IntentFilter intentFilter = new IntentFilter(DOWNLOADING_BROADCAST);
        requireContext().registerReceiver(downloadsBroadcastReceiver, intentFilter);
    }

    /**
     * Broadcasts are ignored while the fragment is not visible. Otherwise the item is reloaded,
     * and the representation matching the download id is updated; the id defaults to 0 when the
     * extra is absent.
     */
    private final BroadcastReceiver downloadsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isVisible())
                return;

            viewModel.loadData();
            long downloadManagerId = intent.getLongExtra(DOWNLOAD_MANAGER_ID_KEY, 0L);

            viewModel.changeRepresentationStateByDownloadManagerId(downloadManagerId);
        }
    };

    /**
     * Unregisters the receiver from the same context it was registered on in onCreateView, leaving
     * one registration per view.
     */
    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(downloadsBroadcastReceiver);
        super.onDestroyView();
    }

    /**
     * A favourite change makes the home activity reload its lists. The flag is cleared because the
     * activity-scoped view model outlives this fragment, and a leftover true would trigger the
     * reload again after the next detail screen.
     */
    @Override
    public void onDestroy() {
        if (viewModel.isFavoriteChange())
            ((HomeActivity)requireActivity()).reloadData();
        viewModel.setFavoriteChange(false);
        super.onDestroy();
    }

    /**
     * Redraws the audio rows whenever the screen resumes, so they rebind from the adapter's
     * current list.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (audioAdapter != null)
            audioAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same route as a permission result delivered through getIsPermissionGranted.
     */
    @Override
    public void handlePermissionGranted() {
        checkDownload();
    }

    /**
     * Hands back the same activity-scoped view model used throughout this fragment.
     */
    @Override
    public BaseAndroidViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View getFragmentBinding() {
        return binding.getRoot();
    }
}
