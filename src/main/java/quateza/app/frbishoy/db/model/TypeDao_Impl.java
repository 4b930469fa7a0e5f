/*
 * Implements TypeDao on a RoomDatabase. The constructor builds three statement adapters that bind
 * a Type's fields to positional SQL parameters. findAll maps cursor rows back onto new Type
 * objects. Each list write wraps one adapter call in a transaction, so a row that throws undoes
 * the whole list. Every method calls assertNotSuspendingTransaction before it touches the
 * database.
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
import java.util.List;

/**
 * Room DAO implementation for the types table. Each write runs in its own transaction.
 */
public final class TypeDao_Impl implements TypeDao {
  /**
   * The database that every query and transaction uses; all three adapters are built on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Type> __insertionAdapterOfType;

  private final EntityDeletionOrUpdateAdapter<Type> __deletionAdapterOfType;

  private final EntityDeletionOrUpdateAdapter<Type> __updateAdapterOfType;

  public TypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example, a
    // Type with id 0 gets the next free id, while id 7 is stored as 7. OR ABORT makes an id that
    // already exists throw instead of overwriting the row.
    this.__insertionAdapterOfType = new EntityInsertionAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `types` (`id`,`external_id`,`name`,`name_ar`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        // Parameter indexes follow the column list: 1 id, 2 external_id, 3 name, 4 name_ar. Each
        // nullable field is checked, so a missing value is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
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
      }
    };
    // Matches on id only, so the other fields of the passed Type are ignored. An id with no row
    // deletes nothing and raises no error.
    this.__deletionAdapterOfType = new EntityDeletionOrUpdateAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `types` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice: parameter 1 writes it and parameter 5 selects the row. The whole row,
    // id included, is rewritten from the object. A Type whose id has no row changes nothing.
    this.__updateAdapterOfType = new EntityDeletionOrUpdateAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `types` SET `id` = ?,`external_id` = ?,`name` = ?,`name_ar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getId());
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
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
        // Feeds the WHERE clause from the same getter as parameter 1, so the row keeps its id.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  /**
   * Reads the whole table into a new list in cursor order. An empty table yields an empty list,
   * not null.
   */
  @Override
  public List<Type> findAll() {
    final String _sql = "SELECT * FROM types";
    // Takes zero bound arguments. The statement comes from a pool and is given back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so the mapping does not depend
      // on column order. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final List<Type> _result = new ArrayList<Type>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Type _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpExternalId;
        // external_id is nullable, so a NULL column becomes a null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameAr;
        _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        _item = new Type();
        _item.setId(_tmpId);
        _item.setExternalId(_tmpExternalId);
        _item.setName(_tmpName);
        _item.setNameAr(_tmpNameAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before the pooled statement is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All deletions share one transaction. If any statement throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every earlier deletion in the list.
   */
  @Override
  public void deleteAll(final List<Type> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a type cascades to its sub types and items.
      __deletionAdapterOfType.handleMultiple(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list in one transaction. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<Type> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id throws here because of OR ABORT. The transaction is then never marked
      // successful, so the whole batch is undone.
      __insertionAdapterOfType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by its id inside one transaction. A throw rolls back the updates already
   * made.
   */
  @Override
  public void updateAll(final List<Type> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfType.handleMultiple(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
