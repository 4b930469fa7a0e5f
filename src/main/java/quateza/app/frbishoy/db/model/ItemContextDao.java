/*
 * Room DAO for the contexts table: lookup by id, full listing, and batch insert, update, delete
 * and save. findItemContextById returns null when no row matches. insertAll skips rows whose key
 * already exists, while save and saveAll replace them and return the row ids.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ItemContextDao {

    @Transaction
    @Query("SELECT * FROM contexts where id = :external_id")
    ItemContext findItemContextById(long external_id);

    @Transaction
    @Query("SELECT * FROM contexts")
    List<ItemContext> findAll();


    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<ItemContext> contexts);

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(List<ItemContext> contexts);

    @Transaction
    @Delete
    void deleteAll(List<ItemContext> contexts);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> saveAll(List<ItemContext> contexts);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(ItemContext context);
}
