/*
 * Splits a track duration in milliseconds into whole minutes and the seconds left over, and turns
 * a Track into a Gson JSON string and back.
 */
package quateza.app.frbishoy.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;

import quateza.app.frbishoy.db.model.Track;

public class TrackUtils {

    /**
     * Subtracts the whole minutes first, so 125000 ms gives 2 minutes, then 5000 ms left, then 5
     * seconds. Leftover milliseconds are dropped.
     */
    public static int getActualSecondsOfTrack(int trackDuration) {
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(trackDuration);
        long millis = trackDuration - TimeUnit.MINUTES.toMillis(minutes);
        return (int) TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static int getActualMinutesOfTrack(int trackDuration) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(trackDuration);
    }

    public static String convertMusicToString(Track track) {
        Gson gson = new Gson();
        return gson.toJson(track);
    }

    public static Track convertStringToMusic(String string) {
        Gson gson = new Gson();
        return gson.fromJson(string, new TypeToken<Track>() {
        }.getType());
    }


}
