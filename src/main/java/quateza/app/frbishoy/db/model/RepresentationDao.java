/*
 * Room data access for the representations table. It reads rows by item, id or download-manager
 * id, writes in bulk with differing conflict handling, and resets states in bulk. The list and
 * entity methods run on the caller's thread, while loadAll returns LiveData that Room refreshes
 * when the table changes.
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
public interface RepresentationDao {

    @Query("SELECT * FROM representations")
    List<Representation> findAll();

    @Query("SELECT * FROM representations")
    public LiveData<List<Representation>> loadAll();

    @Query("SELECT * FROM representations where item_id = :itemId")
    List<Representation> findAllByItemId(long itemId);

    @Query("SELECT * FROM representations WHERE id = :id")
    Representation findById(long id);

    @Query("select * from representations where download_manager_id = :downloadManagerId")
    public Representation findByDownloadManagerId(long downloadManagerId);

    /**
     * lower() makes the match case-insensitive, so "Book.EPUB" is excluded. A NULL file_name makes
     * the NOT LIKE test NULL, so those rows are excluded too.
     */
    @Query("select * from representations where item_id = :itemId and lower(file_name) not like '%.epub'")
    List<Representation> findAllByItemIdExceptEpub(long itemId);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(List<Representation> representations);

    /**
     * With REPLACE, a duplicate external_id deletes the old row and inserts the new one. An
     * incoming id of 0 gives the replacement a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> saveAll(List<Representation> representations);

    /**
     * FAIL throws on a duplicate external_id instead of overwriting the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    public long save(Representation representation);

    @Delete
    public void deleteAll(List<Representation> representations);

    @Update
    public void updateAll(List<Representation> representations);

    @Update
    public void update(Representation representation);


    /**
     * Changes only rows whose stored state is IN_PROGRESS, the integer 1.
     */
    @Query("UPDATE representations SET state=:state WHERE state = 1")
    public void updateAllStates(int state);

    /**
     * Clears the flag on every row that has it set and leaves other rows unchanged.
     */
    @Query("update representations set is_downloaded = false where is_downloaded = true")
    public void updateAllCurrentRepresentationDownload();

}
