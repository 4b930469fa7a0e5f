/*
 * Asks in a non-cancelable yes/no dialog whether downloads may use mobile data and stores the
 * answer in SharedPreferencesManager. It then runs the given callback whichever button is pressed.
 * Setting shouldShowNoteText appends an extra note string to the confirmation text.
 */
package quateza.app.frbishoy.utils

import android.content.Context
import android.content.DialogInterface

import quateza.app.frbishoy.R

fun checkForMobileDataPermissionAndDownload(
    context: Context,
    onDialogButtonClicked: () -> Unit,
    shouldShowNoteText: Boolean = false
) {
    UiUtils.showAlertDialog(
        context,
        context.getString(R.string.app_name),
        context.getString(R.string.mobile_data_confirmation) + if (shouldShowNoteText) context.getString(
            R.string.note_for_download_many_items
        ) else "",
        false,
        context.getString(R.string.yes),
        context.getString(R.string.no),
        DialogInterface.OnClickListener { dialog, _ ->
            SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(true)
            // The dialog is dismissed before the callback runs. The callback takes no argument, so
            // the choice reaches it only through the stored preference.
            dialog.dismiss()
            onDialogButtonClicked.invoke()
        },
        DialogInterface.OnClickListener { dialog, _ ->
            SharedPreferencesManager.getInstance().setDownloadViaMobileDataEnabled(false)
            dialog.dismiss()
            onDialogButtonClicked.invoke()
        }
    )
}
