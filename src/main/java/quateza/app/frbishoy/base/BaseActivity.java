/*
 * Base for the app's screens: subclasses supply a view model and a root view, and this class wires
 * shared behaviour around them. onCreate registers two broadcast receivers and a network callback,
 * and onDestroy unregisters them. It also observes the view model's messages, loading state,
 * navigation, wallpaper, storage and download events. Playback shows in an optional audio bottom
 * bar, rebuilt on every onResume from PlayerController and the state kept in
 * SharedPreferencesManager, and torn down through onAudioStopped. Downloads pass a permission
 * check and a Wi-Fi or mobile-data choice before the view model starts them.
 */
package quateza.app.frbishoy.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.services.PlayerService;
import quateza.app.frbishoy.ui.download_screen.view.DownloadsFragment;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view.ItemDetailsFragment;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.PlayerController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.UiUtils;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set in onCreate from getBaseViewModel before the network callback is registered, since that
     * callback and both receivers read it.
     */
    protected BaseAndroidViewModel baseViewModel;
    private ProgressDialog dialog;
    private AlertDialog insufficientStorageDialog;
    private ConnectivityManager connectivityManager;
    /**
     * A change is broadcast only when wasConnectedBefore disagrees with it. The new state is
     * written to SharedPreferencesManager before connectionBack or connectionLost goes out as an
     * app-wide broadcast.
     */
    private ConnectivityManager.NetworkCallback customNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (!baseViewModel.wasConnectedBefore()) {
                SharedPreferencesManager.getInstance().setNetworkAvailable(true);
                Intent broadcastIntent = new Intent("connectionBack");
                getApplication().sendBroadcast(broadcastIntent);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            if (baseViewModel.wasConnectedBefore()) {
                SharedPreferencesManager.getInstance().setNetworkAvailable(false);
                Intent broadcastIntent = new Intent("connectionLost");
                getApplication().sendBroadcast(broadcastIntent);
            }
        }
    };
    /**
     * Keeps the play button in step with commands sent under the audioControllingIntent action.
     * Extras are checked in the order pause, resume, stop, and the first true one wins. A layout
     * without btnPlay ignores all three, stop included.
     */
    private final BroadcastReceiver audioControllingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            ImageButton btnPlay = findViewById(R.id.btnPlay);

            if (btnPlay==null)return;


            if (intent.getBooleanExtra("ITSAGD_PAUSE", false)) {
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play_card));
            } else if (intent.getBooleanExtra("ITSAGD_RESUME", false)) {
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar));

            } else if (intent.getBooleanExtra("StopAudio", false)) {
                onAudioStopped();


            }

        }
    };
    /**
     * Relays download status to the downloads screen. Both flags default to false, so an intent
     * with neither extra counts as finished and shows the all-downloaded message, just as one
     * saying preparing and downloading are both over.
     */
    private final BroadcastReceiver downloadingItemsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            boolean isDownloadingPreparing = intent.getBooleanExtra("is_preparing_download", false);
            boolean isDownloading = intent.getBooleanExtra("is_downloading", false);
            showDownloadProgress(isDownloadingPreparing, isDownloading);
            if (!isDownloadingPreparing && !isDownloading) {
                baseViewModel.getShowMessage().setValue(R.string.all_representation_downloaded);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be in place before setupObserver runs and before the callback that
        // reads it is registered.
        baseViewModel = getBaseViewModel();
        setupObserver();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        registerReceiver(audioControllingReceiver, new IntentFilter("audioControllingIntent"));
        registerReceiver(downloadingItemsReceiver, new IntentFilter("downloading_item_intent_filter"));
        // The callback is tied to this activity instance and released in onDestroy.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                .build(), customNetworkCallback);
    }

    /**
     * Every receiver that a screen of the app registers, its fragments' too, takes only the
     * system's and the app's own broadcasts where the platform allows.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED is available only from API 33, so earlier releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Every observer is bound to this activity's lifecycle. A null view model leaves the screen
     * with none of them.
     */
    private void setupObserver() {
        if (baseViewModel != null) {
            baseViewModel.getShowMessage().observe(this, resId -> {
                if (resId == null) return;
                UiUtils.showSnackBar(getActivityBinding(), getString(resId));
            });
            baseViewModel.getNavigateToDownloads().observe(this, object -> {
                // HomeActivity swaps in the downloads fragment itself. Any other screen opens
                // HomeActivity with the extra fragment set to download.
                if (this instanceof HomeActivity) {
                    ((HomeActivity) this).replaceFragment(DownloadsFragment.newInstance(), false);
                } else {
                    Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
                    intent.putExtra("fragment", "download");
                    startActivity(intent);
                }
            });
            baseViewModel.getShowLoading().observe(this, isLoading -> {
                if (isLoading == null) return;
                if (isLoading) {
                    // A new progress dialog is made only if none is showing, so repeated true
                    // values do not stack dialogs.
                    if (dialog == null || !dialog.isShowing())
                        dialog = UiUtils.showProgressDialog(this, getString(R.string.loading), false);
                }
                if (!isLoading) if (dialog != null && dialog.isShowing()) dialog.dismiss();
            });
            baseViewModel.getSetWallpaperLiveEvent().observe(this, bitmap -> {
                baseViewModel.getShowLoading().postValue(true);
                // Scaling and setBitmap run off the main thread, so results return through
                // postValue. Loading is turned off both on success and on IOException.
                AsyncTask.execute(() -> {

                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(metrics);

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    try {
                        // The bitmap is stretched to the display's pixel size, for example 1080 by
                        // 2340, whatever its own aspect ratio.
                        wallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, metrics.heightPixels, true));

                        baseViewModel.getShowLoading().postValue(false);
                        baseViewModel.getShowMessage().postValue(R.string.set_wallpaper_success);

                    } catch (IOException e) {
                        baseViewModel.getShowLoading().postValue(false);
                        baseViewModel.getShowMessage().postValue(R.string.something_went_wrong);

                    }
                });

            });
            baseViewModel.insufficientStorageEvent.observe(this, aVoid -> showInsufficientStorageDialog());
            baseViewModel.downloadEvent.observe(this, items -> baseViewModel.startDownloadingItems(items));
        }
    }

    public abstract BaseAndroidViewModel getBaseViewModel();

    public abstract View getActivityBinding();

    protected void moveToActivity(Class activityClass) {
        startActivity(new Intent(BaseActivity.this, activityClass));
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A null view is replaced by a new, unattached View so that getWindowToken has an object
        // to read.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void onAudioStopped() {

        // The bar is hidden first, so it goes away even when there is no track view model and the
        // method returns early.
        if (findViewById(R.id.audio_bottom_sheet_layout) != null)
            findViewById(R.id.audio_bottom_sheet_layout).setVisibility(View.GONE);
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) return;
        if (findViewById(R.id.audio_bottom_sheet_layout) == null) return;
        if (this instanceof HomeActivity) {
            BaseFragment baseFragment = ((HomeActivity) this).getCurrentFragment(false);

            // An open details fragment redraws its audio list once playback stops.
            if (baseFragment != null && baseFragment instanceof ItemDetailsFragment) {
                ItemDetailsFragment detailsFragment = (ItemDetailsFragment) baseFragment;
                if (detailsFragment.audioAdapter != null) {
                    detailsFragment.audioAdapter.notifyDataSetChanged();
                }
            }
        }
        // Playback stops in the view model before PlayerService is stopped. The bar is then
        // hidden, updateTrackPosition is called and the cached playlist is cleared.
        PlayerController.getInstance().getTrackPlayerViewModel().stopSong();
        Intent serviceIntent = new Intent(this, PlayerService.class);
        stopService(serviceIntent);
        findViewById(R.id.audio_bottom_sheet_layout).setVisibility(View.GONE);
        PlayerController.getInstance().getTrackPlayerViewModel().updateTrackPosition();
        SharedPreferencesManager.getInstance().clearCachedAudioPlaylist();

    }

    public void checkPermissionAndDownload() {
        // From API level 33 the storage permission check is skipped.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Set to true only when access is held or, from API 33, when the check is skipped.
            baseViewModel.getIsPermissionGranted().setValue(true);
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(getApplication().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array means the request was cancelled. A denial sets nothing, so no
            // download starts from here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                baseViewModel.getIsPermissionGranted().setValue(true);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupAudioBottomBar();
    }

    public void setupAudioBottomBar() {
        View bottomSheet = findViewById(R.id.audio_bottom_sheet_layout);
        if (bottomSheet == null) return;

        // The bar shows only when a stored audio index other than -1 exists and PlayerController
        // still holds a track view model; otherwise it is hidden.
        if (SharedPreferencesManager.getInstance().loadAudioIndex() != -1 && PlayerController.getInstance().getTrackPlayerViewModel() != null) {
            bottomSheet.setVisibility(View.VISIBLE);

            TextView txtMediaTitle = bottomSheet.findViewById(R.id.txtCurrentMusic);

            ImageButton btnPrev = bottomSheet.findViewById(R.id.btnPrev);

            ImageView btnClose = bottomSheet.findViewById(R.id.audio_bottom_bar_close_btn);
            ImageButton btnNext = bottomSheet.findViewById(R.id.btnNext);
            // btnPlay is looked up in the whole activity, the same way audioControllingReceiver
            // finds it.
            ImageButton btnPlay = findViewById(R.id.btnPlay);



            renderAudioData(txtMediaTitle, btnPlay);
            setAudioBarListeners(bottomSheet, btnPrev, btnClose, btnNext, btnPlay);

        } else {
            bottomSheet.setVisibility(View.GONE);
        }

    }

    private void renderAudioData(TextView txtMediaTitle, ImageButton btnPlay) {

        Track track = PlayerController.getInstance().getTrackPlayerViewModel().getTrackLiveData().getValue();
        // With no current track, the title and play icon keep whatever they showed before.
        if (track == null) return;
        txtMediaTitle.setText(track.getName());


        // A true stored audio state means playing, so the button offers pause.
        if (SharedPreferencesManager.getInstance().loadAudioState()) {
            btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar));
        } else {
            btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play_card));
        }


    }

    private void setAudioBarListeners(View bottomSheet, ImageButton btnPrev, ImageView btnClose, ImageButton btnNext, ImageButton btnPlay) {
        // Each listener reads PlayerController's view model at click time, not at setup, so it
        // acts on whichever player is current then.
        bottomSheet.setOnClickListener(v -> {

            Intent intent = new Intent(BaseActivity.this, TrackPlayerActivity.class);
            intent.putExtra("representation_id_key", PlayerController.getInstance().getTrackPlayerViewModel().getRepresentationId());
            intent.putExtra(ItemDetailViewModel.REPRESENTATION_URL_KEY, PlayerController.getInstance().getTrackPlayerViewModel().representationUrl);
            startActivity(intent);
        });


        btnPrev.setOnClickListener(v -> {
            PlayerController.getInstance().getTrackPlayerViewModel().seekTrackPrevious();
        });


        btnNext.setOnClickListener(v -> {
            PlayerController.getInstance().getTrackPlayerViewModel().seekTrackForward();
        });

        btnClose.setOnClickListener(v -> {
            onAudioStopped();

        });

        btnPlay.setOnClickListener(v -> {
            // The stored state picks the action. While playing, an ITSAGD_PAUSE broadcast goes
            // out, the track pauses at its current position and the icon turns to play. Otherwise
            // the reverse happens with ITSAGD_RESUME.
            if (SharedPreferencesManager.getInstance().loadAudioState()) {
                Intent pauseIntent = new Intent("ITSAGD_PAUSE");
                getApplication().sendBroadcast(pauseIntent);
                PlayerController.getInstance().getTrackPlayerViewModel().pauseTrack(PlayerController.getInstance().getTrackPlayerViewModel().getCurrentTrackPositionInMillis());
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play_card));

            } else {
                Intent resumeIntent = new Intent("ITSAGD_RESUME");
                getApplication().sendBroadcast(resumeIntent);
                PlayerController.getInstance().getTrackPlayerViewModel().playTrack(PlayerController.getInstance().getTrackPlayerViewModel().getCurrentTrackPositionInMillis());
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar));

            }

        });
    }

    private void showDownloadProgress(boolean isPreparing, boolean isDownloading) {
        // Progress reaches only a DownloadsFragment currently shown in HomeActivity; elsewhere it
        // is dropped.
        if (this instanceof HomeActivity) {
            BaseFragment baseFragment = ((HomeActivity) this).getCurrentFragment(false);
            if (baseFragment instanceof DownloadsFragment) {
                ((DownloadsFragment) baseFragment).showDownloadProgress(isPreparing, isDownloading);
            }
        }
    }

    public void checkInternetToDownloadAllItems(List<Item> allItem) {
        // Wi-Fi is checked first, so a device on both Wi-Fi and mobile data downloads without
        // asking. The third argument is true on Wi-Fi and false after the mobile-data prompt.
        if (NetworkUtils.INSTANCE.isConnectedToWifi(this))
            baseViewModel.startDownloadAllItems(allItem, this, true);
        else if (NetworkUtils.INSTANCE.isConnectedToMobileData(this)) {
            showDownloadViaDataDialog(allItem);
        } else {
            baseViewModel.getShowMessage().setValue(R.string.no_internet);
        }
    }

    private void showDownloadViaDataDialog(List<Item> allItem) {
        UiUtils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.download_via_data_confirm),
                false, getString(R.string.yes),
                getString(R.string.no), (d, w) -> {
                    // Yes stores consent to mobile-data downloads before starting; No only closes
                    // the dialog.
                    SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(true);
                    d.dismiss();
                    baseViewModel.startDownloadAllItems(allItem, this, false);

                }, (d, w) -> {
                    d.dismiss();
                });
    }

    private void showInsufficientStorageDialog() {
        // The field keeps a second dialog from opening while one is up. Only the Done button
        // clears it.
        if (insufficientStorageDialog != null) return;
        String title = getString(R.string.insufficient_storage_title);
        String message = getString(R.string.insufficient_storage_body);
        DialogInterface.OnClickListener clickListener = (d, w) -> {
            insufficientStorageDialog = null;
            d.dismiss();
        };
        insufficientStorageDialog = UiUtils.showAlertDialog(this, title, message, false, getString(R.string.done), "", clickListener, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases exactly what onCreate registered. unregisterReceiver throws for a receiver that
        // is not registered, so these calls depend on onCreate having run.
        connectivityManager.unregisterNetworkCallback(customNetworkCallback);
        unregisterReceiver(audioControllingReceiver);
        unregisterReceiver(downloadingItemsReceiver);
    }
}
