package quateza.app.frbishoy.utils;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.joda.time.DateTime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quateza.app.frbishoy.commn.FirebaseLogger;

/**
 * The Application class. Holds the app-wide background executor and the start times that the
 * latency events measure from, and sets up what every screen relies on before it runs.
 */
public class AppController extends Application {

    /**
     * One thread, so database work submitted from anywhere runs in submission order; the sync's
     * readiness flags in Repository are only touched from this thread.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * When the process started; the splash screen logs the launch latency from it.
     */
    public static DateTime launchTime;

    /**
     * When the last search was started; null until the first search.
     */
    public static DateTime startSearchTime;

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        launchTime = DateTime.now();
        SharedPreferencesManager.getInstance().initialize(this);
        // Options come from the google_app_id, google_api_key, gcm_defaultSenderId and project_id
        // strings. FirebaseLogger reaches Crashlytics when first used, so this comes first.
        FirebaseApp.initializeApp(this);
        FirebaseLogger.INSTANCE.setAnalyticsInstance(FirebaseAnalytics.getInstance(this));
        NotificationUtils.INSTANCE.setNotificationManager(getSystemService(NotificationManager.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel();
        }
    }
}
