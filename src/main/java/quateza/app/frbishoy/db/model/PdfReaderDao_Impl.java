/*
 * Maps PdfFile objects to and from pdf_table rows. The constructor prepares an insert adapter and
 * an update adapter over the shared RoomDatabase, and each write wraps one adapter call in its own
 * transaction. getAllPdfFiles does not query at once: it gives the database's invalidation tracker
 * a Callable that reads the whole table, and that Callable runs again whenever pdf_table changes
 * while the LiveData is observed. The two getPdfFile lookups query directly on the calling thread
 * and differ only in the column they match.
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

/**
 * Room DAO implementation for pdf_table. Single-row reads return null when nothing matches.
 */
public final class PdfReaderDao_Impl implements PdfReaderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PdfFile> __insertionAdapterOfPdfFile;

  private final EntityDeletionOrUpdateAdapter<PdfFile> __updateAdapterOfPdfFile;

  public PdfReaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfFile = new EntityInsertionAdapter<PdfFile>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite picks a new rowid. The generated id is not written
        // back into the PdfFile, which keeps id 0 after insertPdfFile.
        return "INSERT OR ABORT INTO `pdf_table` (`id`,`name`,`file_path`,`page`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfFile value) {
        stmt.bindLong(1, value.getId());
        // A null name or path is stored as SQL NULL. page is always bound, so an unset page is
        // saved as 0.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        stmt.bindLong(4, value.getPage());
      }
    };
    this.__updateAdapterOfPdfFile = new EntityDeletionOrUpdateAdapter<PdfFile>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, so the row keeps its key. A PdfFile whose id is in no row,
        // such as one still at 0 after insertPdfFile, updates nothing and raises no error.
        return "UPDATE OR ABORT `pdf_table` SET `id` = ?,`name` = ?,`file_path` = ?,`page` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfFile value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<PdfFile>> getAllPdfFiles() {
    final String _sql = "SELECT * FROM pdf_table";
    // The statement is acquired once and reused by every re-run of the Callable, so it is released
    // in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only pdf_table, and false means the Callable is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pdf_table"}, false, new Callable<List<PdfFile>>() {
      @Override
      public List<PdfFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          // An empty table gives an empty list. Each row becomes a fresh PdfFile, and the cursor
          // is closed at the end of every run.
          final List<PdfFile> _result = new ArrayList<PdfFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PdfFile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item = new PdfFile();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setFilePath(_tmpFilePath);
            _item.setPage(_tmpPage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PdfFile getPdfFile(final int fileId) {
    final String _sql = "SELECT * FROM pdf_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final PdfFile _result;
      // Only the first row is read. When no row has this id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _result = new PdfFile();
        _result.setId(_tmpId);
        _result.setName(_tmpName);
        _result.setFilePath(_tmpFilePath);
        _result.setPage(_tmpPage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PdfFile getPdfFile(final String id) {
    final String _sql = "SELECT * FROM pdf_table WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and name = NULL is never true in SQL, so a null name gives a
    // null result even when rows with a null name exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final PdfFile _result;
      // PdfFile declares no unique index on name, so when several rows share a name, only the
      // first row the cursor yields is returned.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _result = new PdfFile();
        _result.setId(_tmpId);
        _result.setName(_tmpName);
        _result.setFilePath(_tmpFilePath);
        _result.setPage(_tmpPage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPdfFile(final PdfFile pdfFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Running the single insert inside a transaction means a constraint failure rolls it back
      // and the exception reaches the caller.
      __insertionAdapterOfPdfFile.insert(pdfFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePdfFile(final PdfFile pdfFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded, so a count of 0 and a count of
      // 1 both end the method normally.
      __updateAdapterOfPdfFile.handle(pdfFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
