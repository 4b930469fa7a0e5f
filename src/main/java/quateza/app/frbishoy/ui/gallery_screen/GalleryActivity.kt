/*
 * Shows the images of one item as a full-screen pager that swipes sideways, one image per page.
 * Its menu offers set-as-background, share and download for the page on screen. onCreate reads the
 * item id and start index from the intent, hands them to GalleryViewModel, then builds the list,
 * observers and listeners in that order. After that the view model drives the screen through
 * LiveData: the image list fills the adapter, the index sets the first page, and permission
 * signals lead into checkDownload. checkDownload then starts a Wi-Fi download, asks before using
 * mobile data, or posts a no-internet message.
 */
package quateza.app.frbishoy.ui.gallery_screen

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import quateza.app.frbishoy.R
import quateza.app.frbishoy.base.BaseActivity
import quateza.app.frbishoy.base.BaseAndroidViewModel
import quateza.app.frbishoy.databinding.ActivityGalleryBinding
import quateza.app.frbishoy.utils.NetworkUtils
import quateza.app.frbishoy.utils.SharedPreferencesManager
import quateza.app.frbishoy.utils.UiUtils

class GalleryActivity : BaseActivity() {
    /**
     * Assigned only in getBaseViewModel, which must have run before onCreate calls
     * onImagesReceived, or this access throws.
     */
    lateinit var viewModel: GalleryViewModel
    private val adapter = GalleryAdapter(this, ArrayList())
    private lateinit var binding: ActivityGalleryBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature and full-screen flags come before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)

        val id = intent.extras?.getLong(ID_KEY)
        viewModel.onImagesReceived(id!!, intent.extras?.getInt(INDEX_KEY,0))
        setupRecyclerView()
        setupObservers()
        setupListeners()
    }



    private fun setupListeners() {
        binding.menu.setOnClickListener {
            PopupMenu(this, binding.menu).apply {
                menuInflater.inflate(R.menu.gallery_menu, menu)

                setOnMenuItemClickListener {

                    // PagerSnapHelper keeps one page fully shown at rest, so this is the current
                    // image. Mid-swipe, or before the images are in, it is NO_POSITION (-1) and
                    // the menu does nothing.
                    val index=(binding.rvGallery.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                    if (index < 0) return@setOnMenuItemClickListener true
                    // Any item other than set background and share falls through to download.
                    when (it.itemId) {


                        R.id.set_background -> {
                            viewModel.onBackgroundImageChosen(
                                this@GalleryActivity,
                                viewModel.item,
                                viewModel.representationLiveData.value!![index]
                            )
                        }
                        R.id.share -> {

                            viewModel.shareImage(index)
                        }
                        else ->{ viewModel.downloadRepresentation(index)
                        }
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
                show()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvGallery.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGallery.adapter = adapter

        // Snapping makes the horizontal list act as a pager that rests on one whole image.
        PagerSnapHelper().attachToRecyclerView(binding.rvGallery)
    }

    private fun setupObservers() {
        viewModel.representationLiveData.observe(this) {
            adapter.updateList(it,viewModel.itemTitle)

        }

        viewModel.indexLiveData.observe(this){
            // Jumps without animation to the start index, so the gallery opens on the image that
            // was picked.
            binding.rvGallery.scrollToPosition(it)

        }

        // A null value is ignored, and any non-null value, whatever it holds, starts the
        // connection check.
        viewModel.isPermissionGranted.observe(this) {
            if (it != null)
                checkDownload()
        }
        viewModel.checkPermission.observe(this) { checkPermissionAndDownload() }
    }

    /**
     * Wi-Fi is tested first, so when Wi-Fi and mobile data are both up the download starts without
     * asking. With mobile data only, the confirmation dialog is shown. With neither, no_internet
     * is posted through showMessage.
     */
    private fun checkDownload() {


                if (NetworkUtils.isConnectedToWifi(this))
                    viewModel.startDownloading(this, true)
                else if (NetworkUtils.isConnectedToMobileData(this)) {
                    buildDownloadViaDataDialog()
                }else
                    viewModel.showMessage.value = R.string.no_internet

    }

    private fun buildDownloadViaDataDialog() {
        UiUtils.showAlertDialog(
            this,
            getString(R.string.app_name),
            getString(R.string.download_via_data_confirm),
            false,
            getString(R.string.yes), getString(R.string.no),
            { dialog, _ ->
                SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(true)
                // Yes stores the mobile-data preference before starting, and calls
                // startDownloading without the second argument that the Wi-Fi path passes.
                dialog?.dismiss()
                viewModel.startDownloading(this)
            },
            { dialog, _ ->
                dialog?.dismiss()
                // No dismisses the dialog and calls resetDownloading instead of starting anything.
                viewModel.resetDownloading()
            })
    }

    companion object {
        /**
         * Intent extra keys: ID_KEY carries a Long item id and INDEX_KEY an Int start position,
         * with 0 used when the index is missing.
         */
        const val ID_KEY = "id-key"
        const val INDEX_KEY = "index-key"
    }

    override fun getBaseViewModel(): BaseAndroidViewModel {
        viewModel = ViewModelProvider(this).get(GalleryViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        // binding is set in onCreate, so calling this earlier throws
        // UninitializedPropertyAccessException.
        return binding.root
    }
}
