/*
 * Subscribes, once the view exists, to the view model's live data to show snackbar messages, a
 * blocking loading dialog and an insufficient-storage alert, to open the downloads screen and to
 * set the wallpaper. Subclasses supply the root view used for snackbars and the view model whose
 * events drive all of this. Setting the wallpaper runs on a background thread and reports back
 * only by posting loading and message values, which the same observers then render. All observers
 * are bound to the view lifecycle, so they stop when the view is destroyed.
 */
package quateza.app.frbishoy.base

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import quateza.app.frbishoy.R
import quateza.app.frbishoy.ui.download_screen.view.DownloadsFragment
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity
import quateza.app.frbishoy.utils.UiUtils
import java.io.IOException

abstract class BaseFragment : Fragment() {

    /**
     * Root view that snackbars are anchored to when a message arrives.
     */
    abstract val fragmentBinding: View
    abstract val viewModel: BaseAndroidViewModel

    /**
     * Kept so that a later false loading value can dismiss the dialog opened by an earlier true
     * value.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Non-null while the alert is on screen, which stops duplicate alerts from stacking.
     */
    private var insufficientStorageDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, which exists only after the view is created, so they
        // are registered here rather than in onCreate.
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.showMessage.observe(viewLifecycleOwner) {
            if (it == null)
                return@observe
            UiUtils.showSnackBar(fragmentBinding, getString(it))
        }

        viewModel.navigateToDownloads.observe(viewLifecycleOwner) {
            // Inside HomeActivity the downloads fragment is swapped in place; from any other
            // activity HomeActivity is started with a "fragment" extra of "download".
            if (requireActivity() is HomeActivity) (requireActivity() as HomeActivity).replaceFragment(
                DownloadsFragment.newInstance(), false
            )
            else requireActivity().startActivity(Intent(requireActivity(), HomeActivity::class.java).putExtra("fragment", "download"))
        }

        viewModel.showLoading.observe(viewLifecycleOwner) { show ->

            if (show == null)
                return@observe

            // A dialog is created only when none exists or the previous one is no longer showing,
            // so repeated true values show a single dialog.
            if (show) {
                if (dialog == null)
                    dialog = UiUtils.showProgressDialog(
                        requireContext(),
                        getString(R.string.loading),
                        false
                    )
                else if (!dialog!!.isShowing)
                    dialog = UiUtils.showProgressDialog(
                        requireContext(),
                        getString(R.string.loading),
                        false
                    )
            }

            if (!show) {
                if (dialog != null && dialog!!.isShowing)
                    dialog!!.dismiss()

            }

        }

        viewModel.setWallpaperLiveEvent.observe(viewLifecycleOwner) {
            // Set synchronously on the main thread; the background task below must use postValue,
            // because setValue off the main thread throws.
            viewModel.showLoading.value = true
            val activity = requireActivity()
            AsyncTask.execute {
                // The bitmap is stretched to the display's pixel size without keeping aspect
                // ratio, e.g. a 1000x1500 image on a 1080x2340 screen becomes 1080x2340.
                val displayMetrics = DisplayMetrics()
                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                    displayMetrics
                )

                try {
                    WallpaperManager.getInstance(activity)
                        .setBitmap(
                            Bitmap.createScaledBitmap(
                                it!!, displayMetrics.widthPixels,
                                displayMetrics.heightPixels, true
                            )
                        )
                    viewModel.showLoading.postValue(false)
                    viewModel.showMessage.postValue(R.string.set_wallpaper_success)

                } catch (e: IOException) {
                    // A failure to write the wallpaper still hides the loader and shows a generic
                    // error message.
                    viewModel.showLoading.postValue(false)
                    viewModel.showMessage.postValue(R.string.something_went_wrong)
                }
            }
        }

        viewModel.insufficientStorageEvent.observe(viewLifecycleOwner) {
            showInsufficientStorageDialog()
        }

    }

    private fun showInsufficientStorageDialog() {

        if (insufficientStorageDialog != null)
            return

        insufficientStorageDialog = UiUtils.showAlertDialog(
            requireContext(),
            getString(R.string.insufficient_storage_title),
            getString(R.string.insufficient_storage_body),
            false,
            getString(R.string.done),
            "",
            { dialog, _ ->
                insufficientStorageDialog = null
                // Clearing the field before dismissing lets the next insufficient-storage event
                // open a fresh alert.
                dialog.dismiss()
            },
            null
        )

    }

    /**
     * Hook for subclasses to continue once a requested permission is granted; nothing in this
     * class calls it.
     */
    abstract fun handlePermissionGranted()
}
