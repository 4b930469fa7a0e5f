/*
 * Times each OkHttp call from listener creation to callEnd and reports the milliseconds with the
 * request URL through FirebaseLogger.
 */
package quateza.app.frbishoy.network

import okhttp3.Call
import okhttp3.EventListener

import org.joda.time.DateTime

import quateza.app.frbishoy.commn.FirebaseLogger

class NetworkLatencyEventListener(
        private val url: String,
        private val startTime: DateTime
) : EventListener() {
    companion object {
        val FACTORY = object : Factory {
            override fun create(call: Call): EventListener {
                // OkHttp asks the factory for a new listener per call, so each call gets its own
                // start time.
                return NetworkLatencyEventListener(
                        call.request().url.toString(),
                        DateTime.now()
                )
            }
        }
    }

    override fun callEnd(call: Call) {
        val latency = DateTime.now().millis - startTime.millis
        FirebaseLogger.logNetworkLatencyEvent(latency, url)
    }
}
