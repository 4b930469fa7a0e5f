package quateza.app.frbishoy.callbacks;

import android.graphics.Bitmap;

import quateza.app.frbishoy.db.enums.Status;
import quateza.app.frbishoy.db.model.Track;

/**
 * The player screen as the player view model and PlayerService see it: what they show of the
 * current track.
 */
public interface HomeViewCallBack {

    void setPlayView(int position);

    void setPauseView(int position);

    void resetView();

    void setTrackInfo(Track track);

    void setPositionAndState(String currentTrackTime, boolean isPlaying);

    void setProgressBuffer(int progress);

    /**
     * Cover of the current track, for the media session and notification.
     */
    Bitmap getBitmap();

    void setCurrentTrackTime(String time);

    void changePlaybackIconWithAnimation(Status status);
}
