/*
 * Downloads missing files for the items whose ids arrive in the intent's "item_id_key" long array.
 * It broadcasts that preparation has begun, runs in the foreground, then walks each item's
 * representations. Those marked downloaded but absent on disk, and those not downloaded but
 * downloadable, are passed to IOUtils.download. A returned id for a real transfer moves the
 * representation to IN_PROGRESS in the database and sets isDownloading, which the closing
 * broadcast reports so listeners know whether any transfer started.
 */
package quateza.app.frbishoy.services

import android.app.IntentService
import android.content.Intent
import quateza.app.frbishoy.db.AppDatabase
import quateza.app.frbishoy.db.enums.RepresentationState
import quateza.app.frbishoy.db.helpers.ItemHelper
import quateza.app.frbishoy.db.model.Item
import quateza.app.frbishoy.db.model.Representation
import quateza.app.frbishoy.utils.IOUtils
import quateza.app.frbishoy.utils.NotificationUtils
import quateza.app.frbishoy.utils.SharedPreferencesManager

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class DownloadItemsService : IntentService("DownloadItemsService") {
    /**
     * Becomes true once any representation in the current intent starts a real transfer.
     */
    var isDownloading = false
    val appDatabase: AppDatabase = AppDatabase.getInstance(this)

    companion object {
        const val FOREGROUND_SERVICE_ID = 1002
        const val IS_DOWNLOADING = "is_downloading"
        const val IS_PREPARING_DOWNLOAD = "is_preparing_download"
        const val DOWNLOADING_ITEM_INTENT_FILTER = "downloading_item_intent_filter"
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // The service instance handles every queued intent, so each batch starts unflagged.
        isDownloading = false

        sendBroadcast(
            Intent(DOWNLOADING_ITEM_INTENT_FILTER).putExtra(
                IS_PREPARING_DOWNLOAD, true
            )
        )
        startForeground(
            FOREGROUND_SERVICE_ID,
            NotificationUtils.buildDownloadNotification(this)
        )

        // Callers must supply this array; without it the non-null assertion throws.
        val itemIdList = intent.getLongArrayExtra("item_id_key")!!.toList()

        val items = ItemHelper.getInstance(appDatabase).getItemsRepresentation(itemIdList)
        items.forEach { item ->
            val representations = item.representations ?: return@forEach
            if (representations.isNotEmpty()) {
                startDownloadItemRepresentation(item, representations)
            }
        }
        sendBroadcast(Intent(DOWNLOADING_ITEM_INTENT_FILTER).putExtra(IS_DOWNLOADING, isDownloading))
    }

    private fun startDownloadItemRepresentation(item: Item, representationList: List<Representation>) {
        for (representation in representationList) {
            // Other states, such as IN_PROGRESS, are left alone, so a running download is not
            // started again.
            when (representation.state) {
                RepresentationState.DOWNLOADED -> {
                    checkIfDeleted(item, representation)
                }

                RepresentationState.NOT_DOWNLOADED -> {
                    if (representation.isDownloadable)
                        downloadItem(item.title, representation)
                }

                else -> {}
            }
        }
    }

    private fun checkIfDeleted(item: Item, representation: Representation) {
        /**
         * Downloads the representation again when its state is downloaded
         * but its file no longer exists on the device.
         */
        val file = IOUtils.getFile(this, item, representation)
        if (!file.exists()) downloadItem(item.title, representation)
    }

    private fun downloadItem(itemTitle: String, representation: Representation) {
        val downloadId = IOUtils.download(this, itemTitle, representation)

        // A result equal to DOWNLOADED's numeric state means the file is already complete, so only
        // the state is saved. A result of -1 changes nothing. Any other value is kept as the
        // download manager id: a result of 42 stores 42, sets currentlyDownloaded and saves
        // IN_PROGRESS.
        if (downloadId == RepresentationState.DOWNLOADED.state.toLong()) {
            updateRepresentationState(representation, state = RepresentationState.DOWNLOADED)
        } else if (downloadId != -1L && downloadId != RepresentationState.DOWNLOADED.state.toLong()) {
            if (!isDownloading) isDownloading = true
            representation.downloadManagerId = downloadId
            representation.currentlyDownloaded = true
            updateRepresentationState(representation, state = RepresentationState.IN_PROGRESS)
            // Clears the shared flag that says no representation is downloading.
            SharedPreferencesManager.getInstance().setNoRepresentationDownloading(false)
        }
    }

    /**
     * Also changes the passed object, so the caller's instance matches the stored row.
     */
    private fun updateRepresentationState(
        representation: Representation,
        state: RepresentationState
    ) {
        representation.state = state
        appDatabase.representationDao().update(representation)
    }
}
