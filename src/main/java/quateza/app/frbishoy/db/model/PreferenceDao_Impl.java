/*
 * Maps Preference objects to and from the preferences table. findFirst reads at most one row
 * through a pooled statement and yields null on an empty table, and each of the two writes runs
 * one adapter call inside its own transaction. An update finds its row only through the id, so it
 * works on a Preference obtained from findFirst, while inserting adds another row on every call.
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


/**
 * Room DAO implementation for the preferences table, which holds a single row.
 */
public final class PreferenceDao_Impl implements PreferenceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Preference> __insertionAdapterOfPreference;

  private final EntityDeletionOrUpdateAdapter<Preference> __updateAdapterOfPreference;

  public PreferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreference = new EntityInsertionAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 turns into NULL and SQLite assigns a new key. The new key is not copied back
        // into the Preference.
        return "INSERT OR ABORT INTO `preferences` (`id`,`last_synced_at`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Preference value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastSyncedAt());
      }
    };
    this.__updateAdapterOfPreference = new EntityDeletionOrUpdateAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        // With a Preference whose id matches no row, such as a new one at id 0, the update changes
        // nothing and throws nothing.
        return "UPDATE OR ABORT `preferences` SET `id` = ?,`last_synced_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Preference value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastSyncedAt());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public Preference findFirst() {
    // LIMIT 1 has no ORDER BY, so if the table holds several rows, the query does not fix which
    // one is returned.
    final String _sql = "SELECT * FROM preferences LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
      final Preference _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpLastSyncedAt;
        _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
        _result = new Preference();
        _result.setId(_tmpId);
        _result.setLastSyncedAt(_tmpLastSyncedAt);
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
  public void updateLastSyncedAt(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPreference.handle(preference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLastSyncedAt(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Nothing here checks for an existing row, so calling this when findFirst returns a row adds
      // a second row.
      __insertionAdapterOfPreference.insert(preference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
