/*
 * Schedules SyncingJobService through JobScheduler to run now or about a day later, asking for
 * charging and a network, and keeps the job across reboots.
 */
package quateza.app.frbishoy.utils;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import quateza.app.frbishoy.services.SyncingJobService;

public class SchedulersUtils {
    public static void scheduleRefresh(Context context, boolean scheduleNextDay) {
        ComponentName componentName = new ComponentName(context.getPackageName(),
                SyncingJobService.class.getName());
        // Because the id is fixed at 1, each call replaces the job scheduled before it. The
        // deadline equals the latency, so once that delay passes (one day or zero) the job runs
        // even if the charging or network constraints are not met.
        JobInfo.Builder builder = new JobInfo.Builder(1, componentName)
                .setMinimumLatency(scheduleNextDay ? AlarmManager.INTERVAL_DAY : 0)
                .setOverrideDeadline(scheduleNextDay ? AlarmManager.INTERVAL_DAY : 0)
                .setRequiresCharging(true)
                .setPersisted(true);
        // NETWORK_TYPE_NOT_ROAMING exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        JobInfo jobInfo = builder.build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
    }
}
