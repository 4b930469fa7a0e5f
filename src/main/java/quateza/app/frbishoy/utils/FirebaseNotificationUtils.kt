package quateza.app.frbishoy.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import quateza.app.frbishoy.R
import quateza.app.frbishoy.extensions.toRGB
import quateza.app.frbishoy.services.NotificationParams
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity

/**
 * Posts a notification that opens HomeActivity, followed by a group summary, on one
 * high-importance channel. On Android O and later, the init block creates that channel when the
 * object is constructed, before any notification is built. buildNotificationWithIntent posts the
 * single notification through getNotificationManager, which caches the manager. It then posts the
 * summary, which reads that cache directly.
 */
class FirebaseNotificationUtils(base: Context?) : ContextWrapper(base) {

    var context: Context? = base
    /**
     * Declared above the init block, so its null initializer runs before init caches the manager.
     * Declared below init, it would reset the cache.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Builds and shows a notification with the given title and body that opens [HomeActivity],
     * then shows the group summary notification.
     *
     * @param notificationParams the title and body of the notification.
     */
    fun buildNotificationWithIntent(notificationParams: NotificationParams) {
        val notificationIntent = Intent(context, HomeActivity::class.java)
        // The Long time is truncated to its low 32 bits, so the value may be negative. A new
        // request code per call keeps each PendingIntent distinct.
        val requestId = System.currentTimeMillis().toInt()
        val notificationBuilder = NotificationCompat.Builder(this, MODULE_CHANNEL_ID)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
            .setTicker(getString(R.string.app_name))
            .setContentTitle(notificationParams.title)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText(notificationParams.body)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    requestId,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(
                RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setWhen(System.currentTimeMillis())
            .setVibrate(VIBRATION_PATTERN)
            .setNumber(1)
            .setColor(R.color.colorPrimary.toRGB(applicationContext))
            .setGroup(GROUP_KEY)
            .setAutoCancel(true)
        // A time-based id makes each call post a new notification rather than replace the last
        // one.
        val notificationId = System.currentTimeMillis().toInt()
        val notification = notificationBuilder.build()
        // Get notification manager and publish it
        val notificationManager = getNotificationManager()
        // This call fills the cached manager, which displayNotificationGroup below dereferences
        // with !!.
        notificationManager?.notify(notificationId, notification)
        displayNotificationGroup(
            notificationIntent,
            requestId
        )
    }

    private fun displayNotificationGroup(
        intent: Intent,
        requestId: Int
    ) {
        val notificationBuilder = NotificationCompat.Builder(
            this,
            MODULE_CHANNEL_ID
        )
            .setSmallIcon(R.drawable.father_bishoy_image)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
        setContentIntentForNotificationGroup(notificationBuilder, intent, requestId)
        // The fixed id Int.MAX_VALUE means each call replaces the single summary instead of adding
        // another.
        notificationManager!!.notify(
            Int.MAX_VALUE,
            notificationBuilder.build()
        )
    }


    private fun setContentIntentForNotificationGroup(
        notificationBuilder: NotificationCompat.Builder,
        intent: Intent,
        requestId: Int
    ) {
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                this,
                requestId,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }


    companion object {
        /**
         * Android reads this as a 500 ms wait and then alternating on and off spans: on 500, off
         * 500, on 500, off 500.
         */
        private val VIBRATION_PATTERN = longArrayOf(500, 500, 500, 500, 500)
        private const val MODULE_CHANNEL_ID = "father-bishoy"
        private const val GROUP_KEY = "notification_group"
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(
                MODULE_CHANNEL_ID,
                "de.quateza.frbishoykamel"
            )
        }
    }
    
    /**
     * Re-creating a channel with an existing id does not change its importance, so running this on
     * every construction leaves the user's settings in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        channelId: String,
        channelName: String,
        showBadge: Boolean = true,
        importance: Int = NotificationManager.IMPORTANCE_HIGH
    ) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.setDefaultConfig()
        notificationChannel.setShowBadge(showBadge)
        getNotificationManager()!!.createNotificationChannel(notificationChannel)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun NotificationChannel.setDefaultConfig() {
        enableLights(true)
        enableVibration(true)
        lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        lightColor = Color.parseColor("#ebb84b")
        vibrationPattern = FirebaseNotificationUtils.VIBRATION_PATTERN
    }

    private fun getNotificationManager(): NotificationManager? {
        // The manager is fetched once and reused by later calls on this instance.
        if (notificationManager == null) {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }
}
