/*
 * Maps ItemSubType objects to and from item_subtypes rows. The constructor builds an insert
 * adapter and a delete adapter once over the shared RoomDatabase, and insertAll and deleteAll each
 * pass a whole list to one of them inside a single transaction. Reads run a pooled statement for
 * one item id and build a new ItemSubType per row, closing the cursor and releasing the statement
 * in finally.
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
 * Room DAO implementation for item_subtypes. Each write runs in its own transaction.
 */
public final class ItemSubTypeDao_Impl implements ItemSubTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemSubType> __insertionAdapterOfItemSubType;

  private final EntityDeletionOrUpdateAdapter<ItemSubType> __deletionAdapterOfItemSubType;

  public ItemSubTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemSubType = new EntityInsertionAdapter<ItemSubType>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks the unique (item_id, sub_type_id) index or the primary
        // key is skipped without an error, so the other rows of the list are still inserted and
        // the transaction still commits. An id of 0 becomes NULL through nullif and receives a new
        // rowid.
        return "INSERT OR IGNORE INTO `item_subtypes` (`id`,`item_id`,`sub_type_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemSubType value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getSubTypeId());
      }
    };
    this.__deletionAdapterOfItemSubType = new EntityDeletionOrUpdateAdapter<ItemSubType>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. To remove links, pass objects read through
        // findItemSubTypesByItemId so their ids are set; the pair-based equals plays no part here.
        return "DELETE FROM `item_subtypes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemSubType value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<ItemSubType> findItemSubTypesByItemId(final long itemId) {
    final String _sql = "SELECT * FROM item_subtypes WHERE item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_id");
      // An item without links yields an empty list, sized from the cursor count, not null.
      final List<ItemSubType> _result = new ArrayList<ItemSubType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemSubType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpSubTypeId;
        _tmpSubTypeId = _cursor.getLong(_cursorIndexOfSubTypeId);
        _item = new ItemSubType();
        _item.setId(_tmpId);
        _item.setItemId(_tmpItemId);
        _item.setSubTypeId(_tmpSubTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<ItemSubType> itemSubTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the adapter skips setTransactionSuccessful, so endTransaction rolls
      // back every delete in the list.
      __deletionAdapterOfItemSubType.handleMultiple(itemSubTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ItemSubType> itemSubTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A pair already linked hits the unique (item_id, sub_type_id) index and is skipped.
      __insertionAdapterOfItemSubType.insert(itemSubTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
