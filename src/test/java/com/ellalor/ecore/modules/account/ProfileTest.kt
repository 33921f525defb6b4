/*
 * Tests of the account screens, run with the shell data set: the profile tab, the user-info editor
 * with its password change, switching organisation and signing out. Each test clicks views, waits
 * with await for a given number of requests to a backend path, then checks the headers and form
 * fields that were sent, the values stored through TinyDB and the next activity started. The
 * helpers profile and userInfo bring a signed-in app to the profile fragment or the user-info
 * activity, and the tests start from there.
 */
package com.ellalor.ecore.modules.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.di.module.backendUrl
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.type
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : AppTest() {
    override val dataSets = listOf("shell")

    /** The profile of the bottom bar, its organisations loaded. */
    private fun profile(main: MainActivity): ProFileInosFragment {
        // The earlier list requests are counted first, so the wait below is for a new request even
        // when the profile was already opened in this test, as happens again after the
        // organisation switch.
        val asked = sent("/api/orgapi/GetMyList").size
        click(main.findViewById(R.id.clUser))
        await("/api/orgapi/GetMyList", asked + 1)
        // The cast fails the test if the content area shows any other fragment.
        return shown(main, R.id.content) as ProFileInosFragment
    }

    private fun userInfo(): UserInfoActivity {
        val main = startSignedIn()
        click(profile(main).requireView().findViewById(R.id.llUserInfo))
        val info: UserInfoActivity = next(main)
        // The user is loaded after the activity opens, so fields are read only once that request
        // has been sent.
        await("/agent/AccountApi/GetCurrentUSer")
        return info
    }

    @Test
    fun profileShowsAndEditsTheUser() {
        val info = userInfo()
        // The shell data's organisation, 7, is sent in the orgId header of the user request.
        assertEquals("7", sent("/agent/AccountApi/GetCurrentUSer").single().header("orgId"))
        assertEquals(listOf("Tester Name", "tester@ecore.local", "Tiếng việt", "UTC-7"),
            listOf(R.id.edUserName, R.id.edEmail, R.id.tvLanguage, R.id.tvTimeZone).map { info.findViewById<TextView>(it).text.toString() })
        snap(info, "user-info")
        info.type(R.id.edUserName, "Tester Mới")
        click(info.findViewById(R.id.ivSave))
        await("/agent/AccountApi/ProfileEdit")
        // The avatar goes back unchanged, and with the password section never opened, both
        // password fields are empty and changePassword is false.
        assertEquals(mapOf("name" to "Tester Mới", "avatar" to "/avatars/11.png", "oldPassword" to "", "newPassword" to "", "changePassword" to "false"),
            formFields(sent("/agent/AccountApi/ProfileEdit").single().body))
        assertEquals("Thay đổi thông tin thành công", toast())
    }

    @Test
    fun passwordChangeNeedsTheCurrentPasswordAndAMatchingConfirmation() {
        val info = userInfo()
        // Seeds the stored current password that the typed one is checked against.
        TinyDB(info).putString("PASS_WORD", "secret1")
        click(info.findViewById(R.id.btnChangePass))
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.llPassNow).visibility)
        var saves = 0
        // the rule's message shows at once; the edit is sent anyway, as a change only when it holds
        fun save(old: String, new: String, confirm: String): String? {
            info.type(R.id.edOldPassword, old)
            info.type(R.id.edNewPassword, new)
            info.type(R.id.edNewPasswordConfirm, confirm)
            info.findViewById<View>(R.id.ivSave).performClick()
            val shown = toast()
            // ++saves makes each call wait for one more request than the one before: 1 for the
            // first save, up to 5 for the last.
            await("/agent/AccountApi/ProfileEdit", ++saves)
            return shown
        }
        assertEquals("Chưa nhập mật khẩu hiện tại", save("", "newpass1", "newpass1"))
        assertEquals("Mật khẩu nhập lại không khớp", save("secret1", "newpass1", "newpass2"))
        assertEquals("Mật khẩu hiện tại không khớp", save("wrong1", "newpass1", "newpass1"))
        // None of the three refused attempts changed the stored password.
        assertEquals("secret1", TinyDB(info).getString("PASS_WORD"))
        save("secret1", "newpass1", "newpass1")
        assertFalse(TinyDB(info).getString("PASS_WORD")!!.contains("newpass1"))
        // the new password, kept hashed, is the current one for the next change
        save("newpass1", "newpass2", "newpass2")
        // One entry per save, in order: the three refused saves are sent with changePassword
        // false, and the two valid changes with true.
        assertEquals(listOf("false", "false", "false", "true", "true"), sent("/agent/AccountApi/ProfileEdit").map { formFields(it.body)["changePassword"] })
    }

    @Test
    fun theCurrentPasswordAloneChangesNoPassword() {
        val info = userInfo()
        TinyDB(info).putString("PASS_WORD", "secret1")
        click(info.findViewById(R.id.btnChangePass))
        info.type(R.id.edOldPassword, "secret1")
        click(info.findViewById(R.id.ivSave))
        await("/agent/AccountApi/ProfileEdit")
        // The section is open and the current password is typed, but with empty new fields no
        // change is sent and the stored password stays.
        assertEquals("false", formFields(sent("/agent/AccountApi/ProfileEdit").single().body)["changePassword"])
        assertEquals("secret1", TinyDB(info).getString("PASS_WORD"))
    }

    @Test
    fun profileSwitchesTheOrganisationAndSignsOut() {
        val main = startSignedIn()
        val orgs = profile(main).requireView().findViewById<RecyclerView>(R.id.rvOrg)
        assertEquals(listOf("Ecore Hà Nội", "Ecore Sài Gòn"), orgs.texts())
        // The second row is organisation 9, which becomes both the parent and the current
        // organisation.
        click(orgs.row(1))
        await("/agent/AccountApi/GetCurrentUSer")
        val db = TinyDB(main)
        assertEquals(listOf(9L, 9L), listOf(db.getLong("ORGPARENT", 0), db.getLong("ORG", 0)))
        assertEquals("9", sent("/agent/AccountApi/GetCurrentUSer").single().header("orgId"))
        assertEquals(backendUrl("http://203.0.113.10:12088/ProductCenter/"), db.getString("BASE_URL_NET_WORK"))
        // The switch starts a new main activity and finishes the old one.
        val switched: MainActivity = next(main)
        assertTrue(main.isFinishing)
        // the new shell opens its workspace once its permissions come
        await("INOS/GetUserPermissions", 2)
        // signing out removes the device's Firebase token, then opens the login screen a second later
        db.putString("FB_TOKEN", "fb-1")
        // Opening the profile on the new shell waits for that shell's own list request, because
        // profile counts the earlier ones.
        val profile = profile(switched)
        click(profile.requireView().findViewById(R.id.llLogOut))
        await("/agent/AccountApi/RemoveFirebaseAccount")
        val removed = sent("/agent/AccountApi/RemoveFirebaseAccount").single()
        assertEquals(mapOf("fbToken" to "fb-1"), formFields(removed.body))
        // The removal is sent under the organisation switched to, 9.
        assertEquals("9", removed.header("orgId"))
        // Moves the clock past the one-second delay, so the login screen has opened.
        later(1000)
        assertEquals(LoginActivity::class.java, next<Activity>(switched).javaClass)
        // a remembered sign-in stays for the next start; otherwise all is forgotten
        assertEquals("refresh-1", db.getString("REFRESH_TOKEN"))
        // With remembering turned off, the second sign-out also clears both tokens and the flag
        // itself.
        db.putBoolean("REMEMBER_PASSWORD", false)
        click(profile.requireView().findViewById(R.id.llLogOut))
        later(1000)
        assertEquals(listOf("", "", false), listOf(db.getString("REFRESH_TOKEN"), db.getString("ACCESS_TOKEN"), db.getBoolean("REMEMBER_PASSWORD")))
        assertEquals(LoginActivity::class.java, next<Activity>(switched).javaClass)
    }
}
