/*
 * Declares the Room queries for videos_table: an observable list of all rows, a lookup by row id,
 * a lookup by video_id, a bulk delete, an update, and inserts that replace any row with the same
 * primary key.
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
public interface VideoDao {

    @Query("SELECT * FROM videos_table")
    LiveData<List<Video>> getAllVideos();

    /**
     * Matches the primary key column id, not video_id.
     */
    @Query("SELECT * FROM videos_table WHERE id = :videoId")
    Video getVideo(int videoId);

    @Query("DELETE FROM videos_table")
    void deleteAllVideos();

    /**
     * REPLACE means a Video whose id already has a row overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllData(List<Video> videos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(Video video);

    @Update
    void updateVideo(Video video);

    /**
     * Looks up by the YouTube video id, not the row id.
     */
    @Query("SELECT * FROM videos_table WHERE video_id = :videoId")
    Video getVideoByYoutubeId(String videoId);
}
