/*
 * Plays a playlist of Track objects in a bound foreground service and keeps the track player view
 * model in step with it. onStartCommand loads the playlist from SharedPreferencesManager, makes
 * its last entry the active track, requests audio focus and sets up a media session and a
 * CustomMediaPlayer; the player prepares asynchronously and onPrepared starts it when shouldPlay
 * is set. UI controls arrive as app broadcasts registered in onCreate, notification buttons come
 * back as service intents for handleIncomingActions, and the session callback sends transport
 * controls to the same pause, resume and skip methods. While playing, a main-looper Handler pushes
 * time and progress to the view model each second. Audio focus changes, phone calls, unplugged
 * headphones and connection broadcasts pause or resume through shared state such as shouldPlay,
 * resumePosition and activeAudio.
 */
package quateza.app.frbishoy.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;

import quateza.app.frbishoy.callbacks.ServiceCallBack;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.enums.Status;
import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.utils.AudioNotificationHelperUtils;
import quateza.app.frbishoy.utils.CustomMediaPlayer;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.PlayerController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

/**
 * The service is passed to the player as its completion, error, prepared and buffering listener
 * and to the AudioManager as its focus listener, so all of those callbacks land in this class.
 */
public class PlayerService extends Service implements ServiceCallBack, MediaPlayer.OnBufferingUpdateListener {

    /**
     * One binder serves every client; LocalBinder.getService hands same-process callers a direct
     * reference to this service.
     */
    private final IBinder binder = new LocalBinder();
    private CustomMediaPlayer mediaPlayer;
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Millisecond position that resumeMedia seeks to before starting; pause and setPlayerPosition
     * set it, resetViewToPlay sets it back to 0, and the requestResumePosition receiver reports it
     * to the view.
     */
    private int resumePosition;
    private AudioManager audioManager;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    private TelephonyCallback telephonyCallback;
    /**
     * Set only when a call arrives during active playback, so the later idle state resumes just
     * the playback that the call interrupted.
     */
    private boolean ongoingCall = false;
    private ArrayList<Track> audioList;
    /**
     * Index into audioList of the active track, -1 when none is chosen; it is written to
     * SharedPreferencesManager on every skip.
     */
    private int audioIndex = -1;
    private Track activeAudio;
    private boolean flag = false;
    /**
     * Player position seen by the previous progress update; an unchanged value while playing is
     * read as buffering.
     */
    private float previousPosition = 0;
    /**
     * handler and soundTrackRunnable form the one-second update loop; both are replaced on each
     * tick, and stopMedia and skipToNext cancel the pending tick through them.
     */
    private Handler handler;
    private Runnable soundTrackRunnable;
    private AudioFocusRequest focusRequest;
    private AudioNotificationHelperUtils notificationHelperUtils;
    /**
     * Gate read by onPrepared: pause clears it so a track that finishes preparing after a pause
     * stays silent, while resume, skips and new-track requests set it again.
     */
    private boolean shouldPlay = true;

    /**
     * Returns both player and view to the start of the track without starting playback; with no
     * view model registered it stops the whole service instead.
     */
    private void resetViewToPlay() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        resumePosition = 0;
        PlayerController.getInstance().getTrackPlayerViewModel().pauseTrack(resumePosition);
        mediaPlayer.seekTo(0);
        PlayerController.getInstance().getTrackPlayerViewModel().setTimerInView(0);
        PlayerController.getInstance().getTrackPlayerViewModel().setSeekBarBuffer(0);
    }

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * Registers the call-state listener and every broadcast receiver once per service instance;
     * onDestroy unregisters the same receivers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        callStateListener();
        registerBecomingNoisyReceiver();
        //  Listen for control ui actions
        registerPause();
        registerPlayNextAudio();
        registerPlayPreviousAudio();
        registerResume();
        registerSeekForward();
        registerSeekPrevious();
        registerMoveToSelectedPosition();
        registerMoveToSelectedTime();
        registerStop();
        registerRequestCurrentPosition();
        registerRequestResumePosition();
        registerChangePlaybackSpeed();
        registerConnectionLostReceiver();
        registerConnectionBackReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If loadAudio gives null, the size() call below throws NullPointerException and the
            // catch stops the service.
            audioList = SharedPreferencesManager.getInstance().loadAudio();
            // Picks the last stored entry: a list of 3 tracks gives index 2, an empty list gives
            // -1.
            audioIndex = audioList.size() - 1;
            //  index is -1 when the stored playlist is empty
            if ((audioIndex != -1)) {
                //  switch to the track at that index if it changed
                if (activeAudio == null || !activeAudio.getUrl().equals(audioList.get(audioIndex).getUrl())) {
                    // Matching by URL keeps the existing Track object, and with it its last pause
                    // position, when the same track is started again.
                    activeAudio = audioList.get(audioIndex);
                }
            } else {
                // stopSelf only requests the stop, so this method keeps running after it.
                stopPlayerService();
            }
        } catch (NullPointerException e) {
            stopPlayerService();
        }
        // With no track to play, the UI is told to stop.
        if (activeAudio == null) {
            // The UI hears this on the audioControllingIntent action with the StopAudio extra;
            // START_STICKY asks the system to recreate the service if it is killed.
            Intent stopAudioIntent = new Intent("audioControllingIntent");
            stopAudioIntent.putExtra("StopAudio", true);
            getApplication().sendBroadcast(stopAudioIntent);
            return START_STICKY;
        }
        if (!requestAudioFocus())
            stopPlayerService();

        shouldPlay = true;

        // Returns at once when a session already exists, so repeated start commands reuse it.
        initializeMediaSession();

        // A notification action acts on the player as it is, so a paused track is not resumed first.
        if (mediaPlayer == null || intent == null || intent.getAction() == null)
            initializeMediaPlayer();

        // Promotes the service to the foreground with a buffering notification before any action
        // runs; onPrepared and the control handlers later rebuild it with the playing or paused
        // state.
        startForeground(AudioNotificationHelperUtils.NOTIFICATION_ID, buildNotification(Status.BUFFERING));

        handleIncomingActions(intent);

        // Returns the default Service result for this start.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopMedia runs before release so the stored player state and the update loop are cleared
        // while the player is still usable; the session is released only inside this guard.
        if (mediaPlayer != null) {
            stopMedia();
            mediaPlayer.release();
            mediaSession.release();
            mediaSessionManager = null;
        }

        removeAudioFocus();
        //Disable the PhoneStateListener
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Stops the API 31+ call-state callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && telephonyCallback != null)
            telephonyManager.unregisterTelephonyCallback(telephonyCallback);

        // Removes the foreground notification in addition to stopping.
        stopPlayerService();
        // Any exception from unregistering is logged, so teardown does not crash when a receiver
        // is not registered.
        try {
            unregisterReceiver(becomingNoisyReceiver);
            unregisterReceiver(playNewAudio);
            unregisterReceiver(playPreviousAudio);
            unregisterReceiver(pauseAudio);
            unregisterReceiver(resumeAudio);
            unregisterReceiver(requestCurrentPosition);
            unregisterReceiver(requestResumePosition);
            unregisterReceiver(seekForwardAudio);
            unregisterReceiver(seekPreviousAudio);
            unregisterReceiver(moveToNewProgress);
            unregisterReceiver(stopAudio);
            unregisterReceiver(moveToNewTime);
            unregisterReceiver(changePlaybackSpeed);
            unregisterReceiver(connectionBackReceiver);
            unregisterReceiver(connectionLostReceiver);
        } catch (Exception e) {
            Log.e("player error", "" + e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Only a server-died error triggers a retry, by preparing the player again; an
     * IllegalStateException from that retry is logged. Returning false tells MediaPlayer the error
     * was not handled, which leads it to call onCompletion, empty here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    mediaPlayer.prepareAsync();
                    Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                    break;
                default:
                    Log.d("MediaPlayer Error", "MEDIA ERROR " + extra);
                    break;
            }
        } catch (IllegalStateException e) {
            Log.d("MediaPlayer Error", "MEDIA ERROR");
        }
        return false;
    }

    /**
     * Track end is detected instead in sendCurrentProgressBarProgress, once progress reaches 98
     * while the player is not playing.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Restores the saved position of the track before playback starts, so a track reopened
        // after a pause continues where it stopped.
        if (activeAudio.getLastPausePosition() != 0) {
            mp.seekTo(activeAudio.getLastPausePosition());
            mediaPlayer.seekTo(activeAudio.getLastPausePosition());
        }

        // shouldPlay is false after pause, so a track prepared in the paused state is only
        // positioned, not started.
        if (shouldPlay) {
            buildNotification(Status.PLAYING);
            play();
        }
    }

    /**
     * Starts only a player that is not already playing, reports the start position to the view,
     * stores the playing state and starts the one-second update loop. An IllegalStateException,
     * for example from a player not yet prepared, is ignored.
     */
    @Override
    public void play() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        try {
            if (!mediaPlayer.isPlaying()) {
                requestAudioFocus();
                mediaPlayer.start();
                PlayerController.getInstance().getTrackPlayerViewModel().playTrack(mediaPlayer.getCurrentPosition());
                SharedPreferencesManager.getInstance().storePlayerState(true);
                startSendTrackPosition();
            }
        } catch (IllegalStateException e) {
            //
        }
    }

    @Override
    public void pause() {
        // Cleared before the view-model check so that a pending prepare never starts playback,
        // even when the service is stopping.
        shouldPlay = false;
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        try {
            // The pause position is saved even when the player is not playing, so onPrepared can
            // restore it later.
            activeAudio.setLastPausePosition(mediaPlayer.getCurrentPosition());
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                resumePosition = mediaPlayer.getCurrentPosition();
                PlayerController.getInstance().getTrackPlayerViewModel().pauseTrack(resumePosition);
                SharedPreferencesManager.getInstance().storePlayerState(false);
                // A pause state of 1 marks an explicit pause; onAudioFocusChange restarts on focus
                // gain only when this value is 0.
                SharedPreferencesManager.getInstance().storePauseState(1);

                // Sent on the audioControllingIntent action, not ITSAGD_PAUSE, so it does not
                // reach this service's own pauseAudio receiver.
                Intent intent = new Intent("audioControllingIntent");
                intent.putExtra("ITSAGD_PAUSE", true);
                getApplication().sendBroadcast(intent);
            }
        } catch (IllegalStateException e) {
            //
        }
    }

    /**
     * Reuses a player that is not marked stopped: it resumes it when paused and online, and
     * returns early when its data source already equals the active track's URL or path. Any other
     * case tears the player down and builds a new one. The new player prepares asynchronously and
     * onPrepared starts it.
     */
    @Override
    public void initializeMediaPlayer() {
        if (mediaPlayer != null && !mediaPlayer.isStopped()) {
            if (!mediaPlayer.isPlaying() && NetworkUtils.INSTANCE.isNetworkAvailable(this))
                resumeMedia();

            String mediaPlayerUrl = mediaPlayer.getDataSource(),
                    trackUrl = activeAudio.getUrl();

            // True when the current player already holds the active track, whether streamed from
            // its URL or read from its stored path.
            boolean isFileDownloaded = mediaPlayerUrl.equals(trackUrl) || mediaPlayerUrl.equals(activeAudio.getPath());

            if (isFileDownloaded)
                return;
        }
        // The old player is stopped and released before the new one replaces it, so two players
        // never hold resources at once.
        stopMedia();
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new CustomMediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.reset();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            if (activeAudio != null) {
                // A stored local path is preferred over the remote URL; an IOException here stops
                // the service.
                String audioUrl = activeAudio.getPath() != null ? Uri.parse(activeAudio.getPath()).toString() : activeAudio.getUrl();
                mediaPlayer.setDataSource(audioUrl);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayerService();
        }

        try {
            mediaPlayer.prepareAsync();
            // Clearing the stopped flag lets the next initializeMediaPlayer call take the reuse
            // branch for this player.
            mediaPlayer.setStopped(false);
        } catch (IllegalStateException e) {
            //
        }
        // Requires mediaSession to exist, which is why onStartCommand initialises the session
        // first.
        updateMetaData();
    }

    /**
     * Acts only on a playing player: it resets it to idle, marks it stopped so
     * initializeMediaPlayer rebuilds it, stores the not-playing state and cancels the update loop.
     * A paused player is left as it is.
     */
    @Override
    public void stopMedia() {
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setStopped(true);
                SharedPreferencesManager.getInstance().storePlayerState(false);

                if (handler != null)
                    handler.removeCallbacks(soundTrackRunnable);
            }
        } catch (IllegalStateException e) {
            //
        }
    }

    /**
     * Seeks to resumePosition before starting, so a resume continues from the saved point. It then
     * restarts the update loop and tells the UI on the audioControllingIntent action with the
     * ITSAGD_RESUME extra.
     */
    @Override
    public void resumeMedia() {
        shouldPlay = true;
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        try {
            if (!mediaPlayer.isPlaying()) {
                requestAudioFocus();
                mediaPlayer.seekTo(resumePosition);
                mediaPlayer.start();
                PlayerController.getInstance().getTrackPlayerViewModel().playTrack(resumePosition);
                SharedPreferencesManager.getInstance().storePlayerState(true);

                startSendTrackPosition();
                Intent intent = new Intent("audioControllingIntent");
                intent.putExtra("ITSAGD_RESUME", true);
                getApplication().sendBroadcast(intent);
            }
        } catch (IllegalStateException e) {
            //
        }
    }

    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pause();
            buildNotification(Status.PAUSED);
        }
    };

    /**
     * Every receiver of the service takes only the system's and the app's own broadcasts where the
     * platform allows.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Plays the audio at the index stored in SharedPreferences
     */
    private BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            shouldPlay = true;
            //  Get the new media index from SharedPreferences
            audioIndex = SharedPreferencesManager.getInstance().loadAudioIndex();
            if (audioIndex != -1 && audioIndex < audioList.size()) {
                //  index is in a valid range
                activeAudio = audioList.get(audioIndex);
            } else {
                // For an index of -1 or past the end the service is asked to stop, and the steps
                // below still run with the previous activeAudio.
                stopPlayerService();
            }
            //  reset mediaPlayer to play the new Audio
            stopMedia();
            // The speed goes back to normal for a new track, and the view is told the same.
            mediaPlayer.getPlaybackParams().setSpeed(1f);
            PlayerController.getInstance().getTrackPlayerViewModel().setPlaybackSpeedInView(1f);
            // Reset runs after stopMedia so a paused player, which stopMedia leaves untouched,
            // also returns to idle.
            mediaPlayer.reset();
            shouldPlay = true;
            initializeMediaPlayer();
            updateMetaData();
            buildNotification(Status.PLAYING);
        }
    };

    @Override
    public void registerPlayNextAudio() {
        //Register playNewMedia Receiver
        IntentFilter intentFilter = new IntentFilter("ITSAGD_PLAY_NEXT_AUDIO");
        registerReceiver(playNewAudio, intentFilter);
    }

    /**
     * Plays the previous track on request
     */
    private BroadcastReceiver playPreviousAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // play previous
            skipToPrevious();
            updateMetaData();
            buildNotification(Status.PLAYING);
        }
    };

    @Override
    public void registerPlayPreviousAudio() {
        IntentFilter intentFilter = new IntentFilter("ITSAGD_PLAY_PREVIOUS_AUDIO");
        registerReceiver(playPreviousAudio, intentFilter);
    }

    /**
     * Pauses playback on request
     */
    private BroadcastReceiver pauseAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pause();
            buildNotification(Status.PAUSED);
        }
    };

    @Override
    public void registerPause() {
        IntentFilter intentFilter = new IntentFilter("ITSAGD_PAUSE");
        registerReceiver(pauseAudio, intentFilter);
    }

    /**
     * Resumes playback on request
     */
    private BroadcastReceiver resumeAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resumeMedia();
            buildNotification(Status.PLAYING);
        }
    };

    @Override
    public void registerResume() {
        IntentFilter intentFilter = new IntentFilter("ITSAGD_RESUME");
        registerReceiver(resumeAudio, intentFilter);
    }

    /**
     * Answers a view request with the saved resume position; with no view model the service stops.
     */
    private BroadcastReceiver requestResumePosition = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
                stopPlayerService();
                return;
            }
            PlayerController.getInstance().getTrackPlayerViewModel().setResumePosition(resumePosition);
        }
    };

    @Override
    public void registerRequestResumePosition() {
        IntentFilter intentFilter = new IntentFilter("ITSAGD_RESUME_position");
        registerReceiver(requestResumePosition, intentFilter);
    }

    /**
     * Answers a view request with the live player position rather than the saved one.
     */
    private BroadcastReceiver requestCurrentPosition = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
                stopPlayerService();
                return;
            }
            PlayerController.getInstance().getTrackPlayerViewModel().setCurrentPosition(mediaPlayer.getCurrentPosition());
        }
    };

    @Override
    public void registerRequestCurrentPosition() {
        IntentFilter intentFilter = new IntentFilter("ITSAGD_current_position");
        registerReceiver(requestCurrentPosition, intentFilter);
    }

    /**
     * request to move audio 30 sec forward
     */
    private BroadcastReceiver seekForwardAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            seekForward();
        }
    };

    @Override
    public void registerSeekForward() {
        IntentFilter intentFilter = new IntentFilter("seekForward");
        registerReceiver(seekForwardAudio, intentFilter);
    }

    /**
     * request to move audio 30 sec previous
     */
    private BroadcastReceiver seekPreviousAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            seekPrevious();
        }
    };

    @Override
    public void registerSeekPrevious() {
        IntentFilter intentFilter = new IntentFilter("seekPrevious");
        registerReceiver(seekPreviousAudio, intentFilter);
    }

    /**
     * Stops playback and resets the player view
     */
    private BroadcastReceiver stopAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopMedia();
            resetViewToPlay();
        }
    };

    @Override
    public void registerStop() {
        IntentFilter intentFilter = new IntentFilter("StopAudio");
        registerReceiver(stopAudio, intentFilter);
    }

    /**
     * The extra is a percentage of the duration; -1, the default when it is missing, is ignored.
     */
    private BroadcastReceiver moveToNewProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newProgress = intent.getIntExtra("progress_key", -1);
            if (newProgress != -1) {
                seekToSpecificPosition(newProgress);
            }
        }
    };

    @Override
    public void registerMoveToSelectedPosition() {
        IntentFilter intentFilter = new IntentFilter("MoveToNewProgress");
        registerReceiver(moveToNewProgress, intentFilter);
    }

    /**
     * The extra is a time in milliseconds; 0 and -1 are ignored. The seek goes straight to the
     * player, so resumePosition and the track's last pause position keep their old values, unlike
     * in setPlayerPosition.
     */
    private BroadcastReceiver moveToNewTime = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newTime = intent.getIntExtra("time_key", -1);
            if (newTime != -1 && newTime != 0) {
                if (mediaPlayer != null)
                    mediaPlayer.seekTo(newTime);
            }
        }
    };

    @Override
    public void registerMoveToSelectedTime() {
        IntentFilter intentFilter = new IntentFilter("MoveToSecond");
        registerReceiver(moveToNewTime, intentFilter);
    }

    /**
     * Reads the new speed under the same progress_key extra as the progress broadcast; a missing
     * extra gives 1, normal speed.
     */
    private BroadcastReceiver changePlaybackSpeed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            float newSpeed = intent.getFloatExtra("progress_key", 1f);
            changePlaybackSpeed(newSpeed);
        }
    };

    private BroadcastReceiver connectionLostReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Records whether playback was running before pausing, so connectionBackReceiver knows
            // whether to restart it.
            SharedPreferencesManager.getInstance().setMediaWasPlayingBeforeConnectionLost(mediaPlayer != null && mediaPlayer.isPlaying());
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
                buildNotification(Status.PAUSED);
            }
        }
    };

    private BroadcastReceiver connectionBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resumes only playback that a lost connection interrupted, then clears the record so
            // a later reconnection does not restart it.
            if (mediaPlayer != null && !mediaPlayer.isPlaying() && SharedPreferencesManager.getInstance().getMediaWasPlayingBeforeConnectionLost()) {
                resumeMedia();
                buildNotification(Status.PLAYING);
                SharedPreferencesManager.getInstance().setMediaWasPlayingBeforeConnectionLost(false);
            } else if (mediaPlayer != null) {
                // Releasing and dropping the player makes initializeMediaPlayer skip its reuse
                // branch and build a new one. initializeMediaSession returns at once if a session
                // already exists.
                mediaPlayer.release();
                mediaPlayer = null;
                initializeMediaSession();
                initializeMediaPlayer();
            }
        }
    };

    /**
     * A non-zero speed can start a paused MediaPlayer, so the state captured before the change is
     * restored after it: a stopped player is stopped again and a paused one paused again.
     */
    public void changePlaybackSpeed(float speed) {
        if (mediaPlayer == null)
            return;
        boolean isPlaying = mediaPlayer.isPlaying();
        boolean isStopped = mediaPlayer.isStopped();

        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));

        if (!isPlaying && isStopped)
            mediaPlayer.stop();
        else if (!isPlaying)
            mediaPlayer.pause();
    }


    @Override
    public void registerChangePlaybackSpeed() {
        IntentFilter intentFilter = new IntentFilter("changePlaybackSpeed");
        registerReceiver(changePlaybackSpeed, intentFilter);
    }

    @Override
    public void registerConnectionLostReceiver() {
        IntentFilter intentFilter = new IntentFilter("connectionLost");
        registerReceiver(connectionLostReceiver, intentFilter);
    }

    @Override
    public void registerConnectionBackReceiver() {
        IntentFilter intentFilter = new IntentFilter("connectionBack");
        registerReceiver(connectionBackReceiver, intentFilter);
    }

    /**
     * Runs its setup only once while mediaSessionManager is set; onDestroy clears it.
     * transportControls come from the session's own controller, so calls made through them in
     * handleIncomingActions arrive at the callback below.
     */
    @Override
    public void initializeMediaSession() {
        if (mediaSessionManager != null) return;
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        //Create a new MediaSession
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls
        transportControls = mediaSession.getController().getTransportControls();
        //set MediaSession.setActive to true
        mediaSession.setActive(true);
        //Let the session handle transport controls
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Metadata is set before the callback is attached; this needs the view model, otherwise
        // the service stops.
        updateMetaData();

        // Play, pause and skip controls go to the same methods the broadcasts use, and each
        // rebuilds the notification. onSeekTo only calls super, so seeks from the session do not
        // move the player.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                resumeMedia();
                buildNotification(Status.PLAYING);
            }


            @Override
            public void onPause() {
                super.onPause();
                pause();
                buildNotification(Status.PAUSED);
            }


            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                skipToNext();
                updateMetaData();
                buildNotification(Status.PLAYING);
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipToPrevious();
                updateMetaData();
                buildNotification(Status.PLAYING);
            }

            @Override
            public void onStop() {
                super.onStop();
                stopPlayerService();
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }

        });
    }

    /**
     * Album art comes from the view model's bitmap and the title from the active track, or an
     * empty string with no track. mediaSession must already be set up.
     */
    @Override
    public void updateMetaData() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        Bitmap albumArt = PlayerController.getInstance().getTrackPlayerViewModel().getBitmap();
        //Update the current metadata
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, (activeAudio != null) ? activeAudio.getName() : "")
                .build());
    }

    /**
     * With a single track there is nothing to skip to: the view goes back to the start, the
     * service stops and the update loop is cancelled. Otherwise the index wraps: with 3 tracks,
     * index 2 goes to 0 and index 0 goes to 1.
     */
    @Override
    public void skipToNext() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        if (audioList.size() == 1) {
            resetViewToPlay();
            stopPlayerService();
            SharedPreferencesManager.getInstance().storePlayerState(false);
            if (handler != null)
                handler.removeCallbacks(soundTrackRunnable);
        } else {
            if (audioIndex == audioList.size() - 1) {
                //if last in playlist
                audioIndex = 0;
                activeAudio = audioList.get(audioIndex);
            } else {
                //get next in playlist
                activeAudio = audioList.get(++audioIndex);
            }
            // The index is stored so later start commands and broadcasts read the same position.
            SharedPreferencesManager.getInstance().storeAudioIndex(audioIndex);
            stopMedia();
            mediaPlayer.reset();
            PlayerController.getInstance().getTrackPlayerViewModel().playNextTrack();
            shouldPlay = true;
            // Prepares the new track; onPrepared starts it because shouldPlay was just set.
            initializeMediaPlayer();
        }
    }

    /**
     * Wraps backwards: with 3 tracks, index 0 goes to 2 and index 2 goes to 1. Unlike skipToNext,
     * a one-track list simply reloads its only track and the view gets no next-track call.
     */
    @Override
    public void skipToPrevious() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        if (audioIndex == 0) {
            //if first in playlist
            //set index to the last of audioList
            audioIndex = audioList.size() - 1;
            activeAudio = audioList.get(audioIndex);
        } else {
            //get previous in playlist
            activeAudio = audioList.get(--audioIndex);
        }

        SharedPreferencesManager.getInstance().storeAudioIndex(audioIndex);
        stopMedia();
        mediaPlayer.reset();
        shouldPlay = true;
        initializeMediaPlayer();
    }


    @Override
    public void seekForward() {
        if (mediaPlayer == null)
            return;

        int SEEK_DURATION = 30000;
        // Jumps 30 seconds ahead; a target at or past the end goes back to 0. For example, at
        // 100000 ms in a 120000 ms track, 130000 becomes 0.
        int seekPosition = mediaPlayer.getCurrentPosition() + SEEK_DURATION;

        if (seekPosition >= mediaPlayer.getDuration()) {
            seekPosition = 0;
        }
        setPlayerPosition(seekPosition);
    }

    @Override
    public void seekPrevious() {
        if (mediaPlayer == null)
            return;

        int SEEK_DURATION = 30000;
        // Jumps 30 seconds back and clamps at the start: 20000 ms becomes -10000, then 0.
        int seekPosition = mediaPlayer.getCurrentPosition() - SEEK_DURATION;
        if (seekPosition < 0) seekPosition = 0;
        setPlayerPosition(seekPosition);
    }

    @Override
    public void seekToSpecificPosition(int selectedProgress) {
        if (mediaPlayer == null)
            return;
        // Turns a percentage into milliseconds, multiplying before dividing so integer division
        // does not lose the fraction: 25 percent of 240000 ms gives 60000 ms.
        int duration = mediaPlayer.getDuration();
        int seekPosition = (selectedProgress * duration) / 100;
        setPlayerPosition(seekPosition);
    }

    /**
     * Offline, the seek is dropped unless the view model's current representation is DOWNLOADED.
     * Otherwise the target becomes both the last pause position and resumePosition, so a later
     * resume starts there.
     */
    private void setPlayerPosition(int resumePosition) {
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(this) && PlayerController.getInstance().getTrackPlayerViewModel().currentRepresentation.getState() != RepresentationState.DOWNLOADED)
            return;
        activeAudio.setLastPausePosition(resumePosition);
        this.resumePosition = resumePosition;
        mediaPlayer.seekTo(resumePosition);
        // When paused, the update loop is not running, so time and progress are pushed to the view
        // right away.
        if (mediaPlayer.isPlaying())
            mediaPlayer.start();
        else {
            sendCurrentTime();
            sendCurrentProgressBarProgress();
        }
    }


    @Override
    public Notification buildNotification(Status status) {
        // Builds a new helper on every call; activeAudio must be non-null because its name becomes
        // the notification title.
        notificationHelperUtils = new AudioNotificationHelperUtils(this, this);
        return notificationHelperUtils.buildNotification(activeAudio.getName(), status, mediaSession);
    }

    @Override
    public PendingIntent playbackAction(int actionNumber) {
        // Each intent targets this service, so a tapped button arrives in onStartCommand and from
        // there in handleIncomingActions.
        Intent playbackAction = new Intent(this, PlayerService.class);
        // Offline no action is offered, and numbers outside 0 to 6 also give null.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(this))
            return null;
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_PLAY");
                // The action number is also the request code, keeping the seven PendingIntents
                // apart.
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 1:
                // Pause
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_PAUSE");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 2:
                // Next track
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_NEXT");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 3:
                // Previous track
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_PREVIOUS");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 4:
                // SEEK_PREVIOUS
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_SEEK_PREVIOUS");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 5:
                // SEEK_FORWARD
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_SEEK_FORWARD");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 6:
                // STOP
                playbackAction.setAction("com.android.miniapps.musicplayer.ACTION_STOP");
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            default:
                break;
        }
        return null;
    }

    @Override
    public void handleIncomingActions(Intent playbackAction) {
        // Offline, notification actions are ignored.
        if (playbackAction == null || playbackAction.getAction() == null || !NetworkUtils.INSTANCE.isNetworkAvailable(this))
            return;

        String actionString = playbackAction.getAction();
        // Play, pause and skips go through the session's transport controls to the callback in
        // initializeMediaSession; seeks and stop are handled directly here.
        if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_PLAY"))
            transportControls.play();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_PAUSE"))
            transportControls.pause();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_NEXT"))
            transportControls.skipToNext();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_PREVIOUS"))
            transportControls.skipToPrevious();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_SEEK_PREVIOUS"))
            seekPrevious();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_SEEK_FORWARD"))
            seekForward();
        else if (actionString.equalsIgnoreCase("com.android.miniapps.musicplayer.ACTION_STOP")) {
            // Stop halts the player, resets the view, tells the UI through the StopAudio extra and
            // then ends the service.
            stopMedia();
            resetViewToPlay();
            Intent stopAudioIntent = new Intent("audioControllingIntent");
            stopAudioIntent.putExtra("StopAudio", true);
            getApplication().sendBroadcast(stopAudioIntent);
            stopPlayerService();
        }
    }

    @Override
    public void startSendTrackPosition() {

        // The current time is sent once even when the player is not playing; the loop below starts
        // only during playback.
        sendCurrentTime();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (handler != null)
                    handler.removeCallbacks(soundTrackRunnable);
                handler = new Handler(getMainLooper());
                // Each tick calls startSendTrackPosition again, which cancels a tick still pending,
                // replaces handler and soundTrackRunnable and posts the next tick 1000 ms later, so
                // one loop runs. The loop ends on its own once the player is no longer playing.
                soundTrackRunnable = () -> {
                    startSendTrackPosition();
                    sendCurrentTime();
                    sendCurrentProgressBarProgress();
                };
                handler.postDelayed(soundTrackRunnable, 1000);
            }
        } catch (IllegalStateException e) {
            //
        }
    }

    @Override
    public void sendCurrentTime() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        try {
            int currentPosition = mediaPlayer.getCurrentPosition();
            // A position of 0 is skipped so a freshly reset player does not overwrite the saved
            // pause position.
            if (currentPosition != 0) {
                activeAudio.setLastPausePosition(currentPosition);
                PlayerController.getInstance().getTrackPlayerViewModel().setCurrentTrackPositionInMillis(currentPosition);
                PlayerController.getInstance().getTrackPlayerViewModel().setTimerInView(currentPosition);
            }

            // The view is told the speed only when it differs from normal and is not zero.
            if (mediaPlayer.getPlaybackParams().getSpeed() != 1f && mediaPlayer.getPlaybackParams().getSpeed() != 0f)
                PlayerController.getInstance().getTrackPlayerViewModel().setPlaybackSpeedInView(mediaPlayer.getPlaybackParams().getSpeed());
        } catch (IllegalStateException e) {
            //
        }
    }

    /**
     * Sets the seek bar from PlayerController.getCurrentProgress and picks the playback icon.
     * Playing with an advancing position shows playing. Not playing shows paused, and at progress
     * 98 or more counts as the track's end, sending player and view back to the start. Playing
     * without advancing shows buffering, but only when the stored audio state says audio should be
     * playing.
     */
    @Override
    public void sendCurrentProgressBarProgress() {
        if (PlayerController.getInstance().getTrackPlayerViewModel() == null) {
            stopPlayerService();
            return;
        }
        try {
            int currentProgress = PlayerController.getInstance().getCurrentProgress(
                    mediaPlayer.getCurrentPosition(),
                    mediaPlayer.getDuration()
            );
            PlayerController.getInstance().getTrackPlayerViewModel().setSeekBarBuffer(currentProgress);

            if (mediaPlayer.getCurrentPosition() > previousPosition || !mediaPlayer.isPlaying()) {
                if (mediaPlayer.isPlaying()) {
                    PlayerController.getInstance().getTrackPlayerViewModel().getHomeCallBack().changePlaybackIconWithAnimation(Status.PLAYING);
                } else {
                    PlayerController.getInstance().getTrackPlayerViewModel().getHomeCallBack().changePlaybackIconWithAnimation(Status.PAUSED);
                    buildNotification(Status.PAUSED);
                    if (currentProgress >= 98) {
                        SharedPreferencesManager.getInstance().storePlayerState(false);
                        setPlayerPosition(0);
                        resetViewToPlay();
                    }
                }
            } else {
                // position has not advanced while playing: still buffering
                if (SharedPreferencesManager.getInstance().loadAudioState()) {
                    PlayerController.getInstance().getTrackPlayerViewModel().getHomeCallBack().changePlaybackIconWithAnimation(Status.BUFFERING);
                }
            }
            // Saved for the next tick's comparison, one second later while the loop runs.
            previousPosition = mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            //
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Both listener paths feed handleCallStateChanges. On API 31 and up the TelephonyCallback is
     * registered only when READ_PHONE_STATE is granted, so without it calls are not watched at
     * all.
     */
    @Override
    public void callStateListener() {
        //Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //Starting listening for PhoneState changes
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                handleCallStateChanges(state);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                telephonyCallback = PlayerServiceExtKt.registerTelephonyService(
                        getApplicationContext(),
                        state -> {
                            handleCallStateChanges(state);
                            return null;
                        },
                        telephonyManager
                );
        } else
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * A ringing or active call pauses playing audio and sets ongoingCall; the idle state resumes
     * only when that flag is set, so audio paused by the user stays paused after a call.
     */
    void handleCallStateChanges(int state) {
        //if at least one call exists or the phone is ringing
        //pause the MediaPlayer
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    if (mediaPlayer != null && (mediaPlayer.isPlaying())) {
                        pause();
                        ongoingCall = true;
                    }
                } catch (IllegalStateException e) {
                    //
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Phone idle. Start playing.
                if (mediaPlayer != null) {
                    if (ongoingCall) {
                        ongoingCall = false;
                        shouldPlay = true;
                        // Reuses the existing player when it still holds the active track, then
                        // resumes from resumePosition.
                        initializeMediaPlayer();
                        resumeMedia();
                    }
                }
                break;
        }
    }

    /**
     * On API 26 and up a new AudioFocusRequest is built on each call. Because delayed gain is
     * accepted, the request can come back as delayed, which counts as false here; the focus then
     * arrives later as AUDIOFOCUS_GAIN in onAudioFocusChange.
     */
    @Override
    public boolean requestAudioFocus() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, new Handler())
                    .build();
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //Request audio focus for playback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            //Request audio focus for playback
            result = audioManager.requestAudioFocus(this,
                    //Use the music stream
                    AudioManager.STREAM_MUSIC,
                    //Request permanent focus
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        return (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    @Override
    public boolean removeAudioFocus() {
        // A null AudioManager means focus was never requested, so there is nothing to give up.
        if (audioManager == null)
            return true;
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mediaPlayer == null) {
                    shouldPlay = true;
                    initializeMediaPlayer();
                } else if (!mediaPlayer.isPlaying() && SharedPreferencesManager.getInstance().loadPauseState() == 0) {
                    mediaPlayer.start();
                }
                // Restores full volume after a duck.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time.
                // Pause playback
                if (mediaPlayer.isPlaying()) {
                    pause();
                    buildNotification(Status.PAUSED);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                if (mediaPlayer.isPlaying()) {
                    // Pauses the player directly instead of calling pause(), so shouldPlay,
                    // resumePosition and the view keep their playing state for the expected
                    // regain.
                    mediaPlayer.pause();
                    SharedPreferencesManager.getInstance().storePauseState(0);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if (mediaPlayer.isPlaying())
                    mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Playback ends when the app's task is removed from recents.
        stopPlayerService();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Removes the notification and asks the service to stop. stopSelf returns at once, so each
     * guard that calls this must return on its own.
     */
    public void stopPlayerService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE);
        else
            stopForeground(true);
        stopSelf();
    }

}
