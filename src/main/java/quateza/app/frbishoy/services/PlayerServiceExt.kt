package quateza.app.frbishoy.services

import android.content.Context
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/**
 * Every call-state change is forwarded to onCallStateChange on the context's main executor; the
 * registered callback is returned for unregistering. Below API S nothing is registered and null is
 * returned.
 */
@RequiresApi(Build.VERSION_CODES.S)
internal fun registerTelephonyService(
    context: Context,
    onCallStateChange: ((state: Int) -> Unit),
    telephonyManager: TelephonyManager
): TelephonyCallback? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
            override fun onCallStateChanged(state: Int) {
                onCallStateChange(state)
            }
        }
        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
        return callback
    }
    return null
}
