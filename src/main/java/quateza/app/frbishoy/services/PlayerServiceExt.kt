package quateza.app.frbishoy.services

import android.content.Context
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/**
 * Every call-state change is forwarded to onCallStateChange on the context's main executor; below
 * API S nothing is registered.
 */
@RequiresApi(Build.VERSION_CODES.S)
internal fun registerTelephonyService(
    context: Context,
    onCallStateChange: ((state: Int) -> Unit),
    telephonyManager: TelephonyManager
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        telephonyManager.registerTelephonyCallback(
            context.mainExecutor,
            object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    onCallStateChange(state)
                }
            }
        )
    }
}
