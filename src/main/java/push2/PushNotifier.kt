package push2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelneren.moss.business.router.impl.route.RouteActivity
import push.PushBean

/**
 * Posts a received push as a notification; tapping it opens the push's deep link through
 * RouteActivity, which also tracks the click.
 */
object PushNotifier {
    private const val CHANNEL_ID = "push"
    private const val CHANNEL_NAME = "Notifications"

    fun show(application: Application, bean: PushBean) {
        val manager = NotificationManagerCompat.from(application)
        // Channels exist only from Android O; before that the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val system = application.getSystemService(NotificationManager::class.java)
            // Created only when missing, so edits to the name or importance here do not reach an
            // existing channel.
            if (system?.getNotificationChannel(CHANNEL_ID) == null) {
                system?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
        val intent = RouteActivity.buildIntent(application, bean.deepLink, bean.messageId, bean.extraParams)
        // One id per message, so a repeated message replaces its earlier notification.
        val notificationId = (bean.messageId ?: bean.deepLink + bean.title).hashCode()
        // The notification id as request code keeps each message's PendingIntent apart;
        // FLAG_UPDATE_CURRENT refreshes a repeat's extras, and Android S and later require a
        // mutability flag.
        val contentIntent = PendingIntent.getActivity(
            application,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Auto-cancel removes it on tap; the big text style shows the full content when expanded.
        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(bean.title)
            .setContentText(bean.content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bean.content))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        try {
            // notify can throw SecurityException without the permission; catching it means showing
            // a push never throws.
            manager.notify(notificationId, notification)
        } catch (e: SecurityException) {
            // Without the notification permission the push is dropped.
        }
    }
}
