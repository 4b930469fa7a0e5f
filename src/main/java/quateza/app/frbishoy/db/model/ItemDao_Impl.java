/*
 * Stores, updates and reads rows of the items table through Room, mapping each row to an Item and
 * back. The constructor prepares one reusable statement object per write shape, with the SQL and a
 * bind routine that copies Item getters into numbered parameters. Each write method wraps its
 * statement in a database transaction, so a failure part way through a list leaves the table
 * unchanged. Read methods run a query, find each needed column by name, copy every row into a new
 * Item, then close the cursor and release the pooled query. Two methods return raw cursors that
 * the caller must close; loadAll instead hands back LiveData that re-runs its query whenever the
 * items table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import quateza.app.frbishoy.db.converters.DateConverter;

/**
 * Every operation goes through the single RoomDatabase passed to the constructor; nothing here
 * caches Item objects between calls.
 */
public final class ItemDao_Impl implements ItemDao {
  /**
   * Source of transactions, query execution and the invalidation tracker used by loadAll; shared
   * by all the adapters below.
   */
  private final RoomDatabase __db;

  /**
   * Used by save and saveAll. Its conflict clause is REPLACE, so an incoming row that collides
   * with an existing one on a uniqueness constraint, such as the same id, replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Used by insertAll. It binds exactly like the adapter above; the only difference is the ABORT
   * clause, which makes a conflicting row throw and, inside insertAll's transaction, roll back the
   * whole list.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem_1;

  /**
   * Deletes by primary key only; every other field of the Item passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  /**
   * Rewrites every column of the row whose id matches the Item's id; an Item with no matching row
   * changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * Reusable one-column update for last_visited_at, so updateItemLastVisitedAt does not write the
   * whole Item.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemLastVisitedAt;

  /**
   * Reusable one-column update for is_favorite, used by updateFavorite.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Only builds statement objects; no SQL runs here, and each statement is compiled later, when an
   * adapter or shared statement is first used.
   */
  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example,
        // saving an Item whose id is 0 into a table whose highest id is 42 normally yields row 43,
        // which save returns.
        return "INSERT OR REPLACE INTO `items` (`id`,`external_id`,`production_date`,`author_id`,`item_context_id`,`type_id`,`is_favorite`,`title_ar`,`description_ar`,`occasion_ar`,`tags_ar`,`title_en`,`description_en`,`occasion_en`,`tags_en`,`last_visited_at`,`content_en`,`content_ar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Parameter positions must follow the column list in createQuery exactly: 1 is id, 2
        // external_id and so on up to 18 for content_ar. Reordering either side silently stores
        // values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        // The production date goes through DateConverter to a Long; a null from the converter is
        // stored as SQL NULL rather than a number.
        final Long _tmp = DateConverter.toTimestamp(value.getProductionDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The three nullable Long references are checked before binding, because binding a null
        // Long with bindLong would unbox and throw; a null becomes SQL NULL instead.
        if (value.getAuthorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAuthorId());
        }
        if (value.getItemContextId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getItemContextId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTypeId());
        }
        // Booleans are stored as integers: true is 1 and false is 0, which is the form
        // findAllFavorites filters on.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getTitleAr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleAr());
        }
        if (value.getDescriptionAr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescriptionAr());
        }
        if (value.getOccasionAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOccasionAr());
        }
        if (value.getTagsAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTagsAr());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleEn());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescriptionEn());
        }
        if (value.getOccasionEn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOccasionEn());
        }
        if (value.getTagsEn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTagsEn());
        }
        // last_visited_at is bound as a plain long with no null branch; 0 is the value
        // findRecentItems treats as never visited.
        stmt.bindLong(16, value.getLastVisitedAt());
        if (value.getContentEn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContentEn());
        }
        if (value.getContentAr() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentAr());
        }
      }
    };
    this.__insertionAdapterOfItem_1 = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Same column list and the same nullif id rule as the REPLACE form, but a uniqueness
        // conflict makes SQLite raise an error instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `items` (`id`,`external_id`,`production_date`,`author_id`,`item_context_id`,`type_id`,`is_favorite`,`title_ar`,`description_ar`,`occasion_ar`,`tags_ar`,`title_en`,`description_en`,`occasion_en`,`tags_en`,`last_visited_at`,`content_en`,`content_ar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Binding here mirrors the REPLACE adapter position for position, so any column added to
        // the table must be added to both routines and to the update routine.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        final Long _tmp = DateConverter.toTimestamp(value.getProductionDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAuthorId());
        }
        if (value.getItemContextId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getItemContextId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTypeId());
        }
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getTitleAr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleAr());
        }
        if (value.getDescriptionAr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescriptionAr());
        }
        if (value.getOccasionAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOccasionAr());
        }
        if (value.getTagsAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTagsAr());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleEn());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescriptionEn());
        }
        if (value.getOccasionEn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOccasionEn());
        }
        if (value.getTagsEn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTagsEn());
        }
        stmt.bindLong(16, value.getLastVisitedAt());
        if (value.getContentEn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContentEn());
        }
        if (value.getContentAr() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentAr());
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched; deleting an Item whose id is not in the table affects
        // no rows and raises no error.
        return "DELETE FROM `items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Binds the Item's id to the single WHERE parameter.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Nineteen parameters: the first eighteen set every column, including id itself, and the
        // nineteenth selects the row. The ABORT clause makes a constraint violation throw rather
        // than skip the row.
        return "UPDATE OR ABORT `items` SET `id` = ?,`external_id` = ?,`production_date` = ?,`author_id` = ?,`item_context_id` = ?,`type_id` = ?,`is_favorite` = ?,`title_ar` = ?,`description_ar` = ?,`occasion_ar` = ?,`tags_ar` = ?,`title_en` = ?,`description_en` = ?,`occasion_en` = ?,`tags_en` = ?,`last_visited_at` = ?,`content_en` = ?,`content_ar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Positions 1 to 18 repeat the insert binding order; the update only stays correct while
        // all three binding routines agree.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        final Long _tmp = DateConverter.toTimestamp(value.getProductionDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAuthorId());
        }
        if (value.getItemContextId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getItemContextId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTypeId());
        }
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getTitleAr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleAr());
        }
        if (value.getDescriptionAr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescriptionAr());
        }
        if (value.getOccasionAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOccasionAr());
        }
        if (value.getTagsAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTagsAr());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleEn());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescriptionEn());
        }
        if (value.getOccasionEn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOccasionEn());
        }
        if (value.getTagsEn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTagsEn());
        }
        stmt.bindLong(16, value.getLastVisitedAt());
        if (value.getContentEn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContentEn());
        }
        if (value.getContentAr() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentAr());
        }
        // The WHERE id comes from the same getter as position 1, so the row keeps its id; changing
        // an Item's id therefore targets the row with the new id, not the old one.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfUpdateItemLastVisitedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new timestamp and parameter 2 the row id; updateItemLastVisitedAt
        // binds them in that order.
        final String _query = "UPDATE items SET last_visited_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the stored flag and parameter 2 the row id. The flag is written exactly
        // as given, with no conversion to 0 or 1.
        final String _query = "UPDATE items SET is_favorite = ? where id = ?";
        return _query;
      }
    };
  }

  /**
   * Upserts each Item in one transaction and returns the rowids in input order. For a list of
   * three new Items with id 0 and an empty table, the result is typically [1, 2, 3].
   */
  @Override
  public List<Long> saveAll(final List<Item> items) {
    // Throws if called inside a suspending Room transaction, since this blocking call would run
    // outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    // Begins the transaction before any row is written, so a throw on any Item rolls back the ones
    // before it.
    __db.beginTransaction();
    try {
      // The REPLACE adapter is used, so a duplicate id overwrites the stored row instead of
      // throwing.
      final List<Long> _result = __insertionAdapterOfItem.insertAndReturnIdsList(items);
      // Only reached if every insert succeeded; without this mark, endTransaction rolls everything
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, committing or rolling back depending on whether the
      // success mark was set.
      __db.endTransaction();
    }
  }

  @Override
  public long save(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row: the new id when the Item's id was 0, otherwise the
      // id it carried.
      long _result = __insertionAdapterOfItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Item> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ABORT adapter makes a duplicate id throw, and because the exception escapes before
      // setTransactionSuccessful, none of the list's rows are kept.
      __insertionAdapterOfItem_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Item> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each Item by id within this transaction; the affected-row count is discarded, so
      // missing rows go unnoticed.
      __deletionAdapterOfItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row variant of deleteAll; an Item whose id matches nothing is silently ignored.
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Item> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Item is rewritten in full; fields left null on the Item become SQL NULL in the row,
      // not left at their old values.
      __updateAdapterOfItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItemLastVisitedAt(final long id, final long last_visited_at) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be returned with release in the finally
    // block, or later callers compile a fresh copy each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemLastVisitedAt.acquire();
    int _argIndex = 1;
    // Binding order matters: the SQL puts the timestamp first and the id second, which is why the
    // arguments are bound in reverse of the method's parameter order.
    _stmt.bindLong(_argIndex, last_visited_at);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The transaction begins after binding, so a bind failure leaves no open transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // update is still being committed.
      __preparedStmtOfUpdateItemLastVisitedAt.release(_stmt);
    }
  }

  @Override
  public void updateFavorite(final long id, final int isFavorite) {
    __db.assertNotSuspendingTransaction();
    // Same borrow-and-release pattern as updateItemLastVisitedAt, using the favorite statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    // The int is stored as given. Readers map any nonzero to true, while findAllFavorites matches
    // only 1, so a stored 2 reads as a favorite but is not listed there.
    _stmt.bindLong(_argIndex, isFavorite);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the compiled statement for reuse by the next updateFavorite call.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Item>> loadAll() {
    final String _sql = "SELECT * FROM items";
    // The query takes no arguments, so it can be acquired once and reused for every re-run of the
    // LiveData computation below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs each time the LiveData becomes active and again whenever the items table
    // is invalidated by a write. The false argument means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"items"}, false, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor into memory first; the loop below
        // reads it directly and closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is found by name, so the mapping does not depend on column order; a
          // missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
          final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
          final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
          final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
          final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
          final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
          final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
          final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
          final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
          final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
          final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Each row becomes a new Item filled through its setters, so Item needs a no-argument
          // constructor.
          while(_cursor.moveToNext()) {
            final Item _item;
            _item = new Item();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final Long _tmp;
            // A NULL production date passes null into DateConverter.toDate, rather than a 0 that
            // would read as a real timestamp.
            if (_cursor.isNull(_cursorIndexOfProductionDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
            }
            final Date _tmp_1;
            _tmp_1 = DateConverter.toDate(_tmp);
            _item.setProductionDate(_tmp_1);
            final Long _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            }
            _item.setAuthorId(_tmpAuthorId);
            final Long _tmpItemContextId;
            if (_cursor.isNull(_cursorIndexOfItemContextId)) {
              _tmpItemContextId = null;
            } else {
              _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
            }
            _item.setItemContextId(_tmpItemContextId);
            final Long _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            }
            _item.setTypeId(_tmpTypeId);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            // is_favorite is read as an int and any value other than 0 becomes true, so the stored
            // 1 written by the insert adapters reads back as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final String _tmpTitleAr;
            _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
            _item.setTitleAr(_tmpTitleAr);
            final String _tmpDescriptionAr;
            _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
            _item.setDescriptionAr(_tmpDescriptionAr);
            final String _tmpOccasionAr;
            _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
            _item.setOccasionAr(_tmpOccasionAr);
            final String _tmpTagsAr;
            _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
            _item.setTagsAr(_tmpTagsAr);
            final String _tmpTitleEn;
            _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
            _item.setTitleEn(_tmpTitleEn);
            final String _tmpDescriptionEn;
            _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
            _item.setDescriptionEn(_tmpDescriptionEn);
            final String _tmpOccasionEn;
            _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
            _item.setOccasionEn(_tmpOccasionEn);
            final String _tmpTagsEn;
            _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
            _item.setTagsEn(_tmpTagsEn);
            final long _tmpLastVisitedAt;
            _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
            _item.setLastVisitedAt(_tmpLastVisitedAt);
            final String _tmpContentEn;
            _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
            _item.setContentEn(_tmpContentEn);
            final String _tmpContentAr;
            _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
            _item.setContentAr(_tmpContentAr);
            _result.add(_item);
          }
          // The cursor closes in the finally block even if a setter throws, but the query object
          // stays acquired for later runs.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage collected, because it
        // must survive every re-run while the LiveData is alive.
        _statement.release();
      }
    });
  }

  @Override
  public List<Item> findAll() {
    final String _sql = "SELECT * FROM items";
    // Unlike loadAll, this is a one-shot blocking read, so the query is released in the finally
    // block right after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, which must not be the main thread unless the database allows
    // main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      // Same per-row mapping as loadAll; both must be kept in step with the columns of the items
      // table.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _item.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _item.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _item.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _item.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _item.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _item.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _item.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _item.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _item.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _item.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _item.setContentAr(_tmpContentAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool only after the cursor is closed, since the cursor was
      // read from it.
      _statement.release();
    }
  }

  @Override
  public Cursor findItemsByTypeId(final long typeId) {
    // Returns items of the given type together with each sub-type they are linked to, through
    // item_subtypes. An item linked to three matching sub-types appears in three rows, ordered by
    // sub_type_id.
    final String _sql = "SELECT items.*, item_subtypes.sub_type_id, sub_types.name, sub_types.name_ar FROM items INNER JOIN item_subtypes on item_subtypes.item_id = items.id INNER JOIN sub_types on sub_types.id = item_subtypes.sub_type_id WHERE items.type_id = ? and sub_types.type_id = ? ORDER BY sub_type_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    // The same typeId fills both placeholders, so only sub-types belonging to that type are
    // joined; an item of type 4 linked to a sub-type of type 7 is left out.
    _statement.bindLong(_argIndex, typeId);
    // The raw cursor is returned open and unmapped; the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public Item findItemById(final long id) {
    // Looks up one row by primary key and returns null when no row matches.
    final String _sql = "SELECT * FROM items WHERE items.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      final Item _result;
      // Only the first row is read; an id is unique, so at most one row can match.
      if (_cursor.moveToFirst()) {
        _result = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _result.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _result.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _result.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _result.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _result.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _result.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _result.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _result.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _result.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _result.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _result.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _result.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _result.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _result.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _result.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _result.setContentAr(_tmpContentAr);
      } else {
        // No match yields null rather than an empty Item, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item findItemByExternalId(final long externalId) {
    // Matches on external_id; if several rows share it, only the first row returned by SQLite is
    // mapped and the rest are ignored.
    final String _sql = "SELECT * FROM items WHERE items.external_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, externalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      final Item _result;
      // Same single-row mapping and null fallback as findItemById.
      if (_cursor.moveToFirst()) {
        _result = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _result.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _result.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _result.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _result.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _result.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _result.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _result.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _result.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _result.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _result.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _result.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _result.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _result.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _result.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _result.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _result.setContentAr(_tmpContentAr);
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
  public List<Item> findAllFavorites() {
    // Only rows whose is_favorite equals exactly 1 match; true stored by the adapters is 1, but
    // values written through updateFavorite are compared as given.
    final String _sql = "SELECT items.* FROM items WHERE is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _item.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _item.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _item.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _item.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _item.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _item.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _item.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _item.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _item.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _item.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _item.setContentAr(_tmpContentAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> findRecentItems() {
    // Rows with last_visited_at of 0 are excluded as never visited; the rest are newest first and
    // capped at ten. With eleven visited items, the oldest visit is dropped.
    final String _sql = "SELECT * FROM items WHERE last_visited_at != 0 ORDER by last_visited_at DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _item.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _item.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _item.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _item.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _item.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _item.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _item.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _item.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _item.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _item.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _item.setContentAr(_tmpContentAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> findDownloadedItems() {
    // Items join their representations other than the 'Youtube Video' format, one group per item,
    // kept when the highest representation_state in the group is 2. An item with states 0 and 2
    // qualifies; one with only video representations has no joined rows and is absent.
    final String _sql = "SELECT items.*, representations.id as 'representable_id' FROM items INNER JOIN representations on items.id = representations.item_id  WHERE representations.representation_format != 'Youtube Video' GROUP BY items.id HAVING max(representations.representation_state) = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The extra representable_id column is never read; looking columns up by name lets the
      // mapping ignore it, and the alias keeps id unambiguous.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfItemContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_context_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfOccasionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_ar");
      final int _cursorIndexOfTagsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_ar");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfOccasionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_en");
      final int _cursorIndexOfTagsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_en");
      final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited_at");
      final int _cursorIndexOfContentEn = CursorUtil.getColumnIndexOrThrow(_cursor, "content_en");
      final int _cursorIndexOfContentAr = CursorUtil.getColumnIndexOrThrow(_cursor, "content_ar");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfProductionDate);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _item.setProductionDate(_tmp_1);
        final Long _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final Long _tmpItemContextId;
        if (_cursor.isNull(_cursorIndexOfItemContextId)) {
          _tmpItemContextId = null;
        } else {
          _tmpItemContextId = _cursor.getLong(_cursorIndexOfItemContextId);
        }
        _item.setItemContextId(_tmpItemContextId);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpTitleAr;
        _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
        _item.setTitleAr(_tmpTitleAr);
        final String _tmpDescriptionAr;
        _tmpDescriptionAr = _cursor.getString(_cursorIndexOfDescriptionAr);
        _item.setDescriptionAr(_tmpDescriptionAr);
        final String _tmpOccasionAr;
        _tmpOccasionAr = _cursor.getString(_cursorIndexOfOccasionAr);
        _item.setOccasionAr(_tmpOccasionAr);
        final String _tmpTagsAr;
        _tmpTagsAr = _cursor.getString(_cursorIndexOfTagsAr);
        _item.setTagsAr(_tmpTagsAr);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.setTitleEn(_tmpTitleEn);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.setDescriptionEn(_tmpDescriptionEn);
        final String _tmpOccasionEn;
        _tmpOccasionEn = _cursor.getString(_cursorIndexOfOccasionEn);
        _item.setOccasionEn(_tmpOccasionEn);
        final String _tmpTagsEn;
        _tmpTagsEn = _cursor.getString(_cursorIndexOfTagsEn);
        _item.setTagsEn(_tmpTagsEn);
        final long _tmpLastVisitedAt;
        _tmpLastVisitedAt = _cursor.getLong(_cursorIndexOfLastVisitedAt);
        _item.setLastVisitedAt(_tmpLastVisitedAt);
        final String _tmpContentEn;
        _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
        _item.setContentEn(_tmpContentEn);
        final String _tmpContentAr;
        _tmpContentAr = _cursor.getString(_cursorIndexOfContentAr);
        _item.setContentAr(_tmpContentAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCurrentDownloadingCount() {
    // Counts items, not representations: an item with three representations all marked as
    // downloading adds one to the total.
    final String _sql = "SELECT COUNT(DISTINCT items.id) FROM items INNER JOIN representations on items.id = representations.item_id WHERE representations.is_currently_downloading = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row; the 0 branch only covers a cursor with no rows
      // at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFinishedDownloadingCount() {
    // The inner query groups currently downloading representations by item and keeps an item when
    // its lowest representation_state among them is 2. The outer count(*) counts those groups.
    // Item A with states 2 and 2 counts; item B with 2 and 0 does not.
    final String _sql = "SELECT count(*) FROM (SELECT COUNT(DISTINCT items.id) FROM items INNER JOIN representations on items.id = representations.item_id WHERE representations.is_currently_downloading = 1 GROUP BY items.id HAVING min(representations.representation_state) = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums file_size over joined item and representation rows and returns the total as a long, with
   * 0 as the fallback when the cursor has no row.
   */
  @Override
  public long getTotalRepresentationFileSize(final List<Long> itemids, final boolean cafeMode) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQL is built by hand because the IN list needs one placeholder per id, which a fixed query
    // string cannot express.
    _stringBuilder.append("SELECT SUM(representations.file_size) FROM items INNER JOIN representations on items.id = representations.item_id WHERE (items.id IN (");
    final int _inputSize = itemids.size();
    // Writes one placeholder per id, separated by commas: for the list [5, 9] it writes "?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With cafeMode bound as 1, NOT 1 is false, so only image-format representations in state 0
    // are summed. With 0 bound, every format in state 0 is summed.
    _stringBuilder.append(") AND representations.representation_state = 0 AND (representation_format = 'image' OR NOT ");
    _stringBuilder.append("?");
    // By SQL precedence this OR sits outside the parenthesised id condition, so any joined row
    // whose is_currently_downloading is nonzero is summed whatever its id, state or format.
    _stringBuilder.append(")) OR is_currently_downloading");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus one for cafeMode; for [5, 9] the count is 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : itemids) {
      // A null id binds as SQL NULL, which never satisfies IN, so it adds nothing to the sum.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // cafeMode takes the last position, right after the ids: position 3 for a two-id list.
    _argIndex = 1 + _inputSize;
    // The boolean becomes 1 or 0 so that NOT ? in the SQL works on an integer.
    final int _tmp = cafeMode ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // When no row matches, SUM yields a single row holding NULL rather than no row, so this
      // branch is the one taken.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getSearchFiltered(final SupportSQLiteQuery query) {
    // Runs any query the caller built and returns the open cursor unmapped; the caller owns and
    // must close it, and Room checks neither its table nor its columns.
    return __db.query(query);
  }
}
