package quateza.app.frbishoy.db.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quateza.app.frbishoy.ui.bookmark_screen.BookmarkItem;

@Dao
public abstract class BookmarkDao {
    /**
     * Gives one row per bookmark with its representation, work and publisher. The inner joins drop
     * bookmarks whose representation, work or publisher row is missing. The left joins keep works
     * with no authors, whose authorsNames is then NULL. GROUP_CONCAT joins several author names
     * with commas, so two authors give "A,B". Highest bookmarkID comes first.
     */
    @Query(" SELECT bookmarks.bookmarkID as bookmarkID, bookmarks.bookmarkPosition as bookmarkPosition, bookmarks.bookmarkNote as bookmarkNote ," +
            " bookmarks.type as type , bookmarks.musicId as musicId , bookmarks.videoId as videoId , bookmarks.pdfId as pdfId ," +
            " bookmarks.epubId as epubId , bookmarks.epubBookId, bookmarks.epubChapterHref, bookmarks.epubUsingId, bookmarks.epubValue , bookmarks.representationId as representationId, " +
            " representations.id as rep_id, representations.name as rep_name, " +
            " works.name , works.skol_number ," +
            " publishers.name as publisher_name," +
            " GROUP_CONCAT(authors.name) as authorsNames" +
            " FROM bookmarks" +
            " INNER JOIN representations ON representations.id = bookmarks.representationId" +
            " INNER JOIN works ON works.id = representations.works_id" +
            " INNER JOIN publishers ON publishers.id = representations.publisher_id" +
            " LEFT JOIN authors_works ON works.id = authors_works.works_id" +
            " LEFT JOIN authors ON authors.id = authors_works.authors_id" +
            " GROUP BY bookmarks.bookmarkID, rep_id ORDER BY bookmarks.bookmarkID DESC")
    public abstract List<BookmarkItem> getAllBookmarks();

    @Query("SELECT * FROM bookmarks")
    public abstract List<Bookmark> findAll();

    /**
     * type must equal the exact lowercase strings used in these queries: 'music', 'epub', 'video'
     * or 'pdf'.
     */
    @Query("SELECT * FROM bookmarks where bookmarks.type = 'music' ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getAllMusicBookmarks();

    /**
     * Sorted by largest position first. The LiveData emits again whenever the bookmarks table
     * changes.
     */
    @Query("SELECT * FROM bookmarks where bookmarks.representationId = :representationId ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getMusicBookmarks(int representationId);

    @Query("SELECT * FROM bookmarks where bookmarks.type = 'epub' ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getAllEpubBookmarks();

    @Query("SELECT * FROM bookmarks where bookmarks.representationId = :representationId ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getEpubBookmarks(int representationId);

    @Query("SELECT * FROM bookmarks where bookmarks.representationId = :representationId")
    public abstract List<Bookmark> findAllByRepresentationId(long representationId);

    @Query("SELECT * FROM bookmarks where bookmarks.type = 'video' ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getAllVideoBookmarks();

    @Query("SELECT * FROM bookmarks where bookmarks.representationId = :representationId ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getVideoBookmarks(int representationId);

    @Query("SELECT * FROM bookmarks where bookmarks.type = 'pdf' ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getAllPdfBookmarks();

    @Query("SELECT * FROM bookmarks where bookmarks.representationId = :representationId ORDER BY bookmarkPosition DESC")
    public abstract LiveData<List<Bookmark>> getPdfBookmarks(int representationId);
    /**
     * A bookmark whose bookmarkID already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBookmark(Bookmark bookmark);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Representation findById(long id);

    /**
     * Removes every bookmark of every type.
     */
    @Query("DELETE FROM bookmarks")
    public abstract void deleteAll();

    @Query("DELETE FROM bookmarks WHERE bookmarkID = :bookmarkId ")
    public abstract void deleteBookmark(long bookmarkId);
}
