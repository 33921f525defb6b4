/*
 * Builds and posts local notifications for chat messages and tickets, each opening a screen
 * through a PendingIntent. All three public methods follow the same path: build the intent,
 * configure a shared builder, on Android O and later register the high-importance channel, post
 * under one fixed id, then play the app's own sound if the stored SOUND flag is set. Vibration is
 * likewise read from the stored VIBRATE flag. The builder and manager fields are overwritten by
 * every call, so they hold state only for the latest notification.
 */
package com.ellalor.ecore.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import java.io.Serializable

class NotificationHelper(val context: Context) {
    private val tinyDB = TinyDB(context)
    companion object {
        const val NOTIFICATION_CHANNEL_ID = "10001"
    }
    /**
     * Resource URI of the raw sound, built from the android.resource scheme, the package name and
     * the resource id; it is played by playNotificationSound rather than attached to the channel.
     */
    private val soundUri: Uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.sound)

    private lateinit var mBuilder: NotificationCompat.Builder
    private lateinit var mNotificationManager: NotificationManager

    fun createMessageNotification(title: String, message: String,conversation: Conversation, cls :ChatDetailActivity) {
        // Only the runtime class of cls is used, to target the chat detail screen; the
        // conversation travels under the CONVERSATION extra.
        val intent = Intent(context, cls.javaClass)
        intent.putExtra("CONVERSATION",conversation)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer notification for the same activity
        // replaces the extras of the pending intent held by an older one.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder = NotificationCompat.Builder(context)
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        // The later setAutoCancel(true) overrides the earlier false, so tapping dismisses the
        // notification.
        mBuilder.setContentTitle(title)
                .setContentText(message.trim()).setAutoCancel(false)
                .setContentIntent(pendingIntent).setAutoCancel(true)
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // Channel settings are fixed once the channel exists, so toggling VIBRATE afterwards
            // does not change an already created channel; the pattern alternates wait and vibrate
            // durations in milliseconds.
            if (tinyDB.getBoolean("VIBRATE")){
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            }
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        // Fixed id 1: every notification from this class replaces the one currently shown.
        mNotificationManager.notify(1, mBuilder.build())
        if (tinyDB.getBoolean("SOUND")){
            playNotificationSound()
        }
    }

    fun createTicketNotification(id: Long?,title: String?,message: String?,originalId: Long?,orgId:Long?,cls :TicketActivity) {
        val intent = Intent(context, cls.javaClass)
        // Casting to Serializable selects the Serializable putExtra overload so a null Long can be
        // stored; readers fetch it with getSerializableExtra.
        intent.putExtra("TICKETID", id as Serializable?)
        intent.putExtra("TICKETNAME",title)
        intent.putExtra("ORIGINALID",originalId as Serializable?)
        intent.putExtra("ID",orgId as Serializable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder = NotificationCompat.Builder(context)
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setContentTitle(title)
                .setContentText(message?.trim()).setAutoCancel(false)
                .setContentIntent(pendingIntent).setAutoCancel(true)
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            if (tinyDB.getBoolean("VIBRATE")){
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            }
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        mNotificationManager.notify(1, mBuilder.build())
        if (tinyDB.getBoolean("SOUND")){
            playNotificationSound()
        }
    }

    /**
     * Generic notice with a fixed title that opens MainActivity with no extras.
     */
    fun createTicketNotification(message: String) {

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder = NotificationCompat.Builder(context)
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setContentTitle("Thông báo")
                .setContentText(message).setAutoCancel(false)
                .setContentIntent(pendingIntent).setAutoCancel(true)
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            if (tinyDB.getBoolean("VIBRATE")){
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            }
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        mNotificationManager.notify(1, mBuilder.build())
        if (tinyDB.getBoolean("SOUND")){
            playNotificationSound()
        }
    }

    private fun playNotificationSound() {
        try {
            val r = RingtoneManager.getRingtone(context, soundUri)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
