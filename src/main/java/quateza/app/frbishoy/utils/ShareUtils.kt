/*
 * Opens the system share chooser for plain text or for a bitmap, and formats an item's title,
 * optional type and link into shareable text. An image is first written to a file and then shared
 * through a FileProvider content URI.
 */
package quateza.app.frbishoy.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import quateza.app.frbishoy.BuildConfig
import quateza.app.frbishoy.R

object ShareUtils {

    fun shareData(context: Context, data: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, data)
        val chooser = Intent.createChooser(
            intent,
            context.getString(R.string.share_via)
        )
        // The new-task flag lets the chooser start from a context that is not an activity, such as
        // the application context.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }

    @Throws(IOException::class)
    fun shareImage(context: Context, bitmap: Bitmap) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, getFileUri(bitmap, context))
        share.type = "image/*"
        val chooser = Intent.createChooser(
            share,
            context.getString(R.string.share_via)
        )
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }

    @Throws(IOException::class)
    private fun getFileUri(image: Bitmap, context: Context): Uri {
        // The file name is fixed inside the app's external pictures folder, so each shared image
        // overwrites the one before it.
        val path = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.png")
        val bytes = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val bitMapData = bytes.toByteArray()
        FileOutputStream(path).use { fos ->
            fos.write(bitMapData)
            fos.flush()
        }
        // The authority must match a FileProvider declared with the application ID plus
        // ".provider", or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            BuildConfig.APPLICATION_ID + ".provider",
            path
        )
    }

    fun getSharedItemData(url: String, itemTitle: String, itemType: String): String {
        // trimIndent removes the first and last blank lines and the shared indent; for example,
        // title "Psalm" with an empty type and url "u" gives "Psalm" and "u" on two lines.
        return if (itemType.isEmpty()) {
            """
                $itemTitle
                $url
                """.trimIndent()
        } else {
            """
                $itemTitle
                $itemType
                $url
                """.trimIndent()
        }
    }

}
