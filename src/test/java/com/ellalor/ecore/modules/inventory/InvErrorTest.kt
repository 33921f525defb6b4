/*
 * Checks how the inventory screens behave when input is missing or the backend fails. Answers are
 * steered through files under data: a .status file makes a call fail, and serve replaces the
 * answer body. The first test shows that a failed access call leaves the button grid empty, and
 * that tapping the logo fills it again. The second test walks a new inbound coupon's save through
 * its local checks and two server answers. errorShown returns the text of the most recent
 * ErrorDialog.
 */
package com.ellalor.ecore.modules.inventory

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class InvErrorTest : InvTest() {
    /**
     * A path under data; status and answer files for the inventory endpoints sit here.
     */
    private val gate = "mobile.backend.example/gate/Inventory"

    private fun errorShown(fm: FragmentManager): String {
        waitFor { true }
        // last() throws if no ErrorDialog has been added. The latest one is read, so an earlier
        // error on the same screen does not hide the new message.
        val dialog = fm.fragments.filterIsInstance<ErrorDialog>().last()
        return dialog.requireView().findViewById<TextView>(R.id.tvError).text.toString()
    }

    @Test
    fun accessFailureLeavesAnEmptyGridThatTheLogoLoadsAgain() {
        // A 500 status makes the access call fail. The file is deleted below so the retry can
        // succeed.
        File(data, "$gate/WA_Sys_User_GetForCurrentUser.status").writeText("500")
        val main = openInventory()
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvButton).adapter!!.itemCount)
        File(data, "$gate/WA_Sys_User_GetForCurrentUser.status").delete()
        expect("Inventory/WA_Sys_User_GetForCurrentUser") { tap(main.findViewById(R.id.ivLogo)) }
        assertTrue(content(main) is InventoryFragment)
        // With access loaded, the grid holds 5 buttons.
        assertEquals(5, main.findViewById<RecyclerView>(R.id.rvButton).adapter!!.itemCount)
    }

    @Test
    fun savingACouponChecksItsInputAndShowsTheServersRefusals() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(main.findViewById(R.id.fabAdd))
        val create: InvInCreateActivity = next(main)
        // The sequence request is made even with every field empty. The missing input is reported
        // by toast after it.
        expect("Inventory/WA_InventoryInNo_GetSeq") { tap(create.findViewById(R.id.ivSave)) }
        assertEquals("Yêu cầu nhập đầy đủ thông tin", toast())
        val info = tab<InvInInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvCustomer))
        pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        tap(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        expect("Inventory/WA_InventoryInNo_GetSeq") { tap(create.findViewById(R.id.ivSave)) }
        assertEquals("Yêu cầu nhập hàng hóa", toast())
        // Neither refusal reached the save endpoint.
        assertTrue(sent("Inventory/WA_InvF_InventoryIn_Save").isEmpty())

        // a refusal is shown with the server's message
        serve("$gate/WA_InventoryInNo_GetSeq", """{"Success": false, "ErrorData": {"ErrorCode": "Seq_Locked", "Message": "Sequence locked"}}""")
        expect("Inventory/WA_InventoryInNo_GetSeq") { tap(create.findViewById(R.id.ivSave)) }
        assertEquals("Sequence locked", errorShown(create.supportFragmentManager))
        // an answer without a number is reported, not a crash
        serve("$gate/WA_InventoryInNo_GetSeq", """{"Success": true, "Data": {"c_K_DT_Sys": {"Lst_c_K_DT_SysInfo": []}}}""")
        expect("Inventory/WA_InventoryInNo_GetSeq") { tap(create.findViewById(R.id.ivSave)) }
        assertTrue(errorShown(create.supportFragmentManager).contains("out of bounds"))
        assertFalse(create.isFinishing)
    }
}
