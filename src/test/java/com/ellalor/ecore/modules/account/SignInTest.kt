/*
 * Tests of the start, sign-in and organisation choice, run with the shell data set. FirstActivity
 * leads to LoginActivity or, when a refresh token is remembered, refreshes it and moves on to
 * WelcomeActivity; that screen lists the organisations and opens MainActivity once one is chosen.
 * Each test checks the requests sent, the session values stored through TinyDB and the next
 * activity started, and startWelcome prepares the remembered start that several of them share.
 */
package com.ellalor.ecore.modules.account

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.di.module.backendUrl
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.startFirebase
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.type
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

class SignInTest : AppTest() {
    override val dataSets = listOf("shell")

    /**
     * A getter, so each use builds a new TinyDB over the same application preferences.
     */
    private val db get() = TinyDB(RuntimeEnvironment.getApplication())

    /**
     * setup() takes the activity through create, start and resume, so its first move to another
     * screen has already been made when this returns.
     */
    private fun launch() = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    @Test
    fun signInSendsTheTypedAccountAndRegistersTheDeviceToken() {
        // Starts Firebase in the test application before sign-in, so that the device token
        // registration that follows sign-in can run.
        startFirebase()
        val login: LoginActivity = next(launch())
        login.type(R.id.edEmail, "user@ecore.local")
        login.type(R.id.edPassword, "secret1")
        click(login.findViewById(R.id.btnLogin))
        await("/oauth/token")
        val fields = formFields(sent("/oauth/token").single().body)
        assertEquals(listOf("password", "user@ecore.local", "secret1"), listOf(fields["grant_type"], fields["username"], fields["password"]))
        assertEquals("access-1", db.getString("ACCESS_TOKEN"))
        assertEquals("refresh-1", db.getString("REFRESH_TOKEN"))
        // Stored as 3600000, which is one hour in milliseconds.
        assertEquals(3600000L, db.getLong("TIME_COUNT_DOWN", 0))
        // The password is stored, but not as the text that was typed.
        assertFalse(db.getString("PASS_WORD")!!.contains("secret1"))
        assertTrue(db.getBoolean("REMEMBER_PASSWORD"))
        // the device token from Google Play services is registered, then the organisation choice opens
        await("/agent/AccountApi/RegisterFirebaseAccount")
        assertEquals(mapOf("fbToken" to db.getString("FB_TOKEN")), form("/agent/AccountApi/RegisterFirebaseAccount"))
        assertEquals(WelcomeActivity::class.java, next<Activity>(login).javaClass)
    }

    @Test
    fun signInChecksTheInputAndShowsTheRefusal() {
        val login: LoginActivity = next(launch())
        val button = login.findViewById<Button>(R.id.btnLogin)
        // The button stays disabled until both fields have text. A malformed email still enables
        // it and is refused only on click, with no request sent.
        assertFalse(button.isEnabled)
        login.type(R.id.edEmail, "user.ecore.local")
        login.type(R.id.edPassword, "secret1")
        assertTrue(button.isEnabled)
        click(button)
        assertEquals("Email không đúng định dạng", toast())
        assertTrue(sent("/oauth/token").isEmpty())
        serve("oauth/token", """{"error":"invalid_grant","error_description":"The user name or password is incorrect."}""")
        // The token path now answers with status 400 and the error body above, so the sign-in
        // fails on the server side.
        File(data, "oauth/token.status").writeText("400")
        login.type(R.id.edEmail, "user@ecore.local")
        click(button)
        await("/oauth/token")
        assertEquals("Đăng nhập thất bại.", errorShown(login.supportFragmentManager))
        // A refused sign-in stores no access token.
        assertEquals("", db.getString("ACCESS_TOKEN"))
    }

    @Test
    fun welcomeChoosesTheOrganisationAndOpensMain() {
        val welcome = startWelcome()
        // The list is requested with the access token obtained from the remembered refresh token.
        assertEquals("Bearer access-1", sent("/api/orgapi/GetMyList").single().header("Authorization"))
        val orgs = welcome.findViewById<RecyclerView>(R.id.rvOrg)
        assertEquals(listOf("Ecore Hà Nội", "Ecore Sài Gòn"), orgs.texts())
        snap(welcome, "welcome")
        click(orgs.row(0))
        await("/agent/AccountApi/GetCurrentUSer")
        // the child organisation in which the user has a role is the one signed in to
        assertEquals(7L, db.getLong("ORGPARENT", 0))
        assertEquals(8L, db.getLong("ORG", 0))
        assertEquals("8", sent("/agent/AccountApi/GetCurrentUSer").single().header("orgId"))
        // backendUrl maps the organisation's service address onto the test backend; the next check
        // confirms the stored URL starts with the ecore.backend system property.
        assertEquals(backendUrl("http://203.0.113.10:12088/service/"), db.getString("BASE_URL_NET_WORK"))
        assertTrue(db.getString("BASE_URL_NET_WORK")!!.startsWith(System.getProperty("ecore.backend")!!))
        assertEquals(listOf("Tester Name", "tester@ecore.local", "~/avatars/11.png"),
            listOf(db.getString("USER_NAME"), db.getString("USER_EMAIL"), db.getString("USER_AVARTAR")))
        // The time zone is stored as an Int, so it is widened to compare it in one list with the
        // user id.
        assertEquals(listOf(11L, 7L), listOf(db.getLong("USER_ID", 0), db.getInt("USER_TIME_ZONE").toLong()))
        assertEquals(MainActivity::class.java, next<Activity>(welcome).javaClass)
        // CHECKORG is set once an organisation is chosen and stays false while the list is empty.
        assertTrue(db.getBoolean("CHECKORG"))
    }

    @Test
    fun welcomeWithoutOrganisationsSaysSoAndWithOneTakesIt() {
        // Replaces the list response before the welcome screen loads it.
        serve("api/orgapi/GetMyList", """{"Success":true,"Data":[]}""")
        val welcome = startWelcome()
        assertEquals("Vui lòng sử dụng máy tính để truy cập vào ", welcome.findViewById<TextView>(R.id.tvNoOrg).text.toString())
        // With no organisation, a reload button is shown instead of a list.
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.btnReload).visibility)
        assertFalse(db.getBoolean("CHECKORG"))
        // reloaded with one organisation, it is chosen at once
        serve("api/orgapi/GetMyList", """{"Success":true,"Data":[{"Id":9,"ParentId":0,"Name":"Ecore Sài Gòn"}]}""")
        click(welcome.findViewById(R.id.btnReload))
        await("/agent/AccountApi/GetCurrentUSer")
        assertEquals(9L, db.getLong("ORG", 0))
        assertEquals(MainActivity::class.java, next<Activity>(welcome).javaClass)
        // with none, signing out there forgets the refresh token when the password is remembered
        serve("api/orgapi/GetMyList", """{"Success":true,"Data":[]}""")
        val none = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Third list request in this test: the first welcome screen's load, its reload, and this
        // new screen.
        await("/api/orgapi/GetMyList", 3)
        click(none.findViewById(R.id.tvLogOut))
        assertEquals("", db.getString("REFRESH_TOKEN"))
        assertEquals(LoginActivity::class.java, next<Activity>(none).javaClass)
        // a refused list is told
        serve("api/orgapi/GetMyList", """{"Success":false}""")
        val refused = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Fourth list request; a response without Success true is shown as an error dialog.
        await("/api/orgapi/GetMyList", 4)
        assertTrue(errorShown(refused.supportFragmentManager)!!.startsWith("Không lấy được Organization"))
    }

    /** A start with the refresh token remembered and no organisation chosen yet. */
    private fun startWelcome(): WelcomeActivity {
        // A remembered password with a stored refresh token makes the start refresh the token
        // instead of opening the login screen.
        db.putBoolean("REMEMBER_PASSWORD", true)
        db.putString("REFRESH_TOKEN", "refresh-0")
        val first = launch()
        await("/oauth/token")
        // Advances the clock 1100 ms, so the start screen's delayed move to the welcome screen has
        // run.
        later(1100)
        val welcome: WelcomeActivity = next(first)
        await("/api/orgapi/GetMyList")
        return welcome
    }
}
