/*
 * Receives Firebase Cloud Messaging pushes and reads three routing values from the data payload.
 * It posts a system notification only when the message also carries a notification payload, and
 * tapping that notification opens NotificationNavActivity with those values as extras. On Android
 * O and later it registers a channel with a bundled sound resource and a vibration pattern before
 * posting. It then plays that same sound through a Ringtone. A refreshed token is only logged.
 */
package com.ellalor.ecore.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.main.enums.NotiData
import com.ellalor.ecore.modules.notification.ui.activity.NotificationNavActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Raw resource URI inside the app package, used both as the channel sound and as the Ringtone
     * played after each notification.
     */
    private val soundUri =
        Uri.parse("android.resource://com.ellalor.ecore/2131623937")

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FIRSEBASERECEIVELOG", "Message: ${remoteMessage.from}")

        // These defaults stay when the data payload is empty or a key is missing: empty strings
        // for solution and type, and "1" for objectId.
        var solution = ""
        var type = ""
        var objectId = "1"
        if (remoteMessage.data.isNotEmpty()) {
            solution =
                remoteMessage.data[NotiData.Solution.value] ?: ""
            type =
                remoteMessage.data[NotiData.Type.value] ?: ""
            objectId =
                remoteMessage.data[NotiData.ObjectId.value] ?: "1"
        }

        Log.d(
            "FIRSEBASERECEIVELOG",
            "Message: ${Gson().toJson(remoteMessage.data)}"
        )

        // A push that has only a data payload posts nothing, and the values read above go unused.
        remoteMessage.notification?.let {
            Log.d(
                "FIRSEBASERECEIVELOG",
                "Body: ${it.body}"
            )
            Log.d(
                "FIRSEBASERECEIVELOG",
                "Title: ${it.title}"
            )

            sendNotification(it, solution, type, objectId)
        }
    }

    /**
     * Only a log line is written, without the token value, and the token is not passed on from
     * here.
     */
    override fun onNewToken(token: String) {
        Log.d("TOKENLOG", "Refreshed token received")
    }

    private fun sendNotification(
        notification: RemoteMessage.Notification,
        solution: String,
        type: String,
        objectId: String
    ) {
        // The three values travel as extras under the same NotiData keys they were read from, so
        // the target activity can read them back with those keys.
        val intent = Intent(this, NotificationNavActivity::class.java)
        intent.putExtra(NotiData.Solution.value, solution)
        intent.putExtra(NotiData.Type.value, type)
        intent.putExtra(NotiData.ObjectId.value, objectId)
        // FLAG_ONE_SHOT lets the pending intent fire once; every notification shares request code
        // 0, and FLAG_UPDATE_CURRENT gives that PendingIntent this push's extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )

        // The same string resource serves both as the channel ID and as the channel name the user
        // sees.
        val channelId = resources.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The collapsed text uses the trimmed body, while the expanded BigTextStyle shows the body
        // untrimmed. The title is always "Ecore".
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon_app)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                .setContentTitle("Ecore")
                .setContentText(notification.body?.trim())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O the channel's sound and vibration decide the alert instead of the
        // builder's setSound. Once a channel ID exists, creating it again keeps its first sound
        // and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val channel = NotificationChannel(
                channelId,
                resources.getString(R.string.default_notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setSound(soundUri, audioAttributes)
            channel.enableVibration(true)
            // The values alternate off and on durations in milliseconds, starting with a delay:
            // wait 1000, vibrate 1000, wait 1000, vibrate 1000, wait 1000, which gives two buzzes.
            channel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            notificationManager.createNotificationChannel(channel)
        }

        // Because the ID is fixed at 0, each new push replaces the notification already shown
        // rather than stacking beside it.
        notificationManager.notify(0, notificationBuilder.build())
        // The sound is played here on every Android version, on top of whatever sound the
        // notification itself makes.
        playNotificationSound()
    }

    private fun playNotificationSound() {
        try {
            // If getRingtone returns null, assigning it to the non-null Ringtone type throws. The
            // catch prints that exception like any other failure.
            val r: Ringtone = RingtoneManager.getRingtone(this, soundUri)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
