/*
 * Room entity for one row of videos_table: a video's row id, its video id, display text,
 * thumbnail, and the last playback position saved for it. Fields map to columns through their
 * ColumnInfo names. description and date have no ColumnInfo and use their field names. Plain
 * getters and setters let the DAO build rows from cursors and bind them into statements.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A YouTube video the player has opened, with where it was left.
 */
@Entity(tableName = "videos_table")
public class Video {

    /**
     * A value of 0 makes the DAO's insert bind NULL, so SQLite chooses the id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The YouTube video id.
     */
    @ColumnInfo(name = "video_id")
    private String videoId;

    @ColumnInfo(name = "video_title")
    private String title;

    @ColumnInfo(name = "video_channel_title")
    private String channelTitle;

    /**
     * Kept as text exactly as given; nothing in this entity parses it.
     */
    @ColumnInfo(name = "video_duration")
    private String duration;

    @ColumnInfo(name = "video_thumbnail_url")
    private String thumbnailUrl;

    /**
     * Milliseconds.
     */
    @ColumnInfo(name = "video_last_known_position")
    private double lastKnownPosition;

    /**
     * Has no ColumnInfo, so its column is named description, which is the name the DAO looks it up
     * by.
     */
    private String description;

    private String date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * A primitive double, so it is never null. A Video that never had it set is stored with 0.0.
     * The DAO binds it with bindDouble and reads it with getDouble.
     */
    public double getLastKnownPosition() {
        return lastKnownPosition;
    }

    public void setLastKnownPosition(double lastKnownPosition) {
        this.lastKnownPosition = lastKnownPosition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
