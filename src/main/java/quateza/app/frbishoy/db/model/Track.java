/*
 * Plain Room entity for the musics_table rows that TrackDao_Impl reads and writes; each field maps
 * to a music_-prefixed column except path, whose column takes the field name. It overrides neither
 * equals nor hashCode, so two Track objects loaded for the same row compare unequal. Duration and
 * pause position are int milliseconds, which caps them at 2,147,483,647, about 596 hours.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An audio track as the player knows it. Also stored as JSON in shared preferences.
 */
@Entity(tableName = "musics_table")
public class Track {

    /**
     * Zero means not yet stored: the DAO's insert binds it through nullif, so SQLite assigns a
     * fresh key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "music_id")
    private long musicId;

    @ColumnInfo(name = "music_name")
    private String name;

    /**
     * Milliseconds.
     */
    @ColumnInfo(name = "music_duration")
    private int duration;

    @ColumnInfo(name = "music_cover_image")
    private String coverImage;

    @ColumnInfo(name = "music_url")
    private String url;

    @ColumnInfo(name = "music_artist")
    private String artist;

    /**
     * Milliseconds into the track where playback last paused.
     */
    @ColumnInfo(name = "music_last_pause")
    private int lastPausePosition;

    /**
     * Local file of a downloaded track, or null when it streams from url.
     */
    private String path;

    /**
     * Update and both lookups match rows by this value, so changing it on a stored object makes
     * updateTrack rewrite a different row.
     */
    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getLastPausePosition() {
        return lastPausePosition;
    }

    public void setLastPausePosition(int lastPausePosition) {
        this.lastPausePosition = lastPausePosition;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
