/*
 * Background job that syncs data only while on Wi-Fi: it builds a Repository and calls
 * syncAll(false), and the repository callbacks end the job. Both the success and error callbacks
 * finish the job and schedule the next refresh. Success also records the last-synced time on the
 * executor, and an error is reported to Crashlytics. Without Wi-Fi the job ends at once and asks
 * the scheduler to retry.
 */
package quateza.app.frbishoy.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.helpers.PreferenceHelper;
import quateza.app.frbishoy.network.Repository;
import quateza.app.frbishoy.network.RetrofitClient;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.SchedulersUtils;

public class SyncingJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (NetworkUtils.INSTANCE.isConnectedToWifi(SyncingJobService.this)) {
            Repository repository = new Repository(SyncingJobService.this,
                    AppDatabase.getInstance(SyncingJobService.this),
                    RetrofitClient.getService(), new Repository.RepositoryCallback() {
                @Override
                public void onDataLoaded() {
                    rescheduleSyncingJob(params);
                    updateLastSynced();
                }

                @Override
                public void onErrorHappened(String errorMessage) {
                    rescheduleSyncingJob(params);
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Error In Syncing Job Service : \n" + errorMessage));
                }
            });
            repository.syncAll(false);
            // True tells the platform the work goes on until the repository callbacks call
            // jobFinished.
            return true;
        }
        // Off Wi-Fi, jobFinished with true asks the scheduler to retry under its backoff policy,
        // and no refresh is scheduled here; the job is already finished before true is returned.
        jobFinished(params, true);
        return true;

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means the system does not reschedule an interrupted job, and nothing here stops a
        // sync that is already running.
        return false;
    }

    private void updateLastSynced() {
        // The preference write runs on the shared executor rather than on the thread that
        // delivered the callback.
        AppController.getExecutorService().execute(() ->
                PreferenceHelper.getInstance(AppDatabase.getInstance(SyncingJobService.this)).updateLastSyncedTime());
    }

    private void rescheduleSyncingJob(JobParameters params) {
        // false asks for no retry, because scheduleRefresh sets up the next run itself.
        jobFinished(params, false);
        SchedulersUtils.scheduleRefresh(getApplicationContext(), true);
    }
}
