/*
 * Reads and writes rows of the contexts table for ItemContextDao. Four statement adapters are
 * built once in the constructor and reused: insert or ignore, insert or replace, delete by id, and
 * update by id. Reads copy each cursor row into a new ItemContext, turning the two timestamp
 * columns back into Date through DateConverter. Every method first checks it is not inside a
 * suspending transaction, then begins a transaction, marks it successful only once the work is
 * done, and ends it in a finally block. So a thrown exception rolls the work back.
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

/**
 * Room DAO implementation for the contexts table. Each write runs in its own transaction, and so
 * does each read, as the interface marks every method @Transaction.
 */
public final class ItemContextDao_Impl implements ItemContextDao {
  private final RoomDatabase __db;

  /**
   * Backs insertAll: a row whose external_id or id already exists is skipped without error, so the
   * stored row is left as it was.
   */
  private final EntityInsertionAdapter<ItemContext> __insertionAdapterOfItemContext;

  /**
   * Backs save and saveAll: a conflicting row is deleted and the new one inserted, so a context
   * saved with id 0 and an existing external_id replaces that row under a newly assigned id.
   */
  private final EntityInsertionAdapter<ItemContext> __insertionAdapterOfItemContext_1;

  /**
   * Matches by local id alone; a context with id 0 deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<ItemContext> __deletionAdapterOfItemContext;

  /**
   * Backs updateAll by local id; OR REPLACE means that if the new external_id belongs to another
   * row, that other row is removed so the update can go through.
   */
  private final EntityDeletionOrUpdateAdapter<ItemContext> __updateAdapterOfItemContext;

  public ItemContextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemContext = new EntityInsertionAdapter<ItemContext>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL so SQLite picks the next id, while a nonzero id
        // is inserted as given.
        return "INSERT OR IGNORE INTO `contexts` (`id`,`external_id`,`name`,`name_ar`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContext value) {
        // Bound as is; the SQL, not this binding, maps 0 to a generated id.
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
        // When the converter yields null, the column is stored as NULL rather than a number.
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
    this.__insertionAdapterOfItemContext_1 = new EntityInsertionAdapter<ItemContext>(__db) {
      @Override
      public String createQuery() {
        // Same bindings as the ignore adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `contexts` (`id`,`external_id`,`name`,`name_ar`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContext value) {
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
    this.__deletionAdapterOfItemContext = new EntityDeletionOrUpdateAdapter<ItemContext>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contexts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContext value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItemContext = new EntityDeletionOrUpdateAdapter<ItemContext>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `contexts` SET `id` = ?,`external_id` = ?,`name` = ?,`name_ar` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContext value) {
        // Position 1 sets id and position 7 finds the row; both take the same value, so the id
        // itself never changes.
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
        // The WHERE id; if no row has this id the update touches nothing and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public ItemContext findItemContextById(final long external_id) {
    // Matches the local id: the caller passes items.item_context_id, which holds contexts.id.
    final String _sql = "SELECT * FROM contexts WHERE id = ?";
    // Borrows a pooled query object; the finally block releases it back so the pool is not
    // drained.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, external_id);
    // Throws if called from inside a coroutine transaction, where this blocking call would run on
    // the wrong connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction begun above keeps the read consistent, so no write can land between the
      // query and the copy.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Looks each column up once by name so the loop reads by index; a missing column throws
        // instead of reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ItemContext _result;
        // Only the first row is read; no match gives null, so callers must check the result.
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
          // Read as a nullable Long so a NULL column becomes a null Date instead of a date built
          // from 0.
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
          _result = new ItemContext();
          _result.setId(_tmpId);
          _result.setExternalId(_tmpExternalId);
          _result.setName(_tmpName);
          _result.setNameAr(_tmpNameAr);
          _result.setCreatedAt(_tmpCreatedAt);
          _result.setUpdatedAt(_tmpUpdatedAt);
        } else {
          _result = null;
        }
        // Marked successful only after the row is copied; the outer finally then ends the
        // transaction and commits it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs even when copying throws, so the cursor is always closed and the statement
        // returned.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ItemContext> findAll() {
    final String _sql = "SELECT * FROM contexts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        // Sized from the row count up front; an empty table gives an empty list, never null.
        final List<ItemContext> _result = new ArrayList<ItemContext>(_cursor.getCount());
        // Rows come back in whatever order SQLite returns them, as the query has no ORDER BY.
        while(_cursor.moveToNext()) {
          final ItemContext _item;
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
          _item = new ItemContext();
          _item.setId(_tmpId);
          _item.setExternalId(_tmpExternalId);
          _item.setName(_tmpName);
          _item.setNameAr(_tmpNameAr);
          _item.setCreatedAt(_tmpCreatedAt);
          _item.setUpdatedAt(_tmpUpdatedAt);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ItemContext> contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction; with IGNORE, duplicates are skipped rather than
      // stopping the batch.
      __insertionAdapterOfItemContext.insert(contexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ItemContext> contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each context is updated by its id; the list is applied in one transaction, so a failure
      // leaves none of it applied.
      __updateAdapterOfItemContext.handleMultiple(contexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ItemContext> contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id for each element in one transaction.
      __deletionAdapterOfItemContext.handleMultiple(contexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> saveAll(final List<ItemContext> contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input, in input order.
      final List<Long> _result = __insertionAdapterOfItemContext_1.insertAndReturnIdsList(contexts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long save(final ItemContext context) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which differs from the old one when REPLACE removed a conflicting
      // row.
      long _result = __insertionAdapterOfItemContext_1.insertAndReturnId(context);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
