/*
 * Gives callers one shared TrackHelper that passes track inserts, bulk inserts, updates and id
 * lookups straight to the database's track DAO, adding no logic of its own.
 */
package quateza.app.frbishoy.db.helpers;

import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Track;

public class TrackHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private TrackHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * Lazily creates the shared instance; only the first call's database is kept, and later
     * arguments are ignored.
     */
    public static TrackHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new TrackHelper(appDatabase);
        }
        return (TrackHelper) helperInstance;
    }

    public void insert(Track track) {
        appDatabase.trackDao().insert(track);
    }

    public void insertAllData(List<Track> tracks) {
        appDatabase.trackDao().insertAllData(tracks);
    }

    public void updateTrack(Track track) {
        appDatabase.trackDao().updateTrack(track);
    }

    public Track getTrackById(int trackId) {
        return appDatabase.trackDao().getTrackByID(trackId);
    }
}
