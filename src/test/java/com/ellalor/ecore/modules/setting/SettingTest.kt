/*
 * Walks the settings screens reached from the Skycic profile. These cover notification switches
 * kept in TinyDB, the sample member and invitation lists, and the alias list with its add, edit
 * and delete requests. settings follows the path from the hub, open taps a view and returns the
 * screen that tap starts, and aliases waits for the alias list request before handing the screen
 * over. The alias tests read what each request carried from sent, then check toasts and list rows
 * for both accepted and refused answers.
 */
package com.ellalor.ecore.modules.setting

import android.app.Activity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.type
import com.ellalor.ecore.modules.customer.openSkycic
import com.ellalor.ecore.modules.customer.swipeLeft
import com.ellalor.ecore.modules.customer.tab
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity
import com.ellalor.ecore.modules.setting.ui.activity.InviteMembersActivity
import com.ellalor.ecore.modules.setting.ui.activity.MemberActivity
import com.ellalor.ecore.modules.setting.ui.activity.NewAliasesActivity
import com.ellalor.ecore.modules.setting.ui.activity.NotificationActivity
import com.ellalor.ecore.modules.setting.ui.activity.SettingActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment
import com.ellalor.ecore.utils.TinyDB
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class SettingTest : AppTest() {
    override val dataSets = listOf("setting")

    /** The settings screen as the user opens it: the hub's setting button, then the profile's settings row. */
    private fun settings(): SettingActivity {
        // The profile tab is reached through the hub's setting button, and its settings row then
        // starts the settings screen.
        val profile: ProfileFragment = tab(openSkycic(), R.id.ivSettingGray)
        click(profile.requireView().findViewById(R.id.lnSetting))
        return next(profile.requireActivity())
    }

    /**
     * Taps the view [id] on [from] and returns the activity that tap starts, typed as the caller
     * expects.
     */
    private fun <T : Activity> open(from: Activity, id: Int): T {
        click(from.findViewById(id))
        return next(from)
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)
    private fun Activity.switch(id: Int) = findViewById<Switch>(id)

    /**
     * Opens the aliases screen and waits for its list to be fetched, so the rows are bound before
     * tests read them.
     */
    private fun aliases(): AliasesActivity {
        val screen: AliasesActivity = open(settings(), R.id.rlAliases)
        await("/agent/AccountApi/AliasList")
        return screen
    }

    @Test
    fun notificationSettingsAreKept() {
        val settings = settings()
        val screen: NotificationActivity = open(settings, R.id.rlNotification)
        val ids = listOf(R.id.switchNotificationAll, R.id.switchVibate, R.id.switchSound)
        // All three switches start on.
        assertEquals(listOf(true, true, true), ids.map { screen.switch(it).isChecked })
        // the main switch takes sound and vibration with it; each can then be turned on alone
        click(screen.switch(R.id.switchNotificationAll))
        click(screen.switch(R.id.switchSound))
        val db = TinyDB(screen)
        // The switch states are written to TinyDB under these keys, so they outlive the screen.
        assertEquals(listOf(false, false, true), listOf("NOTIFICATIONALL", "VIBRATE", "SOUND").map { db.getBoolean(it) })
        screen.finish()
        // A fresh screen reads the stored values back and shows the same three states.
        val again: NotificationActivity = open(settings, R.id.rlNotification)
        assertEquals(listOf(false, false, true), ids.map { again.switch(it).isChecked })
    }

    @Test
    fun membersAndInvitationsShowTheirSampleLists() {
        val members: MemberActivity = open(settings(), R.id.rlMembers)
        // The member list shows eight sample rows, with the current user first.
        assertEquals(8, members.list(R.id.rvMember).adapter!!.itemCount)
        assertEquals("Me(Jordan Lee) | Admin", members.list(R.id.rvMember).texts()[0])
        // The current user's own row has no clear button.
        assertEquals(View.GONE, members.list(R.id.rvMember).row(0).findViewById<View>(R.id.imgClear).visibility)
        // Clearing the third row removes it, and the rows below move up.
        click(members.list(R.id.rvMember).row(2).findViewById(R.id.imgClear))
        assertEquals(listOf("Me(Jordan Lee) | Admin", "Alice Brown | Assign", "Carol White | Assign"), members.list(R.id.rvMember).texts().take(3))
        // invitations: a blank row to type in, dropped again when saved empty
        val invite: InviteMembersActivity = open(members, R.id.fabAddMembers)
        val rows = invite.list(R.id.rvInviteMember)
        // Seven sample invitations are listed.
        assertEquals(7, rows.adapter!!.itemCount)
        // Adding puts a blank row at the end, making eight. Until it is saved, the add button is
        // swapped for save.
        click(invite.findViewById(R.id.imgInviteMember))
        assertEquals(8, rows.adapter!!.itemCount)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.imgInviteMember, R.id.tv_save).map { invite.findViewById<View>(it).visibility })
        click(invite.findViewById(R.id.tv_save))
        // Saving while the blank row is still empty drops that row, leaving seven.
        assertEquals(7, rows.adapter!!.itemCount)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.imgInviteMember, R.id.tv_save).map { invite.findViewById<View>(it).visibility })
        // Clearing the first invitation shifts the next one up into row 0.
        click(rows.row(0).findViewById(R.id.imgClear))
        assertEquals("alice.brown@company.example", rows.row(0).findViewById<TextView>(R.id.edNameInviteMember).text.toString())
        // an address typed in the new row stays on save
        click(invite.findViewById(R.id.imgInviteMember))
        // After that clear six rows remain, so the newly added blank row sits at index 6.
        rows.row(6).findViewById<TextView>(R.id.edNameInviteMember).setText("gina.hill@company.example")
        click(invite.findViewById(R.id.tv_save))
        // A filled row is kept on save: there are still seven rows, with the address in place.
        assertEquals(7, rows.adapter!!.itemCount)
        assertEquals("gina.hill@company.example", rows.row(6).findViewById<TextView>(R.id.edNameInviteMember).text.toString())
    }

    @Test
    fun aliasesListAndANewOne() {
        val screen = aliases()
        // The list request carries the stored access token as a bearer header.
        assertEquals("Bearer access-1", sent("/agent/AccountApi/AliasList").single().header("Authorization"))
        // Each row reads name | position, and the second alias has no position.
        assertEquals(listOf("Hỗ trợ | Chăm sóc KH", "Kỹ thuật | "), screen.list(R.id.rvAliases).texts())
        val form: NewAliasesActivity = open(screen, R.id.fabAddAliases)
        click(form.findViewById(R.id.ivSave))
        // Saving with no name sends no request and shows this toast, so the later add request is
        // the only one.
        assertEquals("Yêu cầu nhập tên", toast())
        form.type(R.id.edName, "Bán hàng")
        form.type(R.id.edPosition, "Sales")
        // The default switch starts off on a new alias, so one click sets IsDefault to true.
        click(form.switch(R.id.switchDefault))
        click(form.findViewById(R.id.ivSave))
        await("/agent/AccountApi/AliasAdd")
        // Both sides are parsed before comparing, so key order and spacing in the body do not
        // matter. A new alias goes out with Id 0.
        assertEquals(JsonParser.parseString("""{"Id":0,"UserId":0,"Name":"Bán hàng","Position":"Sales","IsDefault":true,"Enabled":false,"Image":"","Deleted":false}"""),
            JsonParser.parseString(sent("/agent/AccountApi/AliasAdd").single().body))
        assertEquals("Tạo bí danh thành công!", toast())
        // On success the form is cleared for another entry.
        assertEquals("", form.findViewById<TextView>(R.id.edName).text.toString())
    }

    @Test
    fun aRowOpensTheAliasToEdit() {
        val screen = aliases()
        click(screen.list(R.id.rvAliases).row(0))
        val form: NewAliasesActivity = next(screen)
        // The form is filled from the tapped row, with both switches on.
        assertEquals(listOf("Hỗ trợ", "Chăm sóc KH"), listOf(R.id.edName, R.id.edPosition).map { form.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(true, true), listOf(R.id.switchDefault, R.id.switchEnable).map { form.switch(it).isChecked })
        form.type(R.id.edPosition, "Trưởng nhóm")
        click(form.findViewById(R.id.ivSave))
        await("/agent/AccountApi/AliasEdit")
        val body = JsonParser.parseString(sent("/agent/AccountApi/AliasEdit").single().body).asJsonObject
        // The edit keeps the alias's Id, 41, and sends the changed position along with the
        // unchanged name and default flag.
        assertEquals(listOf("41", "Hỗ trợ", "Trưởng nhóm", "true"), listOf("Id", "Name", "Position", "IsDefault").map { body[it].asString })
        assertEquals("Sửa bí danh thành công!", toast())
    }

    @Test
    fun swipingDeletesAnAliasOnceTheServerAgrees() {
        val screen = aliases()
        // Swiping the second row asks the server to delete its alias. Its id, 42, is sent as a
        // form field along with the orgId header.
        swipeLeft(screen.list(R.id.rvAliases), 1)
        await("/agent/AccountApi/AliasDelete")
        assertEquals(mapOf("id" to "42"), formFields(sent("/agent/AccountApi/AliasDelete").single().body))
        assertEquals("7", sent("/agent/AccountApi/AliasDelete").single().header("orgId"))
        // Once the server accepts, only the first alias remains.
        assertEquals(listOf("Hỗ trợ | Chăm sóc KH"), screen.list(R.id.rvAliases).texts())
        // refused: the row stays in the list
        serve("agent/AccountApi/AliasDelete", """{"Success":false}""")
        // Deletion is now refused: swiping the remaining row sends its id, 41, but the list still
        // holds one row.
        swipeLeft(screen.list(R.id.rvAliases), 0)
        await("/agent/AccountApi/AliasDelete", 2)
        assertEquals("41", formFields(sent("/agent/AccountApi/AliasDelete").last().body)["id"])
        assertEquals(1, screen.list(R.id.rvAliases).adapter!!.itemCount)
    }

    @Test
    fun aliasListFailureIsTold() {
        // Writing 500 into the status file beside the alias list data, before the screen opens,
        // makes that request fail.
        File(data, "agent/AccountApi/AliasList.status").writeText("500")
        val screen = aliases()
        assertEquals("Oop! Xảy ra lỗi", errorShown(screen.supportFragmentManager))
        // The failure leaves the list empty and shows the generic error message.
        assertEquals(0, screen.list(R.id.rvAliases).adapter!!.itemCount)
    }
}
