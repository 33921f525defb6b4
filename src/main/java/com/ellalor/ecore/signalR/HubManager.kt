/*
 * Process-wide singleton that holds three SignalR hub connections and their proxies. startSignalR
 * loads the Android platform component and builds query strings from values stored in TinyDB. It
 * then opens the chat and event hubs on one server and the InosChat hub on another, each over
 * Server-Sent Events. Each start waits on its future, so the hubs come up one after another.
 * Callers fetch proxies through the getters, which work only after the matching start has created
 * the proxy. hubStart later restarts whichever connections exist.
 */
package com.ellalor.ecore.signalR

import android.content.Context
import android.util.Log
import com.ellalor.ecore.utils.TinyDB
import java.util.concurrent.ExecutionException
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.SignalRFuture
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport

object HubManager {
    /**
     * Connections stay null until their start method builds them, while the lateinit proxies throw
     * if read before then.
     */
    private var hubConnectionChat: HubConnection? = null
    private lateinit var hubProxyChat: HubProxy
    private var hubConnectionInosChat: HubConnection? = null
    private lateinit var hubProxyInosChat: HubProxy
    private var hubConnectionEvent: HubConnection? = null
    private lateinit var hubProxyEvent: HubProxy
    /**
     * Assigned at the top of startSignalR and used only there to read the stored token and
     * organisation.
     */
    private lateinit var tinyDB: TinyDB

    /**
     * Returns only after all three start attempts have finished, because each one blocks on
     * future.get().
     */
    fun startSignalR(context: Context) {
        tinyDB = TinyDB(context)
        Platform.loadPlatformComponent(AndroidPlatformComponent())

        // For example, a stored token abc and ORG 42 give token=abc&orgId=42. ORG is read with 0
        // as the default value.
        val chatQs = "token=${tinyDB.getString("ACCESS_TOKEN")}" +
                "&orgId=${tinyDB.getLong("ORG", 0)}"
        startChatHub(chatQs)
        // The event hub receives the same query string as the chat hub, while the InosChat hub is
        // sent only the token.
        startEventHub(chatQs)

        val inosChatQs = "token=${tinyDB.getString("ACCESS_TOKEN")}"
        startInosChatHub(inosChatQs)
    }

    private fun startChatHub(qs: String) {
        try {
            hubConnectionChat = HubConnection(
                "https://hub.example/signalr/hubs",
                qs,
                false
            ) { message, _ -> Log.d("HUBCONNECTIONLOG", message) }
            // The lifecycle callbacks only write log lines and take no other action.
            hubConnectionChat?.connected {
                Log.d("SIGNALRLOG", "connected")
            }

            hubConnectionChat?.closed {
                Log.d("SIGNALRLOG", "disconnected")
            }

            hubConnectionChat?.reconnected {
                Log.d("SIGNALRLOG", "reconnected")
            }

            // The proxy is created before start, because the SignalR client does not allow
            // creating hub proxies once the connection has started.
            hubProxyChat = hubConnectionChat!!.createHubProxy("chatHubAgent")

            val future =
                hubConnectionChat!!.start(ServerSentEventsTransport(hubConnectionChat!!.logger))

            try {
                // get() blocks until the start attempt completes. A failed start arrives as
                // ExecutionException and is only logged, so startSignalR moves on to the next hub.
                future.get()
            } catch (e: ExecutionException) {
                Log.d("SimpleSignalR", e.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun startEventHub(qs: String) {
        try {
            hubConnectionEvent = HubConnection(
                "https://hub.example/signalr/hubs",
                qs,
                false
            ) { message, _ -> Log.d("EVENTHUBCONNECTIONLOG", message) }
            hubConnectionEvent?.connected {
                Log.d("SIGNALREVENTLOG", "connected")
            }

            hubConnectionEvent?.closed {
                Log.d("SIGNALREVENTLOG", "disconnected")
            }

            hubConnectionEvent?.reconnected {
                Log.d("SIGNALREVENTLOG", "reconnected")
            }

            // This differs from startChatHub only in the hub name, the log tags and the connection
            // field it fills.
            hubProxyEvent = hubConnectionEvent!!.createHubProxy("eventhub")

            val future =
                hubConnectionEvent!!.start(ServerSentEventsTransport(hubConnectionEvent!!.logger))

            try {
                future.get()
            } catch (e: ExecutionException) {
                Log.d("SimpleSignalR", e.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Follows the same sequence as startChatHub, against a different server and with the hub name
     * "ChatHub".
     */
    private fun startInosChatHub(qs: String) {
        try {
            hubConnectionInosChat = HubConnection(
                "https://account.example/signalr/hubs",
                qs,
                false
            ) { message, _ -> Log.d("INOSHUBCONNECTIONLOG", message) }
            hubConnectionInosChat?.connected {
                Log.d("INOSSIGNALRLOG", "connected")
            }

            hubConnectionInosChat?.closed {
                Log.d("INOSSIGNALRLOG", "disconnected")
            }

            hubConnectionInosChat?.reconnected {
                Log.d("INOSSIGNALRLOG", "reconnected")
            }

            hubProxyInosChat = hubConnectionInosChat!!.createHubProxy("ChatHub")

            var future: SignalRFuture<Void>? = null

            if (hubConnectionInosChat != null) {
                future =
                    hubConnectionInosChat!!.start(
                        ServerSentEventsTransport(
                            hubConnectionInosChat?.logger
                        )
                    )
            }
            if (future != null) {
                try {
                    future.get()
                } catch (e: ExecutionException) {
                    Log.d("SimpleSignalR", e.toString())
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each connection that has been built is started again without a transport argument, so the
     * client picks its default transport instead of Server-Sent Events. The returned futures are
     * not awaited.
     */
    fun hubStart() {
        hubConnectionChat?.start()
        hubConnectionEvent?.start()
        hubConnectionInosChat?.start()
    }

    /**
     * Throws UninitializedPropertyAccessException if startChatHub never reached createHubProxy,
     * for example when building the connection failed.
     */
    fun getChatHup() = hubProxyChat

    /**
     * Works only once startInosChatHub has created the proxy.
     */
    fun getInosChatHub() = hubProxyInosChat

    /**
     * Works only once startEventHub has created the proxy.
     */
    fun getEventHub() = hubProxyEvent
}
