package quateza.app.frbishoy.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer that remembers the path or URL it was given and whether the player service stopped
 * it, so the service can reuse a player that already holds the requested track.
 */
public class CustomMediaPlayer extends MediaPlayer {

    private String dataSource = "";
    private boolean stopped;

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        dataSource = path;
    }

    /**
     * The last path given to setDataSource, or "" before any.
     */
    public String getDataSource() {
        return dataSource;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
