/*
 * Maps ItemRecommendation objects to and from item_recommendations rows. The constructor builds
 * one insert adapter and one delete adapter over the shared RoomDatabase. deleteAll and insertAll
 * each hand a whole list to one of these adapters inside a single transaction, so a failure on any
 * element leaves the table as it was. The read method runs its own pooled statement, turns each
 * cursor row into a new ItemRecommendation through its setters, and frees the cursor and the
 * statement in finally on every exit path.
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
 * Room DAO implementation for item_recommendations. Each write runs in its own transaction.
 */
public final class ItemRecommendationDao_Impl implements ItemRecommendationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemRecommendation> __insertionAdapterOfItemRecommendation;

  private final EntityDeletionOrUpdateAdapter<ItemRecommendation> __deletionAdapterOfItemRecommendation;

  public ItemRecommendationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemRecommendation = new EntityInsertionAdapter<ItemRecommendation>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid: an object with id 0
        // gets the next key, while one with id 5 is stored as 5. OR ABORT makes a clash on the key
        // throw, which ends insertAll before setTransactionSuccessful and rolls back the whole
        // batch.
        return "INSERT OR ABORT INTO `item_recommendations` (`id`,`item_id`,`recommendation_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemRecommendation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getRecommendationId());
      }
    };
    this.__deletionAdapterOfItemRecommendation = new EntityDeletionOrUpdateAdapter<ItemRecommendation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so an object whose id is in no row deletes nothing, and its
        // item and recommendation ids play no part.
        return "DELETE FROM `item_recommendations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemRecommendation value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<ItemRecommendation> getItemRecommendationByRecommendationId(final long id) {
    final String _sql = "SELECT * FROM item_recommendations WHERE recommendation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // here. When no row matches, the result is an empty list, not null.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation_id");
      final List<ItemRecommendation> _result = new ArrayList<ItemRecommendation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemRecommendation _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpRecommendationId;
        _tmpRecommendationId = _cursor.getLong(_cursorIndexOfRecommendationId);
        _item = new ItemRecommendation();
        _item.setId(_tmpId);
        _item.setItemId(_tmpItemId);
        _item.setRecommendationId(_tmpRecommendationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<ItemRecommendation> itemRecommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfItemRecommendation.handleMultiple(itemRecommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ItemRecommendation> itemRecommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemRecommendation.insert(itemRecommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
