/*
 * Resolves a color resource id, then rebuilds the color fully opaque by dropping its alpha.
 */
package quateza.app.frbishoy.extensions

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

fun Int.toRGB(context: Context): Int {
    val color = ContextCompat.getColor(context, this)
    return Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
}
