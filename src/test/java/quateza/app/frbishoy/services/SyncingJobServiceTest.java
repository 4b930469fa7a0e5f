/*
 * Tests SyncingJobService under Robolectric: HomeActivity schedules it with JobScheduler as job id
 * 1, and each test calls onStartJob directly after network() installs a single network transport.
 * ShadowJobService records whether jobFinished was called and with which reschedule flag, and
 * pendingJob() asserts that job 1 is scheduled again. setUp drops the database and starts the
 * StandInServer, whose data directory lets one test delete types.json so the sync fails; tearDown
 * stops the server.
 */
package quateza.app.frbishoy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.file.Files;
import java.nio.file.Path;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import standin.StandInServer;

/**
 * J6: the periodic sync job that home schedules, run as JobScheduler would run it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncingJobServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    private Path data;

    @Before
    public void setUp() throws Exception {
        AppHost.dropDatabase();
        data = AppHost.startStandIn();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void homeSchedulesTheJobWhichSyncsOverWifiAndSchedulesTheNext() throws Exception {
        // Running the full activity lifecycle is what schedules job 1.
        Robolectric.buildActivity(HomeActivity.class).setup();
        JobInfo job = pendingJob();
        assertEquals(SyncingJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isRequireCharging());
        assertTrue(job.isPersisted());
        assertEquals(JobInfo.NETWORK_TYPE_NOT_ROAMING, job.getNetworkType());
        assertEquals(AlarmManager.INTERVAL_DAY, job.getMinLatencyMillis());
        // Cancelled so the later pendingJob() check can only pass if the service schedules the
        // next run itself.
        scheduler.cancel(1);

        network(NetworkCapabilities.TRANSPORT_WIFI);
        SyncingJobService service = Robolectric.buildService(SyncingJobService.class).create().get();
        ShadowJobService shadow = shadowOf(service);
        // True means the work goes on in the background and jobFinished comes later.
        assertTrue("the job still works after onStartJob", service.onStartJob(null));

        // Polls until the background sync calls jobFinished.
        AppHost.waitFor(shadow::getIsJobFinished);
        // No retry is asked for; the next run comes from the newly scheduled job with its one-day
        // delay.
        assertFalse(shadow.getIsRescheduleNeeded());
        assertEquals(AlarmManager.INTERVAL_DAY, pendingJob().getMinLatencyMillis());
        assertTrue(lastSynced() > 0);
        // All 29 items served from the data directory are stored.
        assertEquals(29, AppHost.read(() -> AppDatabase.getInstance(app).itemDao().findAll()).size());
    }

    @Test
    public void withoutWifiTheJobAsksToBeRetriedAndSyncsNothing() throws Exception {
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        SyncingJobService service = Robolectric.buildService(SyncingJobService.class).create().get();

        service.onStartJob(null);

        // Without wifi the job finishes at once with the retry flag set, schedules no next job and
        // stores no types.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        assertNull(scheduler.getPendingJob(1));
        assertTrue(AppHost.read(() -> AppDatabase.getInstance(app).typeDao().findAll()).isEmpty());
    }

    @Test
    public void aFailedSyncStillSchedulesTheNextAndKeepsTheLastSyncTime() throws Exception {
        // Without types.json the sync fails part way.
        Files.delete(data.resolve("types.json"));
        network(NetworkCapabilities.TRANSPORT_WIFI);
        SyncingJobService service = Robolectric.buildService(SyncingJobService.class).create().get();

        service.onStartJob(null);

        AppHost.waitFor(shadowOf(service)::getIsJobFinished);
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(AlarmManager.INTERVAL_DAY, pendingJob().getMinLatencyMillis());
        // Zero here means no sync time was ever recorded.
        assertEquals(0, lastSynced());
    }

    private JobInfo pendingJob() {
        JobInfo job = scheduler.getPendingJob(1);
        assertNotNull(job);
        return job;
    }

    private long lastSynced() throws Exception {
        Preference preference = AppHost.read(() -> AppDatabase.getInstance(app).preferenceDao().findFirst());
        // No preference row reads as 0, the same as never synced.
        return preference == null ? 0 : preference.getLastSyncedAt();
    }

    private void network(int transport) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities carrying the single transport, set on the active network, decide whether
        // the service sees wifi.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
