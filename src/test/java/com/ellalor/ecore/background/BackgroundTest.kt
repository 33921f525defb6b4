/*
 * Tests the program's work outside its screens: Firebase push messages turned into notifications,
 * chat hub messages shown by MessageService, and the connectivity and power receivers. Each test
 * reads what the notification manager's shadow holds and the intent each notification would open.
 * The chat test starts signed in so that MainActivity starts the service. The receiver test starts
 * with nothing stored, so FirstActivity leads to LoginActivity.
 */
package com.ellalor.ecore.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationCompat
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.notification.ui.activity.NotificationNavActivity
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.receiver.ConnectionReceiver
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.service.MessageService
import com.ellalor.ecore.service.MyFirebaseMessagingService
import com.ellalor.ecore.signalR.HubManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BackgroundTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun pushMessageWithANotificationIsShownAndOpensItsTarget() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // a data-only message shows nothing
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("solution", "SKYCIC") }))
        assertEquals(0, notifications.size())
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            // The padding checks that the shown text is trimmed.
            putString("gcm.n.body", " Ticket #12 được giao cho bạn ")
            putString("solution", "SKYCIC")
            putString("type", "TICKET")
            putString("objectId", "12")
        }))
        val shown = notifications.allNotifications.single()
        // The message sends no title; the service supplies this one.
        assertEquals("Ecore", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Ticket #12 được giao cho bạn", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationNavActivity::class.java.name, opens.component!!.className)
        // The message's data keys are copied as extras onto the intent that opens
        // NotificationNavActivity.
        assertEquals(listOf("SKYCIC", "TICKET", "12"), listOf("solution", "type", "objectId").map { opens.getStringExtra(it) })
        // a second push takes the notification's place and opens its own target
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Hợp đồng #5")
            putString("solution", "QCONTRACT")
            putString("type", "CONTRACT")
            putString("objectId", "5")
        }))
        // single() proves the replacement: if two notifications were shown, it would throw.
        val second = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(listOf("QCONTRACT", "CONTRACT", "5"), listOf("solution", "type", "objectId").map { second.getStringExtra(it) })
    }

    @Test
    fun chatHubMessageIsShownByTheMessageServiceTheMainScreenStarts() {
        val main = startSignedIn()
        // Starting signed in makes MainActivity start MessageService; the test takes that very
        // intent.
        val started = shadowOf(main).nextStartedService
        assertEquals(MessageService::class.java.name, started.component!!.className)
        // The service is created and started by hand with the intent MainActivity sent, as Android
        // would do on startService.
        Robolectric.buildService(MessageService::class.java, started).create().startCommand(0, 1)
        // The hub's receive event goes to the registered handlers, with the visitor message first
        // and the conversation second; the returned count is checked next.
        val handlers = HubManager.getChatHup().deliver("receive",
            JsonParser.parseString("""{"vin":"Khách 7","detail":"  Xin chào "}"""),
            JsonParser.parseString("""{"id":77,"vid":"v-7","vin":"Khách 7","site":"ecore.example","agents":"","exp":0}"""))
        assertEquals(2, handlers)  // the main screen's and the service's
        val shown = notifications.allNotifications.single()
        assertEquals("Khách 7", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The detail's surrounding spaces are trimmed, as they are for push messages.
        assertEquals("Xin chào", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ChatDetailActivity::class.java.name, opens.component!!.className)
        // The conversation id, 77, comes from the second JSON argument.
        assertEquals(77L, opens.getParcelableExtra<Conversation>("CONVERSATION")!!.id)
    }

    @Test
    fun receiversTellTheConnectionAndThePowerState() {
        val login: LoginActivity = next(Robolectric.buildActivity(FirstActivity::class.java).setup().get())
        // the screen registers its receiver when it resumes; Android hands it the change with the
        // screen as its context
        val receiver = shadowOf(app).registeredReceivers.filter { it.context === login.baseContext }
            .map { it.broadcastReceiver }.filterIsInstance<ConnectionReceiver>().first()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // A null active network is what the receiver reads as no connection.
        shadowOf(manager).setActiveNetworkInfo(null)
        // onReceive is called directly with the login screen as context, so the banner change is
        // visible at once.
        receiver.onReceive(login, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tvNoInternet).visibility)
        shadowOf(manager).setActiveNetworkInfo(network)
        receiver.onReceive(login, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(View.GONE, login.findViewById<View>(R.id.tvNoInternet).visibility)
        // the manifest's power receiver
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        waitFor { true }
        assertEquals("The device is charging", toast())
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        waitFor { true }
        assertEquals("The device is not charging", toast())
        // Neither the connection changes nor the power changes posted a notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
