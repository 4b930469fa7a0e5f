/*
 * Handles DownloadManager broadcasts. onReceive reads the download id from the intent; if the id
 * is missing, an exception is reported to Crashlytics. Otherwise, on the app executor, it queries
 * the download's status, finds the Representation with that id, maps the status to a
 * RepresentationState and saves it. It then sends a "download_broadcast" intent carrying the id.
 * The context stored in onReceive is used later by getDownloadStatus and sendDownloadBroadcast, so
 * it has to be set first.
 */
package quateza.app.frbishoy.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.RepresentationHelper;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.utils.AppController;

public class DownloadManagerReceiver extends BroadcastReceiver {

    private AppDatabase appDatabase;
    private Context context;
    /**
     * Returned when the DownloadManager has no row for the id; no status constant equals it, so
     * the representation becomes NOT_DOWNLOADED.
     */
    private static final int NOT_FOUND = 404;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        appDatabase = AppDatabase.getInstance(context);
        // -1 is the default when the intent lacks the download id extra.
        long downloadManagerId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadManagerId == -1) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Download manager id is equal to -1"));
        } else {
            updateRepresentation(downloadManagerId);
        }
    }

    /**
     * Update representation status according to the download status
     */
    private void updateRepresentation(long downloadId) {
        // The status query and database writes run on the shared executor instead of the thread
        // that delivers the broadcast.
        AppController.getExecutorService().execute(() -> {
            int downloadStatus = getDownloadStatus(downloadId);
            Representation representation = appDatabase.representationDao().findByDownloadManagerId(downloadId);

            // A download with no matching representation is ignored: nothing is saved and nothing
            // is broadcast.
            if(representation == null){
                return;
            }

            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                representation.setState(RepresentationState.DOWNLOADED);
            } else if (downloadStatus == DownloadManager.STATUS_RUNNING || downloadStatus == DownloadManager.STATUS_PENDING) {
                representation.setState(RepresentationState.IN_PROGRESS);
            } else {
                // Failed, paused and not-found statuses all reset the representation and clear its
                // currently-downloaded flag.
                representation.setState(RepresentationState.NOT_DOWNLOADED);
                representation.setCurrentlyDownloaded(false);
            }

            appDatabase.representationDao().update(representation);
            RepresentationHelper.getInstance(appDatabase).updateAllRepresentationsAsDownloaded();
            sendDownloadBroadcast(representation.getDownloadManagerId());
        });
    }

    private int getDownloadStatus(long downloadManagerId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadManagerId);
        // try-with-resources closes the cursor; the filter matches a single id, so only the first
        // row is read.
        try (Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(query)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }
        return NOT_FOUND;
    }

    public void sendDownloadBroadcast(long downloadManagerId){
        // Listeners match the action "download_broadcast" and read the id from the
        // "download_manager_id" extra.
        Intent intent = new Intent("download_broadcast");
        intent.putExtra("download_manager_id", downloadManagerId);
        context.sendBroadcast(intent);
    }
}
