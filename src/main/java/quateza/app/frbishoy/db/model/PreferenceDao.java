/*
 * Declares access to the preferences table: read one row, update a row by its id, or insert a new
 * row.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PreferenceDao {

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM preferences LIMIT 1")
    Preference findFirst();

    @Update
    void updateLastSyncedAt(Preference preference);

    @Insert
    void addLastSyncedAt(Preference preference);
}
