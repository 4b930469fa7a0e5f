/*
 * Room entity for bookmark_table that holds one bookmark of any content type, named by the type
 * string. It keeps a separate id column per type along with a position, a note, range and date
 * strings, and four EPUB read-position columns. A foreign key ties each bookmark to a
 * Representation, and deleting that representation deletes its bookmarks. getReadPosition and
 * setReadPosition convert between the four EPUB columns and a folioreader ReadPosition.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;

@Entity(tableName = "bookmark_table",
        foreignKeys = @ForeignKey(entity = Representation.class, parentColumns = "id", childColumns = "representation_id", onDelete = ForeignKey.CASCADE))
public class Bookmark {
    /**
     * Stays 0 until set. BookmarkDao deletes by this id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "bookmark_id")
    private int bookmarkID;

    /**
     * Also exposed as bookmark_location_position by BookmarkDao.getAllBookmarks.
     */
    @ColumnInfo(name = "location_position")
    private float bookmarkPosition;

    @ColumnInfo(name = "note")
    private String bookmarkNote;

    /**
     * BookmarkDao's per-type queries compare this against lowercase literals exactly, so a
     * bookmark typed "Music" is not returned by getAllMusicBookmarks.
     */
    private String type; //pdf,epub, music or video.

    /**
     * Stays 0 for bookmarks of other types. BookmarkDao filters on this column alone, so
     * getMusicBookmarks(0) returns every bookmark whose music id was never set.
     */
    @ColumnInfo(name = "music_id")
    private long musicId;

    /**
     * Like musicId, this and the pdf and epub ids below default to 0 and are matched by exact
     * value in BookmarkDao.
     */
    @ColumnInfo(name = "video_id")
    private long videoId;

    @ColumnInfo(name = "pdf_id")
    private long pdfId;

    @ColumnInfo(name = "epub_id")
    private long epubId;

    /**
     * Child column of the foreign key; getAllBookmarks also joins representations on it.
     */
    @ColumnInfo(name = "representation_id")
    private long representationId;

    /**
     * This and the next three columns make up the EPUB read position passed through
     * getReadPosition and setReadPosition.
     */
    @ColumnInfo(name = "book_id")
    private String epubBookId;

    @ColumnInfo(name = "chapter_href")
    private String epubChapterHref;

    @ColumnInfo(name = "using_id")
    private boolean epubUsingId;

    @ColumnInfo(name = "value")
    private String epubValue;

    @ColumnInfo(name = "start_range")
    private String startRange;

    @ColumnInfo(name = "end_range")
    private String endRange;

    /**
     * Stored as plain text with no date conversion.
     */
    @ColumnInfo(name = "date_added")
    private String date;

    @ColumnInfo(name = "epub_rangy")
    private String rangy;


    /**
     * There is no no-argument constructor, so rows are built through this one. The other columns
     * keep their defaults of 0, false or null until their setters run.
     */
    public Bookmark(float bookmarkPosition, String bookmarkNote, String type) {
        this.bookmarkPosition = bookmarkPosition;
        this.bookmarkNote = bookmarkNote;
        this.type = type;
    }

    public int getBookmarkID() {
        return bookmarkID;
    }

    public void setBookmarkID(int bookmarkID) {
        this.bookmarkID = bookmarkID;
    }

    public float getBookmarkPosition() {
        return bookmarkPosition;
    }

    public void setBookmarkPosition(float bookmarkPosition) {
        this.bookmarkPosition = bookmarkPosition;
    }

    public String getBookmarkNote() {
        return bookmarkNote;
    }

    public void setBookmarkNote(String bookmarkNote) {
        this.bookmarkNote = bookmarkNote;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getPdfId() {
        return pdfId;
    }

    public void setPdfId(long pdfId) {
        this.pdfId = pdfId;
    }

    public long getEpubId() {
        return epubId;
    }

    public void setEpubId(long epubId) {
        this.epubId = epubId;
    }

    /**
     * Builds a new ReadPositionImpl from the four EPUB fields on each call. Editing it does not
     * change the bookmark, so edits must be stored back with setReadPosition.
     */
    public ReadPosition getReadPosition() {
        return new ReadPositionImpl(getEpubBookId(),
                getEpubChapterHref(),
                isEpubUsingId(),
                getEpubValue());
    }

    /**
     * Overwrites all four EPUB fields, null values included; readPosition itself must not be null
     * because it is dereferenced.
     */
    public void setReadPosition(ReadPosition readPosition) {
        this.setEpubBookId(readPosition.getBookId());
        this.setEpubChapterHref(readPosition.getChapterHref());
        this.setEpubUsingId(readPosition.isUsingId());
        this.setEpubValue(readPosition.getValue());
    }

    public long getRepresentationId() {
        return representationId;
    }

    public void setRepresentationId(long representationId) {
        this.representationId = representationId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEpubBookId() {
        return epubBookId;
    }

    public void setEpubBookId(String epubBookId) {
        this.epubBookId = epubBookId;
    }

    public String getEpubChapterHref() {
        return epubChapterHref;
    }

    public void setEpubChapterHref(String epubChapterHref) {
        this.epubChapterHref = epubChapterHref;
    }

    public boolean isEpubUsingId() {
        return epubUsingId;
    }

    public void setEpubUsingId(boolean epubUsingId) {
        this.epubUsingId = epubUsingId;
    }

    public String getEpubValue() {
        return epubValue;
    }

    public void setEpubValue(String epubValue) {
        this.epubValue = epubValue;
    }

    public void setStartRange(String startRange){
        this.startRange = startRange;
    }

    public String getStartRange() {
        return this.startRange;
    }

    public void setEndRange(String endRange){
        this.endRange = endRange;
    }

    public  String getEndRange(){
        return this.endRange;
    }

    public String getDate() {
        return this.date;
    }
    public void setDate(String date){
        this.date  = date;
    }

    public void setRangy(String rangy) {
        this.rangy = rangy;
    }

    public String getRangy(){
        return this.rangy;
    }
}
