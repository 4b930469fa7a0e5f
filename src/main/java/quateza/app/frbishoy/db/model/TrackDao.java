/*
 * Room data access for musics_table, with reads filtered on music_id. Both insert methods use
 * REPLACE, so a conflicting track overwrites the stored row.
 */
package quateza.app.frbishoy.db.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Long insert(Track track);

    @Update
    public void updateTrack(Track track);

    /**
     * LIMIT 1 means the observed list holds at most one track.
     */
    @Query("SELECT * FROM musics_table limit 1")
    public LiveData<List<Track>> getAllTracks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllData(List<Track> tracks);

    /**
     * Runs the same query as findById but takes an int id.
     */
    @Query("SELECT * FROM musics_table where music_id = :id")
    public Track getTrackByID(int id);

    @Query("SELECT * FROM musics_table Where music_id = :id")
    public Track findById(Long id);
}
