/*
 * Shows one audio track with play/pause, seek, playback speed, notes, bookmarks, download and
 * share, and forwards the user's actions to TrackPlayerViewModel. The launch intent's extras seed
 * the view model with the item, the representation URL and id, and an optional bookmark position,
 * and that position is broadcast to any receiver of "MoveToSecond". LiveData observers then update
 * the views and start and bind PlayerService when the view model asks. The view model calls back
 * through HomeViewCallBack to draw the track info, the elapsed time and the play state. A
 * "download_broadcast" receiver and the service binding live from onCreate to onDestroy.
 */
package quateza.app.frbishoy.ui.track_player_screen.view;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.BookmarksAdapter;
import quateza.app.frbishoy.adapters.PlaybackSpeedAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.callbacks.HomeViewCallBack;
import quateza.app.frbishoy.databinding.ActivityTrackPlayerBinding;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.enums.Status;
import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.services.PlayerService;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.ui.track_player_screen.view_model.TrackPlayerViewModel;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.PlayerController;
import quateza.app.frbishoy.utils.ShareUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import quateza.app.frbishoy.utils.StringUtils;
import quateza.app.frbishoy.utils.UiUtils;

public class TrackPlayerActivity extends BaseActivity implements HomeViewCallBack {

    private ActivityTrackPlayerBinding binding;
    private TrackPlayerViewModel trackPlayerViewModel;
    /**
     * True only between onServiceConnected and onServiceDisconnected or onDestroy; the play button
     * reads it to choose between controlling playback and starting the service.
     */
    private boolean isBind = false;
    /**
     * Set once bindService has been called, so that onDestroy unbinds only a connection that was
     * actually requested, even when it never connected.
     */
    private boolean isBindRequested = false;
    private PlayerService playerService;
    private BookmarksAdapter bookmarksAdapter;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Replaced by the representation URL extra in onCreate, which can be null when that extra is
     * missing; the share listener checks for null.
     */
    private String audioUrl = "";
    /**
     * Holds the last cover loaded by Glide, so getBitmap can return it without loading again; it
     * stays null until the first load succeeds.
     */
    private Bitmap trackImageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 12 and later, READ_PHONE_STATE is requested at runtime with request code 101
        // whenever it has not been granted yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                // below line is used to request the runtime permission.
                new String[] {
                    Manifest.permission.READ_PHONE_STATE
                }, 101);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_player);
        sharedPreferencesManager = SharedPreferencesManager.getInstance();
        binding.activityTrackPlayerTrackImage.setDrawingCacheEnabled(true);
        // trackPlayerViewModel must already have been assigned by getBaseViewModel before this
        // line, because onCreate never creates it itself.
        trackPlayerViewModel.setHomeCallBack(this);
        binding.activityTrackPlayerTrackBookmarksRecycler.setLayoutManager(new LinearLayoutManager(this));
        // With no extras, the view model keeps its default item and representation ids and
        // audioUrl stays empty.
        if (getIntent().getExtras() != null) {
            trackPlayerViewModel.itemId = getIntent().getExtras().getLong("item_id_key");
            audioUrl = getIntent().getExtras().getString(ItemDetailViewModel.REPRESENTATION_URL_KEY);
            trackPlayerViewModel.representationUrl = audioUrl;
            trackPlayerViewModel.setRepresentationId(getIntent().getExtras().getLong("representation_id_key"));
            Intent intent = new Intent("MoveToSecond");
            // A missing bookmark flag reads as false and a missing position as 0f, so a normal
            // launch starts from a position of zero.
            trackPlayerViewModel.isBookmark = getIntent().getExtras().getBoolean(BookmarkFragment.BOOKMARK_KEY, false);
            trackPlayerViewModel.bookmarkLastPausePosition = getIntent().getExtras().getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY, 0f);
            // The float position is truncated to an int for the broadcast, e.g. 12.7f is sent as
            // 12, while the view model keeps the exact 12.7f.
            intent.putExtra("time_key", (int) getIntent().getExtras().getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY, 0f));
            sendBroadcast(intent);
        }
        // Gives the shared PlayerController this screen's view model, so playback events outside
        // the activity reach the same state.
        PlayerController.getInstance().setTrackPlayerViewModel(trackPlayerViewModel);
        trackPlayerViewModel.loadData();
        setIconsOnClick();
        setupObservers();
        handleSeekBarChange();
        IntentFilter intentFilter = new IntentFilter("download_broadcast");
        // Registered here and unregistered in onDestroy, so the receiver updates the download
        // views for as long as the activity exists.
        registerReceiver(downloadsBroadcastReceiver, intentFilter);
        trackPlayerViewModel.loadBookMarks();
        binding.backIcon.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        // Creates or reuses the view model scoped to this activity, and keeps it in the field that
        // onCreate and every listener use.
        trackPlayerViewModel = new ViewModelProvider(this).get(TrackPlayerViewModel.class);
        return trackPlayerViewModel;
    }

    @Override
    public View getActivityBinding() {
        // Valid only after onCreate has set binding through setContentView.
        return binding.getRoot();
    }

    private void setupObservers() {

        // Every non-null track redraws the info, sets the seek bar from the last pause position
        // and duration, and then asks for the service start again.
        trackPlayerViewModel.getTrackLiveData().observe(this, track -> {
            if (track == null) {
                return;
            }
            setTrackInfo(track);
            setProgressBuffer(PlayerController.getInstance().getCurrentProgress(track.getLastPausePosition(), track.getDuration()));
            startService();
        });

        // The loading spinner is hidden as soon as any non-null list arrives; an empty list shows
        // the placeholder and hides the recycler without removing it from the layout.
        trackPlayerViewModel.getBookMarkList().observe(this, bookmarkTracks -> {
            if (bookmarkTracks == null) {
                return;
            }
            binding.activityTrackPlayerTrackBookmarksProgressBar.setVisibility(View.GONE);
            if (bookmarkTracks.isEmpty()) {
                binding.noBookmarksLayout.setVisibility(View.VISIBLE);
                binding.activityTrackPlayerTrackBookmarksRecycler.setVisibility(View.INVISIBLE);
            } else {
                // The adapter is built once and only gets a new list after that, so the recycler
                // keeps the same adapter between updates.
                if (bookmarksAdapter == null) {
                    bookmarksAdapter = new BookmarksAdapter(TrackPlayerActivity.this, bookmarkTracks);
                } else {
                    bookmarksAdapter.setList(bookmarkTracks);
                }
                binding.noBookmarksLayout.setVisibility(View.GONE);
                binding.activityTrackPlayerTrackBookmarksRecycler.setVisibility(View.VISIBLE);
                binding.activityTrackPlayerTrackBookmarksRecycler.setAdapter(bookmarksAdapter);
            }
        });

        // Any non-null value, true or false, runs checkDownload; only null is ignored.
        trackPlayerViewModel.getIsPermissionGranted().observe(this, isGranted -> {
            if (isGranted == null) {
                return;
            }
            checkDownload();
        });

        // True shows the progress bar in place of the download icon, and false swaps them back.
        trackPlayerViewModel.showDownloadProgress.observe(this, visibility -> {
            binding.audioDownloadLayout.findViewById(R.id.audioProgressBar).setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
            binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setVisibility(visibility ? View.INVISIBLE : View.VISIBLE);
        });

        trackPlayerViewModel.startPlayerServiceLiveData.observe(this, unused -> {
            // The view model's audio list is stored with index 0 before the service starts, so the
            // service begins at the first entry of that stored list.
            sharedPreferencesManager.storeAudio(trackPlayerViewModel.getAudioList());
            sharedPreferencesManager.storeAudioIndex(0);
            Intent serviceIntent = new Intent(TrackPlayerActivity.this, PlayerService.class);
            // From Android 8 a started service must be started as a foreground service; both
            // branches then bind with BIND_AUTO_CREATE so the connection below receives the
            // binder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TrackPlayerActivity.this.startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
            isBindRequested = true;
        });

        trackPlayerViewModel.showNoInternetConnectionLiveData.observe(this, aVoid -> {
            // Resets the controls to the idle play icon and hides the loading spinner, so the
            // button does not stay stuck in the buffering state.
            Toast.makeText(getApplication(), R.string.no_internet, Toast.LENGTH_LONG).show();
            binding.activityTrackPlayerPausePlayLoadingBtn.setVisibility(View.GONE);
            binding.mainPausePlayImage.setImageDrawable(getDrawable(R.drawable.ic_play_audio));
            binding.mainPausePlayImage.setVisibility(View.VISIBLE);
            binding.activityTrackPlayerPausePlayLayout.setVisibility(View.VISIBLE);
        });

        trackPlayerViewModel.playbackSpeed.observe(this, playbackSpeed -> {
            // Both 1.0 and 0.0 count as normal speed, show the unselected icon and clear the
            // label; e.g. 1.5 is formatted into the playback_speed string with the text "1.5".
            if (playbackSpeed != 1.0f && playbackSpeed != 0.0f) {
                binding.playbackIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_playback_speed));
                String speedText = String.format(getResources().getString(R.string.playback_speed), playbackSpeed.toString());
                // When the device language code contains "ar", the digits of the formatted label
                // are converted to Arabic numerals.
                binding.audioPlaybackSpeedText.setText(Locale.getDefault().getLanguage().contains("ar") ? StringUtils.convertNumbersToArabic(speedText) : speedText);
            } else {
                binding.playbackIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_playback_unselected));
                binding.audioPlaybackSpeedText.setText("");
            }
        });
    }

    private void checkDownload() {
        // Wi-Fi is checked first, so on Wi-Fi the download starts at once, on mobile data the user
        // must confirm, and with no connection only a message is shown.
        if (NetworkUtils.INSTANCE.isConnectedToWifi(TrackPlayerActivity.this)) {
            trackPlayerViewModel.downloadAudio(TrackPlayerActivity.this, true);
        } else if (NetworkUtils.INSTANCE.isConnectedToMobileData(TrackPlayerActivity.this)) {
            buildDownloadViaDataDialog();
        } else {
            trackPlayerViewModel.getShowMessage().setValue(R.string.no_internet);
        }
    }

    private void buildDownloadViaDataDialog() {
        UiUtils.showAlertDialog(
            TrackPlayerActivity.this,
            getString(R.string.app_name),
            getString(R.string.download_via_data_confirm),
            false,
            getString(R.string.yes),
            getString(R.string.no),
            (dialog, id) -> {
                // Choosing yes saves the preference to allow mobile-data downloads before the
                // download starts with false as its second argument; choosing no only closes the
                // dialog.
                SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(true);
                dialog.dismiss();
                trackPlayerViewModel.downloadAudio(this, false);
            },
            (dialog, id) -> dialog.dismiss()
        );
    }

    private void setIconsOnClick() {
        binding.activityTrackPlayerSeekForwardImage.setOnClickListener(view -> {
            trackPlayerViewModel.seekTrackForward();
        });

        binding.activityTrackPlayerSeekPreviousImage.setOnClickListener(view -> {
            trackPlayerViewModel.seekTrackPrevious();
        });

        binding.activityTrackPlayerPausePlayBtnLayout.setOnClickListener(v -> {
            // Offline, the tap shows the no-internet state only when the representation is not
            // downloaded and the stored audio state is false; a downloaded track can still play.
            if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication()) &&
                trackPlayerViewModel.currentRepresentation.getState() != RepresentationState.DOWNLOADED && !sharedPreferencesManager.loadAudioState()) {
                trackPlayerViewModel.showNoInternetConnectionLiveData.call();
            } else if (isBind) {
                // Bound to the service: a true stored audio state pauses, position 0 starts the
                // track from scratch, and any other position resumes.
                if (sharedPreferencesManager.loadAudioState()) {
                    trackPlayerViewModel.pauseService();
                } else if (trackPlayerViewModel.currentPosition == 0) {
                    startService();
                } else {
                    trackPlayerViewModel.resumeTrack();
                }
            } else {
                startService();
            }
        });

        binding.activityTrackPlayerSaveNote.setOnClickListener(view -> {
            UiUtils.hideKeyBoard(TrackPlayerActivity.this.getApplication(), view);
            // The note text is saved and then the field is cleared, so the same tap cannot save it
            // twice.
            trackPlayerViewModel.saveNote(binding.activityTrackPlayerAddNoteText.getText().toString());
            binding.activityTrackPlayerAddNoteText.getText().clear();
        });

        binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setOnClickListener(v -> checkPermissionAndDownload());

        binding.audioDownloadLayout.findViewById(R.id.shareIcon).setOnClickListener(v -> {
            // Sharing needs both the URL and a loaded track, because the shared data carries the
            // track name alongside the URL.
            if (audioUrl != null && trackPlayerViewModel.getTrackLiveData().getValue() != null) {
                ShareUtils.INSTANCE.shareData(getApplication(),
                        ShareUtils.INSTANCE.getSharedItemData(audioUrl, trackPlayerViewModel.getTrackLiveData().getValue().getName(), "Audio"));
            }
        });

        binding.playbackSpeedContainer.setOnClickListener(view -> {
            showPlaybackSpeedDialog();
        });
    }

    void showPlaybackSpeedDialog() {

        // The layout is inflated without attaching it, and the AlertDialog then owns it as its
        // content view.
        View dialogLayout = LayoutInflater.from(TrackPlayerActivity.this).inflate(R.layout.listening_speed_layout, findViewById(R.id.container), false);

        Dialog dialog = new AlertDialog.Builder(TrackPlayerActivity.this).setView(dialogLayout).create();

        dialog.setCancelable(true);
        dialog.show();

        RecyclerView recyclerView = dialogLayout.findViewById(R.id.audioSpeedRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The view model refreshes its speed list first, so the adapter built from audioSpeedList
        // reflects the current speed.
        trackPlayerViewModel.updatePlaybackSpeedsList();

        PlaybackSpeedAdapter adapter = new PlaybackSpeedAdapter(trackPlayerViewModel.audioSpeedList);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        dialogLayout.findViewById(R.id.selectButton).setOnClickListener(view -> {
            // Only the select button applies the chosen speed, reading the adapter's list;
            // cancelling the dialog leaves the speed as it was.
            trackPlayerViewModel.changePlaybackSpeed(adapter.getPlaybackSpeedList());
            dialog.dismiss();
        });
    }

    private void handleSeekBarChange() {
        binding.activityTrackPlayerTrackProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, with the seek bar's final progress
                // value, so dragging does not seek at every step.
                trackPlayerViewModel.jumpToSelectedPosition(seekBar.getProgress());
            }
        });
    }

    private void startService() {
        // Starts no service itself: it passes the representation id from the launch extras to the
        // view model, and the service is started by the startPlayerServiceLiveData observer once
        // the view model emits it.
        trackPlayerViewModel.setPathForDownloadedFiles(getIntent().getExtras().getLong("representation_id_key"), "audio");
    }

    @Override
    public void setPlayView(int position) {
        changePlaybackIconWithAnimation(Status.PLAYING);
        // Position 0 means the track starts over, so the elapsed time is reset to "00:00"; other
        // positions keep the text shown.
        if (position == 0) {
            binding.activityTrackPlayerTrackCurrentTime.setText("00:00");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the playback position each time the screen leaves the foreground, since onDestroy
        // may never be reached.
        trackPlayerViewModel.updateTrackPosition();
    }

    @Override
    public void setPauseView(int position) {
        changePlaybackIconWithAnimation(Status.PAUSED);
    }

    @Override
    public void resetView() {
        binding.activityTrackPlayerTrackTitle.setText("");
        binding.activityTrackPlayerArtistName.setText("");
    }

    @Override
    public void setTrackInfo(Track track) {
        // The cover is loaded as a Bitmap into a custom target, so it can be stored for getBitmap
        // as well as shown.
        Glide.with(this).asBitmap().load(track.getCoverImage())
            .placeholder(R.drawable.audio_place_holder).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    binding.activityTrackPlayerTrackImage.setImageBitmap(resource);
                    trackImageBitmap = resource;
                }

                @Override
                public void onLoadCleared(Drawable placeHolder) {
                }
            });
        binding.activityTrackPlayerTrackTotalDuration.setText(trackPlayerViewModel.getTimeInText(track.getDuration()));
        binding.activityTrackPlayerArtistName.setText(track.getArtist());
        binding.activityTrackPlayerTrackTitle.setText(track.getName());
        // A downloaded representation shows the cloud-downloaded icon with its tint cleared, so
        // the drawable's own colours appear.
        if (trackPlayerViewModel.currentRepresentation.getState() == RepresentationState.DOWNLOADED) {
            ImageView downloadedImage = binding.audioDownloadLayout.findViewById(R.id.item_audio_download).findViewById(R.id.downloadIcon);
            downloadedImage.setImageResource(R.drawable.ic_cloud_downloaded);
            downloadedImage.setImageTintList(null);
        }
    }

    @Override
    public void setPositionAndState(String currentTrackTime, boolean isPlaying) {
        // The icon is first set to paused and switched to playing only when isPlaying is true, so
        // it ends in the right state either way.
        changePlaybackIconWithAnimation(Status.PAUSED);
        binding.activityTrackPlayerTrackCurrentTime.setText(currentTrackTime);
        if (isPlaying)
            changePlaybackIconWithAnimation(Status.PLAYING);
    }

    @Override
    public void setProgressBuffer(int progress) {
        binding.activityTrackPlayerTrackProgressBar.setProgress(progress);
    }

    @Override
    public Bitmap getBitmap() {
        // Until a cover has loaded, the placeholder is decoded from resources again on every call.
        return trackImageBitmap == null ? BitmapFactory.decodeResource(getResources(), R.drawable.audio_place_holder) : this.trackImageBitmap;
    }

    @Override
    public void setCurrentTrackTime(String time) {
        binding.activityTrackPlayerTrackCurrentTime.setText(time);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to PlayerService.LocalBinder, so this connection works only with
            // a service that returns that binder.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The platform calls this only when the connection is lost unexpectedly. The
            // playerService reference is left as it was.
            isBind = false;
        }
    };

    @Override
    public void changePlaybackIconWithAnimation(Status status) {
        // BUFFERING swaps the play button for a spinner that cannot be clicked; PAUSED and PLAYING
        // bring the button back with the play or pause icon.
        switch (status) {
            case BUFFERING:
                binding.activityTrackPlayerPausePlayLoadingBtn.setVisibility(View.VISIBLE);
                binding.activityTrackPlayerPausePlayLayout.setVisibility(View.GONE);
                binding.activityTrackPlayerPausePlayLoadingBtn.setClickable(false);
                break;
            case PAUSED:
                binding.activityTrackPlayerPausePlayLoadingBtn.setVisibility(View.GONE);
                binding.activityTrackPlayerPausePlayLayout.setVisibility(View.VISIBLE);
                binding.mainPausePlayImage.setImageDrawable(getDrawable(R.drawable.ic_play_audio));
                break;
            case PLAYING:
                binding.activityTrackPlayerPausePlayLoadingBtn.setVisibility(View.GONE);
                binding.activityTrackPlayerPausePlayLayout.setVisibility(View.VISIBLE);
                binding.mainPausePlayImage.setImageDrawable(getDrawable(R.drawable.ic_pause_card));
                break;
        }
    }

    private final BroadcastReceiver downloadsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are ignored, so no views are
            // touched during teardown.
            if (isFinishing()) {
                return;
            }
            binding.audioDownloadLayout.findViewById(R.id.audioProgressBar).setVisibility(View.INVISIBLE);
            binding.audioDownloadLayout.findViewById(R.id.downloadIcon).setVisibility(View.VISIBLE);
            // After the download views are reset, the data is loaded again, so the track is
            // redrawn with its new downloaded state.
            trackPlayerViewModel.loadData();
        }
    };

    @Override
    protected void onDestroy() {
        if (isBindRequested) {
            // unbindService is called only once bindService has been, because unbinding an unbound
            // connection throws IllegalArgumentException. A connection not yet made, or lost, still
            // holds the binding.
            unbindService(serviceConnection);
            isBind = false;
        }
        // Matches the registration in onCreate, since a receiver registered by the activity must
        // be unregistered before it is destroyed.
        unregisterReceiver(downloadsBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Saves the bind flag under "serviceStatus", the same key that onRestoreInstanceState
        // reads back.
        savedInstanceState.putBoolean("serviceStatus", isBind);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reading the key gives false when it was never written, the same as unbound.
        isBind = savedInstanceState.getBoolean("serviceStatus");
    }
}
