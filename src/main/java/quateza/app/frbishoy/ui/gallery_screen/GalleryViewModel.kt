/*
 * Loads one item with its representations on the background executor and publishes only the
 * image-format ones, plus a starting index. A download runs in steps that share
 * currentRepresentationDownload: downloadRepresentation stores the choice and fires
 * checkPermission, and a later startDownloading call runs download either directly or through the
 * mobile-data check. Sharing reads the image URL by position from the published list.
 */
package quateza.app.frbishoy.ui.gallery_screen

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import quateza.app.frbishoy.base.BaseAndroidViewModel
import quateza.app.frbishoy.commn.SingleLiveEvent
import quateza.app.frbishoy.db.enums.Format
import quateza.app.frbishoy.db.helpers.ItemHelper
import quateza.app.frbishoy.db.model.Item
import quateza.app.frbishoy.db.model.Representation
import quateza.app.frbishoy.utils.checkForMobileDataPermissionAndDownload
import quateza.app.frbishoy.utils.ShareUtils

class GalleryViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Assigned only inside onImagesReceived's executor task, so reading item or itemTitle before
     * that task finishes throws.
     */
    lateinit var item: Item
    lateinit var itemTitle: String
    val representationLiveData = MutableLiveData<List<Representation>>()
    val checkPermission = SingleLiveEvent<Void>()
    private var currentRepresentationDownload: Representation? = null
    val indexLiveData = SingleLiveEvent<Int>()
    fun onImagesReceived(id: Long, index: Int?) {
        executor.execute {
            item = ItemHelper.getInstance(appDatabase).findItemDetailsWithRepresentations(id)
            itemTitle = item.title
            representationLiveData.postValue(item.representations.filter { it.representationFormat == Format.IMAGE })
            // A null index falls back to 0, the first image.
            indexLiveData.postValue(index ?: 0)
        }
    }

    /**
     * The !! throws if no list has been posted yet, and position must index into the filtered
     * image list.
     */
    fun downloadRepresentation(position: Int) {
        // Holds the choice until download() or resetDownloading() clears it.
        currentRepresentationDownload = representationLiveData.value!![position]
        checkPermission.value = null
    }

    fun startDownloading(context: Context, shouldShowDataDialog: Boolean = false) {
        if (shouldShowDataDialog) {
            checkForMobileDataPermissionAndDownload(context, ::download)
            return
        } else
            download()
    }

    fun download() {
        // On an early return the selection is kept, so only resetDownloading clears it.
        if (isStorageInsufficientForRepresentation(currentRepresentationDownload)) return
        downloadItem(currentRepresentationDownload, item.title)
        currentRepresentationDownload = null
    }

    fun resetDownloading() {
        currentRepresentationDownload = null
    }

    /**
     * Position indexes the same filtered list the screen shows.
     */
    fun shareImage(position: Int) {
        ShareUtils.shareData(
            getApplication<Application>(),
            ShareUtils.getSharedItemData(
                representationLiveData.value!![position].fullUrl,
                item.title,
                "Image"
            )
        )
    }

    override fun loadData() {

    }
}
