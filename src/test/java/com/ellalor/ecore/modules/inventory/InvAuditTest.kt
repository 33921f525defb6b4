/*
 * Tests the inventory audit screens through their UI. The first test covers the audit list, its
 * search and its approve and finish actions. The other two count a plain product and a
 * serial-tracked product inside an audit. openAudits opens the inventory, taps the audit entry,
 * waits for the list request and checks that the audit fragment is shown. openCountingAudit builds
 * on it: it serves a changed list answer and opens the second row, so counting can start from
 * AU002. After each action, the requests are checked through body, sent and formField.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditProductFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class InvAuditTest : InvTest() {
    private fun openAudits(): MainActivity {
        val main = openInventory()
        tap(main.findViewById(R.id.clAudit))
        await("Inventory/WA_InvF_InvAudit_Get")
        assertTrue(content(main) is InvAuditFragment)
        return main
    }

    @Test
    fun auditListSearchAndActions() {
        val main = openAudits()
        // With no search yet, the list is requested with the filter APPROVE,CANCEL,FINISH.
        assertEquals("APPROVE,CANCEL,FINISH", JSONObject(body("Inventory/WA_InvF_InvAudit_Get")).getString("invAuditStatus"))
        val list = main.findViewById<RecyclerView>(R.id.rvAudit)
        assertEquals("AU001" to "MỚI TẠO", text(row(list, 0), R.id.tvInvAuditNo) to text(row(list, 0), R.id.tvInvAuditStatus))
        assertEquals("ĐANG KIỂM", text(row(list, 1), R.id.tvInvAuditStatus))

        tap(main.findViewById(R.id.ivSearch))
        val search: Activity = next(main)
        tap(search.findViewById(R.id.tvInventory))
        pick(search, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(search.findViewById(R.id.tvProduct))
        pick(search, "Inventory/WA_Mst_Product_Get", R.id.rvProduct, 0)
        search.findViewById<EditText>(R.id.edInvCouponCode).setText("AU")
        // Ticking pending and finish sends invAuditStatus "PENDING,FINISH" in that order. WH1 and
        // Milk come from the two rows picked at index 0.
        search.findViewById<CheckBox>(R.id.cbPending).isChecked = true
        search.findViewById<CheckBox>(R.id.cbFinish).isChecked = true
        tap(search.findViewById(R.id.tvOk))
        // Returning the search activity's result to the main activity requests the list again with
        // the chosen filters.
        expect("Inventory/WA_InvF_InvAudit_Get") { returnResult(main, search) }
        val sentBody = JSONObject(body("Inventory/WA_InvF_InvAudit_Get"))
        assertEquals(listOf("AU", "WH1", "Milk", "PENDING,FINISH"), listOf("invAudNo", "invCodeAudit", "productKeyword", "invAuditStatus").map { sentBody.getString(it) })

        val fragment = content(main)
        // Opens a row's action dialog, the last child fragment of the list fragment, taps the
        // given action and confirms it through the positive button of the latest alert.
        fun act(i: Int, action: Int) {
            tap(row(list, i).findViewById(R.id.ivMoreAction))
            val dialog = (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
            tap(dialog.findViewById(action))
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // an audit being counted can no longer be approved
        tap(row(list, 1).findViewById(R.id.ivMoreAction))
        // The second row, whose status reads ĐANG KIỂM, is opened by hand, without act, so its
        // approve item can be checked before anything is confirmed.
        val counting = (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
        assertEquals(View.GONE, counting.findViewById<View>(R.id.tvInvAuditApprove).visibility)
        expect("Inventory/WA_InvF_InvAudit_Appr") { act(0, R.id.tvInvAuditApprove) }
        // The body is URL-encoded, so the "@" in the user code is sent as %40. The remark field is
        // sent even when empty, as the finish call shows.
        assertEquals("WAUserCode=tester%40ecore.local&invAudNo=AU001&remark=a1", sent("Inventory/WA_InvF_InvAudit_Appr")[0].body)
        assertEquals("Duyệt phiếu thành công", toast())
        // After approval, the first row reads ĐANG KIỂM, so the list shows the new status.
        assertEquals("ĐANG KIỂM", text(row(list, 0), R.id.tvInvAuditStatus))
        expect("Inventory/WA_InvF_InvAudit_Finish") { act(1, R.id.tvinvAuditFinish) }
        assertEquals("WAUserCode=tester%40ecore.local&invAudNo=AU002&remark=", sent("Inventory/WA_InvF_InvAudit_Finish")[0].body)
        assertEquals("Finish phiếu thành công", toast())
    }

    /** Serves AU002 being counted, with the lines of the test data, and opens it from the list. */
    private fun openCountingAudit(): FragmentActivity {
        val main = openAudits()
        // The replacement must match the file's exact text and spacing. If it doesn't, the answer
        // is served unchanged and the second row is not AU002 in APPROVE status.
        serve("mobile.backend.example/gate/Inventory/WA_InvF_InvAudit_Get",
            data.resolve("mobile.backend.example/gate/Inventory/WA_InvF_InvAudit_Get.json").readText()
                .replace(""""IF_InvAudNo": "AU001", "IF_InvAuditStatus": "PENDING"""", """"IF_InvAudNo": "AU002", "IF_InvAuditStatus": "APPROVE""""))
        tap(row(main.findViewById(R.id.rvAudit), 1))
        val detail: FragmentActivity = expect("Inventory/WA_InvF_InvAudit_Get") { next(main) }
        val sentBody = JSONObject(body("Inventory/WA_InvF_InvAudit_Get"))
        // Opening that row asks for AU002 with auditStatus 1.
        assertEquals("AU002" to 1, sentBody.getString("invAudNo") to sentBody.getInt("auditStatus"))
        return detail
    }

    @Test
    fun countingAPlainProductSendsItsCountPerWarehouse() {
        val detail = openCountingAudit()
        val info = tab<InvAuditInfoFragment>(detail).requireView()
        assertEquals("AU002" to "WH1", info.findViewById<TextView>(R.id.tvInvAuditNo).text.toString() to info.findViewById<TextView>(R.id.tvInvAuditInventory).text.toString())
        val products = tab<InvAuditProductFragment>(detail).requireView()
        // Two products are in the audit. Milk, the first, is kept in two warehouses.
        assertEquals("2", products.findViewById<TextView>(R.id.tvTotalOrder).text.toString())
        val milk = row(products.findViewById(R.id.rvProduct), 0)
        assertEquals("Milk" to "WH1,WH2", text(milk, R.id.tvProductName) to text(milk, R.id.tvProductLocate))
        tap(milk)
        val count: FragmentActivity = expect("Inventory/WA_Mst_Inventory_Get") { next(detail) }
        // The total is 5.0 before counting. Setting the first row to 4 gives 6.0, so that row held
        // 3 and WH2 held 2. The saved lines confirm this: WH1 4.0 and WH2 2.0.
        assertEquals("5.0", count.findViewById<TextView>(R.id.tvQtyInv).text.toString())
        tap(row(count.findViewById(R.id.rvNoLotSerial), 0).findViewById(R.id.tvQty))
        enterQty(count.supportFragmentManager, "4")
        assertEquals("6.0", count.findViewById<TextView>(R.id.tvQtyInv).text.toString())
        expect("Inventory/WA_InvF_InvAuditDtl_FlagAuditSpecial") { tap(count.findViewById(R.id.ivSave)) }
        // The count is saved as one JSON form field, invAudit. It holds the audit header and one
        // line per warehouse with its actual quantity.
        val saved = JSONObject(formField("Inventory/WA_InvF_InvAuditDtl_FlagAuditSpecial", "invAudit"))
        assertEquals("AU002", saved.getJSONObject("InvF_InvAudit").getString("IF_InvAudNo"))
        val lines = saved.getJSONArray("Lst_InvF_InvAuditDtl")
        assertEquals(listOf("WH1" to 4.0, "WH2" to 2.0), (0 until lines.length()).map { lines.getJSONObject(it).let { l -> l.getString("InvCodeActual") to l.getDouble("QtyActual") } })
        assertEquals("Kiểm kê sản phẩm thành công", toast())
        // the audit is read again once the count is saved
        expect("Inventory/WA_InvF_InvAudit_Get") { returnResult(detail, count) }
        assertEquals("AU002", JSONObject(body("Inventory/WA_InvF_InvAudit_Get")).getString("invAudNo"))
    }

    @Test
    fun countingSerialsTakesScannedNewOnes() {
        val detail = openCountingAudit()
        val products = tab<InvAuditProductFragment>(detail).requireView()
        // The second product in the list is the serial-tracked one, which shows the serial block.
        tap(row(products.findViewById(R.id.rvProduct), 1))
        val count: FragmentActivity = expect("Inventory/WA_Mst_Inventory_Get") { next(detail) }
        assertEquals(View.VISIBLE, count.findViewById<View>(R.id.llSerial).visibility)
        // the serial marked OUT is not counted
        assertEquals("1", count.findViewById<EditText>(R.id.edQtySerial).text.toString())
        // Taps the scan icon, feeds the code to the scanner activity and returns its result to the
        // count activity. That opens a serial entry activity, which requests the inventory list.
        fun scanned(code: String): FragmentActivity {
            tap(count.findViewById(R.id.ivScanSeri))
            val scanner: Activity = next(count)
            scan(scanner, code)
            returnResult(count, scanner)
            return expect("Inventory/WA_Mst_Inventory_Get") { next(count) }
        }
        val known = scanned("SN-1")
        assertEquals("SN-1", known.findViewById<EditText>(R.id.edSerialCode).text.toString())
        // SN-1 is already in the grid, so saving it is refused with a toast and the entry activity
        // stays open.
        tap(known.findViewById(R.id.tvSave))
        assertEquals("Serial đã có trên lưới", toast())
        assertTrue(!known.isFinishing)
        val fresh = scanned("SN-2")
        tap(fresh.findViewById(R.id.tvInvCode))
        // A warehouse, the first choice, must be picked before the new serial can be saved.
        chose(fresh.supportFragmentManager, 0)
        tap(fresh.findViewById(R.id.tvSave))
        returnResult(count, fresh)
        assertEquals("2", count.findViewById<EditText>(R.id.edQtySerial).text.toString())
        expect("Inventory/WA_InvF_InvAuditDtl_FlagAuditSpecial") { tap(count.findViewById(R.id.ivSave)) }
        val saved = JSONObject(formField("Inventory/WA_InvF_InvAuditDtl_FlagAuditSpecial", "invAudit"))
        val serials = saved.getJSONArray("Lst_InvF_InvAuditInstSerial")
        assertEquals(listOf("SN-1", "SN-2"), (0 until serials.length()).map { serials.getJSONObject(it).getString("SerialNo") })
        // The saved quantity, 2.0, equals the number of serials counted: SN-1 plus the new SN-2.
        assertEquals(2.0, saved.getJSONArray("Lst_InvF_InvAuditDtl").getJSONObject(0).getDouble("QtyActual"), 0.0)
    }
}
