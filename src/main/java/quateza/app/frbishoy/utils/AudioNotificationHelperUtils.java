package quateza.app.frbishoy.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.callbacks.ServiceCallBack;
import quateza.app.frbishoy.db.enums.Status;

/**
 * Builds the media notification of the audio player service and posts it under the service's
 * foreground id, so every call also updates the shown notification. The actions are the
 * service's playbackAction intents, which are null while offline.
 */
public class AudioNotificationHelperUtils {

    public static final int NOTIFICATION_ID = 101;
    private static final String CHANNEL_ID = "audio_player";

    private final Context context;
    private final ServiceCallBack serviceCallBack;

    public AudioNotificationHelperUtils(Context context, ServiceCallBack serviceCallBack) {
        this.context = context;
        this.serviceCallBack = serviceCallBack;
    }

    /**
     * A paused or stopped track gets the play action, a playing or buffering one the pause action.
     * The cover is the album art of the session metadata.
     */
    public Notification buildNotification(String title, Status status, MediaSessionCompat mediaSession) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));

        boolean isPlaying = status == Status.PLAYING || status == Status.BUFFERING;
        MediaMetadataCompat metadata = mediaSession.getController().getMetadata();

        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setLargeIcon(metadata != null ? metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) : null)
                .setContentTitle(title)
                .setShowWhen(false)
                .setOngoing(isPlaying)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDeleteIntent(serviceCallBack.playbackAction(6))
                .addAction(android.R.drawable.ic_media_previous, "previous", serviceCallBack.playbackAction(3))
                .addAction(android.R.drawable.ic_media_rew, "seek previous", serviceCallBack.playbackAction(4))
                .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        isPlaying ? "pause" : "play", serviceCallBack.playbackAction(isPlaying ? 1 : 0))
                .addAction(android.R.drawable.ic_media_ff, "seek forward", serviceCallBack.playbackAction(5))
                .addAction(android.R.drawable.ic_media_next, "next", serviceCallBack.playbackAction(2))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(1, 2, 3))
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        return notification;
    }
}
