/*
 * Runs as a started service that subscribes to the "receive" event on the chat hub proxy from
 * HubManager and posts a notification for each event. Every event carries two JSON objects. The
 * second becomes a Conversation, and the first supplies the notification's title and text.
 * HubManager.startSignalR must have run before this service starts.
 */
package com.ellalor.ecore.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.google.gson.JsonObject
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.intCheckNull
import com.ellalor.ecore.utils.longCheckNull
import com.ellalor.ecore.utils.stringCheckNull
import com.ellalor.ecore.utils.NotificationHelper
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

class MessageService : Service() {

    private lateinit var hubProxy: HubProxy

    /**
     * Returning START_STICKY asks the system to recreate the service after it is killed, which
     * calls this method again with a null intent and subscribes again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startSignalR()
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("not implemented")
    }

    private fun startSignalR() {
        // getChatHup returns a lateinit proxy, so reading it before HubManager has created the
        // chat proxy throws UninitializedPropertyAccessException.
        hubProxy = HubManager.getChatHup()

        // Shows a notification for every chat message pushed by the hub
        hubProxy.on("receive", SubscriptionHandler2<JsonObject, JsonObject> { data, jsonChat ->
            Log.d("NOTIFICATIONLOG", jsonChat.toString())
            // The handler's second argument is the chat record, and the !! throws if the hub
            // delivers it as null; each field is read by key through the CheckNull helpers.
            val id = longCheckNull(jsonChat!!, "id")
            val vid = stringCheckNull(jsonChat, "vid")
            val vin = stringCheckNull(jsonChat, "vin")
            val site = stringCheckNull(jsonChat, "site")
            val agents = stringCheckNull(jsonChat, "agents")
            val exp = intCheckNull(jsonChat, "exp")
            // Fields the event does not carry are filled with fixed values: an empty string, 0,
            // null and true.
            val conversation = Conversation(
                id,
                vid,
                vin,
                "",
                0.toLong(),
                site,
                agents,
                exp,
                null,
                true
            )
            // The notification's title and text are read from the first argument under "vin" and
            // "detail", and the Conversation built above is passed along with them.
            val notificationHelper = NotificationHelper(this)
            notificationHelper.createMessageNotification(
                stringCheckNull(data!!, "vin"),
                stringCheckNull(data, "detail"),
                conversation, ChatDetailActivity()
            )
        }, JsonObject::class.java, JsonObject::class.java)
    }
}
