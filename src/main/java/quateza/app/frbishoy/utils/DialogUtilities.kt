/*
 * Builds and shows an AlertDialog from plain strings. The title and each button are added only
 * when their text is non-empty, so an empty string leaves that part out.
 */
package quateza.app.frbishoy.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

fun showAlertDialog(
    context: Context,
    body: String,
    title: String,
    cancelable: Boolean,
    positiveText: String,
    negativeText: String,
    yesListener: DialogInterface.OnClickListener?,
    noListener: DialogInterface.OnClickListener?
) {

    val builder = AlertDialog.Builder(context)
        .setCancelable(cancelable)
        .setMessage(body)

    if (title.isNotEmpty()) {
        builder.setTitle(title)
    }

    if (positiveText.isNotEmpty()) {
        // A null listener still adds the button, and tapping it just dismisses the dialog.
        builder.setPositiveButton(positiveText, yesListener)
    }
    if (negativeText.isNotEmpty()) {
        builder.setNegativeButton(negativeText, noListener)
    }

    val alertDialog = builder.create()
    alertDialog.show()
}
