/*
 * Implements VideoDao on a RoomDatabase. The constructor prepares an insert adapter, an update
 * adapter and a reusable DELETE statement. The reads map the nine columns onto a new Video per
 * row. Each write wraps its statement in a transaction that rolls back if the statement throws.
 * getAllVideos runs no query when called; it returns a LiveData whose query re-runs through the
 * invalidation tracker whenever videos_table changes.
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

/**
 * Room DAO implementation for videos_table. Single-row reads return null when nothing matches.
 */
public final class VideoDao_Impl implements VideoDao {
  /**
   * The database that all statements run against. Its invalidation tracker drives getAllVideos.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertAllData and insertVideo, so both replace on conflict.
   */
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  /**
   * A single DELETE statement reused across calls. Each acquire in deleteAllVideos is paired with
   * a release in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideos;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row whose id already exists is replaced by the bound values, so a Video
    // read with getVideo and inserted again overwrites its row. An id of 0 becomes NULL through
    // nullif, and SQLite assigns a fresh id.
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `videos_table` (`id`,`video_id`,`video_title`,`video_channel_title`,`video_duration`,`video_thumbnail_url`,`video_last_known_position`,`description`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Binding order must match the column list: 1 id, 2 video_id, 3 title, 4 channel title, 5
        // duration, 6 thumbnail url, 7 position, 8 description, 9 date.
        stmt.bindLong(1, value.getId());
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelTitle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDuration());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        // Bound without a null check because the field is a primitive double.
        stmt.bindDouble(7, value.getLastKnownPosition());
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
      }
    };
    // Rewrites every column, id included, of the row whose current id is bound as parameter 10. If
    // no row has that id, nothing is written and no error is raised.
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `videos_table` SET `id` = ?,`video_id` = ?,`video_title` = ?,`video_channel_title` = ?,`video_duration` = ?,`video_thumbnail_url` = ?,`video_last_known_position` = ?,`description` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelTitle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDuration());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        stmt.bindDouble(7, value.getLastKnownPosition());
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        // Comes from the same getter as parameter 1, so the row keeps its id.
        stmt.bindLong(10, value.getId());
      }
    };
    // The statement text is fixed, so the same compiled statement can be reused on every
    // deleteAllVideos call.
    this.__preparedStmtOfDeleteAllVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videos_table";
        return _query;
      }
    };
  }

  /**
   * Acquires the statement once, when called, and reuses it each time the LiveData recomputes. The
   * query runs when the LiveData becomes active and again after writes that touch videos_table.
   */
  @Override
  public LiveData<List<Video>> getAllVideos() {
    final String _sql = "SELECT * FROM videos_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only videos_table, so writes to other tables do not re-run this query. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"videos_table"}, false, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        // Runs on each recomputation. The cursor is closed after every run, but the statement
        // stays acquired for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_channel_title");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_url");
          final int _cursorIndexOfLastKnownPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_known_position");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Video _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final double _tmpLastKnownPosition;
            _tmpLastKnownPosition = _cursor.getDouble(_cursorIndexOfLastKnownPosition);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item = new Video();
            _item.setId(_tmpId);
            _item.setVideoId(_tmpVideoId);
            _item.setTitle(_tmpTitle);
            _item.setChannelTitle(_tmpChannelTitle);
            _item.setDuration(_tmpDuration);
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            _item.setLastKnownPosition(_tmpLastKnownPosition);
            _item.setDescription(_tmpDescription);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled statement back only when this callable is garbage-collected, because
      // every recomputation still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds the int id as a long and runs the query on the calling thread.
   */
  @Override
  public Video getVideo(final int videoId) {
    final String _sql = "SELECT * FROM videos_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_channel_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_url");
      final int _cursorIndexOfLastKnownPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_known_position");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final Video _result;
      // Reads only the first row; id is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final double _tmpLastKnownPosition;
        _tmpLastKnownPosition = _cursor.getDouble(_cursorIndexOfLastKnownPosition);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result = new Video();
        _result.setId(_tmpId);
        _result.setVideoId(_tmpVideoId);
        _result.setTitle(_tmpTitle);
        _result.setChannelTitle(_tmpChannelTitle);
        _result.setDuration(_tmpDuration);
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        _result.setLastKnownPosition(_tmpLastKnownPosition);
        _result.setDescription(_tmpDescription);
        _result.setDate(_tmpDate);
      } else {
        // When the cursor is empty, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every row in one transaction. The shared statement is released in finally even when
   * the delete throws, so the next call can acquire it.
   */
  @Override
  public void deleteAllVideos() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts, and released only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVideos.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction. An exception on any row rolls back the rows written
   * before it.
   */
  @Override
  public void insertAllData(final List<Video> videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces any row with the same id, and creates the row when none exists. updateVideo, by
   * contrast, only changes an existing row.
   */
  @Override
  public void insertVideo(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes only when a row with this id exists. Otherwise nothing changes and no error is raised.
   */
  @Override
  public void updateVideo(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null argument binds SQL NULL. Because video_id = NULL is never true in SQL, a null argument
   * finds no row.
   */
  @Override
  public Video getVideoByYoutubeId(final String videoId) {
    final String _sql = "SELECT * FROM videos_table WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_channel_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_url");
      final int _cursorIndexOfLastKnownPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_known_position");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final Video _result;
      // If several rows share this video_id, only the first row the cursor returns is used.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final double _tmpLastKnownPosition;
        _tmpLastKnownPosition = _cursor.getDouble(_cursorIndexOfLastKnownPosition);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result = new Video();
        _result.setId(_tmpId);
        _result.setVideoId(_tmpVideoId);
        _result.setTitle(_tmpTitle);
        _result.setChannelTitle(_tmpChannelTitle);
        _result.setDuration(_tmpDuration);
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        _result.setLastKnownPosition(_tmpLastKnownPosition);
        _result.setDescription(_tmpDescription);
        _result.setDate(_tmpDate);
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
