package quateza.app.frbishoy.ui;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What Robolectric's MediaPlayer (the host's player here) does unlike a phone's: it leaves
 * getPlaybackParams/setPlaybackParams native (null), where a phone's player keeps its speed (1x at
 * first) and plays when given a non-zero one; and it reports the old position until a seek completes,
 * where a phone's reports the position it is seeking to.
 */
@Implements(MediaPlayer.class)
public class PhonePlayerShadow extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().setSpeed(params.getSpeed());
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
        if (params.getSpeed() != 0 && !isReallyPlaying()) doStart();
    }

    @Override
    @Implementation
    protected int getCurrentPosition() {
        return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
    }
}
