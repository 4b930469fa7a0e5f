/*
 * Maps EpubFile objects to rows of epub_table and back, on top of Room. The constructor builds an
 * insert adapter and an update adapter that bind the same seven columns in the same order. The
 * insert and update methods run those adapters inside a transaction. Each read binds its argument
 * into a pooled RoomSQLiteQuery, finds columns by name through a cursor and copies them into new
 * EpubFile objects. The list query instead returns LiveData that runs the query again after
 * epub_table changes.
 */
package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpubFileDao_Impl implements EpubFileDao {
  // Shared by both adapters and every query; all reads, writes and transactions go through this
  // one database.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertEpubFile call, so the INSERT
  // statement is compiled only once.
  private final EntityInsertionAdapter<EpubFile> __insertionAdapterOfEpubFile;

  // Used for updates only. UPDATE OR ABORT stops the statement and throws if a constraint fails,
  // leaving the row as it was.
  private final EntityDeletionOrUpdateAdapter<EpubFile> __updateAdapterOfEpubFile;

  public EpubFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpubFile = new EntityInsertionAdapter<EpubFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns the next rowid. Any other id is
        // inserted as given, and INSERT OR REPLACE replaces the row if that id already exists. For
        // example, id 0 gets a fresh key, while id 5 replaces row 5 when it is present.
        return "INSERT OR REPLACE INTO `epub_table` (`id`,`file_path`,`book_id`,`chapter_href`,`using_id`,`value`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpubFile value) {
        // The id is bound as it is; the nullif in the SQL turns an id of 0 into NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string goes through bindNull when it is null, so the column holds SQL NULL
        // rather than text.
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
        if (value.getChapterHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterHref());
        }
        // The boolean is stored as the integer 1 or 0; the readers turn any nonzero value back
        // into true.
        final int _tmp = value.isUsingId() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__updateAdapterOfEpubFile = new EntityDeletionOrUpdateAdapter<EpubFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `epub_table` SET `id` = ?,`file_path` = ?,`book_id` = ?,`chapter_href` = ?,`using_id` = ?,`value` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpubFile value) {
        // Slot 1 sets id to the same value that slot 8 uses in the WHERE clause, so an update
        // never moves a row to another key.
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
        if (value.getChapterHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterHref());
        }
        final int _tmp = value.isUsingId() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // Key for the WHERE clause. If no row has this id, the statement changes nothing and
        // raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insertEpubFile(EpubFile epubFile) {
    // Room check that fails if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw. If it threw,
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpubFile.insert(epubFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEpubFile(EpubFile epubFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is dropped here. An entity whose id
      // is not in the table is silently ignored.
      __updateAdapterOfEpubFile.handle(epubFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpubFile getEpubFile(int id) {
    final String _sql = "SELECT * FROM epub_table WHERE id = ?";
    // Takes a pooled query with one argument slot; the finally block gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the false flag leaves the cursor uncopied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of columns in SELECT * does not matter. A missing
      // column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
      final int _cursorIndexOfUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final EpubFile _result;
      // id is the key, so at most one row matches. An id with no row gives null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new EpubFile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpBookId;
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpChapterHref;
        _tmpChapterHref = _cursor.getString(_cursorIndexOfChapterHref);
        _result.setChapterHref(_tmpChapterHref);
        final boolean _tmpUsingId;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsingId);
        _tmpUsingId = _tmp != 0;
        _result.setUsingId(_tmpUsingId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EpubFile>> getAllEpubFiles() {
    final String _sql = "SELECT * FROM epub_table";
    // Acquired once and shared by every later run of the callable below, which is why it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches epub_table. It runs the callable when it becomes active and again after
    // each write to that table, so observers get a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"epub_table"}, false, new Callable<List<EpubFile>>() {
      @Override
      public List<EpubFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
          final int _cursorIndexOfUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized from the row count. An empty table yields an empty list, not null.
          final List<EpubFile> _result = new ArrayList<EpubFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpubFile _item;
            _item = new EpubFile();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            final String _tmpBookId;
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
            _item.setBookId(_tmpBookId);
            final String _tmpChapterHref;
            _tmpChapterHref = _cursor.getString(_cursorIndexOfChapterHref);
            _item.setChapterHref(_tmpChapterHref);
            final boolean _tmpUsingId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsingId);
            _tmpUsingId = _tmp != 0;
            _item.setUsingId(_tmpUsingId);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because every run of the callable reuses the statement, it is returned to the pool only
        // when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public EpubFile getEpubFile(String bookId) {
    final String _sql = "SELECT * FROM epub_table WHERE book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null book id binds NULL, and book_id = NULL never matches in SQL, so a null argument
    // always returns null.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterHref = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_href");
      final int _cursorIndexOfUsingId = CursorUtil.getColumnIndexOrThrow(_cursor, "using_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final EpubFile _result;
      // book_id is not the key, so several rows may match. Only the first row the cursor returns is
      // used, and its order is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new EpubFile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpBookId;
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpChapterHref;
        _tmpChapterHref = _cursor.getString(_cursorIndexOfChapterHref);
        _result.setChapterHref(_tmpChapterHref);
        final boolean _tmpUsingId;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsingId);
        _tmpUsingId = _tmp != 0;
        _result.setUsingId(_tmpUsingId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the lookup by id. The query is released only after the first row has been
      // copied.
      _statement.release();
    }
  }
}
