/*
 * Runs the app's main screen: a tabbed pager with one page per content type, led by a
 * recommendations page when the view model's flag is true, plus a drawer that swaps other screens
 * into a frame container over the pager. onCreate builds the update dialog, checks the store for
 * an update, reads any deep link, wires the drawer and header, subscribes to view model LiveData,
 * then handles the launch intent, which asks for types. The view model holds the shared navigation
 * state (home shown, selected drawer entry, saved pager position) and the type list that rebuilds
 * the pager. A receiver registered in onCreate and unregistered in onDestroy asks the view model
 * to update recommendations.
 */
package quateza.app.frbishoy.ui.home_screen.view;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.ViewPagerAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseFragment;
import quateza.app.frbishoy.base.BaseViewPagerFragment;
import quateza.app.frbishoy.databinding.ActivityMainBinding;
import quateza.app.frbishoy.databinding.DialogLayoutBinding;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.ui.about_screen.AboutFragment;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.download_screen.view.DownloadsFragment;
import quateza.app.frbishoy.ui.feedback_screen.view.FeedbackActivity;
import quateza.app.frbishoy.ui.home_screen.view_model.HomeActivityViewModel;
import quateza.app.frbishoy.ui.item_detail_screen.view.ItemDetailsFragment;
import quateza.app.frbishoy.ui.recent_screen.view.RecentFragment;
import quateza.app.frbishoy.ui.recommendation_screen.view.RecommendationFragment;
import quateza.app.frbishoy.ui.search_screen.view.SearchViewActivity;
import quateza.app.frbishoy.ui.settings_screen.view.SettingsFragment;
import quateza.app.frbishoy.ui.share_content_screen.ShareContentActivity;
import quateza.app.frbishoy.ui.star_screen.view.StarFragment;
import quateza.app.frbishoy.ui.types_screen.view.TypesFragment;
import quateza.app.frbishoy.utils.CustomTabUtils;
import quateza.app.frbishoy.utils.SchedulersUtils;
import quateza.app.frbishoy.utils.ShareUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.StringUtils;
import quateza.app.frbishoy.utils.UiUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Drawer positions stored in the view model; replaceFragmentFromDrawer ignores a tap on the
     * already stored position, and NONE marks that no drawer entry is selected, as after back
     * navigation or a fragment opened outside the drawer.
     */
    private static final int ABOUT_POSITION = 7;
    private static final int BOOKMARK_POSITION = 5;
    private static final int DOWNLOAD_POSITION = 4;
    private static final int FAVORITE_POSITION = 3;
    private static final int HOME_POSITION = 1;
    private static final int NONE = 0;
    private static final int RECENT_POSITION = 2;
    private static final int SETTINGS_POSITION = 6;
    /**
     * Stays null until setupViewPager first runs; getCurrentFragment reads it whenever home is
     * shown or the pager is asked for.
     */
    private ViewPagerAdapter adapter;
    private ActivityMainBinding binding;
    /**
     * Holds the latest loading dialog, which the type list observer dismisses once types arrive.
     */
    private ProgressDialog dialog;
    private HomeActivityViewModel viewModel;

    private DialogLayoutBinding dialogLayoutBinding = null;
    
    /**
     * Tab titles kept index-aligned with the adapter's fragment list; the TabLayoutMediator reads
     * titles by page position, so any page added to the fragment list must get its title at the
     * same index.
     */
    List<String> fragmentsTitles = new ArrayList<>();
    private Dialog updateDialog = null;
    
    /**
     * Fires on broadcasts with the "recommendation_receiver" action, which onCreate registers.
     */
    private BroadcastReceiver recommendationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.updateRecommendations();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initializeDialog, which inflates the dialog layout against
        // binding's root.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        
        // The dialog is built before the update check because that check's success listener can
        // call showUpdateDialog, which uses dialogLayoutBinding.
        initializeDialog();
        checkForAppVersionUpdate();
        setupDeeplink();
        setupDrawer();
        
        SchedulersUtils.scheduleRefresh(this, true);
        // Observers are subscribed before handleIntent asks the view model for types and sync
        // decisions.
        setupObservers();
        setupClickListeners();
        handleIntent();
        requestNotificationsPermission();
        // Paired with the unregisterReceiver in onDestroy.
        registerReceiver(recommendationReceiver, new IntentFilter("recommendation_receiver"));
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; the result callback does nothing with isGranted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

            });

    public void requestNotificationsPermission() {
        // POST_NOTIFICATIONS is a runtime permission from API 33 on; older versions skip the
        // request, and an existing grant skips it too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public void checkForAppVersionUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        
        // The dialog is shown only when an update is available, the user has not chosen "don't ask
        // again", and the activity still exists, since the listener can fire after it is
        // destroyed. resetUpdateData runs only when no update is available, not when one exists
        // but is suppressed.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if(shouldShowUpdateDialog(appUpdateInfo) && !isDestroyed()) {
                showUpdateDialog();
            } else {
                if(!playStoreUpdateAvailable(appUpdateInfo)) SharedPreferencesManager.getInstance().resetUpdateData();
            }
        });
        
        // A failed update check is ignored and shows nothing.
        appUpdateInfoTask.addOnFailureListener(e -> {
        });
    }

    boolean shouldShowUpdateDialog(AppUpdateInfo appUpdateInfo) {
        return playStoreUpdateAvailable(appUpdateInfo) && !SharedPreferencesManager.getInstance().getDontAskAgain();
    }

    boolean playStoreUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        // Needs both UPDATE_AVAILABLE and at least one allowed update type, immediate or flexible.
        return appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
    }

    void initializeDialog() {
        updateDialog = new Dialog(this);
        // The root is passed only for layout parameters; attachToParent is false so the view can
        // become the dialog's content instead.
        dialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_layout, (ViewGroup) binding.getRoot(), false);
        updateDialog.setContentView(dialogLayoutBinding.getRoot());
    }

    void showUpdateDialog() {
        // "Don't ask me" appears only after "ask me later" was chosen at least three times: a
        // count of 2 hides it, 3 shows it.
        dialogLayoutBinding.dontAskMeButton.setVisibility(SharedPreferencesManager.getInstance().getAskMeLaterCount() >= 3 ? View.VISIBLE : View.GONE);
        dialogLayoutBinding.alertLayoutTitleTv.setText(getResources().getString(R.string.update_title));
        // The update_description format string gets the app name as its argument.
        dialogLayoutBinding.dialogLayoutMessageTv.setText(
                String.format(getResources().getString(R.string.update_description), getResources().getString(R.string.app_name))
        );
        dialogLayoutBinding.dialogLayoutButton1Btn.setText(getString(R.string.update));
        dialogLayoutBinding.dialogLayoutButton1Btn.setOnClickListener(v -> {
            try {
                // If no app handles the view intent, startActivity throws and a toast reports the
                // error; the dialog is dismissed in either case.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.readerapp"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
            updateDialog.dismiss();
        });
        dialogLayoutBinding.askMeLaterButton.setOnClickListener(v -> {
            // Each "ask me later" raises the stored count that decides the visibility of
            // dontAskMeButton on later showings.
            SharedPreferencesManager.getInstance().incrementAskMeLaterCount();
            updateDialog.dismiss();
        });
        dialogLayoutBinding.dontAskMeButton.setOnClickListener(v -> {
            SharedPreferencesManager.getInstance().setDontAskAgain();
            updateDialog.dismiss();
        });

        // Not cancelable, so only one of the three buttons closes it.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }
    
    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        // Also assigns the viewModel field that setupObservers, the receiver and most methods here
        // read; ViewModelProvider returns the same instance across configuration changes.
        viewModel = new ViewModelProvider(this).get(HomeActivityViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    private void setupClickListeners() {
        binding.activityMainSearchIcon.setOnClickListener(v -> startActivity(new Intent(this, SearchViewActivity.class)));
        binding.activityMainPopMenuIcon.setOnClickListener(v -> showPopupMenu(v, R.menu.main_menu));
        binding.activityMainDownloadIcon.setOnClickListener(v -> checkPermissionAndDownload());

        binding.activityMainRemoveAllTv.setOnClickListener(v -> {
            // getCurrentFragment(false) reads the frame container only when home is not shown; on
            // home it returns a pager page, which matches neither branch, so nothing is deleted.
            if (getCurrentFragment(false) instanceof DownloadsFragment) ((DownloadsFragment) getCurrentFragment(false)).deleteAll();
            else if (getCurrentFragment(false) instanceof BookmarkFragment) ((BookmarkFragment) getCurrentFragment(false)).deleteAll();
        });

        binding.activitySettingsApplyTv.setOnClickListener(v -> {
            if (!(getCurrentFragment(false) instanceof SettingsFragment)) return;
            ((SettingsFragment) getCurrentFragment(false)).applyLanguageSelection();
            // After applying the language the activity restarts in a fresh task, clearing the old
            // one, so every screen is rebuilt with the new language.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }

    private void setupObservers() {
        // Each non-null emission opens a new progress dialog and replaces the reference, so only
        // the most recent one is dismissed by the type list observer.
        viewModel.getShowLoadingDialog().observe(this, show -> {
            if (show == null) return;
            dialog = UiUtils.showProgressDialog(this, getString(R.string.loading), false);
        });

        viewModel.getBuildSyncDialog().observe(this, show -> {
            if (show == null) return;
            // Sync routes to the attachments question through its LiveData; Cancel skips syncing
            // and just loads types.
            UiUtils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.do_you_want_to_sync), false, getString(R.string.sync), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                viewModel.getShowDownloadAttachmentsDialog().setValue(true);
            }, (dialog, which) -> {
                dialog.dismiss();
                viewModel.getTypes();
            });
        });

        viewModel.getShowDownloadAttachmentsDialog().observe(this, show -> {
            if (show == null) return;
            showDownloadAttachmentsDialog();
        });

        // Every non-null type list rebuilds the whole pager and closes the loading dialog.
        viewModel.getTypeList().observe(this, typeList -> {
            if (typeList == null) return;
            setupViewPager(typeList);
            if (dialog != null) dialog.dismiss();
        });

        // Forwards a permission grant to whichever fragment is current, pager page or container
        // fragment.
        viewModel.getIsPermissionGranted().observe(this, isGranted -> {
            if (isGranted == null) return;
            BaseFragment fragment = getCurrentFragment(false);
            if (fragment == null) return;
            fragment.handlePermissionGranted();
        });

        // Covers the flag turning true after the pager was already built without recommendations,
        // by inserting that page in front of the type pages.
        viewModel.showRecommendationTab.observe(this, showRecommendation -> {
            if(showRecommendation) {
                // The index-0 check keeps repeated true emissions from adding a second
                // recommendations page; without an adapter or pages nothing is inserted here.
                if(adapter != null && !adapter.getFragmentsList().isEmpty() && !(adapter.getFragmentsList().get(0) instanceof RecommendationFragment)) {
                    // Inserted at index 0 together with the fragment below so titles and pages
                    // stay aligned.
                    fragmentsTitles.add(0, StringUtils.getLocalizedString(R.string.recommendations, this, SharedPreferencesManager.getInstance().getLanguagePreference()));
                    List<Fragment> fragmentsList = adapter.getFragmentsList();
                    fragmentsList.add(0, RecommendationFragment.newInstance(true));
                    adapter.setFragmentsList(fragmentsList);

                    binding.activityMainViewPager.setAdapter(adapter);
                    // Adds one so the same type page stays selected after the shift: a selected
                    // tab 2 becomes page 3.
                    binding.activityMainViewPager.setCurrentItem(binding.activityMainTaps.getSelectedTabPosition() + 1);
                    // The tab listener added in setupViewPager is not removed here; it reads the
                    // flag on each selection, so its position shift follows the new first page.
                    new TabLayoutMediator(binding.activityMainTaps, binding.activityMainViewPager, (tab, position) -> tab.setText(fragmentsTitles.get(position))
                    ).attach();
                }
            }
        });
    }

    private void setupViewPager(List<Type> typeList) {
        // Pages and titles are built in parallel lists, one entry per page.
        List<Fragment> fragments = new ArrayList<>();
        fragmentsTitles = new ArrayList<>();

        // The recommendations page is added only when the flag is already true; a null flag counts
        // as false.
        if(viewModel.showRecommendationTab.getValue() != null && viewModel.showRecommendationTab.getValue()) {
            fragments.add(RecommendationFragment.newInstance(true));
            fragmentsTitles.add(StringUtils.getLocalizedString(R.string.recommendations, this, SharedPreferencesManager.getInstance().getLanguagePreference()));
        }

        // The tab listener below captures modifiedTypes, so page index maps to type index i, or i
        // plus one when recommendations lead.
        List<Type> modifiedTypes = viewModel.getModifiedTypes(typeList);
        for (int i = 0; i < modifiedTypes.size(); i++) {
            fragments.add(TypesFragment.newInstance(modifiedTypes.get(i).getId()));
            fragmentsTitles.add(modifiedTypes.get(i).getLocalizedName());
        }
        adapter = new ViewPagerAdapter(this, fragments);

        // Setting a new adapter replaces all pages from any earlier call.
        binding.activityMainViewPager.setAdapter(adapter);
        // A listener from an earlier call would run on attach's tab selection with its old types.
        binding.activityMainTaps.clearOnTabSelectedListeners();
        new TabLayoutMediator(binding.activityMainTaps, binding.activityMainViewPager, (tab, position) -> tab.setText(fragmentsTitles.get(position))
        ).attach();  // setup tabs titles.
        // attach adds the mediator's own tab listener that moves the pager; clearing it leaves
        // pager movement to the custom listener below, which calls setCurrentItem itself.
        binding.activityMainTaps.clearOnTabSelectedListeners();
        // Restores the position kept in the view model, with smooth scrolling.
        binding.activityMainViewPager.setCurrentItem(viewModel.getViewPagerCurrentPosition(), true);

        binding.activityMainTaps.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.activityMainViewPager.setCurrentItem(tab.getPosition());
                // Recommendations load with type id -1. Otherwise the tab is shifted to a type
                // index: with recommendations shown, tab 3 reads modifiedTypes at index 2; without
                // them, tab 3 reads index 3.
                if(tab.getPosition() == 0 && Boolean.TRUE.equals(viewModel.showRecommendationTab.getValue())) refreshCurrentFragment(-1L);
                else {
                    int shiftedPosition = Boolean.TRUE.equals(viewModel.showRecommendationTab.getValue()) ? tab.getPosition() - 1 : tab.getPosition();
                    refreshCurrentFragment(modifiedTypes.get(shiftedPosition).getId());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // required function
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // required function
            }
        });
        // Runs only when the flag is known to be false and a type exists (none before the first
        // sync). With recommendations shown, or the flag still unset, no initial load happens here.
        if((viewModel.showRecommendationTab.getValue() != null) && !viewModel.showRecommendationTab.getValue() && !modifiedTypes.isEmpty()) refreshCurrentFragment(modifiedTypes.get(0).getId());
    }

    private void refreshCurrentFragment(long typeId) {
        // Only BaseViewPagerFragment can load by type id; any other current fragment is skipped.
        if (!(getCurrentFragment(false) instanceof BaseViewPagerFragment)) return;
        ((BaseViewPagerFragment) getCurrentFragment(false)).loadData(typeId, this);
    }

    /**
     * @param onViewPager: >>> It is true, when check for currentItem in ViewPagerAdapter, otherwise, get currentFragmentById added in FragmentContainerView unless the home screen is shown.
     * */
    public BaseFragment getCurrentFragment(boolean onViewPager) {
        // Either condition returns the pager page at the current item; the cast expects every
        // pager page to be a BaseViewPagerFragment.
        if (viewModel.isHomeFragmentShown() || onViewPager) {
            return (BaseViewPagerFragment) adapter.getFragmentsList().get(binding.activityMainViewPager.getCurrentItem());
        }
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout);
    }

    private void setupDrawer() {
        binding.activityMainNavIcon.setOnClickListener(v -> binding.activityMainDrawerLayout.openDrawer(GravityCompat.START));

        // The custom header replaces the action bar's title and up indicator, so both are turned
        // off when an action bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_nav_menu);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        handleDrawerClicks();
    }

    private void handleDrawerClicks() {
        // Home clears pushed fragments and reloads the current tab; the other entries open their
        // screen through replaceFragmentFromDrawer with their position constant.
        findViewById(R.id.drawer_home).setOnClickListener(v -> navigateToHome(true));
        findViewById(R.id.drawer_recent).setOnClickListener(v -> replaceFragmentFromDrawer(RecentFragment.newInstance(), RECENT_POSITION));
        findViewById(R.id.drawer_starred).setOnClickListener(v -> replaceFragmentFromDrawer(StarFragment.newInstance(), FAVORITE_POSITION));
        findViewById(R.id.drawer_downloads).setOnClickListener(v -> replaceFragmentFromDrawer(DownloadsFragment.newInstance(), DOWNLOAD_POSITION));
        findViewById(R.id.drawer_bookmarks).setOnClickListener(v -> replaceFragmentFromDrawer(BookmarkFragment.newInstance(), BOOKMARK_POSITION));
        findViewById(R.id.drawer_settings).setOnClickListener(v -> replaceFragmentFromDrawer(SettingsFragment.Companion.newInstance(), SETTINGS_POSITION));
        findViewById(R.id.drawer_about).setOnClickListener(v -> replaceFragmentFromDrawer(AboutFragment.Companion.newInstance(), ABOUT_POSITION));
        findViewById(R.id.drawer_share_content).setOnClickListener(v -> moveToActivity(ShareContentActivity.class));
        findViewById(R.id.drawer_feedback).setOnClickListener(v -> moveToActivity(FeedbackActivity.class));
        findViewById(R.id.drawer_share_app).setOnClickListener(v -> ShareUtils.INSTANCE.shareData(getApplication(), "https://play.google.com/store/apps/details?id=com.example.readerapp"));
        findViewById(R.id.drawer_privacy).setOnClickListener(v -> CustomTabUtils.INSTANCE.launchUrl("https://reader-site.example/privacy_policy", binding.getRoot()));
    }

    private void showPopupMenu(View view, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        // Only main_menu gets its lastSyncedAt item titled with the view model's last sync time.
        if (menuRes == R.menu.main_menu) popupMenu.getMenu().findItem(R.id.lastSyncedAt).setTitle(String.format(getResources().getString(R.string.last_synced_at), viewModel.getLastSyncedAt()));
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
        popupMenu.show();
    }

    /**
     * Always reloads the visible pager page, even when a container fragment covers the pager.
     */
    public void reloadData() {
        ((BaseViewPagerFragment) getCurrentFragment(true)).refreshData();
    }

    public void showRemoveAll(boolean isShown) {
        binding.activityMainRemoveAllTv.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the sync item acts; false is returned for every item, so no click is reported
            // as consumed.
            if (item.getItemId() == R.id.sync) showDownloadAttachmentsDialog();
            return false;
        }
    }

    private void showDownloadAttachmentsDialog() {
        // The dialog has no title and can be cancelled; yes starts syncing with attachments, no
        // starts syncing without them.
        UiUtils.showAlertDialog(this, "", getString(R.string.download_attachments_dialog_body), true, getString(R.string.yes), getString(R.string.no), (dialogInterface, i) -> viewModel.startSyncingData(true), (dialogInterface, i) -> viewModel.startSyncingData(false));
    }

    private void navigateToHome(boolean clearFragments) {
        binding.activityMainDrawerLayout.closeDrawer(GravityCompat.START);
        // The drawer closes either way, but nothing else changes when home is already shown.
        if (viewModel.isHomeFragmentShown()) return;

        viewModel.setHomeFragmentShown(true);
        viewModel.setNavigationDrawerSelectedPosition(HOME_POSITION);

        binding.tabsContainer.setVisibility(View.VISIBLE);
        binding.activityMainViewPager.setVisibility(View.VISIBLE);

        binding.activityMainTitle.setText(R.string.f_bishoy);
        binding.activityMainDownloadIcon.setVisibility(View.VISIBLE);
        binding.activityMainSearchIcon.setVisibility(View.VISIBLE);
        binding.activityMainPopMenuIcon.setVisibility(View.VISIBLE);
        binding.activitySettingsApplyTv.setVisibility(View.GONE);
        // The drawer passes true to pop all pushed screens and reload the tab; back navigation
        // passes false because it already popped the last entry itself.
        if (clearFragments) {
            removeAllFragments();
            refreshCurrentTab();
        }
    }

    private void refreshCurrentTab() {
        if(viewModel.showRecommendationTab.getValue() != null && viewModel.showRecommendationTab.getValue()) {
            // With recommendations shown, tab 0 loads with -1 and tab n loads the type at n-1: tab
            // 1 loads type index 0.
            if(binding.activityMainTaps.getSelectedTabPosition() == 0) refreshCurrentFragment(-1L);
            else refreshCurrentFragment(viewModel.getModifiedTypes(viewModel.getTypeList().getValue()).get(binding.activityMainTaps.getSelectedTabPosition() - 1).getId());
        } else {
            // Without recommendations the tab index is the type index; an empty type list loads
            // nothing.
            if(!viewModel.getTypeList().getValue().isEmpty()) refreshCurrentFragment(viewModel.getModifiedTypes(viewModel.getTypeList().getValue()).get(binding.activityMainTaps.getSelectedTabPosition()).getId());
        }
    }

    /**
     * Pops one entry per back stack entry, but stops at once if the container holds no fragment
     * or a RecommendationFragment or TypesFragment.
     */
    private void removeAllFragments() {
        // The entry count is read once, so the loop makes at most that many pop attempts.
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entries; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout);
            boolean shouldBreak = fragment == null || fragment instanceof RecommendationFragment || fragment instanceof TypesFragment;
            if (shouldBreak) break;
            getSupportFragmentManager().popBackStack();
        }
    }

    private void replaceFragmentFromDrawer(BaseFragment fragment, int position) {
        binding.activityMainDrawerLayout.closeDrawer(GravityCompat.START);
        // Re-tapping the selected entry only closes the drawer.
        if (viewModel.getNavigationDrawerSelectedPosition() == position) return;
        replaceFragment(fragment, true);
        // Stored after replaceFragment, which leaves the position untouched when fromNavigation is
        // true.
        viewModel.setNavigationDrawerSelectedPosition(position);
    }

    public void replaceFragment(BaseFragment fragment, boolean fromNavigation) {
        // Clearing the home flag makes getCurrentFragment(false) read the frame container from now
        // on.
        viewModel.setHomeFragmentShown(false);
        if (!fromNavigation) viewModel.setNavigationDrawerSelectedPosition(NONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_main_frame_layout, fragment);
        // Each replace adds one back stack entry named after the fragment class; onBackPressed
        // counts these entries.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();

        // Hiding tabs and pager leaves only the container visible; runOnUiThread runs at once when
        // already on the main thread.
        runOnUiThread(() -> {
            binding.tabsContainer.setVisibility(View.GONE);
            binding.activityMainViewPager.setVisibility(View.GONE);
        });
    }

    /**
     * Lets fragments set the header title and icons; search and the popup menu icon share one
     * visibility flag.
     */
    public void updateHeader(String title, boolean isDownload, boolean isSearchAndPopVisible, boolean isApplyVisible) {
        binding.activityMainTitle.setText(title);
        binding.activityMainDownloadIcon.setVisibility(isDownload ? View.VISIBLE : View.GONE);
        binding.activitySettingsApplyTv.setVisibility(isApplyVisible ? View.VISIBLE : View.GONE);
        binding.activityMainSearchIcon.setVisibility(isSearchAndPopVisible ? View.VISIBLE : View.GONE);
        binding.activityMainPopMenuIcon.setVisibility(isSearchAndPopVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        // Back first closes an open drawer, then pops a pushed screen, and only with neither does
        // it leave the app.
        if (binding.activityMainDrawerLayout.isDrawerOpen(GravityCompat.START)) binding.activityMainDrawerLayout.closeDrawer(GravityCompat.START);
        else if (entries > 0) {
            // The current tab is reloaded after each pop.
            updateFragment(entries);
            refreshCurrentTab();
        }
        else {
            // finishAffinity ends this activity along with those below it in the task that share
            // its affinity.
            finishAffinity();
            onAudioStopped();
        }
    }


    private void updateFragment(int entries) {
        viewModel.setHomeFragmentShown(false);
        // When the only entry came from a launch intent's "fragment" extra, back pops it and uses
        // the default back handling instead of revealing home.
        if (entries == 1 && getIntent().hasExtra("fragment")) {
            getSupportFragmentManager().popBackStack();
            super.onBackPressed();
        } else {
            viewModel.setNavigationDrawerSelectedPosition(NONE);
            getSupportFragmentManager().popBackStack();
            // Popping the last entry reveals home without another pop, since this pop already ran.
            if (entries == 1) navigateToHome(false);
        }
    }

    private void handleIntent() {
        // The "fragment" extra opens the download or item details screen over home; other values
        // open nothing, and an absent item id defaults to 0. Without the extra, the view model
        // chooses between syncing and loading locally.
        if (getIntent().hasExtra("fragment")) {
            if (Objects.equals(getIntent().getStringExtra("fragment"), "download")) {
                replaceFragment(DownloadsFragment.newInstance(), false);
            } else if (Objects.equals(getIntent().getStringExtra("fragment"), "item_details")) {
                replaceFragment(ItemDetailsFragment.newInstance(getIntent().getLongExtra("item_id_key", 0L)), false);
            }
        } else viewModel.checkSyncDataOrLoadDataLocally();
        // Types are requested in every case, so the pager is built even beneath a screen opened
        // from the intent.
        viewModel.getTypes();
    }

    private void setupDeeplink() {
        // A launch intent without data, or with an empty path, opens nothing extra.
        if (getIntent().getData() == null) return;
        String deepLink = getIntent().getData().getPath();
        if (deepLink == null || deepLink.isEmpty()) return;

        // For a path "/items/42" the id string is "42" and externalId is 42. Only the external id
        // is set on the item passed on. Any other path opens home alone.
        String idOfItem = deepLink.replace("/items/", "");
        Long externalId;
        try {
            externalId = Long.parseLong(idOfItem);
        } catch (NumberFormatException e) {
            return;
        }

        // The new item carries only the external id; the view model receives it together with this
        // activity to show the item's details.
        Item itemToBeShown = new Item();
        itemToBeShown.setExternalId(externalId);
        viewModel.goToItemDetails(this, itemToBeShown);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so it never outlives this activity.
        unregisterReceiver(recommendationReceiver);
    }
}
