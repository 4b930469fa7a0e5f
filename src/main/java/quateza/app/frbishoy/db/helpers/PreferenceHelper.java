/*
 * Stores the last sync time in a single preferences row, creates that row on demand, and copies a
 * readable form of the time into shared preferences.
 */
package quateza.app.frbishoy.db.helpers;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class PreferenceHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    public static PreferenceHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new PreferenceHelper(appDatabase);
        }
        return (PreferenceHelper) helperInstance;
    }

    private PreferenceHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }


    public Preference getLastSyncedPreferences(){
        return this.appDatabase.preferenceDao().findFirst();
    }

    /**
     * Expects the row to exist already (see createNewPreference). The database gets epoch
     * milliseconds, while shared preferences get the current time as day/month/year text on a
     * 12-hour clock.
     */
    public void updateLastSyncedTime() {
        Preference preference = this.appDatabase.preferenceDao().findFirst();
        preference.setLastSyncedAt(System.currentTimeMillis());
        SharedPreferencesManager.getInstance().saveLastSyncedAt(DateTime.now().toString("dd/MM/yyyy hh:mm a"));
        this.appDatabase.preferenceDao().updateLastSyncedAt(preference);
    }

    /**
     * Inserts a row with default values and reads back the first row, so the caller gets the
     * stored copy.
     */
    public Preference createNewPreference() {
        this.appDatabase.preferenceDao().addLastSyncedAt(new Preference());
        return this.appDatabase.preferenceDao().findFirst();
    }
}
