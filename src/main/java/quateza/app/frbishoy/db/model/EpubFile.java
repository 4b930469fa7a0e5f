/*
 * Stores an opened EPUB by file path and display name, together with where reading stopped. The
 * reader's ReadPosition is kept flat: setReadPosition splits it into four plain columns and
 * getReadPosition rebuilds it from them. The rangy and pageNumber fields live only in memory and
 * are not saved in the row. Room builds rows through the empty constructor and setters; app code
 * can use the path and name constructor.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;

/**
 * An EPUB opened in the reader. The read position is kept in the four book_id, chapter_href,
 * using_id and value columns, as Bookmark keeps it.
 */
@Entity(tableName = "epub_table")
public class EpubFile {

    /**
     * An id of 0 marks a file not yet inserted; Room assigns the real id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "file_path")
    private String filePath;

    @ColumnInfo(name = "book_id")
    private String bookId;

    @ColumnInfo(name = "chapter_href")
    private String chapterHref;

    /**
     * Says whether value is an element id or another kind of locator, as the reader's ReadPosition
     * defines it; stored by Room as an integer.
     */
    @ColumnInfo(name = "using_id")
    private boolean usingId;

    private String value;

    private String name;

    /**
     * Highlight range to open the book at; not stored.
     */
    @Ignore
    private String rangy;

    /**
     * Not stored, so it is back to 0 on any EpubFile loaded from the table.
     */
    @Ignore
    private int pageNumber;

    public EpubFile() {
    }

    public EpubFile(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterHref() {
        return chapterHref;
    }

    public void setChapterHref(String chapterHref) {
        this.chapterHref = chapterHref;
    }

    public boolean isUsingId() {
        return usingId;
    }

    public void setUsingId(boolean usingId) {
        this.usingId = usingId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRangy() {
        return rangy;
    }

    public void setRangy(String rangy) {
        this.rangy = rangy;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public ReadPosition getReadPosition() {
        // Builds a new ReadPositionImpl on each call, so changes to the returned object do not
        // reach this entity until setReadPosition is called.
        return new ReadPositionImpl(bookId, chapterHref, usingId, value);
    }

    public void setReadPosition(ReadPosition readPosition) {
        // A null readPosition throws here before any column changes; all four values come from the
        // same object, so the stored position stays consistent.
        this.bookId = readPosition.getBookId();
        this.chapterHref = readPosition.getChapterHref();
        this.usingId = readPosition.isUsingId();
        this.value = readPosition.getValue();
    }
}
