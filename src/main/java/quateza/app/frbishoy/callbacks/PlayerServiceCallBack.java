/*
 * Declares, with no behaviour of its own, a two-way contract with the player: command methods such
 * as playTrack, seekTrackForward and changePlaybackSpeed go one way, and update methods carrying
 * the buffer percentage, playback speed, timer and UI readiness come back. Positions are passed in
 * as int when set but returned as String when requested.
 */
package quateza.app.frbishoy.callbacks;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.models.PlaybackSpeed;

/**
 * The player view model as PlayerService and the player screens use it: commands sent to the
 * service and state pushed back from it.
 */
public interface PlayerServiceCallBack {

    void setSeekBarBuffer(int bufferedPercentage);

    void jumpToSelectedPosition(int progress);

    void playTrack(int position);

    void pauseTrack(int position);

    void pauseService();

    void playNextTrack();

    void playPreviousTrack();

    void seekTrackForward();

    void seekTrackPrevious();

    void stopSong();

    void resumeTrack();

    void changePlaybackSpeed(List<PlaybackSpeed> audioSpeedList);

    void setPlaybackSpeedInView(float speed);

    void setTrackInfo();

    ArrayList<Track> getAudioList();

    /**
     * Returns the resume position as text, while setResumePosition takes an int, so callers
     * convert between the two forms.
     */
    String requestResumePosition();

    String requestCurrentPosition();

    void setResumePosition(int resumePosition);

    void setCurrentPosition(int currentPosition);

    void updateUI(boolean readyToPlay, String trackPositionInText);

    void resetView();

    Bitmap getBitmap();

    void setTimerInView(int position);
}
