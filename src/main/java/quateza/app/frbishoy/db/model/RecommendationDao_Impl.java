/*
 * Maps Recommendation objects to and from the recommendations table and serves the joined query
 * that pairs recommendations with their items. The constructor builds three adapters, for insert,
 * delete and update, over the shared RoomDatabase. insertAll, deleteAll and updateAll each pass a
 * whole list to one adapter inside one transaction, so a failure on any element rolls back the
 * whole list. Dates cross the boundary through DateConverter in both directions, and the boolean
 * flag as 1 or 0. findAll builds full objects from a pooled statement, while
 * findRecommendationsWithItems hands its raw Cursor back to the caller.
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
 * Room DAO implementation for the recommendations table. Each write runs in its own transaction.
 */
public final class RecommendationDao_Impl implements RecommendationDao {
  /**
   * Every adapter and query of this class runs against this database, and its transactions group
   * each batch write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Recommendation> __insertionAdapterOfRecommendation;

  private final EntityDeletionOrUpdateAdapter<Recommendation> __deletionAdapterOfRecommendation;

  private final EntityDeletionOrUpdateAdapter<Recommendation> __updateAdapterOfRecommendation;

  public RecommendationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendation = new EntityInsertionAdapter<Recommendation>(__db) {
      @Override
      public String createQuery() {
        // nullif gives an id of 0 a new rowid. OR ABORT turns a clash, such as a second row with
        // an external id already stored, into an exception that ends insertAll before the commit,
        // so nothing from the list is kept.
        return "INSERT OR ABORT INTO `recommendations` (`id`,`external_id`,`title`,`start_date`,`end_date`,`defaultRecommendation`,`extraNotes`,`published_at`,`drafted_at`,`created_at`,`updated_at`,`message_en`,`message_ar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommendation value) {
        // The binding order follows the column list in createQuery, from index 1 for id and 2 for
        // external_id up to 13 for message_ar. Moving a column in one means moving it in the
        // other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Each Date goes through DateConverter.toTimestamp, and a null result is bound as NULL
        // rather than as a number, so the column records that no date is set.
        final Long _tmp = DateConverter.toTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, which
        // the joined query's defaultRecommendation = 1 relies on.
        final int _tmp_2 = value.isDefaultRecommendation() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getExtraNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtraNotes());
        }
        final Long _tmp_3 = DateConverter.toTimestamp(value.getPublishedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getDraftedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        if (value.getMessageEn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageEn());
        }
        if (value.getMessageAr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessageAr());
        }
      }
    };
    this.__deletionAdapterOfRecommendation = new EntityDeletionOrUpdateAdapter<Recommendation>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only id, so an object whose id is in no row, for example a fetched copy
        // still at 0, deletes nothing.
        return "DELETE FROM `recommendations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommendation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecommendation = new EntityDeletionOrUpdateAdapter<Recommendation>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, bound from the same value, so the key never
        // changes, and every other stored column is overwritten, nulls included. A new external id
        // that collides with another row aborts the whole updateAll.
        return "UPDATE OR ABORT `recommendations` SET `id` = ?,`external_id` = ?,`title` = ?,`start_date` = ?,`end_date` = ?,`defaultRecommendation` = ?,`extraNotes` = ?,`published_at` = ?,`drafted_at` = ?,`created_at` = ?,`updated_at` = ?,`message_en` = ?,`message_ar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommendation value) {
        // Indexes 1 to 13 follow the same order as the insert binding, so a new column must go in
        // the same place in both adapters and in findAll.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2 = value.isDefaultRecommendation() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getExtraNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtraNotes());
        }
        final Long _tmp_3 = DateConverter.toTimestamp(value.getPublishedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getDraftedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        if (value.getMessageEn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageEn());
        }
        if (value.getMessageAr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessageAr());
        }
        // The WHERE id takes the same value as SET id at index 1.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public List<Recommendation> findAll() {
    final String _sql = "SELECT * FROM recommendations";
    // The query has no placeholders, hence 0 arguments for the pooled statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All thirteen column indexes are resolved by name once before the loop, and a renamed or
      // missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfDefaultRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRecommendation");
      final int _cursorIndexOfExtraNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "extraNotes");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfDraftedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "drafted_at");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "message_en");
      final int _cursorIndexOfMessageAr = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ar");
      // An empty table gives an empty list, and the @Ignore fields of each new object stay null.
      final List<Recommendation> _result = new ArrayList<Recommendation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recommendation _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Date _tmpStartDate;
        final Long _tmp;
        // getLong returns a primitive and cannot signal NULL. Checking isNull first lets a NULL
        // column reach DateConverter.toDate as null.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.toDate(_tmp);
        final Date _tmpEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverter.toDate(_tmp_1);
        final boolean _tmpDefaultRecommendation;
        final int _tmp_2;
        // Any nonzero value counts as true, so 1 and any other nonzero value both read back as a
        // default recommendation.
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultRecommendation);
        _tmpDefaultRecommendation = _tmp_2 != 0;
        final String _tmpExtraNotes;
        _tmpExtraNotes = _cursor.getString(_cursorIndexOfExtraNotes);
        final Date _tmpPublishedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedAt);
        }
        _tmpPublishedAt = DateConverter.toDate(_tmp_3);
        final Date _tmpDraftedAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDraftedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDraftedAt);
        }
        _tmpDraftedAt = DateConverter.toDate(_tmp_4);
        final Date _tmpCreatedAt;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp_5);
        final Date _tmpUpdatedAt;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_6);
        final String _tmpMessageEn;
        _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        final String _tmpMessageAr;
        _tmpMessageAr = _cursor.getString(_cursorIndexOfMessageAr);
        _item = new Recommendation();
        _item.setId(_tmpId);
        _item.setExternalId(_tmpExternalId);
        _item.setTitle(_tmpTitle);
        _item.setStartDate(_tmpStartDate);
        _item.setEndDate(_tmpEndDate);
        _item.setDefaultRecommendation(_tmpDefaultRecommendation);
        _item.setExtraNotes(_tmpExtraNotes);
        _item.setPublishedAt(_tmpPublishedAt);
        _item.setDraftedAt(_tmpDraftedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        _item.setMessageEn(_tmpMessageEn);
        _item.setMessageAr(_tmpMessageAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are freed in finally, so a failing column lookup does not
      // leak them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<Recommendation> recommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element, and elements whose ids are not in the
      // table remove nothing without failing the call.
      __deletionAdapterOfRecommendation.handleMultiple(recommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Recommendation> recommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted in list order. The generated ids are not written back into the
      // Recommendation objects, so objects that went in with id 0 still have it after the call.
      __insertionAdapterOfRecommendation.insert(recommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Recommendation> recommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own id, and elements whose id matches no row are passed
      // over without error.
      __updateAdapterOfRecommendation.handleMultiple(recommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Cursor findRecommendationsWithItems(final long currentDate) {
    // The rows of one recommendation come together (ORDER BY its id); the item columns are NULL
    // for a recommendation without items. The returned Cursor belongs to the caller, who must close it.
    final String _sql = "SELECT recommendations.id AS id, recommendations.title, recommendations.message_en, recommendations.message_ar, recommendations.defaultRecommendation, recommendations.start_date, recommendations.end_date, items.id AS item_id, items.is_favorite, items.title_en, items.title_ar FROM recommendations LEFT JOIN item_recommendations ON item_recommendations.recommendation_id = recommendations.id LEFT JOIN items ON items.id = item_recommendations.item_id WHERE recommendations.start_date <= ? OR recommendations.defaultRecommendation = 1 ORDER BY recommendations.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // currentDate is compared directly with start_date, so it must be in the same unit that
    // DateConverter.toTimestamp stores. A NULL start_date compares as unknown, so its row is kept
    // only when defaultRecommendation is 1.
    _statement.bindLong(_argIndex, currentDate);
    // __db.query runs the statement and returns the Cursor without reading it. end_date is
    // returned but not filtered, so recommendations past their end date still appear. A
    // recommendation linked to three items gives three consecutive rows that repeat its own
    // columns, and one with no links gives a single row.
    return __db.query(_statement);
  }
}
