/*
 * Follows FirstActivity's start: with a remembered refresh token it trades that for new tokens,
 * stores them in TinyDB and registers the device's Firebase token, reaching the workspace; with no
 * remembered sign-in, no refresh token, or a refused refresh it opens the login screen.
 */
package com.ellalor.ecore.main

import android.app.Activity
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

class StartTest : AppTest() {
    @Test
    fun refreshTokenStartReachesTheWorkspace() {
        val main = startSignedIn()
        snap(main, "main")
        // The token request is form-encoded; the value between refresh_token= and the next & is
        // the remembered refresh token.
        assertEquals("refresh-0", sent("/oauth/token")[0].body.substringAfter("refresh_token=").substringBefore("&"))
        val db = TinyDB(main)
        assertEquals("access-1", db.getString("ACCESS_TOKEN"))
        assertEquals("refresh-1", db.getString("REFRESH_TOKEN"))
        // The countdown is stored as 3600000, an hour in milliseconds.
        assertEquals(3600000L, db.getLong("TIME_COUNT_DOWN", 0))
        // the device's Firebase token (none stored here) is registered with the new access token
        val register = sent("/agent/AccountApi/RegisterFirebaseAccount").single()
        assertEquals("Bearer access-1", register.header("Authorization"))
        assertEquals(mapOf("fbToken" to ""), formFields(register.body))
    }

    @Test
    fun startOpensLoginWithoutARememberedSignInOrWhenTheRefreshIsRefused() {
        val db = TinyDB(RuntimeEnvironment.getApplication())
        // nothing remembered, then remembered without a refresh token: no request, the login screen
        assertEquals(LoginActivity::class.java, next<Activity>(launch()).javaClass)
        // Remembered, but still no REFRESH_TOKEN stored, so login opens again without a request.
        db.putBoolean("REMEMBER_PASSWORD", true)
        assertEquals(LoginActivity::class.java, next<Activity>(launch()).javaClass)
        // Neither of the two starts above sent a token request.
        assertTrue(sent("/oauth/token").isEmpty())
        // a refresh token the server refuses
        db.putString("REFRESH_TOKEN", "expired")
        // The token path now answers HTTP 400, which FirstActivity treats as a refused refresh.
        File(data, "oauth/token.status").writeText("400")
        val first = launch()
        await("/oauth/token")
        assertEquals(LoginActivity::class.java, next<Activity>(first).javaClass)
        // FirstActivity finishes itself once it has started the login screen.
        assertTrue(first.isFinishing)
    }

    private fun launch() = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
}
