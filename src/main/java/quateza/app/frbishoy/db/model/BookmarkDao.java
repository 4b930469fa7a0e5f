/*
 * Room data-access class for bookmarks. It reads bookmark_table whole, by type string or by one of
 * the per-type id columns, and it can join bookmarks to their representation and item rows. The
 * LiveData queries re-emit on table changes, while the List queries run once when called. Writes
 * are a replacing insert, a clear-all and a delete by bookmark id. findById reads from the
 * representations table.
 */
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
     * Gives one row per bookmark with its representation and item. The inner joins drop bookmarks
     * whose representation or item row is missing.
     */
    @Query("SELECT *, bookmark_table.location_position as bookmark_location_position FROM bookmark_table INNER JOIN representations on bookmark_table.representation_id = representations.id INNER JOIN items on representations.item_id = items.id")
    public abstract List<BookmarkItem> getAllBookmarks();

    /**
     * Unlike getAllBookmarks, no join filters rows out here.
     */
    @Query("SELECT * FROM bookmark_table")
    public abstract List<Bookmark> findAll();

    /**
     * The type must equal 'music' exactly, and case counts; the epub, video and pdf queries below
     * follow the same rule.
     */
    @Query("SELECT * FROM bookmark_table WHERE type = 'music'")
    public abstract LiveData<List<Bookmark>> getAllMusicBookmarks();

    /**
     * The LiveData emits again whenever the bookmarks table changes.
     */
    @Query("SELECT * FROM bookmark_table WHERE music_id = :musicId")
    public abstract LiveData<List<Bookmark>> getMusicBookmarks(int musicId);

    @Query("SELECT * FROM bookmark_table WHERE type = 'epub'")
    public abstract LiveData<List<Bookmark>> getAllEpubBookmarks();

    @Query("SELECT * FROM bookmark_table WHERE epub_id = :epubId")
    public abstract LiveData<List<Bookmark>> getEpubBookmarks(int epubId);

    @Query("SELECT * FROM bookmark_table WHERE representation_id = :representationId")
    public abstract List<Bookmark> findAllByRepresentationId(long representationId);

    @Query("SELECT * FROM bookmark_table WHERE type = 'video'")
    public abstract LiveData<List<Bookmark>> getAllVideoBookmarks();

    @Query("SELECT * FROM bookmark_table WHERE video_id = :videoId")
    public abstract LiveData<List<Bookmark>> getVideoBookmarks(int videoId);

    @Query("SELECT * FROM bookmark_table WHERE type = 'pdf'")
    public abstract LiveData<List<Bookmark>> getAllPdfBookmarks();

    @Query("SELECT * FROM bookmark_table WHERE pdf_id = :pdfId")
    public abstract LiveData<List<Bookmark>> getPdfBookmarks(int pdfId);
    /**
     * With REPLACE, a bookmark whose bookmarkID is already stored overwrites that row, while one
     * still at 0 is added as a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBookmark(Bookmark bookmark);

    /**
     * Reads representations, not bookmarks; returns null when no representation has this id.
     */
    @Query("SELECT * FROM representations where representations.id = :id")
    public abstract Representation findById(long id);

    /**
     * Removes every bookmark, with no filter.
     */
    @Query("DELETE FROM bookmark_table")
    public abstract void deleteAll();

    /**
     * Deleting an id that is not stored changes nothing and raises no error.
     */
    @Query("DELETE FROM bookmark_table WHERE bookmark_id = :bookmarkId")
    public abstract void deleteBookmark(long bookmarkId);
}
