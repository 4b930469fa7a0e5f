/*
 * Gives callers one shared VideoHelper that forwards video reads, inserts, updates and deletes to
 * the database's video DAO; getData returns the DAO's LiveData, so observers are notified as the
 * table changes.
 */
package quateza.app.frbishoy.db.helpers;

import androidx.lifecycle.LiveData;

import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Video;

public class VideoHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private VideoHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * The first call fixes the database used; later calls return that instance whatever they pass.
     */
    public static VideoHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new VideoHelper(appDatabase);
        }
        return (VideoHelper) helperInstance;
    }

    public LiveData<List<Video>> getData() {
        return appDatabase.videoDao().getAllVideos();
    }

    public Video getVideo(int videoId) {
        return appDatabase.videoDao().getVideo(videoId);
    }

    public void deleteAllVideos() {
        appDatabase.videoDao().deleteAllVideos();
    }

    public void insertAllData(List<Video> videos) {
        appDatabase.videoDao().insertAllData(videos);
    }

    public void insert(Video video) {
        appDatabase.videoDao().insertVideo(video);
    }

    public void updateVideo(Video video) {
        appDatabase.videoDao().updateVideo(video);
    }

    /**
     * Looks up by the YouTube id string, unlike getVideo, which takes the integer row id.
     */
    public Video getVideoByYoutubeId(String videoId) {
        return appDatabase.videoDao().getVideoByYoutubeId(videoId);
    }
}
