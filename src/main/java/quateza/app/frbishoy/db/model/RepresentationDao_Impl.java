/*
 * Persists and reads Representation rows in the SQLite table `representations` through a Room
 * database. The constructor builds six reusable statements: two insert adapters that differ only
 * in conflict handling, a delete-by-id adapter, a full-row update adapter, and two bulk UPDATE
 * statements. Each write method runs one of these inside its own transaction. Each read method
 * acquires a pooled query, maps every cursor row column by column into a new Representation, and
 * releases the query again. Dates, language, format, quality and state pass through the same
 * converter classes on write and read, so both sides must change together when a column's stored
 * form changes.
 */
package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import quateza.app.frbishoy.db.converters.DateConverter;
import quateza.app.frbishoy.db.converters.FormatConverter;
import quateza.app.frbishoy.db.converters.LanguageConverter;
import quateza.app.frbishoy.db.converters.QualityConverter;
import quateza.app.frbishoy.db.converters.StateConverter;

/**
 * Implements RepresentationDao against the RoomDatabase passed to the constructor. The class holds
 * no row data of its own. Its only state is that database and the prepared-statement objects built
 * once from it and shared by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class RepresentationDao_Impl implements RepresentationDao {
  /**
   * Shared by all adapters, statements and queries below. Every write brackets its work with
   * beginTransaction and endTransaction on this object, and every read passes it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Used by saveAll and save. Because the SQL says INSERT OR REPLACE, a row that collides on a
   * unique key is deleted and the new one written in its place, so these two methods can both
   * create and overwrite rows.
   */
  private final EntityInsertionAdapter<Representation> __insertionAdapterOfRepresentation;

  /**
   * Used only by insertAll. Its SQL says INSERT OR ABORT, so a collision on a unique key throws
   * instead of overwriting. The surrounding transaction then rolls back the rows already inserted
   * from the same list.
   */
  private final EntityInsertionAdapter<Representation> __insertionAdapterOfRepresentation_1;

  /**
   * Used by deleteAll. It matches rows by `id` alone; no other field of the passed entity affects
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Representation> __deletionAdapterOfRepresentation;

  /**
   * Used by update and updateAll. It rewrites all 21 columns of the row whose `id` equals the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Representation> __updateAdapterOfRepresentation;

  /**
   * Holds the SQL for updateAllStates. It is acquired and released around each call so the
   * compiled statement can be reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllStates;

  /**
   * Holds the SQL for updateAllCurrentRepresentationDownload. It takes no parameters, so nothing
   * is bound between acquire and execute.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllCurrentRepresentationDownload;

  /**
   * Builds the six statement holders and creates no rows. Their SQL text is returned by
   * createQuery and compiled by the library when a statement is first acquired, so merely
   * constructing the DAO leaves the database untouched.
   */
  public RepresentationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery with bind. The placeholder order in the SQL must
    // match the bind index used for each getter below, or values land in the wrong columns.
    this.__insertionAdapterOfRepresentation = new EntityInsertionAdapter<Representation>(__db) {
      @Override
      public String createQuery() {
        // The first value is wrapped in nullif(?, 0): an entity whose id is 0 binds NULL for `id`,
        // letting the database pick the key, while a non-zero id is written as given. With
        // REPLACE, an entity carrying id 7 therefore overwrites any existing row 7 instead of
        // adding a second one.
        return "INSERT OR REPLACE INTO `representations` (`id`,`external_id`,`url`,`file_name`,`created_at`,`updated_at`,`item_id`,`representable_id`,`representable_type`,`language`,`representation_format`,`representation_quality`,`representation_state`,`download_manager_id`,`is_currently_downloading`,`location_position`,`epub_read_position`,`path`,`implicit_url`,`file_size`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Representation value) {
        // The id is a primitive long, so it needs no NULL branch; the value 0 becomes NULL through
        // nullif in the SQL.
        stmt.bindLong(1, value.getId());
        // external_id is also primitive and always bound. findAllByItemId and
        // findAllByItemIdExceptEpub sort their results by this column.
        stmt.bindLong(2, value.getExternalId());
        // Nullable strings take an explicit bindNull branch because bindString on Android
        // statements does not accept null. The same pattern repeats for every object-typed column
        // below.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        // Dates are stored as the Long that DateConverter.toTimestamp yields. When it yields null
        // the column is NULL, and the read side checks isNull before calling DateConverter.toDate,
        // so a null date round-trips as null.
        final Long _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // updated_at uses the same conversion as created_at. This DAO only copies the entity's
        // value and never stamps the time itself.
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // item_id is a boxed Long and may be NULL. The filters in findAllByItemId and
        // findAllByItemIdExceptEpub compare with `=`, which never matches a NULL item_id, so such
        // rows appear only in findAll, loadAll and the id lookups.
        if (value.getItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemId());
        }
        // representable_id is handled like item_id. A null Long is stored as NULL and read back as
        // null through the isNull check on the read side.
        if (value.getRepresentableId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRepresentableId());
        }
        // representable_type is stored as plain text with no converter and returned unchanged by
        // getString.
        if (value.getRepresentableType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepresentableType());
        }
        // Language is stored as the text LanguageConverter.toString produces and read back with
        // LanguageConverter.toLanguage. A null result is stored as NULL, and the cursor's null
        // string is handed straight to toLanguage on read.
        final String _tmp_2 = LanguageConverter.toString(value.getLanguage());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Format is stored as FormatConverter's text. findAllByItemIdExceptEpub filters on the
        // literal 'epub' in this column, so that filter works on the stored text, not on the enum
        // value.
        final String _tmp_3 = FormatConverter.toString(value.getRepresentationFormat());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Quality goes through QualityConverter in both directions, just as language and format
        // do, and a null result becomes NULL.
        final String _tmp_4 = QualityConverter.toString(value.getQuality());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // The state column is always bound as an integer, whatever StateConverter.toInt
        // returns, and it has no NULL branch. The read side turns it back with getInt and
        // StateConverter.toState, and updateAllStates compares it with the integer 1.
        stmt.bindLong(13, StateConverter.toInt(value.getState()));
        // download_manager_id is primitive, so it is always bound and never NULL.
        // findByDownloadManagerId looks rows up by this value.
        stmt.bindLong(14, value.getDownloadManagerId());
        // The boolean is stored as 1 or 0. The read side treats any non-zero integer as true, so a
        // stored 2 also reads back as true. updateAllCurrentRepresentationDownload writes 0 to
        // every row.
        final int _tmp_5 = value.getCurrentlyDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        // lastPosition is a Float widened to double by bindDouble, stored in `location_position`,
        // and read back with getFloat. For example, 0.25f is stored as 0.25 and returns as 0.25f.
        // A null Float is stored as NULL and read back as null.
        if (value.getLastPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLastPosition());
        }
        // readPosition is a nullable string stored in `epub_read_position` and returned unchanged
        // on read.
        if (value.getReadPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadPosition());
        }
        // path and implicit_url are nullable strings with no conversion. They follow the same
        // bindNull-or-bindString pattern as url.
        if (value.getPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPath());
        }
        if (value.getImplicitUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImplicitUrl());
        }
        // file_size and duration are primitives bound with bindLong. The read side fetches
        // duration with getInt, so the entity's duration value is carried as an int on the way
        // back.
        stmt.bindLong(20, value.getFileSize());
        stmt.bindLong(21, value.getDuration());
      }
    };
    // Binds the entity exactly like the REPLACE adapter above, field for field. Only the conflict
    // clause in the SQL differs, so the two bind bodies must be changed together.
    this.__insertionAdapterOfRepresentation_1 = new EntityInsertionAdapter<Representation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key collision raise an error for the offending row instead of replacing
        // it. nullif still turns an id of 0 into NULL so the database assigns the key.
        return "INSERT OR ABORT INTO `representations` (`id`,`external_id`,`url`,`file_name`,`created_at`,`updated_at`,`item_id`,`representable_id`,`representable_type`,`language`,`representation_format`,`representation_quality`,`representation_state`,`download_manager_id`,`is_currently_downloading`,`location_position`,`epub_read_position`,`path`,`implicit_url`,`file_size`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Representation value) {
        // Same 21-column order as the REPLACE adapter; index n here feeds the n-th column named in
        // the INSERT list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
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
        if (value.getItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemId());
        }
        if (value.getRepresentableId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRepresentableId());
        }
        if (value.getRepresentableType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepresentableType());
        }
        final String _tmp_2 = LanguageConverter.toString(value.getLanguage());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = FormatConverter.toString(value.getRepresentationFormat());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = QualityConverter.toString(value.getQuality());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // State is bound as an integer here as well, using the same StateConverter.toInt call as
        // the REPLACE adapter.
        stmt.bindLong(13, StateConverter.toInt(value.getState()));
        stmt.bindLong(14, value.getDownloadManagerId());
        final int _tmp_5 = value.getCurrentlyDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        if (value.getLastPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLastPosition());
        }
        if (value.getReadPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadPosition());
        }
        if (value.getPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPath());
        }
        if (value.getImplicitUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImplicitUrl());
        }
        stmt.bindLong(20, value.getFileSize());
        stmt.bindLong(21, value.getDuration());
      }
    };
    // Deletion needs only the key. handleMultiple in deleteAll runs this statement once per entity
    // in the list.
    this.__deletionAdapterOfRepresentation = new EntityDeletionOrUpdateAdapter<Representation>(__db) {
      @Override
      public String createQuery() {
        // A missing id deletes nothing and raises no error, so deleting an entity that was never
        // saved or was already removed is a no-op.
        return "DELETE FROM `representations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Representation value) {
        // The only bound value is the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update binds 22 values: the 21 column values followed by the id for the WHERE clause.
    this.__updateAdapterOfRepresentation = new EntityDeletionOrUpdateAdapter<Representation>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement if the new values collide with a unique key on
        // another row, instead of dropping that row. The row is chosen by `id`, and `id` is also
        // reassigned from the same getter, so it keeps its value.
        return "UPDATE OR ABORT `representations` SET `id` = ?,`external_id` = ?,`url` = ?,`file_name` = ?,`created_at` = ?,`updated_at` = ?,`item_id` = ?,`representable_id` = ?,`representable_type` = ?,`language` = ?,`representation_format` = ?,`representation_quality` = ?,`representation_state` = ?,`download_manager_id` = ?,`is_currently_downloading` = ?,`location_position` = ?,`epub_read_position` = ?,`path` = ?,`implicit_url` = ?,`file_size` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Representation value) {
        // Unlike the inserts, this SQL has no nullif, so an entity with id 0 binds 0 both in SET
        // and in WHERE. It updates a row only if one with id 0 exists.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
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
        if (value.getItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemId());
        }
        if (value.getRepresentableId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRepresentableId());
        }
        if (value.getRepresentableType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepresentableType());
        }
        final String _tmp_2 = LanguageConverter.toString(value.getLanguage());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = FormatConverter.toString(value.getRepresentationFormat());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = QualityConverter.toString(value.getQuality());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // Same integer state binding as the inserts, so updates keep the stored form that
        // updateAllStates compares against.
        stmt.bindLong(13, StateConverter.toInt(value.getState()));
        stmt.bindLong(14, value.getDownloadManagerId());
        final int _tmp_5 = value.getCurrentlyDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        if (value.getLastPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLastPosition());
        }
        if (value.getReadPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadPosition());
        }
        if (value.getPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPath());
        }
        if (value.getImplicitUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImplicitUrl());
        }
        stmt.bindLong(20, value.getFileSize());
        stmt.bindLong(21, value.getDuration());
        // Index 22 feeds `WHERE id = ?`. It uses the same getId as index 1, so the statement only
        // rewrites the matched row's other columns and never moves a row to a new key.
        stmt.bindLong(22, value.getId());
      }
    };
    // The single parameter is the new state. Only rows whose stored state is the integer 1 change.
    // For example, updateAllStates(3) turns every row holding 1 into 3 and leaves rows holding 0
    // or 2 untouched.
    this.__preparedStmtOfUpdateAllStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE representations SET representation_state = ? WHERE representation_state = 1";
        return _query;
      }
    };
    // There is no WHERE clause, so every row in the table gets is_currently_downloading = 0,
    // whatever its current value.
    this.__preparedStmtOfUpdateAllCurrentRepresentationDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE representations SET is_currently_downloading = 0 ";
        return _query;
      }
    };
  }

  @Override
  public List<Long> saveAll(final List<Representation> representations) {
    // The library check guards against running this blocking call while a suspending transaction
    // is open. It precedes beginTransaction so nothing has been written if it throws.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back the rows already written.
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRepresentation.insertAndReturnIdsList(representations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long save(final Representation representation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned long is the only way a caller learns the assigned key. The passed entity's
      // own id field is not updated here.
      final long _result = __insertionAdapterOfRepresentation.insertAndReturnId(representation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Representation> representations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRepresentation_1.insert(representations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Representation> representations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If a delete throws part-way through, the rows already deleted in this call are restored
      // when the unmarked transaction ends.
      __deletionAdapterOfRepresentation.handleMultiple(representations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Representation> representations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRepresentation.handleMultiple(representations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Representation representation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRepresentation.handle(representation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllStates(final int state) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound outside the transaction. The finally block ends the
    // transaction first and only then releases the statement, so a failure in executeUpdateDelete
    // still returns it to the holder for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllStates.acquire();
    int _argIndex = 1;
    // Binds the raw int as passed; no StateConverter call is made here. The caller must supply the
    // integer form stored in the column.
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is discarded. Zero matching rows completes
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllStates.release(_stmt);
    }
  }

  @Override
  public void updateAllCurrentRepresentationDownload() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllCurrentRepresentationDownload.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllCurrentRepresentationDownload.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Representation>> loadAll() {
    final String _sql = "SELECT * FROM representations";
    // This statement is reused by every run of the callable below, so it is released only in
    // finalize, not after each query as the synchronous finders do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"representations"}, false, new Callable<List<Representation>>() {
      @Override
      public List<Representation> call() throws Exception {
        // Each run opens a fresh cursor over the whole table. No ORDER BY is given, so row order
        // is whatever SQLite returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on every run, so the mapping does not depend on
          // the table's physical column order. A renamed or missing column throws here before any
          // row is read.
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
          // The list is sized from the row count. An empty table produces an empty list, not null.
          final List<Representation> _result = new ArrayList<Representation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Representation _item;
            _item = new Representation();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // getLong cannot signal NULL, so isNull is checked first. The boxed null then reaches
            // DateConverter.toDate unchanged.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Long _tmpItemId;
            // Nullable Long columns use the same isNull check as the dates, while primitive
            // columns such as external_id read getLong directly.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            }
            _item.setItemId(_tmpItemId);
            final Long _tmpRepresentableId;
            if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
              _tmpRepresentableId = null;
            } else {
              _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
            }
            _item.setRepresentableId(_tmpRepresentableId);
            final String _tmpRepresentableType;
            _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
            _item.setRepresentableType(_tmpRepresentableType);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(LanguageConverter.toLanguage(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
            _item.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
            _item.setQuality(QualityConverter.toQuality(_tmp_4));
            final int _tmp_5;
            // State is read with getInt and turned into the entity's type by
            // StateConverter.toState, the inverse of the toInt call on the write side.
            _tmp_5 = _cursor.getInt(_cursorIndexOfState);
            _item.setState(StateConverter.toState(_tmp_5));
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            _item.setDownloadManagerId(_tmpDownloadManagerId);
            final boolean _tmpCurrentlyDownloaded;
            final int _tmp_6;
            // Any non-zero stored value becomes true.
            _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
            _tmpCurrentlyDownloaded = _tmp_6 != 0;
            _item.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
            final Float _tmpLastPosition;
            // location_position is read with getFloat after an isNull check, so NULL maps to a
            // null Float and not to 0.
            if (_cursor.isNull(_cursorIndexOfLastPosition)) {
              _tmpLastPosition = null;
            } else {
              _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
            }
            _item.setLastPosition(_tmpLastPosition);
            final String _tmpReadPosition;
            _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
            _item.setReadPosition(_tmpReadPosition);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpImplicitUrl;
            _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
            _item.setImplicitUrl(_tmpImplicitUrl);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _item.setFileSize(_tmpFileSize);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor belongs to this run and is closed even when mapping throws. The statement
          // stays alive for the next invalidation.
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
  public List<Representation> findAll() {
    final String _sql = "SELECT * FROM representations";
    // Acquired from a shared pool with zero arguments. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor directly, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Presized from the row count; each row becomes its own Representation below.
      final List<Representation> _result = new ArrayList<Representation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Representation _item;
        _item = new Representation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final Date _tmpCreatedAt;
        final Long _tmp;
        // Same NULL handling for created_at as in loadAll; each column is converted exactly as on
        // that path.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final Long _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        }
        _item.setItemId(_tmpItemId);
        final Long _tmpRepresentableId;
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentableId = null;
        } else {
          _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _item.setRepresentableId(_tmpRepresentableId);
        final String _tmpRepresentableType;
        _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
        _item.setRepresentableType(_tmpRepresentableType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        _item.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _item.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        // The state mapping matches loadAll: getInt, then StateConverter.toState.
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        _item.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _item.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _item.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _item.setLastPosition(_tmpLastPosition);
        final String _tmpReadPosition;
        _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
        _item.setReadPosition(_tmpReadPosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpImplicitUrl;
        _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
        _item.setImplicitUrl(_tmpImplicitUrl);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool, and both happen in
      // finally so an exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Representation findById(final long id) {
    final String _sql = "SELECT * FROM representations where representations.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as the single argument of the pooled query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // moveToFirst is false for an empty result, which selects the null branch below. When a row
      // exists, only that first row is mapped.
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
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final Long _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        }
        _result.setItemId(_tmpItemId);
        final Long _tmpRepresentableId;
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentableId = null;
        } else {
          _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _result.setRepresentableId(_tmpRepresentableId);
        final String _tmpRepresentableType;
        _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
        _result.setRepresentableType(_tmpRepresentableType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        _result.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _result.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        // State is converted the same way as in the list queries.
        _result.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _result.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _result.setLastPosition(_tmpLastPosition);
        final String _tmpReadPosition;
        _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
        _result.setReadPosition(_tmpReadPosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpImplicitUrl;
        _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
        _result.setImplicitUrl(_tmpImplicitUrl);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
      } else {
        // A missing row is reported as null rather than by an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Representation findByDownloadManagerId(final long downloadManagerId) {
    final String _sql = "SELECT * FROM representations WHERE representations.download_manager_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lookup value is bound as a long to the only placeholder.
    _statement.bindLong(_argIndex, downloadManagerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Same first-row-or-null rule as findById.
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
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final Long _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        }
        _result.setItemId(_tmpItemId);
        final Long _tmpRepresentableId;
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentableId = null;
        } else {
          _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _result.setRepresentableId(_tmpRepresentableId);
        final String _tmpRepresentableType;
        _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
        _result.setRepresentableType(_tmpRepresentableType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        _result.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _result.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        _result.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _result.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _result.setLastPosition(_tmpLastPosition);
        final String _tmpReadPosition;
        _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
        _result.setReadPosition(_tmpReadPosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpImplicitUrl;
        _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
        _result.setImplicitUrl(_tmpImplicitUrl);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
      } else {
        // Null means no row carries this download-manager id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Representation> findAllByItemId(final long itemId) {
    // Order By external_id fixes the list order, so callers can rely on ascending external_id, for
    // example 3, 5, 9.
    final String _sql = "SELECT * FROM representations WHERE item_id = ? Order By external_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // itemId is bound as a long; a NULL item_id in the table never equals it.
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Presized from the row count, which may be zero.
      final List<Representation> _result = new ArrayList<Representation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Representation _item;
        _item = new Representation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final Long _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        }
        _item.setItemId(_tmpItemId);
        final Long _tmpRepresentableId;
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentableId = null;
        } else {
          _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _item.setRepresentableId(_tmpRepresentableId);
        final String _tmpRepresentableType;
        _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
        _item.setRepresentableType(_tmpRepresentableType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        _item.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _item.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        _item.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _item.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _item.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _item.setLastPosition(_tmpLastPosition);
        final String _tmpReadPosition;
        _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
        _item.setReadPosition(_tmpReadPosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpImplicitUrl;
        _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
        _item.setImplicitUrl(_tmpImplicitUrl);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        // Rows are appended in cursor order, which the ORDER BY makes ascending external_id.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Representation> findAllByItemIdExceptEpub(final long itemId) {
    // With `!=`, a row whose representation_format is NULL makes the comparison NULL, so such rows
    // are dropped along with the 'epub' ones. The comparison is against stored text, so it depends
    // on what FormatConverter writes.
    final String _sql = "SELECT * FROM representations WHERE item_id = ? AND representation_format != 'epub' Order By external_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only item_id is bound; the 'epub' text sits in the SQL itself.
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Same ascending external_id order as findAllByItemId, with the excluded rows simply missing
      // from the list.
      final List<Representation> _result = new ArrayList<Representation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Representation _item;
        _item = new Representation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final Long _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        }
        _item.setItemId(_tmpItemId);
        final Long _tmpRepresentableId;
        if (_cursor.isNull(_cursorIndexOfRepresentableId)) {
          _tmpRepresentableId = null;
        } else {
          _tmpRepresentableId = _cursor.getLong(_cursorIndexOfRepresentableId);
        }
        _item.setRepresentableId(_tmpRepresentableId);
        final String _tmpRepresentableType;
        _tmpRepresentableType = _cursor.getString(_cursorIndexOfRepresentableType);
        _item.setRepresentableType(_tmpRepresentableType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(LanguageConverter.toLanguage(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRepresentationFormat);
        // Format is read back through FormatConverter.toFormat, so the rows returned here never
        // carry the text 'epub' in this column.
        _item.setRepresentationFormat(FormatConverter.toFormat(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
        _item.setQuality(QualityConverter.toQuality(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfState);
        _item.setState(StateConverter.toState(_tmp_5));
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        _item.setDownloadManagerId(_tmpDownloadManagerId);
        final boolean _tmpCurrentlyDownloaded;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentlyDownloaded);
        _tmpCurrentlyDownloaded = _tmp_6 != 0;
        _item.setCurrentlyDownloaded(_tmpCurrentlyDownloaded);
        final Float _tmpLastPosition;
        if (_cursor.isNull(_cursorIndexOfLastPosition)) {
          _tmpLastPosition = null;
        } else {
          _tmpLastPosition = _cursor.getFloat(_cursorIndexOfLastPosition);
        }
        _item.setLastPosition(_tmpLastPosition);
        final String _tmpReadPosition;
        _tmpReadPosition = _cursor.getString(_cursorIndexOfReadPosition);
        _item.setReadPosition(_tmpReadPosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpImplicitUrl;
        _tmpImplicitUrl = _cursor.getString(_cursorIndexOfImplicitUrl);
        _item.setImplicitUrl(_tmpImplicitUrl);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
