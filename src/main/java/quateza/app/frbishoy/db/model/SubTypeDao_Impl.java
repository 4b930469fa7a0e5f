/*
 * Implements SubTypeDao on a RoomDatabase by pairing one SQL statement per operation with code
 * that either binds SubType fields into it or reads them back from a cursor. The constructor
 * builds four statement adapters once, and every write reuses one of them. Each write method wraps
 * its adapter call in a transaction. Each query acquires a pooled RoomSQLiteQuery and maps the
 * rows column by column. The LiveData from loadAll runs its query again whenever the sub_types
 * table is invalidated.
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

public final class SubTypeDao_Impl implements SubTypeDao {
    /**
     * The single database handle through which every adapter and query runs.
     */
    private final RoomDatabase __db;

    /**
     * Backs saveAll with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<SubType> __insertionAdapterOfSubType;

    /**
     * Backs insertAll with INSERT OR ABORT.
     */
    private final EntityInsertionAdapter<SubType> __insertionAdapterOfSubType_1;

    /**
     * Backs delete and deleteAll, matching rows by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<SubType> __deletionAdapterOfSubType;

    /**
     * Backs updateAll.
     */
    private final EntityDeletionOrUpdateAdapter<SubType> __updateAdapterOfSubType;

    public SubTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubType = new EntityInsertionAdapter<SubType>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new rowid. A
                // new SubType with id 0 gets the next id, while one with id 7 overwrites an
                // existing row 7.
                return "INSERT OR REPLACE INTO `sub_types` (`id`,`external_id`,`name`,`name_ar`,`type_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubType value) {
                // Placeholders are 1-based and follow the column order in the query text. Nullable
                // fields go through bindNull, so a null name, nameAr or typeId is stored as SQL
                // NULL.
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
                if (value.getTypeId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTypeId());
                }
            }
        };
        this.__insertionAdapterOfSubType_1 = new EntityInsertionAdapter<SubType>(__db) {
            @Override
            public String createQuery() {
                // Binds exactly like the REPLACE adapter, but a conflict aborts the statement and
                // throws instead of overwriting.
                return "INSERT OR ABORT INTO `sub_types` (`id`,`external_id`,`name`,`name_ar`,`type_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubType value) {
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
                if (value.getTypeId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTypeId());
                }
            }
        };
        this.__deletionAdapterOfSubType = new EntityDeletionOrUpdateAdapter<SubType>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so the object's other fields do not affect which
                // row is deleted.
                return "DELETE FROM `sub_types` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubType value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSubType = new EntityDeletionOrUpdateAdapter<SubType>(__db) {
            @Override
            public String createQuery() {
                // id appears twice: placeholder 1 rewrites it and placeholder 6 selects the row.
                // Both come from getId, so the key never changes.
                return "UPDATE OR ABORT `sub_types` SET `id` = ?,`external_id` = ?,`name` = ?,`name_ar` = ?,`type_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubType value) {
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
                if (value.getTypeId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTypeId());
                }
                // Binds the WHERE id value. An object whose id matches no row updates nothing.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public List<Long> saveAll(List<SubType> subTypes) {
        // Asserts that no suspending transaction is open before this blocking transaction starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one rowid per element of the input list, in input order.
            List<Long> _result = __insertionAdapterOfSubType.insertAndReturnIdsList(subTypes);
            // Marking the transaction successful before endTransaction commits it. If the insert
            // throws, this line is skipped and endTransaction rolls back the whole list.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<SubType> subTypes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One conflicting element throws. Because the transaction is then never marked
            // successful, nothing from the list is kept.
            __insertionAdapterOfSubType_1.insert(subTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<SubType> subTypes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of deleted rows, which is discarded here.
            __deletionAdapterOfSubType.handleMultiple(subTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SubType subType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSubType.handle(subType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<SubType> subTypes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches rows by id. Elements without a matching row are skipped without error.
            __updateAdapterOfSubType.handleMultiple(subTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<SubType>> loadAll() {
        final String _sql = "SELECT * FROM sub_types";
        // The second argument is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the sub_types table. The false argument means the query does not run inside a
        // transaction. The callable runs again each time the table is invalidated while the
        // LiveData is active.
        return __db.getInvalidationTracker().createLiveData(new String[]{"sub_types"}, false, new Callable<List<SubType>>() {
            @Override
            public List<SubType> call() throws Exception {
                // Opens a new cursor on every run and closes it in finally, so repeated refreshes
                // do not leak cursors.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name and reused for every row. A
                    // missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    // Pre-sized to the cursor's row count, so adding rows does not grow the list.
                    final List<SubType> _result = new ArrayList<SubType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SubType _item;
                        _item = new SubType();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpExternalId;
                        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
                        _item.setExternalId(_tmpExternalId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpNameAr;
                        _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
                        _item.setNameAr(_tmpNameAr);
                        final Long _tmpTypeId;
                        // isNull is needed because getLong cannot report NULL. Without this check
                        // a missing type_id would come back as a number instead of null.
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                        }
                        _item.setTypeId(_tmpTypeId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is reused across reruns, so it is released only when this callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<SubType> findAll() {
        final String _sql = "SELECT * FROM sub_types Order by external_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final List<SubType> _result = new ArrayList<SubType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubType _item;
                _item = new SubType();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpExternalId;
                _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
                _item.setExternalId(_tmpExternalId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpNameAr;
                _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
                _item.setNameAr(_tmpNameAr);
                final Long _tmpTypeId;
                if (_cursor.isNull(_cursorIndexOfTypeId)) {
                    _tmpTypeId = null;
                } else {
                    _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                }
                _item.setTypeId(_tmpTypeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when row mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SubType> getSubTypeByTypeId(long typeId) {
        final String _sql = "SELECT * FROM sub_types WHERE sub_types.type_id = ? Order by external_id";
        // One placeholder, filled with typeId at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, typeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final List<SubType> _result = new ArrayList<SubType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubType _item;
                _item = new SubType();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpExternalId;
                _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
                _item.setExternalId(_tmpExternalId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpNameAr;
                _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
                _item.setNameAr(_tmpNameAr);
                final Long _tmpTypeId;
                if (_cursor.isNull(_cursorIndexOfTypeId)) {
                    _tmpTypeId = null;
                } else {
                    _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                }
                _item.setTypeId(_tmpTypeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
