package quateza.app.frbishoy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void startSetsUpWhatTheScreensUse() throws Exception {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(AppController.launchTime);
        assertNotNull(FirebaseApp.getInstance());
        assertEquals(1, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        // preferences are usable: the manager was initialized with the app
        SharedPreferencesManager.getInstance().saveLastSyncedAt("x");
        assertEquals("x", SharedPreferencesManager.getInstance().getLastSyncedAt());
        // the shared executor runs work off the main thread
        assertTrue(AppController.getExecutorService().submit(() -> Thread.currentThread() != app.getMainLooper().getThread()).get());
    }
}
