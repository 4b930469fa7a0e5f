/*
 * Declares Room's queries over the items table and its joins to sub types and representations.
 * Writes cover bulk and single saves, deletes and updates. Narrow UPDATE statements change only
 * last_visited_at or is_favorite, so they avoid rewriting a whole row. Reads serve the full list,
 * a LiveData feed of it, favorites, recent items, items by type, and download progress. Search is
 * built by the caller and passed in as a raw query.
 */
package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface ItemDao {

    /**
     * REPLACE deletes any row the new one collides with before inserting, so a saved item may end
     * up with a new row id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> saveAll(List<Item> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(Item item);

    /**
     * Uses the default conflict rule, so a clashing row makes the insert throw.
     */
    @Insert
    void insertAll(List<Item> items);

    @Delete
    void deleteAll(List<Item> items);

    @Delete
    void delete(Item item);

    @Update
    void updateAll(List<Item> items);

    /**
     * last_visited_at 0 means never visited; findRecentItems skips such rows.
     */
    @Query("UPDATE items SET last_visited_at = :last_visited_at WHERE id = :id")
    void updateItemLastVisitedAt(long id, long last_visited_at);

    /**
     * Stored as an int; findAllFavorites matches only rows set to 1.
     */
    @Query("UPDATE items SET is_favorite = :isFavorite where id = :id")
    void updateFavorite(long id, int isFavorite);

    /**
     * Room re-runs this and posts a new list to observers whenever items changes.
     */
    @Query("SELECT * FROM items")
    LiveData<List<Item>> loadAll();

    @Query("SELECT * FROM items")
    List<Item> findAll();

    /**
     * One row per item and sub type of that type, with the sub type's id and names.
     */
    @Query("SELECT items.*, item_subtypes.sub_type_id, sub_types.name, sub_types.name_ar FROM items INNER JOIN item_subtypes on item_subtypes.item_id = items.id INNER JOIN sub_types on sub_types.id = item_subtypes.sub_type_id WHERE items.type_id = :typeId and sub_types.type_id = :typeId ORDER BY sub_type_id ASC")
    Cursor findItemsByTypeId(long typeId);

    @Query("SELECT * FROM items WHERE items.id = :id")
    Item findItemById(long id);

    @Query("SELECT * FROM items WHERE items.external_id = :externalId")
    Item findItemByExternalId(long externalId);

    @Query("SELECT items.* FROM items WHERE is_favorite = 1")
    List<Item> findAllFavorites();

    /**
     * Newest first, capped at 10, and rows with last_visited_at 0 are excluded.
     */
    @Query("SELECT * FROM items WHERE last_visited_at != 0 ORDER by last_visited_at DESC LIMIT 10")
    List<Item> findRecentItems();

    /**
     * Items whose every downloadable representation is downloaded.
     */
    @Query("SELECT items.*, representations.id as 'representable_id' FROM items INNER JOIN representations on items.id = representations.item_id  WHERE representations.representation_format != 'Youtube Video' GROUP BY items.id HAVING max(representations.representation_state) = 2")
    List<Item> findDownloadedItems();

    /**
     * Counts each item once, however many of its representations are downloading.
     */
    @Query("SELECT COUNT(DISTINCT items.id) FROM items INNER JOIN representations on items.id = representations.item_id WHERE representations.is_currently_downloading = 1")
    int getCurrentDownloadingCount();

    /**
     * The inner query yields one row per item whose downloading representations all have state 2;
     * the outer count turns that into a number of items.
     */
    @Query("SELECT count(*) FROM (SELECT COUNT(DISTINCT items.id) FROM items INNER JOIN representations on items.id = representations.item_id WHERE representations.is_currently_downloading = 1 GROUP BY items.id HAVING min(representations.representation_state) = 2)")
    int getFinishedDownloadingCount();

    /**
     * The item list, state and format tests are grouped together, while is_currently_downloading
     * is ORed on its own, so it adds the sizes of any item that is downloading.
     */
    @Query("SELECT SUM(representations.file_size) FROM items INNER JOIN representations on items.id = representations.item_id WHERE (items.id IN (:itemids) AND representations.representation_state = 0 AND (representation_format = 'image' OR NOT :cafeMode)) OR is_currently_downloading")
    long getTotalRepresentationFileSize(List<Long> itemids, boolean cafeMode);

    /**
     * The caller builds the SQL and its arguments; the returned Cursor must be closed by the
     * caller.
     */
    @RawQuery
    Cursor getSearchFiltered(SupportSQLiteQuery query);
}
