/*
 * Room data access for the sub_types table: bulk inserts that either replace or abort on conflict,
 * deletes, updates and three reads. findAll and getSubTypeByTypeId sort by external_id, while
 * loadAll returns an unordered list as LiveData.
 */
package quateza.app.frbishoy.db.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SubTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> saveAll(List<SubType> subTypes);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(List<SubType> subTypes);

    @Delete
    public void deleteAll(List<SubType> subTypes);

    @Delete
    public void delete(SubType subType);

    @Update
    public void updateAll(List<SubType> subTypes);

    @Query("SELECT * FROM sub_types")
    public LiveData<List<SubType>> loadAll();

    @Query("SELECT * FROM sub_types Order by external_id")
    public List<SubType> findAll();

    /**
     * Returns an empty list, not null, when the type has no sub types.
     */
    @Query("SELECT * FROM sub_types WHERE sub_types.type_id = :typeId Order by external_id")
    List<SubType> getSubTypeByTypeId(long typeId);

}
