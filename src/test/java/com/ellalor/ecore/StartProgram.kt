package com.ellalor.ecore

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.backend.BackendServer
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.startFirebase
import com.ellalor.ecore.main.type
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import java.util.Properties

/**
 * The program's start, for a person to run (not part of the suite: surefire's default includes
 * leave it out):
 *
 *     mvn -o -q test -Dtest=StartProgram [-Decore.data=<folder>]
 *
 * Under Robolectric it starts FirstActivity as the launcher does, with the back-end stand-in on this
 * machine answering from the data folder (default src/test/resources/backend/start) and the
 * ecore.backend setting pointed at it and the Google Play services stand-in on the device; it signs in
 * with the account of <folder>/sign-in.properties, registers the device token, chooses the first
 * organisation and saves a picture of each screen it reaches as target/screens/start-*.png. The
 * stand-in's request log is target/backend-requests.log.
 */
class StartProgram : AppTest() {
    /**
     * Numbers the pictures in the order taken: start-1-login, start-2-login-typed, and so on.
     */
    private var shot = 0

    private fun picture(screen: Activity, name: String) {
        snap(screen, "start-${++shot}-$name")
        println("screen: target/screens/start-$shot-$name.png (${screen.javaClass.simpleName})")
    }

    private fun launch() = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    @Test
    fun start() {
        val folder = File(System.getProperty("ecore.data") ?: "src/test/resources/backend/start")
        check(folder.isDirectory) { "no data folder $folder" }
        // Set before the first activity is built, so the app's first request goes to this server.
        System.setProperty("ecore.backend", BackendServer.start(folder))
        println("back-end stand-in at ${System.getProperty("ecore.backend")}, answering from $folder")
        val account = Properties()
        // Without sign-in.properties the account stays empty, and email and password are typed as
        // "".
        File(folder, "sign-in.properties").takeIf { it.isFile }?.reader(Charsets.UTF_8)?.use { account.load(it) }
        // Started before launch, so a device token exists when LoginActivity registers it.
        startFirebase()

        val login: LoginActivity = next(launch())
        picture(login, "login")
        login.type(R.id.edEmail, account.getProperty("email", ""))
        login.type(R.id.edPassword, account.getProperty("password", ""))
        picture(login, "login-typed")
        click(login.findViewById(R.id.btnLogin))
        await("/oauth/token")
        // LoginActivity moves on once the device's token (from the Google Play services stand-in) is registered
        await("/agent/AccountApi/RegisterFirebaseAccount")
        val welcome: WelcomeActivity = next(login)
        await("/api/orgapi/GetMyList")
        picture(welcome, "welcome")
        val orgs = welcome.findViewById<RecyclerView>(R.id.rvOrg)
        // With a single organisation no row is tapped, and the wait goes straight to
        // GetCurrentUSer.
        if (orgs.adapter!!.itemCount > 1) click(orgs.row(0))
        await("/agent/AccountApi/GetCurrentUSer")
        val screen: Activity = next(welcome)
        check(screen is MainActivity) { "the sign-in stopped at ${screen.javaClass.simpleName}" }
        await("INOS/GetUserPermissions")
        await("INOS/GetCurrentUserSolutions")
        picture(screen, "workspace")
        click(screen.findViewById(R.id.ivSolution))
        await("INOS/GetAllSolutions")
        picture(screen, "solutions")
        click(screen.findViewById(R.id.clNotification))
        // Waits for a second GetNotifications request before the picture is taken.
        await("Inos/GetNotifications", 2)
        picture(screen, "notifications")
        // The count before the tap makes the wait need one more GetMyList, not one already sent.
        val asked = sent("/api/orgapi/GetMyList").size
        click(screen.findViewById(R.id.clUser))
        await("/api/orgapi/GetMyList", asked + 1)
        picture(screen, "profile")
    }
}
