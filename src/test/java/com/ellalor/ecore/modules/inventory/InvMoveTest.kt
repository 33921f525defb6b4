/*
 * Drives the stock-move screens of the inventory module end to end, starting each test from
 * openMoves. Screens are reached by tapping views and picking rows. Each checked request is read
 * back from the recorded traffic: body gives the JSON query of searches and lookups, and formField
 * gives the form fields of approve and save, whose coupon travels as JSON. The tests cover list
 * search, approve and delete from a row's action dialog, creating a move of a plain product and of
 * a lot product, and the read-only view of an approved move.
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
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveProductFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class InvMoveTest : InvTest() {
    /**
     * Returns only after the first WA_InvF_MoveOrd_Get has been answered and the content is
     * InvMoveFragment, so callers can read rvMove rows straight away.
     */
    private fun openMoves(): MainActivity {
        val main = openInventory()
        tap(main.findViewById(R.id.clTransfer))
        await("Inventory/WA_InvF_MoveOrd_Get")
        assertTrue(content(main) is InvMoveFragment)
        return main
    }

    @Test
    fun moveListAndAdvancedSearch() {
        val main = openMoves()
        val list = main.findViewById<RecyclerView>(R.id.rvMove)
        assertEquals("MV001", text(row(list, 0), R.id.tvInvMoveNo))
        assertEquals("MỚI TẠO", text(row(list, 0), R.id.tvInvAuditStatus))
        assertEquals("3", main.findViewById<TextView>(R.id.tvTotalCoupon).text.toString())
        // The first load sends no lower bound for the creation date, so createDateFrom goes out
        // empty.
        assertEquals("", JSONObject(body("Inventory/WA_InvF_MoveOrd_Get")).getString("createDateFrom"))

        tap(main.findViewById(R.id.ivSearch))
        // The search screen hands its criteria back as an activity result, and the list reloads
        // only once returnResult passes that result to main below.
        val search: Activity = next(main)
        tap(search.findViewById(R.id.tvInvOut))
        // The out warehouse takes row 0 of the warehouse picker and the in warehouse takes row 1.
        // The sent body later shows them as WH1 and WH2.
        pick(search, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(search.findViewById(R.id.tvInvIn))
        pick(search, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 1)
        assertEquals("Second store", search.findViewById<TextView>(R.id.tvInvIn).text.toString())
        tap(search.findViewById(R.id.tvProduct))
        pick(search, "Inventory/WA_Mst_Product_Get", R.id.rvProduct, 0)
        // The move search asks the product picker for PRODUCT items with an empty flagBuy, unlike
        // the out search, which sends flagSell 1 and PRODUCT,COMBO.
        val products = JSONObject(body("Inventory/WA_Mst_Product_Get"))
        assertEquals("PRODUCT" to "", products.getString("productType") to products.getString("flagBuy"))
        search.findViewById<EditText>(R.id.edMoveNo).setText("MV00")
        // Pending and expired ticked together go out as iFMOStatus PENDING,CANCEL, so the expired
        // box maps to the CANCEL status.
        search.findViewById<CheckBox>(R.id.cbPending).isChecked = true
        search.findViewById<CheckBox>(R.id.cbExpired).isChecked = true
        tap(search.findViewById(R.id.tvOk))
        // The reload is set off by the result reaching main, so the result handoff is what expect
        // waits on for one more WA_InvF_MoveOrd_Get.
        expect("Inventory/WA_InvF_MoveOrd_Get") { returnResult(main, search) }
        val sentBody = JSONObject(body("Inventory/WA_InvF_MoveOrd_Get"))
        // productCodeUser carries MILK, the user-facing code of the picked product, whose internal
        // code P1 appears in the create test's save.
        assertEquals(listOf("MV00", "WH1", "WH2", "MILK", "PENDING,CANCEL"),
            listOf("iFMONo", "invCodeOut", "invCodeIn", "productCodeUser", "iFMOStatus").map { sentBody.getString(it) })
    }

    @Test
    fun approveAndDeleteAMoveFromTheActionDialog() {
        val main = openMoves()
        val list = main.findViewById<RecyclerView>(R.id.rvMove)
        val fragment = content(main)
        // Opens row i's action dialog, found as the newest child DialogFragment of the list
        // fragment, taps the action, then confirms the latest AlertDialog. The confirm must follow
        // the tap because that alert appears only after the action is chosen.
        fun act(i: Int, action: Int) {
            tap(row(list, i).findViewById(R.id.ivMoreAction))
            val dialog = (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
            tap(dialog.findViewById(action))
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        expect("Inventory/WA_InvF_MoveOrd_Appr") { act(0, R.id.tvInvAuditApprove) }
        // Approving row 0 posts invfMoveOrd as a small JSON holding only the move number MV001 and
        // its remark m1.
        assertEquals("""{"IF_MONo":"MV001","Remark":"m1"}""", formField("Inventory/WA_InvF_MoveOrd_Appr", "invfMoveOrd"))
        assertEquals("Duyệt phiếu thành công", toast())
        assertEquals("ĐÃ ĐUYỆT", text(row(list, 0), R.id.tvInvAuditStatus))
        // A delete goes through WA_InvF_MoveOrd_Save with FlagIsDelete 1. Here it targets row 2,
        // the move MV003.
        expect("Inventory/WA_InvF_MoveOrd_Save") { act(2, R.id.tvinvAuditDelete) }
        assertEquals("1", formField("Inventory/WA_InvF_MoveOrd_Save", "FlagIsDelete"))
        val saved = JSONObject(formField("Inventory/WA_InvF_MoveOrd_Save", "invfMoveOrd"))
        assertEquals("MV003", saved.getJSONObject("InvF_MoveOrd").getString("IF_MONo"))
        // only the lines of the move being deleted
        val lines = saved.getJSONArray("Lst_InvF_MoveOrdDtl")
        assertEquals(1, lines.length())
        assertEquals("P4", lines.getJSONObject(0).getString("ProductCode"))
        assertEquals("Xóa phiếu thành công", toast())
        // The list loaded with 3 moves, so one deletion leaves 2 rows.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun createAMoveOfAPlainProductFromStock() {
        val main = openMoves()
        tap(main.findViewById(R.id.fabAdd))
        // Opening the create screen requests WA_InvF_MoveOrd_GetSeq, whose answer gives the new
        // move number MV-NEW-1 sent in the save below.
        val create: InvMoveCreateActivity = expect("Inventory/WA_InvF_MoveOrd_GetSeq") { next(main) }
        val products = tab<InvMoveProductFragment>(create).requireView()
        // Searching products before both warehouses are set is refused with a toast.
        tap(products.findViewById(R.id.ivSearch))
        assertEquals("Chưa chọn kho nhập hoặc xuất", toast())
        val info = tab<InvMoveInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvInvOut))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.tvInvIn))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 1)
        // The remark is typed with spaces at both ends, and the saved head carries it trimmed to
        // "to shop".
        info.findViewById<EditText>(R.id.edRemark).setText(" to shop ")

        tap(products.findViewById(R.id.ivSearch))
        // Product search and the detail screen open in turn, each waited on through its own
        // request: the product list, then the product's stock balance.
        val search: Activity = expect("Inventory/WA_Mst_Product_Get") { next(create) }
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(search) }
        assertEquals("MILK : Milk", detail.findViewById<TextView>(R.id.tvProductName).text.toString())
        tap(detail.findViewById(R.id.tvAddInv))
        // Adding stock opens a stock picker that asks only for balances of the out warehouse, WH1.
        val stock: Activity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(detail) }
        assertEquals("WH1", JSONObject(body("Inventory/WA_Inv_InventoryBalance_Get")).getString("invCode"))
        tap(row(stock.findViewById(R.id.rvInventory), 1))
        tap(stock.findViewById(R.id.tvSave))
        returnResult(detail, stock)
        val line = row(detail.findViewById(R.id.rvNoLotSerial), 0)
        assertEquals("WH1" to "WH2", text(line, R.id.tvInvCodeOut) to text(line, R.id.tvInvCodeIn))
        // The line starts at 10.0, and 12 is refused below with the over-stock toast.
        assertEquals("10.0", text(line, R.id.tvQty))
        tap(line.findViewById(R.id.tvQty))
        enterQty(detail.supportFragmentManager, "12")
        assertEquals("Số lượng điều chuyển không được quá số lượng tồn kho", toast())
        tap(row(detail.findViewById(R.id.rvNoLotSerial), 0).findViewById(R.id.tvQty))
        enterQty(detail.supportFragmentManager, "4")
        // A quantity of 4 is accepted, and edQtyNoLotNoSeri shows the product's total of 4.0 from
        // its one line.
        assertEquals("4.0", detail.findViewById<EditText>(R.id.edQtyNoLotNoSeri).text.toString())
        tap(row(detail.findViewById(R.id.rvNoLotSerial), 0).findViewById(R.id.tvInvCodeIn))
        // Row 0 of the location chooser is refused with the duplicate-location toast.
        chose(detail.supportFragmentManager, 0)
        assertEquals("Trùng vị trí hiện tại", toast())
        tap(detail.findViewById(R.id.ivSave))
        // Saving closes the detail screen without handing back a result. comeBack then replays
        // pause and resume on the create screen, after which the products tab counts 1 product.
        assertTrue(detail.isFinishing)
        comeBack(create)
        assertEquals("1", products.findViewById<TextView>(R.id.tvTotalOrder).text.toString())

        // The new move is saved with FlagIsDelete 0. The whole coupon goes as JSON in invfMoveOrd:
        // a head InvF_MoveOrd and a Lst_InvF_MoveOrdDtl of lines.
        expect("Inventory/WA_InvF_MoveOrd_Save") { tap(create.findViewById(R.id.ivSave)) }
        assertEquals("0", formField("Inventory/WA_InvF_MoveOrd_Save", "FlagIsDelete"))
        val saved = JSONObject(formField("Inventory/WA_InvF_MoveOrd_Save", "invfMoveOrd"))
        val head = saved.getJSONObject("InvF_MoveOrd")
        assertEquals(listOf("MV-NEW-1", "WH1", "WH2", "to shop"), listOf("IF_MONo", "InvCodeOut", "InvCodeIn", "Remark").map { head.getString(it) })
        val dtl = saved.getJSONArray("Lst_InvF_MoveOrdDtl").getJSONObject(0)
        // The saved line carries the edited quantity 4, not the starting 10.
        assertEquals(4.0, dtl.getDouble("Qty"), 0.0)
        assertEquals("P1", dtl.getString("ProductCode"))
        assertEquals("Tạo phiếu thành công", toast())
    }

    @Test
    fun approvedMoveOpensReadOnly() {
        val main = openMoves()
        // This reply is served after the list has loaded, so it answers the create screen's fetch
        // of MV002. It describes an APPROVE move with one line of Qty 3 that has no lot and no
        // serial.
        serve("mobile.backend.example/gate/Inventory/WA_InvF_MoveOrd_Get", """{"Success": true, "Data": {"Lst_InvF_MoveOrd": [
            {"IF_MONo": "MV002", "IF_MOStatus": "APPROVE", "InvCodeOut": "WH1", "InvCodeIn": "WH2", "Lst_InvF_MoveOrdDtl": [
              {"IF_MONo": "MV002", "ProductCode": "P1", "mp_ProductName": "Milk", "mp_ProductCodeUser": "MILK", "InvCodeOut": "WH1", "InvCodeIn": "WH2", "Qty": 3, "mp_FlagLot": "0", "mp_FlagSerial": "0"}]}],
            "MySummaryTable": {"MyCount": 1}}}""")
        tap(row(main.findViewById(R.id.rvMove), 1))
        val create: InvMoveCreateActivity = expect("Inventory/WA_InvF_MoveOrd_Get") { next(main) }
        // Opening a row fetches that move by its number, sent as iFMONo.
        assertEquals("MV002", JSONObject(body("Inventory/WA_InvF_MoveOrd_Get")).getString("iFMONo"))
        // An approved move hides three controls: the save button, the product search on the
        // products tab and the add-stock button on the detail screen.
        assertEquals(View.GONE, create.findViewById<View>(R.id.ivSave).visibility)
        assertEquals("WH1", tab<InvMoveInfoFragment>(create).requireView().findViewById<TextView>(R.id.tvInvOut).text.toString())
        val products = tab<InvMoveProductFragment>(create).requireView()
        assertEquals(View.GONE, products.findViewById<View>(R.id.ivSearch).visibility)
        tap(row(products.findViewById(R.id.rvProduct), 0))
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(create) }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tvAddInv).visibility)
        val line = row(detail.findViewById(R.id.rvNoLotSerial), 0)
        // Qty 3 from the reply shows as 3.0, and tapping it opens no UpdateQtyDialog, so the line
        // stays unedited.
        assertEquals("3.0", text(line, R.id.tvQty))
        tap(line.findViewById(R.id.tvQty))
        assertTrue(detail.supportFragmentManager.fragments.none { it is com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog })
    }

    @Test
    fun lotsOfAMoveKeepToTheirStockAndToAnotherWarehouse() {
        // RICE is served as a lot product with ValConvert 12 before openMoves, so the product
        // picker below gets this list.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P2", "ProductCodeUser": "RICE", "ProductCodeBase": "P2", "ProductName": "Rice", "UnitCode": "BAG", "FlagLot": "1", "FlagSerial": "0", "ValConvert": 12}]}}""")
        val main = openMoves()
        tap(main.findViewById(R.id.fabAdd))
        val create: InvMoveCreateActivity = expect("Inventory/WA_InvF_MoveOrd_GetSeq") { next(main) }
        val info = tab<InvMoveInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvInvOut))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.tvInvIn))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 1)
        tap(tab<InvMoveProductFragment>(create).requireView().findViewById(R.id.ivSearch))
        val search: Activity = expect("Inventory/WA_Mst_Product_Get") { next(create) }
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(search) }
        // A lot product shows llLot, and its stock is added through tvAddLot instead of the plain
        // stock picker.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llLot).visibility)
        tap(detail.findViewById(R.id.tvAddLot))
        val stock: Activity = expect("Inventory/WA_Inv_InventoryBalanceLot_Get") { next(detail) }
        // The lot balance request names the product P2 and the out warehouse WH1.
        assertEquals("P2" to "WH1", JSONObject(body("Inventory/WA_Inv_InventoryBalanceLot_Get")).let { it.getString("productCode") to it.getString("invCode") })
        tap(row(stock.findViewById(R.id.rvLot), 0))
        tap(stock.findViewById(R.id.tvSave))
        returnResult(detail, stock)
        val lot = row(detail.findViewById(R.id.rvLot), 0)
        // 24 in stock, 12 to a bag
        assertEquals("L1" to "2.0", text(lot, R.id.tvLotNo) to text(lot, R.id.tvQty))
        tap(lot.findViewById(R.id.tvQty))
        // With 2.0 available, 3 is refused with the lot over-stock toast, while 1 passes below.
        enterQty(detail.supportFragmentManager, "3")
        assertEquals("Số lượng xuất không được quá số lượng tồn kho", toast())
        tap(row(detail.findViewById(R.id.rvLot), 0).findViewById(R.id.tvQty))
        enterQty(detail.supportFragmentManager, "1")
        assertEquals("1.0", detail.findViewById<EditText>(R.id.edQtyLot).text.toString())
        tap(row(detail.findViewById(R.id.rvLot), 0).findViewById(R.id.tvInvIn))
        chose(detail.supportFragmentManager, 0)
        assertEquals("Trùng vị trí hiện tại", toast())
        tap(detail.findViewById(R.id.ivSave))
        comeBack(create)
        expect("Inventory/WA_InvF_MoveOrd_Save") { tap(create.findViewById(R.id.ivSave)) }
        val saved = JSONObject(formField("Inventory/WA_InvF_MoveOrd_Save", "invfMoveOrd"))
        // The saved coupon has one Lst_InvF_MoveOrdInstLot entry per lot with its own out and in
        // warehouses. The product's line quantity equals that lot's quantity, 1.
        val savedLot = saved.getJSONArray("Lst_InvF_MoveOrdInstLot").getJSONObject(0)
        assertEquals(listOf("L1", "WH1", "WH2"), listOf("ProductLotNo", "InvCodeOut", "InvCodeIn").map { savedLot.getString(it) })
        assertEquals(1.0, savedLot.getDouble("Qty"), 0.0)
        assertEquals(1.0, saved.getJSONArray("Lst_InvF_MoveOrdDtl").getJSONObject(0).getDouble("Qty"), 0.0)
    }
}
