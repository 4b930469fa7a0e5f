package quateza.app.frbishoy.db.model;

import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;

/**
 * The constructor sets only bookmarkPosition, bookmarkNote and type. Every other field stays 0,
 * false or null until its setter runs.
 */
public class Bookmark {
    /**
     * Stays 0 until set. BookmarkDao deletes by this id and sorts the full list by it.
     */
    private int bookmarkID;

    private float bookmarkPosition;

    private String bookmarkNote;

    private String type; //pdf,epub, music or video.

    private long musicId;

    private long videoId;

    private long pdfId;

    private long epubId;

    private long representationId;

    private String epubBookId;

    private String epubChapterHref;

    private boolean epubUsingId;

    private String epubValue;

    private String startRange;

    private String endRange;

    private String date;

    private String rangy;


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
     * Builds a new ReadPositionImpl from the four epub fields on every call. Changing the returned
     * object leaves this bookmark as it was.
     */
    public ReadPosition getReadPosition() {
        return new ReadPositionImpl(getEpubBookId(),
                getEpubChapterHref(),
                isEpubUsingId(),
                getEpubValue());
    }

    /**
     * Copies the four values out of readPosition; a null argument throws NullPointerException.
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
