/*
 * Stores app settings and player state in one private SharedPreferences file, with a single
 * instance shared across the process. Flags, counters and strings sit under fixed keys. The track
 * playlist and search history are saved as Gson JSON strings. initialize must run once with a
 * Context before any getter or setter, because every method goes through the preferences and
 * editor fields it sets. All setters share one editor and apply each change in the background,
 * while reads see the new value at once.
 */
package quateza.app.frbishoy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.Track;

public class SharedPreferencesManager {

    private static SharedPreferencesManager ourInstance;

    private SharedPreferences preferences;
    /**
     * All setters share this editor. Each one applies right after its own put, so no change is
     * left pending between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * This is the name of the preference file. Changing it makes every value stored under the old
     * name unreachable.
     */
    private final String STORAGE = "com.android.miniapps.musicplayer.STORAGE";

    public static SharedPreferencesManager getInstance() {
        ourInstance = ourInstance == null ? new SharedPreferencesManager() : ourInstance;
        return ourInstance;
    }

    private SharedPreferencesManager() {
    }

    /**
     * This method is package-private, so it is called from inside this package. Until it runs,
     * preferences and editor are null and every other method throws NullPointerException.
     */
    void initialize(Context context) {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public void storePlayerState(boolean playerState) {
        editor.putBoolean("audio_state", playerState);
        editor.apply();
    }

    /**
     * Reads the flag that storePlayerState writes under the same key. It is false when nothing has
     * been stored.
     */
    public boolean loadAudioState() {
        return preferences.getBoolean("audio_state", false);
    }

    public void storeAudioIndex(int index) {
        editor.putInt("audio_index", index);
        editor.apply();
    }

    public int loadAudioIndex() {
        return preferences.getInt("audio_index", -1);//return -1 if no data found
    }

    public void storePauseState(int pauseState) {
        editor.putInt("pause_state", pauseState);
        editor.apply();
    }

    public int loadPauseState() {
        return preferences.getInt("pause_state", 1);
    }

    public void storeAudio(ArrayList<Track> arrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        editor.putString("audio_array_list", json);
        editor.apply();
    }

    /**
     * Returns null when no playlist is saved, because Gson maps a null JSON string to null.
     * Callers must check for null before using the result.
     */
    public ArrayList<Track> loadAudio() {
        Gson gson = new Gson();
        String json = preferences.getString("audio_array_list", null);
        Type type = new TypeToken<ArrayList<Track>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Removes every key written by the four audio store methods. Afterwards the matching loads
     * return their defaults: false, -1, 1 and null.
     */
    public void clearCachedAudioPlaylist() {
        editor.remove("audio_array_list").apply();
        editor.remove("audio_state").apply();
        editor.remove("audio_index").apply();
        editor.remove("pause_state").apply();
    }

    public void saveSearchHistory(List<String> searchHistory) {
        final Gson gson = new Gson();

        String json = gson.toJson(searchHistory);
        editor.putString("search_history_list", json);
        editor.apply();
    }

    /**
     * Like loadAudio, this returns null, not an empty list, when no history has been saved.
     */
    public List<String> getSearchHistory() {
        final Gson gson = new Gson();
        String json = preferences.getString("search_history_list", null);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * The default is "en", so LocalizationUtils.isEnglish reports true on a fresh install until a
     * language is set.
     */
    public String getLanguagePreference() {
        return preferences.getString("language_preference", "en");
    }

    public void setLanguagePreference(String lang) {
        editor.putString("language_preference", lang);
        editor.apply();
    }

    public Boolean isFreshInstalled() {
        return preferences.getBoolean("fresh_install_preference", true);
    }


    public void setFreshInstalled() {
        editor.putBoolean("fresh_install_preference", false);
        editor.apply();
    }

    public Boolean isFirstSync() {
        return preferences.getBoolean("first_sync", true);
    }

    public void setFirstSync() {
        editor.putBoolean("first_sync", false);
        editor.apply();
    }

    public void setNoRepresentationDownloading(boolean isNoRepresentationDownloading) {
        editor.putBoolean("no_representation_downloading", isNoRepresentationDownloading);
        editor.apply();
    }

    public boolean noRepresentationDownloading() {
        return preferences.getBoolean("no_representation_downloading", true);
    }

    public void setNewBookmarkAdded(boolean newBookmarkAdded) {
        editor.putBoolean("new_bookmark_added", newBookmarkAdded);
        editor.apply();
    }

    public boolean isNewBookmarkAdded() {
        return preferences.getBoolean("new_bookmark_added", false);
    }

    public void saveLastSyncedAt(String lastSyncedAt) {
        editor.putString("last_synced_at", lastSyncedAt);
        editor.apply();
    }

    /**
     * Returns "-" until saveLastSyncedAt has stored a value.
     */
    public String getLastSyncedAt() {
        return preferences.getString("last_synced_at", "-");
    }

    public void setDownloadViaMobileDataEnabled(boolean wantsToDownload) {
        editor.putBoolean("download_via_data_key", wantsToDownload).apply();
    }

    /**
     * The default is true. IOUtils.download reads this value to allow mobile networks as well as
     * Wi-Fi in its DownloadManager requests.
     */
    public boolean getDownloadViaMobileDataEnabled() {
        return preferences.getBoolean("download_via_data_key", true);
    }


    public void setMediaWasPlayingBeforeConnectionLost(boolean wasPlaying) {
        editor.putBoolean("media_was_playing", wasPlaying);
        editor.apply();
    }

    public boolean getMediaWasPlayingBeforeConnectionLost() {
        return preferences.getBoolean("media_was_playing", true);
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        editor.putBoolean("network_available", networkAvailable).apply();
    }

    public boolean getNetworkAvailable() {
        return preferences.getBoolean("network_available", true);

    }

    public int getAskMeLaterCount() {
        return preferences.getInt("ask_me_later_count", 0);
    }

    /**
     * Reads the count, then writes it back plus one, so a stored 2 becomes 3. apply updates the
     * in-memory values at once, so back-to-back calls each add one.
     */
    public void incrementAskMeLaterCount() {
        int count = getAskMeLaterCount();
        editor.putInt("ask_me_later_count", count + 1).apply();
    }

    /**
     * Sets both update-prompt values back to the defaults their getters return when nothing is
     * stored.
     */
    public void resetUpdateData() {
        editor.putInt("ask_me_later_count", 0).apply();
        editor.putBoolean("dont_ask_again", false).apply();
    }

    public void setDontAskAgain() {
        editor.putBoolean("dont_ask_again", true).apply();
    }

    public boolean getDontAskAgain() {
        return preferences.getBoolean("dont_ask_again", false);
    }
}
