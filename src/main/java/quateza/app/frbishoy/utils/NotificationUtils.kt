/*
 * Creates the app's one low-importance notification channel and builds the ongoing download
 * notification that uses it. The manager must be assigned before createNotificationChannel runs,
 * and the channel should exist before the built notification is shown.
 */
package quateza.app.frbishoy.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import quateza.app.frbishoy.R

object NotificationUtils {

    /**
     * Must be set before createNotificationChannel is called, because reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var notificationManager: NotificationManager

    private const val DEFAULT_CHANNEL_ID = "Father Bichoy"
    private const val DEFAULT_CHANNEL_NAME = DEFAULT_CHANNEL_ID

    @JvmStatic
    fun createNotificationChannel() {
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, importance)
        // Register the channel with the system
        notificationManager.createNotificationChannel(channel)
    }

    fun buildDownloadNotification(context: Context): Notification {

        return NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.preparing_download))
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .build()
    }

}
