/*
 * Room entity for one media file in the representations table. It holds the file's server
 * identity, where the file lives on the server and on the device, and how far the user has played
 * or read it. Equality uses externalId, which matches the unique index, so a copy fetched from the
 * server equals the stored row whatever its local id. setAttributes merges server data into a
 * stored row and overwrites only the descriptive fields. getFullUrl builds the full URL from
 * implicitUrl on demand, and getVideoId extracts a video id from url.
 */
package quateza.app.frbishoy.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.net.URL;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.enums.RepresentationQuality;
import quateza.app.frbishoy.db.enums.RepresentationState;

/**
 * The unique index on external_id means that inserting a second row with the same external_id is a
 * conflict. The conflict strategy of the DAO method that does the insert decides the outcome.
 */
@Entity(tableName = "representations",
        indices = {@Index(value = {"external_id"},
                unique = true)})
public class Representation {

    public static final String AUDIO = "audio";
    public static final int ENGLISH_LANGUAGE_ID = 1;
    public static final int ARABIC_LANGUAGE_ID = 2;
    public static final int FRENCH_LANGUAGE_ID = 3;
    public static final int GERMAN_LANGUAGE_ID = 4;
    public static final int HIGH_QUALITY_ID = 1;
    public static final int MEDIUM_QUALITY_ID = 2;
    public static final int LOW_QUALITY_ID = 3;

    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "external_id")
    private long externalId;

    @ColumnInfo(name = "file_name")
    private String fileName;

    @ColumnInfo(name = "created_at")
    private Date createdAt;

    @ColumnInfo(name = "updated_at")
    private Date updatedAt;

    @ColumnInfo(name = "item_id")
    private Long itemId;

    // Holds the raw link that getVideoId parses. The column has its own index.
    @ColumnInfo(index = true, name = "url")
    private String url;

    @ColumnInfo(name = "language")
    private Language language;

    @ColumnInfo(name = "format")
    private Format representationFormat;

    @ColumnInfo(name = "quality")
    private RepresentationQuality quality;

    @ColumnInfo(name = "representable_id")
    private Long representableId;

    @ColumnInfo(name = "representable_type")
    private String representableType;

    @ColumnInfo(name = "state")
    private RepresentationState state;

    @ColumnInfo(name = "download_manager_id")
    private long downloadManagerId;

    @ColumnInfo(name = "file_size")
    private long fileSize = 0L;

    // Stored in the is_downloaded column. RepresentationDao.updateAllCurrentRepresentationDownload
    // clears it on every row in one statement.
    @ColumnInfo(name = "is_downloaded")
    private boolean isCurrentlyDownloaded;

    @ColumnInfo(name = "duration")
    private int duration;

    // A boxed Float, so the column can hold NULL, but new objects start at 0f.
    @ColumnInfo(name = "last_position")
    private Float lastPosition = 0f;

    @ColumnInfo(name = "read_position")
    private String readPosition;

    @ColumnInfo(name = "path")
    private String path;

    // The path part that getFullUrl appends to the media base.
    @ColumnInfo(name = "implicit_url")
    private String implicitUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExternalId() {
        return externalId;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    // Collapses each ".." into "." by scanning left to right without overlap. For example,
    // "track..mp3" becomes "track.mp3", and "a...b" becomes "a..b". fileName must be set before
    // this is called.
    public String getFileName() {
        return fileName.replace("..", ".");
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Format getRepresentationFormat() {
        return representationFormat;
    }

    public void setRepresentationFormat(Format representationFormat) {
        this.representationFormat = representationFormat;
    }

    public RepresentationQuality getQuality() {
        return quality;
    }

    public void setQuality(RepresentationQuality quality) {
        this.quality = quality;
    }

    public Long getRepresentableId() {
        return representableId;
    }

    public void setRepresentableId(Long representableId) {
        this.representableId = representableId;
    }

    public String getRepresentableType() {
        return representableType;
    }

    public void setRepresentableType(String representableType) {
        this.representableType = representableType;
    }

    public RepresentationState getState() {
        return state;
    }

    public void setState(RepresentationState state) {
        this.state = state;
    }

    public long getDownloadManagerId() {
        return downloadManagerId;
    }

    public void setDownloadManagerId(long downloadManagerId) {
        this.downloadManagerId = downloadManagerId;
    }

    public boolean getCurrentlyDownloaded() {
        return isCurrentlyDownloaded;
    }

    public void setCurrentlyDownloaded(boolean currentlyDownloaded) {
        isCurrentlyDownloaded = currentlyDownloaded;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Float getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(Float lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(String readPosition) {
        this.readPosition = readPosition;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImplicitUrl() {
        return implicitUrl;
    }

    public void setImplicitUrl(String implicitUrl) {
        this.implicitUrl = implicitUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    // Compares externalId alone. Two objects with local ids 5 and 9 but externalId 42 are equal,
    // which lets a freshly fetched server copy be matched against the stored row.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Representation that = (Representation) o;
        return externalId == that.externalId;
    }

    // Hashes the same single field that equals compares, so the two stay consistent in hash sets
    // and maps.
    @Override
    public int hashCode() {
        return Objects.hash(externalId);
    }

    // Appends implicitUrl to the media base (system property frbishoy.media_host, else the fixed
    // one below), then keeps only scheme, host and path. Query,
    // fragment and any explicit port are dropped: base + "files/a.mp3?t=1" yields base +
    // "files/a.mp3".
    public String getFullUrl() {
        String url = System.getProperty("frbishoy.media_host", "https://media-library.example/api/v1/") + this.implicitUrl;
        // HttpUrl.parse returns null for text it cannot read as an http or https URL. This check
        // therefore throws NullPointerException here rather than at the next line.
        Objects.requireNonNull(HttpUrl.parse(url));

        // Parses the URL again and converts it to java.net.URL, so that protocol, host and path
        // can be read separately.
        URL reconstructedUrl = HttpUrl.parse(url).url();

        // Remove query parameters and return the modified URL
        return reconstructedUrl.getProtocol() + "://" + reconstructedUrl.getHost() + reconstructedUrl.getPath();
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        String regex = "(.*?)(^|\\/|v=)([a-z0-9_-]{11})(.*)?";
        Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        String url = getUrl();
        Matcher matcher = compiledPattern.matcher(url);
        // The boolean result is not checked. group(3) only returns a value when the whole URL
        // matched; otherwise it throws IllegalStateException.
        matcher.matches();

        return matcher.group(3).trim();

    }

    // Copies url, implicitUrl, fileName, language, format, quality, updatedAt and fileSize from
    // the other instance. id, externalId, createdAt, itemId, the representable pair, state,
    // downloadManagerId, the downloaded flag, duration, both positions and path keep their current
    // values, so local download and progress data survives a refresh.
    public void setAttributes(@NonNull Representation representation) {
        this.url = representation.url;
        this.implicitUrl = representation.implicitUrl;
        this.fileName = representation.fileName;
        this.language = representation.language;
        this.representationFormat = representation.representationFormat;
        this.quality = representation.quality;
        this.updatedAt = representation.updatedAt;
        this.fileSize = representation.fileSize;
    }

    // Negates Format.isIncludedIn for YOUTUBE_VIDEO and EPUB. representationFormat must be
    // non-null when this is called.
    public boolean isDownloadable() {
        return !representationFormat.isIncludedIn(Format.YOUTUBE_VIDEO, Format.EPUB);
    }
}
