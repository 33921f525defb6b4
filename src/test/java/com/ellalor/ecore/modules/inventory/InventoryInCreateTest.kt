package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInProductFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InventoryInCreateTest : InvTest() {
    @Test
    fun createInventoryInWithAPlainProduct() {
        val main = openInventory()
        click(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        click(main.findViewById(R.id.fabAdd))
        val create: InvInCreateActivity = next(main)
        await("Mst_InvInType/WA_Mst_InvInType_Get")
        assertEquals("Tạo phiếu nhập", create.findViewById<TextView>(R.id.tvTitle).text.toString())
        val info = tab<InvInInfoFragment>(create).requireView()
        click(info.findViewById(R.id.tvCustomer))
        pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        click(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 1)
        assertEquals("Second store", info.findViewById<TextView>(R.id.tvInventory).text.toString())
        click(info.findViewById(R.id.tvInvInType))
        chose(tab<InvInInfoFragment>(create).childFragmentManager, 1)
        assertEquals("Return", info.findViewById<TextView>(R.id.tvInvInType).text.toString())
        info.findViewById<EditText>(R.id.edOrderNo).setText(" SO-1 ")

        val products = tab<InvInProductFragment>(create).requireView()
        click(products.findViewById(R.id.ivSearch))
        val search: Activity = next(create)
        await("Inventory/WA_Mst_Product_Get")
        click(row(search.findViewById(R.id.rvProduct), 0))
        val detail: Activity = next(search)
        await("Inventory/WA_Mst_Inventory_Get", 2)
        assertEquals("MILK : Milk", detail.findViewById<TextView>(R.id.tvProductName).text.toString())
        assertEquals("1.0", detail.findViewById<TextView>(R.id.tvQtyInv).text.toString())
        detail.findViewById<EditText>(R.id.edProductPrice).setText("120")
        detail.findViewById<EditText>(R.id.edPriceDiscount).setText("20")
        assertEquals("100", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        click(detail.findViewById(R.id.ivSave))
        assertTrue(detail.isFinishing)
        comeBack(create)
        assertEquals("1", products.findViewById<TextView>(R.id.tvTotalOrder).text.toString())
        snap(create, "inv-in-create")

        click(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryIn_Save")
        assertEquals("Lưu thành công", toast())
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn"))
        val head = saved.getJSONObject("InvF_InventoryIn")
        assertEquals("IN-NEW-1", head.getString("IF_InvInNo"))
        assertEquals("SUP01", head.getString("CustomerCode"))
        assertEquals("WH2", head.getString("InvCodeIn"))
        assertEquals("RET", head.getString("InvInType"))
        assertEquals("SO-1", head.getString("OrderNo"))
        assertEquals(100.0, head.getDouble("TotalValInAfterDesc"), 0.001)
        val line = saved.getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0)
        assertEquals("P1", line.getString("ProductCode"))
        assertEquals("WH2", line.getString("InvCodeInActual"))
        assertTrue(create.isFinishing)
    }
}
