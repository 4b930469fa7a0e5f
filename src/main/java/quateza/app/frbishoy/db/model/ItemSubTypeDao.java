package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ItemSubTypeDao {

    @Query("SELECT * FROM item_subtypes WHERE item_id = :itemId")
    List<ItemSubType> findItemSubTypesByItemId(long itemId);

    @Delete
    void deleteAll(List<ItemSubType> itemSubTypes);

    /**
     * A link that is already stored is skipped, so a re-synced item keeps its links.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<ItemSubType> itemSubTypes);
}
