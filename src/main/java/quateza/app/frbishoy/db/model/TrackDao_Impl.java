/*
 * Runs the reads and writes on musics_table for Track objects, turning each Track into bound
 * statement arguments and each cursor row back into a fresh Track. The two adapters built in the
 * constructor hold the insert and update statements, and insert, insertAllData and updateTrack
 * wrap them in a transaction that is committed only if the adapter call returns without throwing.
 * getTrackByID and findById run a one-off query and release the statement when done, while
 * getAllTracks returns a LiveData that reruns its query whenever Room sees musics_table change.
 * All of them go through the one RoomDatabase passed to the constructor.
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
 * Room DAO implementation for musics_table, whose key column is music_id. The interface's
 * annotations name a table Track; the statements here use the table the schema creates.
 */
public final class TrackDao_Impl implements TrackDao {
  /**
   * Shared by both adapters and every query; its invalidation tracker is what drives the LiveData
   * from getAllTracks.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __updateAdapterOfTrack;

  public TrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; the adapter prepares the statement below and calls bind once per Track
    // before executing it.
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a music_id of 0 into NULL so SQLite assigns a new key, and OR REPLACE makes
        // a Track whose id already exists overwrite that row. Example: musicId 0 inserts a new row
        // and returns its new key, say 12; musicId 7 with row 7 present replaces row 7 and returns
        // 7.
        return "INSERT OR REPLACE INTO `musics_table` (`music_id`,`music_name`,`music_duration`,`music_cover_image`,`music_url`,`music_artist`,`music_last_pause`,`path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // Placeholders are numbered from 1 in the column order of the statement above, so a column
        // added there needs a matching bind here at the same position.
        stmt.bindLong(1, value.getMusicId());
        // Strings go through bindNull when null because the string binder expects a non-null
        // value; ints and longs are bound as they are.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDuration());
        if (value.getCoverImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtist());
        }
        stmt.bindLong(7, value.getLastPausePosition());
        if (value.getPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPath());
        }
      }
    };
    // The adapter type Room also uses for deletes, here fed the update statement; handle binds and
    // runs it for one Track.
    this.__updateAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw, while a Track whose
        // music_id matches no row simply updates nothing.
        return "UPDATE OR ABORT `musics_table` SET `music_id` = ?,`music_name` = ?,`music_duration` = ?,`music_cover_image` = ?,`music_url` = ?,`music_artist` = ?,`music_last_pause` = ?,`path` = ? WHERE `music_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // Positions 1 to 8 follow the SET list in order and position 9 is the WHERE key, nine
        // placeholders in all.
        stmt.bindLong(1, value.getMusicId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDuration());
        if (value.getCoverImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtist());
        }
        stmt.bindLong(7, value.getLastPausePosition());
        if (value.getPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPath());
        }
        // Same value as position 1, so an update leaves music_id as it was and only the other
        // columns change.
        stmt.bindLong(9, value.getMusicId());
      }
    };
  }

  @Override
  public Long insert(final Track track) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // there instead of running.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful ran first; an exception from the
    // adapter skips that call, so a failed insert leaves nothing behind.
    __db.beginTransaction();
    try {
      // music_id is the integer primary key, so the row id SQLite reports for the written row is
      // the track's music_id.
      Long _result = __insertionAdapterOfTrack.insertAndReturnId(track);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrack(final Track track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped, so callers cannot tell whether
      // any row matched.
      __updateAdapterOfTrack.handle(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Track>> getAllTracks() {
    final String _sql = "SELECT * FROM musics_table LIMIT 1";
    // Acquired once and reused on every rerun of the callable below, so it is released in finalize
    // rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the callable whenever a write through this database invalidates musics_table and
    // emits the new list to active observers; false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"musics_table"}, false, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        // No cancellation signal and no cursor copy; the finally closes the cursor even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // instead of reading the wrong one, so SELECT * must keep yielding these names.
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "music_cover_image");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "music_artist");
          final int _cursorIndexOfLastPausePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "music_last_pause");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Track _item;
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpCoverImage;
            _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpArtist;
            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            final int _tmpLastPausePosition;
            _tmpLastPausePosition = _cursor.getInt(_cursorIndexOfLastPausePosition);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            // A new Track per row, filled by setters, so edits to one emitted Track touch neither
            // the others nor the database.
            _item = new Track();
            _item.setMusicId(_tmpMusicId);
            _item.setName(_tmpName);
            _item.setDuration(_tmpDuration);
            _item.setCoverImage(_tmpCoverImage);
            _item.setUrl(_tmpUrl);
            _item.setArtist(_tmpArtist);
            _item.setLastPausePosition(_tmpLastPausePosition);
            _item.setPath(_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the shared statement back once the callable is garbage collected, since it
        // outlives any single query.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAllData(final List<Track> tracks) {
    __db.assertNotSuspendingTransaction();
    // All tracks go in one transaction, so if any insert throws none stay. With OR REPLACE a
    // repeated music_id overwrites instead of failing: ids [0, 0, 3] add two new rows and replace
    // row 3, and for [3, 3] row 3 ends up holding the second track.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrack.insert(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Track getTrackByID(final int id) {
    final String _sql = "SELECT * FROM musics_table WHERE music_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long for binding, so every int value addresses the music_id of the same
    // number.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "music_cover_image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "music_artist");
      final int _cursorIndexOfLastPausePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "music_last_pause");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final Track _result;
      // At most one row can match the unique key; with none the method returns null, so callers
      // must check.
      if(_cursor.moveToFirst()) {
        final long _tmpMusicId;
        _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final int _tmpLastPausePosition;
        _tmpLastPausePosition = _cursor.getInt(_cursorIndexOfLastPausePosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result = new Track();
        _result.setMusicId(_tmpMusicId);
        _result.setName(_tmpName);
        _result.setDuration(_tmpDuration);
        _result.setCoverImage(_tmpCoverImage);
        _result.setUrl(_tmpUrl);
        _result.setArtist(_tmpArtist);
        _result.setLastPausePosition(_tmpLastPausePosition);
        _result.setPath(_tmpPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement serves a single query, unlike the one in
      // getAllTracks.
      _statement.release();
    }
  }

  @Override
  public Track findById(final Long id) {
    // Same query and mapping as getTrackByID; only the id type differs, and this one accepts null.
    final String _sql = "SELECT * FROM musics_table WHERE music_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and music_id = NULL matches no row, so findById(null) returns null
    // rather than throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "music_cover_image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "music_artist");
      final int _cursorIndexOfLastPausePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "music_last_pause");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final Track _result;
      if(_cursor.moveToFirst()) {
        final long _tmpMusicId;
        _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final int _tmpLastPausePosition;
        _tmpLastPausePosition = _cursor.getInt(_cursorIndexOfLastPausePosition);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result = new Track();
        _result.setMusicId(_tmpMusicId);
        _result.setName(_tmpName);
        _result.setDuration(_tmpDuration);
        _result.setCoverImage(_tmpCoverImage);
        _result.setUrl(_tmpUrl);
        _result.setArtist(_tmpArtist);
        _result.setLastPausePosition(_tmpLastPausePosition);
        _result.setPath(_tmpPath);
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
