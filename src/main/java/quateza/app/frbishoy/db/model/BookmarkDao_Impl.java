/*
 * Stores, deletes and reads bookmark rows in bookmark_table through Room. It also looks up single
 * rows in representations, and joins bookmarks to representations and items for a list screen.
 * Writes go through one insert adapter and two reusable delete statements, each run in its own
 * transaction on the shared database handle. Eight reads return LiveData that reruns its query
 * after each committed change to bookmark_table; the rest run once on the calling thread and
 * return plain objects or lists. Every read finds its column indexes by name before mapping rows,
 * so table column order does not matter, but a missing column throws.
 */
package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import quateza.app.frbishoy.db.converters.DateConverter;
import quateza.app.frbishoy.db.converters.FormatConverter;
import quateza.app.frbishoy.db.converters.LanguageConverter;
import quateza.app.frbishoy.db.converters.QualityConverter;
import quateza.app.frbishoy.db.converters.StateConverter;
import quateza.app.frbishoy.ui.bookmark_screen.BookmarkItem;

/**
 * Implements each abstract query of BookmarkDao. Its only state is the four final fields set once
 * in the constructor, so one instance can serve every caller of the same database.
 */
public final class BookmarkDao_Impl extends BookmarkDao {
  /**
   * Shared database handle. Every transaction, pooled statement, cursor query and invalidation
   * tracker below comes from it, so all methods see the same connection and the same change
   * notifications.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one Bookmark. insertBookmark is its only user here, and it
   * acquires and releases its own compiled statement on each insert.
   */
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  /**
   * Reused DELETE-by-id statement. Each acquire must be paired with a release, as deleteBookmark
   * does in its finally block; while the shared statement is held, Room hands any other caller a
   * freshly compiled one instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  /**
   * Reused statement that empties the whole table. It has no placeholders, so nothing is bound
   * between acquire and execute.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the handle and the SQL providers. Room compiles each statement lazily the first
   * time it is acquired, so a bad SQL string would fail on first use, not here.
   */
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with the bind method below. The bind indices
    // must follow the column order of that text exactly.
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder order fix bind indices 1 to 17. nullif(?, 0) turns
        // an id of 0 into NULL so SQLite assigns a new row id: a Bookmark with id 0 gets a fresh
        // id, while one with id 7 is inserted as 7. OR ABORT makes a clash with an existing
        // bookmark_id throw and undo just this statement.
        return "INSERT OR ABORT INTO `bookmark_table` (`bookmark_id`,`location_position`,`book_id`,`chapter_href`,`using_id`,`value`,`note`,`music_id`,`video_id`,`pdf_id`,`epub_id`,`type`,`representation_id`,`start_range`,`end_range`,`date_added`,`epub_rangy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Index 1 feeds nullif, so leaving the id at 0 is what marks a bookmark as new rather than
        // as a row with id 0.
        stmt.bindLong(1, value.getBookmarkID());
        // The position widens from float to double for binding. Readers below narrow it back with
        // getFloat, so a value such as 0.1f comes back unchanged.
        stmt.bindDouble(2, value.getBookmarkPosition());
        // Each nullable String column needs an explicit bindNull, because bindString does not take
        // null. The same check repeats for indices 4, 6, 7, 12 and 14 to 17.
        if (value.getEpubBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpubBookId());
        }
        if (value.getEpubChapterHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEpubChapterHref());
        }
        final int _tmp;
        // SQLite has no boolean type, so using_id is stored as 1 or 0. Every reader below turns
        // any nonzero stored value back into true.
        _tmp = value.isEpubUsingId() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getEpubValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpubValue());
        }
        if (value.getBookmarkNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookmarkNote());
        }
        // The media ids at indices 8 to 11 and the representation id at 13 are bound with bindLong
        // and no null check. Each always writes a number, so a bookmark for a song still stores
        // whatever its video id getter returns, typically 0, in video_id.
        stmt.bindLong(8, value.getMusicId());
        stmt.bindLong(9, value.getVideoId());
        stmt.bindLong(10, value.getPdfId());
        stmt.bindLong(11, value.getEpubId());
        // type is the value the getAll*Bookmarks readers compare with 'video', 'music', 'pdf' or
        // 'epub'. A null type binds NULL, which equals none of them, so such a row shows up only
        // in the id-based, findAll and join readers.
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        // representation_id is what findAllByRepresentationId filters on and what getAllBookmarks
        // joins to representations.id.
        stmt.bindLong(13, value.getRepresentationId());
        if (value.getStartRange() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartRange());
        }
        if (value.getEndRange() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndRange());
        }
        // date_added is written as the text returned by getDate, with no converter. Readers hand
        // the same string back unchanged.
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        // epub_rangy is the last placeholder. Adding a column before it shifts this index and
        // every readback lookup by name must then find the new column too.
        if (value.getRangy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRangy());
        }
      }
    };
    // Single-placeholder delete. Its ? is bound fresh on each deleteBookmark call, and the earlier
    // binding is overwritten.
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_table WHERE bookmark_id = ?";
        return _query;
      }
    };
    // Parameterless delete used by deleteAll. It removes every row regardless of type or media id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_table";
        return _query;
      }
    };
  }

  /**
   * Inserts one bookmark inside its own transaction. If the insert throws, for example because OR
   * ABORT hit an existing id, setTransactionSuccessful is skipped, endTransaction rolls back and
   * the exception reaches the caller.
   */
  @Override
  public void insertBookmark(Bookmark bookmark) {
    // Room check that throws when a suspending transaction is in progress on another context,
    // rather than letting this blocking call wait on it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, calls bind above, runs executeInsert and
      // releases the statement again. The new row id it produces is not returned by this method.
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first. Either way, it lets
      // Room notify the invalidation tracker, so active LiveData readers rerun after a commit.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose bookmark_id equals the argument. An id that matches nothing deletes
   * nothing and raises no error.
   */
  @Override
  public void deleteBookmark(long bookmarkId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try and released in the finally. It therefore goes back
    // to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
    // Binding touches only the statement, so it can happen before the transaction starts.
    _stmt.bindLong(1, bookmarkId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 1 or 0, and this
      // method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction. The shared statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfDeleteBookmark.release(_stmt);
    }
  }

  /**
   * Empties bookmark_table in one statement inside a transaction. Once it commits, each LiveData
   * reader with an active observer reruns and delivers an empty list.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A single DELETE with no WHERE clause. The whole table is removed in one step, and the
      // rollback on failure leaves every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns at once without touching the database. The query runs on Room's query executor when
   * the LiveData gains an active observer, and again after each committed write to bookmark_table.
   */
  @Override
  public LiveData<List<Bookmark>> getAllVideoBookmarks() {
    // Matches only rows whose type equals the literal under the column's collation. A row stored
    // with another spelling of the type never appears here.
    final String _sql = "SELECT * FROM bookmark_table WHERE type = 'video'";
    // The pooled statement takes zero arguments. It stays checked out for the life of the
    // LiveData, because the callable may run any number of times, and it goes back only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides what triggers a rerun: any insert or delete on bookmark_table, not
    // only video rows. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        // false turns off Room's copy into a fully read cursor, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run. A missing column throws before any row is
          // read, and the LiveData gets no value from that run.
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Sized to the row count. Five matching rows give an ArrayList of capacity 5 with no
          // regrowth, and zero rows give an empty list, never null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            // Position, note and type go through the Bookmark constructor. Every other field is
            // filled by the setters that follow, so the order of those setters does not matter.
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            // The id is read back with getInt, although insert bound it as a long.
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            // Any nonzero using_id becomes true, so stored values 1 and 2 both read as true and
            // only 0 reads as false.
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            // The numeric columns use primitive getters with no isNull check, unlike findById. A
            // NULL in one of them cannot reach the Bookmark as null.
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          // Each run builds a new list, so an observer never sees a list mutated by a later run.
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping throws. The statement is kept open
          // for the next rerun.
          _cursor.close();
        }
      }

      // Runs only when the callable is garbage collected, after the LiveData that holds it is
      // gone. That is the only point where the pooled statement returns for reuse.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getAllVideoBookmarks with the filter type = 'music'. Any write to bookmark_table,
   * even to a video row, reruns it.
   */
  @Override
  public LiveData<List<Bookmark>> getAllMusicBookmarks() {
    final String _sql = "SELECT * FROM bookmark_table WHERE type = 'music'";
    // A separate pooled statement per call. Calling this method twice gives two LiveData objects,
    // each holding its own statement until it is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A name lookup throws when the column is absent. Renaming a column in the table
          // therefore surfaces on the first run, not at compile time.
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Rows come out in whatever order SQLite returns them, since the query has no ORDER BY.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // Notes and types that are SQL NULL come back as null Strings from getString and are
            // passed into the constructor as such.
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            // Stored 1 or 0 by insert; only a nonzero value maps to true.
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on both the success and the exception path.
          _cursor.close();
        }
      }

      // Returns the statement to the pool once this LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same flow as the other type filters, with type = 'pdf'. The pdf_id column is still read from
   * every row, and the filter never uses it.
   */
  @Override
  public LiveData<List<Bookmark>> getAllPdfBookmarks() {
    final String _sql = "SELECT * FROM bookmark_table WHERE type = 'pdf'";
    // No arguments to bind. The filter is fixed in the SQL text, so there is no per-call
    // parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Zero matching rows yield an empty list, which the LiveData still delivers to
          // observers.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // Every reader builds the same fully populated Bookmark, whatever the media type, so a
            // PDF bookmark also carries the epub and music fields as stored.
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releasing the cursor here, and not the statement, lets the same compiled query serve
          // the next invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same flow with type = 'epub'. The epub-specific columns book_id, chapter_href, using_id, value
   * and epub_rangy are mapped exactly as in the other readers.
   */
  @Override
  public LiveData<List<Bookmark>> getAllEpubBookmarks() {
    final String _sql = "SELECT * FROM bookmark_table WHERE type = 'epub'";
    // Zero-argument pooled statement, held until finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // An empty ArrayList when no epub rows exist, so callers can iterate without a null
          // check.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // As in the other readers, the constructor sets position, note and type first, then
            // the id and remaining columns follow through setters.
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            // Example: a stored using_id of 1 reads as true here and was written from
            // isEpubUsingId() == true.
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            // epub_rangy is read as an opaque string and passed straight to setRangy.
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement survives for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on video_id rather than on type. A row of any type whose video_id equals the argument
   * is returned, so getVideoBookmarks(0) returns every row whose video_id holds 0.
   */
  @Override
  public LiveData<List<Bookmark>> getVideoBookmarks(final int videoId) {
    final String _sql = "SELECT * FROM bookmark_table WHERE video_id = ?";
    // One-argument pooled statement. Its single placeholder is index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument widens to a long for binding. Because the binding happens before the
    // LiveData exists, every rerun uses this same id; a different id needs a new call.
    _statement.bindLong(_argIndex, videoId);
    // Reruns are driven by bookmark_table alone. A change in another table does not refresh this
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Empty when no row has that video_id.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            // The stored video_id is read back, so each returned item carries the id it was
            // matched on.
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor freed per run; the bound statement stays alive for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as getVideoBookmarks but matches music_id. A row of any type with that music_id is
   * included.
   */
  @Override
  public LiveData<List<Bookmark>> getMusicBookmarks(final int musicId) {
    final String _sql = "SELECT * FROM bookmark_table WHERE music_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is fixed for the life of the returned LiveData, because the binding is done once
    // here.
    _statement.bindLong(_argIndex, musicId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Sized from the cursor count as in the other readers.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            // Nonzero using_id maps to true.
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches pdf_id regardless of the row's type column, on the same terms as getVideoBookmarks.
   */
  @Override
  public LiveData<List<Bookmark>> getPdfBookmarks(final int pdfId) {
    final String _sql = "SELECT * FROM bookmark_table WHERE pdf_id = ?";
    // One placeholder, taken from the pool together with this LiveData and held until the callable
    // is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pdfId parameter is matched against pdf_id and bound once for every rerun.
    _statement.bindLong(_argIndex, pdfId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // The list is empty when no rows match, and it is never null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            // Each item keeps the pdf_id it was selected by.
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally runs on every path, so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches epub_id only. Rows of any type with that epub_id are returned, in no guaranteed order.
   */
  @Override
  public LiveData<List<Bookmark>> getEpubBookmarks(final int epubId) {
    final String _sql = "SELECT * FROM bookmark_table WHERE epub_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once. Observers of this LiveData always see bookmarks for this one epubId.
    _statement.bindLong(_argIndex, epubId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark_table"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
          final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
          final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
          final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
          final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
          // Sized to the row count; zero rows give an empty list.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final float _tmpBookmarkPosition;
            _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
            final String _tmpBookmarkNote;
            _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
            final int _tmpBookmarkID;
            _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
            _item.setBookmarkID(_tmpBookmarkID);
            final String _tmpEpubBookId;
            _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
            _item.setEpubBookId(_tmpEpubBookId);
            final String _tmpEpubChapterHref;
            _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
            _item.setEpubChapterHref(_tmpEpubChapterHref);
            final boolean _tmpEpubUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
            // Any nonzero using_id becomes true.
            _tmpEpubUsingId = _tmp != 0;
            _item.setEpubUsingId(_tmpEpubUsingId);
            final String _tmpEpubValue;
            _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
            _item.setEpubValue(_tmpEpubValue);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final long _tmpPdfId;
            _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
            _item.setPdfId(_tmpPdfId);
            final long _tmpEpubId;
            _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
            _item.setEpubId(_tmpEpubId);
            final long _tmpRepresentationId;
            _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
            _item.setRepresentationId(_tmpRepresentationId);
            final String _tmpStartRange;
            _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
            _item.setStartRange(_tmpStartRange);
            final String _tmpEndRange;
            _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
            _item.setEndRange(_tmpEndRange);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run, and the statement is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread and blocks until the list is built. Room's
   * main-thread check applies unless the database allows queries on the main thread.
   */
  @Override
  public List<Bookmark> findAllByRepresentationId(final long representationId) {
    final String _sql = "SELECT * FROM bookmark_table WHERE representation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long argument is bound directly, with no narrowing, and matched against
    // representation_id.
    _statement.bindLong(_argIndex, representationId);
    // Throws instead of blocking when a suspending transaction is in progress elsewhere.
    __db.assertNotSuspendingTransaction();
    // A one-shot query, so there is no invalidation tracking and the result is a snapshot taken at
    // call time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
      final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
      final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
      final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
      final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
      final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
      final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
      // Empty, never null, when no bookmark points at that representation.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final float _tmpBookmarkPosition;
        _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
        final String _tmpBookmarkNote;
        _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
        final int _tmpBookmarkID;
        _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
        _item.setBookmarkID(_tmpBookmarkID);
        final String _tmpEpubBookId;
        _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
        _item.setEpubBookId(_tmpEpubBookId);
        final String _tmpEpubChapterHref;
        _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
        _item.setEpubChapterHref(_tmpEpubChapterHref);
        final boolean _tmpEpubUsingId;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
        _tmpEpubUsingId = _tmp != 0;
        _item.setEpubUsingId(_tmpEpubUsingId);
        final String _tmpEpubValue;
        _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
        _item.setEpubValue(_tmpEpubValue);
        final long _tmpMusicId;
        _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
        _item.setMusicId(_tmpMusicId);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final long _tmpPdfId;
        _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
        _item.setPdfId(_tmpPdfId);
        final long _tmpEpubId;
        _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
        _item.setEpubId(_tmpEpubId);
        final long _tmpRepresentationId;
        _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
        _item.setRepresentationId(_tmpRepresentationId);
        final String _tmpStartRange;
        _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
        _item.setStartRange(_tmpStartRange);
        final String _tmpEndRange;
        _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
        _item.setEndRange(_tmpEndRange);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpRangy;
        _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
        _item.setRangy(_tmpRangy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The query runs only once, so the cursor and the pooled statement are both returned as soon
      // as the method finishes, including when it throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every bookmark row of every type in one blocking call. The result does not update when
   * the table changes later.
   */
  @Override
  public List<Bookmark> findAll() {
    final String _sql = "SELECT * FROM bookmark_table";
    // A zero-argument pooled statement, released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfBookmarkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
      final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
      final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
      final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
      final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
      final int _cursorIndexOfStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_range");
      final int _cursorIndexOfEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_range");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
      // A table with no rows gives an empty list.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final float _tmpBookmarkPosition;
        _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkPosition);
        final String _tmpBookmarkNote;
        _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new Bookmark(_tmpBookmarkPosition,_tmpBookmarkNote,_tmpType);
        final int _tmpBookmarkID;
        _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
        _item.setBookmarkID(_tmpBookmarkID);
        final String _tmpEpubBookId;
        _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
        _item.setEpubBookId(_tmpEpubBookId);
        final String _tmpEpubChapterHref;
        _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
        _item.setEpubChapterHref(_tmpEpubChapterHref);
        final boolean _tmpEpubUsingId;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
        // The same boolean rule as elsewhere: nonzero reads as true.
        _tmpEpubUsingId = _tmp != 0;
        _item.setEpubUsingId(_tmpEpubUsingId);
        final String _tmpEpubValue;
        _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
        _item.setEpubValue(_tmpEpubValue);
        final long _tmpMusicId;
        _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
        _item.setMusicId(_tmpMusicId);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final long _tmpPdfId;
        _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
        _item.setPdfId(_tmpPdfId);
        final long _tmpEpubId;
        _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
        _item.setEpubId(_tmpEpubId);
        final long _tmpRepresentationId;
        _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
        _item.setRepresentationId(_tmpRepresentationId);
        final String _tmpStartRange;
        _tmpStartRange = _cursor.getString(_cursorIndexOfStartRange);
        _item.setStartRange(_tmpStartRange);
        final String _tmpEndRange;
        _tmpEndRange = _cursor.getString(_cursorIndexOfEndRange);
        _item.setEndRange(_tmpEndRange);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpRangy;
        _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
        _item.setRangy(_tmpRangy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the representations table, not bookmarks. It returns the row with that id, or null when
   * none exists.
   */
  @Override
  public Representation findById(final long id) {
    final String _sql = "SELECT * FROM representations where representations.id = ?";
    // One placeholder, bound with the long id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves representation columns by name. location_position here is the representation's
      // own column, which shares its name with one in bookmark_table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfRepresentableId = CursorUtil.getColumnIndexOrThrow(_cursor, "representable_id");
      final int _cursorIndexOfRepresentableType = CursorUtil.getColumnIndexOrThrow(_cursor, "representable_type");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRepresentationFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_format");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_quality");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_state");
      final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_manager_id");
      final int _cursorIndexOfCurrentlyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_currently_downloading");
      final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "location_position");
      final int _cursorIndexOfReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_read_position");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImplicitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "implicit_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final Representation _result;
      // Only the first row is mapped; any further rows with the same id are ignored. Zero rows
      // lead to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new Representation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _result.setExternalId(_tmpExternalId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFile_name);
        final Long _tmp;
        // created_at may be NULL. The isNull check keeps that as a null Long before
        // DateConverter.toDate, which getLong alone could not express.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.toDate(_tmp));
        final Long _tmp_1;
        // updated_at follows the same nullable Long path into DateConverter.
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(DateConverter.toDate(_tmp_1));
        final Long _tmpItem_id;
        // item_id is nullable here. getAllBookmarks joins on this column, so a representation with
        // a NULL item_id matches no item there.
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItem_id = null;
        } else {
          _tmpItem_id = _cursor.getLong(_cursorIndexOfItemId);
        }
        _result.setItemId(_tmpItem_id);
        final Long _tmpRepresentable_id;
        // representable_id also keeps SQL NULL as null rather than a number.
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentable_id = null;
        } else {
          _tmpRepresentable_id = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _result.setRepresentableId(_tmpRepresentable_id);
        final String _tmpRepresentable_type;
        _tmpRepresentable_type = _cursor.getString(_cursorIndexOfRepresentableType);
        _result.setRepresentableType(_tmpRepresentable_type);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        // Language is stored as text and decoded by LanguageConverter. Format and quality below
        // follow the same pattern with their own converters.
        _result.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        _result.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _result.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        // State is stored as an int, not text, and StateConverter.toState maps it to the state
        // type.
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        _result.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        // is_currently_downloading maps any nonzero value to true.
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _result.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        // location_position is nullable here and kept as a Float object, while the bookmark
        // readers read their own location_position as a primitive float.
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _result.setLastPosition(_tmpLastPosition);
        final String _tmpRead_position;
        _tmpRead_position = _cursor.getString(_cursorIndexOfReadPosition);
        _result.setReadPosition(_tmpRead_position);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpImplicit_url;
        _tmpImplicit_url = _cursor.getString(_cursorIndexOfImplicitUrl);
        _result.setImplicitUrl(_tmpImplicit_url);
        final long _tmpFile_size;
        // file_size and duration are read without null checks, as long and int.
        _tmpFile_size = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFile_size);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
      } else {
        // Null signals that no representation has this id. Callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are freed whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds BookmarkItem rows by joining each bookmark to its representation and to that
   * representation's item. It runs once, synchronously, with no LiveData.
   */
  @Override
  public List<BookmarkItem> getAllBookmarks() {
    // INNER JOIN drops any bookmark whose representation_id matches no representations.id, and any
    // whose representation has an item_id with no items row. For example, a bookmark with
    // representation_id 0 appears only if a representation with id 0 exists. Both bookmark_table
    // and representations have location_position, so the alias gives the bookmark's own value a
    // name that cannot collide.
    final String _sql = "SELECT *, bookmark_table.location_position as bookmark_location_position FROM bookmark_table INNER JOIN representations on bookmark_table.representation_id = representations.id INNER JOIN items on representations.item_id = items.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws instead of blocking when a suspending transaction is in progress elsewhere.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With SELECT * over three tables, a name present in more than one table is ambiguous to a
      // by-name lookup. That is why position is read through the alias below and not as
      // location_position.
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfEpubBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfEpubChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
      final int _cursorIndexOfEpubUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
      final int _cursorIndexOfEpubValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfBookmarkNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_id");
      final int _cursorIndexOfEpubId = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRepresentationId = CursorUtil.getColumnIndexOrThrow(_cursor, "representation_id");
      // start_range and end_range are not looked up here, so BookmarkItem receives no range
      // values.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_rangy");
      // file_name and item_id come from the representations side of the join; item_id is also the
      // key matched against items.id.
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      // title_ar and title_en must exist in one of the joined tables, or this lookup throws before
      // any row is mapped.
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      // The alias yields the bookmark's own location_position, never the representation's.
      final int _cursorIndexOfBookmarkLocationPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_location_position");
      // Sized to the joined row count. Bookmarks dropped by the joins do not count.
      final List<BookmarkItem> _result = new ArrayList<BookmarkItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpBookmarkID;
        _tmpBookmarkID = _cursor.getInt(_cursorIndexOfBookmarkId);
        final String _tmpEpubBookId;
        _tmpEpubBookId = _cursor.getString(_cursorIndexOfEpubBookId);
        final String _tmpEpubChapterHref;
        _tmpEpubChapterHref = _cursor.getString(_cursorIndexOfEpubChapterHref);
        final boolean _tmpEpubUsingId;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEpubUsingId);
        // Nonzero using_id maps to true, as in the other readers.
        _tmpEpubUsingId = _tmp != 0;
        final String _tmpEpubValue;
        _tmpEpubValue = _cursor.getString(_cursorIndexOfEpubValue);
        final String _tmpBookmarkNote;
        _tmpBookmarkNote = _cursor.getString(_cursorIndexOfBookmarkNote);
        final long _tmpMusicId;
        _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        final long _tmpPdfId;
        _tmpPdfId = _cursor.getLong(_cursorIndexOfPdfId);
        final long _tmpEpubId;
        _tmpEpubId = _cursor.getLong(_cursorIndexOfEpubId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpRepresentationId;
        _tmpRepresentationId = _cursor.getLong(_cursorIndexOfRepresentationId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpRangy;
        _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final float _tmpBookmarkPosition;
        // The position is read as a float from the alias column and passed as the third
        // constructor argument.
        _tmpBookmarkPosition = _cursor.getFloat(_cursorIndexOfBookmarkLocationPosition);
        // The constructor argument order is not the column order. The file name comes first, then
        // the bookmark fields, then the item id and both titles, with the date and rangy last; any
        // change to BookmarkItem's constructor must be mirrored here.
        final BookmarkItem _item = new BookmarkItem(_tmpFileName,_tmpBookmarkID,_tmpBookmarkPosition,_tmpEpubBookId,_tmpEpubChapterHref,_tmpEpubUsingId,_tmpEpubValue,_tmpBookmarkNote,_tmpMusicId,_tmpVideoId,_tmpPdfId,_tmpEpubId,_tmpType,_tmpRepresentationId,_tmpItemId,_tmpTitleAr,_tmpTitleEn,_tmpDate,_tmpRangy);
        _result.add(_item);
      }
      // Empty when no bookmark has both a matching representation and a matching item.
      return _result;
    } finally {
      // Both resources are freed on the success path and the failure path alike.
      _cursor.close();
      _statement.release();
    }
  }
}
