/*
 * Sends usage and timing events to Firebase Analytics and copies the same values into Crashlytics
 * custom keys, so a crash report carries the latest screen, latency and search figures.
 * analyticsInstance must be assigned before any method here runs. Each method logs the Analytics
 * event first, then overwrites the matching keys. Latencies go to Analytics as strings but to
 * Crashlytics as numbers.
 */
package quateza.app.frbishoy.commn

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.joda.time.DateTime

object FirebaseLogger {

    private const val LAUNCH_LATENCY = "launch_latency"
    private const val LATENCY_MS = "latency_ms"

    private const val NETWORK_LATENCY = "network_latency"
    private const val SEARCH_LATENCY = "search_latency"
    private const val SEARCH_RESULT_SIZE = "search_result_size"
    private const val URL = "url"

    /**
     * Obtained once, when this object is first used.
     */
    private val crashlyticsInstance = FirebaseCrashlytics.getInstance()
    /*Must be set before any event is logged; accessing it earlier throws*/
    lateinit var analyticsInstance: FirebaseAnalytics

    @JvmStatic
    fun logEvent(screenName: String, itemName: String) {
        analyticsInstance.logEvent(
                FirebaseAnalytics.Event.SELECT_ITEM,
                bundleOf(
                        FirebaseAnalytics.Param.SCREEN_CLASS to screenName,
                        FirebaseAnalytics.Param.ITEM_NAME to itemName
                )
        )
        // Keys are overwritten on every call, so only the last selected screen and item reach a
        // crash report.
        crashlyticsInstance.setCustomKey("screen_name", screenName)
        crashlyticsInstance.setCustomKey("item_name", itemName)
    }

    @JvmStatic
    fun logLaunchLatencyEvent(startTime: DateTime, logTime: DateTime) {
        // Example: start at 1000 ms and log at 1350 ms gives 350; the result is negative if
        // logTime is earlier than startTime.
        val latency = (logTime.millis - startTime.millis)
        analyticsInstance.logEvent(
                LAUNCH_LATENCY,
                bundleOf(
                        Pair(LATENCY_MS, latency.toString())
                )
        )
        // Stored as a Long here, unlike the string value in the Analytics bundle.
        crashlyticsInstance.setCustomKey(LAUNCH_LATENCY, latency)
    }

    @JvmStatic
    fun logNetworkLatencyEvent(latency: Long, url: String) {
        analyticsInstance.logEvent(
                NETWORK_LATENCY,
                bundleOf(
                        Pair(LATENCY_MS, latency.toString()),
                        Pair(URL, url)
                )
        )
        crashlyticsInstance.setCustomKey(NETWORK_LATENCY, latency)
        crashlyticsInstance.setCustomKey(URL, url)
    }

    @JvmStatic
    fun logSearchEvent(latency: Long, searchSize: Int) {
        analyticsInstance.logEvent(
                SEARCH_LATENCY,
                bundleOf(
                        Pair(LATENCY_MS, latency.toString()),
                        Pair(SEARCH_RESULT_SIZE, searchSize.toString())
                )
        )
        crashlyticsInstance.setCustomKey(SEARCH_LATENCY, latency)
        crashlyticsInstance.setCustomKey(SEARCH_RESULT_SIZE, searchSize)
    }
}
