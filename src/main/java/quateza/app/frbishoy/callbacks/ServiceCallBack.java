/*
 * Declares the player service contract with no behaviour of its own. Because it extends four
 * platform listener interfaces, every implementation must also supply onCompletion, onPrepared,
 * onError and onAudioFocusChange. That means one object of this type can be handed to a
 * MediaPlayer and to AudioManager as their listener.
 */
package quateza.app.frbishoy.callbacks;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import quateza.app.frbishoy.db.enums.Status;

/**
 * The audio player service: its MediaPlayer and audio-focus listeners, playback, the broadcast
 * receivers it registers, its media session and notification.
 */
public interface ServiceCallBack extends MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    void play();

    void pause();

    void initializeMediaPlayer();

    void stopMedia();

    void resumeMedia();

    void registerBecomingNoisyReceiver();

    void registerPlayNextAudio();

    void registerPlayPreviousAudio();

    void registerPause();

    void registerResume();

    void registerRequestResumePosition();

    void registerRequestCurrentPosition();

    void registerSeekForward();

    void registerSeekPrevious();

    void registerStop();

    void registerMoveToSelectedPosition();

    void registerMoveToSelectedTime();

    void registerChangePlaybackSpeed();

    void registerConnectionLostReceiver();

    void registerConnectionBackReceiver();

    void initializeMediaSession();

    void updateMetaData();

    void skipToNext();

    void skipToPrevious();

    void seekForward();

    void seekPrevious();

    void seekToSpecificPosition(int selectedProgress);

    Notification buildNotification(Status status);

    /**
     * The notification action for actionNumber: 0 play, 1 pause, 2 next, 3 previous, 4 seek back,
     * 5 seek forward, 6 stop.
     */
    PendingIntent playbackAction(int actionNumber);

    void handleIncomingActions(Intent playbackAction);

    void startSendTrackPosition();

    void sendCurrentTime();

    void sendCurrentProgressBarProgress();

    void callStateListener();

    /**
     * Both audio-focus methods report their outcome as a boolean, which callers can check before
     * starting playback or after giving focus up.
     */
    boolean requestAudioFocus();

    boolean removeAudioFocus();
}
