/*
 * Receives push messages and turns them into local notifications. A data message whose type is
 * "recommendation" enqueues a RecommendationWorker under one unique work name, then shows a
 * notification whose body is the English or Arabic data field, picked by the saved language
 * preference. Any other message is shown only when its notification payload carries both a title
 * and a body.
 */
package quateza.app.frbishoy.services

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import quateza.app.frbishoy.db.enums.Locale
import quateza.app.frbishoy.utils.FirebaseNotificationUtils
import quateza.app.frbishoy.utils.RecommendationWorker
import quateza.app.frbishoy.utils.SharedPreferencesManager
import java.util.concurrent.TimeUnit

class CustomMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageBody = remoteMessage.notification?.body
        val messageTitle = remoteMessage.notification?.title

        if (remoteMessage.data["type"] == "recommendation") {
            val workRequestBuilder = OneTimeWorkRequest.Builder(RecommendationWorker::class.java)
            // Linear backoff with a base delay of 10000 seconds, so the wait grows by that amount
            // with each retry.
            workRequestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.SECONDS)
            val workRequest = workRequestBuilder.build()
            val workManager = WorkManager.getInstance(applicationContext)
            // APPEND chains this request after any pending work of the same name, so each
            // recommendation message adds a run.
            workManager.enqueueUniqueWork(
                "recommendation_tag", ExistingWorkPolicy.APPEND,
                workRequest,
            )
            val title = remoteMessage.data["title"]
            // Any preference other than the English code selects the Arabic text, and a missing
            // field leaves the body null.
            val message =
                if (SharedPreferencesManager.getInstance().languagePreference == Locale.EN.code) {
                    remoteMessage.data["message_en"]
                } else {
                    remoteMessage.data["message_ar"]
                }
            FirebaseNotificationUtils(applicationContext).buildNotificationWithIntent(
                NotificationParams(title = title, body = message)
            )
        } else if (messageBody != null && messageTitle != null) {
//            if notification body and title is not null
            FirebaseNotificationUtils(applicationContext).buildNotificationWithIntent(
                NotificationParams(title = messageTitle, body = messageBody)
            )
        }
    }
}
