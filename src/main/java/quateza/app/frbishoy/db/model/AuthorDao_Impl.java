/*
 * Implements AuthorDao over a RoomDatabase with four statement adapters built once in the
 * constructor: an INSERT OR REPLACE one for save and saveAll, an INSERT OR ABORT one for
 * insertAll, and DELETE and UPDATE ones keyed on id. Every write method checks it is not inside a
 * suspending transaction, opens a transaction, marks it successful only after the adapter returns,
 * and ends it in finally, so an exception rolls back every row of that call. The two reads map
 * cursor rows to Author through setters and convert the two timestamp columns with DateConverter.
 */
package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quateza.app.frbishoy.db.converters.DateConverter;

public final class AuthorDao_Impl implements AuthorDao {
  private final RoomDatabase __db;

  /**
   * Shared by save and saveAll; a key conflict replaces the existing row instead of failing the
   * call.
   */
  private final EntityInsertionAdapter<Author> __insertionAdapterOfAuthor;

  /**
   * Used only by insertAll; it binds exactly like the REPLACE adapter, but a conflicting key makes
   * the statement throw.
   */
  private final EntityInsertionAdapter<Author> __insertionAdapterOfAuthor_1;

  private final EntityDeletionOrUpdateAdapter<Author> __deletionAdapterOfAuthor;

  /**
   * Used by updateAll; it binds the id twice, once as a new value and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Author> __updateAdapterOfAuthor;

  public AuthorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthor = new EntityInsertionAdapter<Author>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an Author whose id was never set is inserted
        // without an explicit id. A nonzero id such as 7 is written as given and, under REPLACE,
        // displaces a row already holding id 7.
        return "INSERT OR REPLACE INTO `authors` (`id`,`external_id`,`name`,`name_ar`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Author value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        // name and name_ar may be null; a null is bound as SQL NULL instead of going to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameAr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameAr());
        }
        // Dates are stored as the Long that DateConverter returns; when it returns null the column
        // is set to NULL.
        final Long _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfAuthor_1 = new EntityInsertionAdapter<Author>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `authors` (`id`,`external_id`,`name`,`name_ar`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Author value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameAr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameAr());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfAuthor = new EntityDeletionOrUpdateAdapter<Author>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the Author passed in play no part in which
        // row is deleted.
        return "DELETE FROM `authors` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Author value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAuthor = new EntityDeletionOrUpdateAdapter<Author>(__db) {
      @Override
      public String createQuery() {
        // An Author whose id matches no row changes nothing. A clash with another row's key aborts
        // the statement.
        return "UPDATE OR ABORT `authors` SET `id` = ?,`external_id` = ?,`name` = ?,`name_ar` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Author value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameAr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameAr());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Parameter 7 is the WHERE id, and parameter 1 sets id to the same value, so an update
        // never moves a row to another id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public List<Long> saveAll(final List<Author> authors) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per Author, in the order of the input list.
      final List<Long> _result = __insertionAdapterOfAuthor.insertAndReturnIdsList(authors);
      // Marked successful only after every row is written. If the insert throws, endTransaction in
      // finally rolls back all rows of this call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long save(final Author author) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAuthor.insertAndReturnId(author);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Author> authors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT a duplicate key throws. The transaction is never marked successful, so rows
      // already inserted from this list are undone as well; for example, a list holding two
      // Authors with id 5 leaves neither row.
      __insertionAdapterOfAuthor_1.insert(authors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Author> authors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per Author. Authors with no matching row are passed over without
      // error, and the count of deleted rows is discarded.
      __deletionAdapterOfAuthor.handleMultiple(authors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Author> authors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Author is updated by its id; one with no stored row is not inserted.
      __updateAdapterOfAuthor.handleMultiple(authors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Author> findAll() {
    final String _sql = "SELECT * FROM authors";
    // The query object comes from a shared pool and must be released, which the finally block does
    // after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws rather than
      // letting a field be read from the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Sized to the row count so the list does not regrow; an empty table gives an empty list,
      // not null.
      final List<Author> _result = new ArrayList<Author>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Author _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameAr;
        _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        final Date _tmpCreatedAt;
        final Long _tmp;
        // The isNull check lets a NULL timestamp reach DateConverter as null rather than as a
        // number.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        // A new Author is built for each row through the no-argument constructor and setters.
        _item = new Author();
        _item.setId(_tmpId);
        _item.setExternalId(_tmpExternalId);
        _item.setName(_tmpName);
        _item.setNameAr(_tmpNameAr);
        _item.setCreatedAt(_tmpCreatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled statement
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Author findAuthorById(final long id) {
    final String _sql = "SELECT * FROM authors WHERE authors.id = ?";
    // One bind slot, filled with the id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final Author _result;
      // Only the first row is mapped. When no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameAr;
        _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _result = new Author();
        _result.setId(_tmpId);
        _result.setExternalId(_tmpExternalId);
        _result.setName(_tmpName);
        _result.setNameAr(_tmpNameAr);
        _result.setCreatedAt(_tmpCreatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
