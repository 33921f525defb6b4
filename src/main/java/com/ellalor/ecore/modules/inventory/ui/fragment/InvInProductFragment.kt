/*
 * Lists the products on an inventory-in document being created, lets the user add products by
 * search or barcode scan, and removes them by swiping a row. Each resume rebuilds the shared list
 * from the detail lines held in InvInCreateActivity, merging lines that share a product code into
 * one row, then recomputes the totals. The adapter is built over that same list in onViewCreated,
 * so it has to exist before onResume runs. Swiping a row away removes the product's detail, lot
 * and serial entries from InvInCreateActivity as well.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvInProductAdapter
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.fragment_inventory_in_product.*

class InvInProductFragment : BaseFragment(), InvInProductAdapter.CouponProductListener {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives the view. The
         * adapter holds this same list object, which is why it is refilled in place with clear and
         * add rather than reassigned.
         */
        var products: ArrayList<InventoryInDtl> = ArrayList()
        /**
         * Request code for opening the detail screen in productClick. onActivityResult only passes
         * results on to super.
         */
        const val PRODUCT_DETAIL = 1
    }

    // Set in onViewCreated. onResume, saveSuccess and deleteProduct all call it, so they rely on
    // the view having been created first.
    private lateinit var adapter: InvInProductAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inventory_in_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardManager.setupTouchHideKeybroad(activity!!, layout)
        // Passing this fragment as the listener routes row taps to productClick.
        adapter = InvInProductAdapter(this, products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = LinearLayoutManager(activity)
        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16f))
        // A swipe in either direction goes to deleteProduct with the row's adapter position.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                deleteProduct(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(rvProduct)

        setViewEvent()
        // The status is read once, when the view is created.
        checkDisable()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps repeated resumes from adding the same lines twice. Example: the
        // lines A qty 2 at W1, A qty 3 at W2 and A qty 1 at W1 give one row A with qty 6, codes
        // "W1,W2" and the three after-discount values added together.
        products.clear()
        // Merge entries of the same product into a single row
        InvInCreateActivity.inventoryInDtl.forEach { pro ->
            var isExist = false
            products.forEach { exist ->
                if (exist.productCode == pro.productCode) {
                    // Lines of an already-merged product only take on the other's warehouse code
                    // when that code is not already in the comma-joined list, so one warehouse
                    // code shows once per row. The quantity and after-discount value are always
                    // added.
                    if ((exist.invCodeInActual.split(",").contains(pro.invCodeInActual)) != true) {
                        exist.invCodeInActual += "," + pro.invCodeInActual
                    }
                    exist.valInAfterDesc += pro.valInAfterDesc
                    exist.qty += pro.qty
                    isExist = true
                }
            }
            if (!isExist) {
                // The row is a fresh copy, so the merging below changes only the copy and never
                // the source line. Unit prices, valInvIn and valInDesc come from the first line of
                // the product only and are not summed.
                val newPro = InventoryInDtl()
                newPro.productType = pro.productType
                newPro.invCodeInActual = pro.invCodeInActual
                newPro.productCode = pro.productCode
                newPro.qty = pro.qty
                newPro.uPIn = pro.uPIn
                newPro.uPInDesc = pro.uPInDesc
                newPro.valInvIn = pro.valInvIn
                newPro.valInDesc = pro.valInDesc
                newPro.valInAfterDesc = pro.valInAfterDesc
                newPro.unitCode = pro.unitCode
                newPro.remark = pro.remark
                newPro.mp_FlagLot = pro.mp_FlagLot
                newPro.mp_FlagSerial = pro.mp_FlagSerial
                newPro.mp_ProductName = pro.mp_ProductName
                newPro.mp_ProductCodeUser = pro.mp_ProductCodeUser
                newPro.mp_ProductCodeBase = pro.mp_ProductCodeBase
                products.add(newPro)
            }
        }
        // The whole list was rebuilt, so the entire data set is refreshed rather than single
        // items.
        adapter.notifyDataSetChanged()
        calcPrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setViewEvent() {
        ivSearch.setOnClickListener {
            searchProduct()
        }
        ivScan.setOnClickListener {
            scanProductClick()
        }
    }

    override fun productClick(position: Int) {
        val intent = Intent(activity, InvInProductDetailActivity::class.java)
        // Passes the merged row, which carries the summed quantity and joined warehouse codes,
        // along with its remark under a separate key.
        intent.putExtra("PRODUCT_DETAIL", products[position])
        intent.putExtra("REMARK", products[position].remark)
        startActivityForResult(intent, PRODUCT_DETAIL)
    }

    private fun searchProduct() {
        // Search opens only once a warehouse code has been chosen on the document. Otherwise a
        // short toast is shown.
        if(InvInCreateActivity.inventoryIn.invCodeIn != ""){
            val intent = Intent(activity, InvProductSearchActivity::class.java)
            intent.putExtra("IS_INV_IN", true)
            startActivity(intent)
        }
        else {
            Toast.makeText(context, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
        }
    }

    private fun scanProductClick() {
        if(InvInCreateActivity.inventoryIn.invCodeIn != ""){
            try {
                // The scanner opens only if camera permission is already granted. Otherwise the
                // activity requests it with request code 1, and the user has to tap again after
                // granting.
                if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(activity, BarcodeScanerActivity::class.java)
                    intent.putExtra("IS_INV_IN", true)
                    startActivity(intent)
                }
                else ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            Toast.makeText(context, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
        }
    }

    // Clears only this list and the total fields. The lists held in InvInCreateActivity are left
    // as they are.
    fun saveSuccess() {
        products.clear()
        adapter.notifyDataSetChanged()
        tvTotalVal.text = ""
        tvTotalValDesc.text = ""
        tvTotalValAfterDesc.text = ""
        tvTotalOrder.text = ""
    }

    private fun checkDisable() {
        // Editing is allowed only when the status is "PENDING" or empty. Any other status hides
        // both add buttons. deleteProduct applies the same test.
        if (InvInCreateActivity.invInStatus != "PENDING" && InvInCreateActivity.invInStatus != ""){
            ivSearch.visibility = View.GONE
            ivScan.visibility = View.GONE
        }
        else {
            ivSearch.visibility = View.VISIBLE
            ivScan.visibility = View.VISIBLE
        }
    }

    private fun calcPrice() {
        // Example: a row with uPIn 10, uPInDesc 2, qty 3 and valInAfterDesc 25 gives totals of 30,
        // 6 and 25. The order count is the number of merged rows, not the total quantity.
        var totalVal = 0.0
        var totalValDesc = 0.0
        var totalValAfterDesc = 0.0
        products.forEach { pro ->
            totalVal += pro.uPIn * pro.qty
            totalValDesc += pro.uPInDesc * pro.qty
            // The after-discount total sums the stored line values, while the other two totals
            // multiply unit price by quantity.
            totalValAfterDesc += pro.valInAfterDesc
        }
        tvTotalVal.text = PriceUtils.formatDecimal(totalVal)
        tvTotalValDesc.text = PriceUtils.formatDecimal(totalValDesc)
        tvTotalValAfterDesc.text = PriceUtils.formatDecimal(totalValAfterDesc)
        tvTotalOrder.text = products.size.toString()
    }

    private fun deleteProduct(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            val deleteProduct = products[position]
            // A row stands for every line of its product, so each detail, lot and serial entry
            // with that product code is dropped. Otherwise the next onResume rebuild would bring
            // the row back.
            InvInCreateActivity.inventoryInDtl = InvInCreateActivity.inventoryInDtl.filter { i -> i.productCode != deleteProduct.productCode } as ArrayList<InventoryInDtl>
            InvInCreateActivity.inventoryInLot = InvInCreateActivity.inventoryInLot.filter { i -> i.productCode != deleteProduct.productCode } as ArrayList<InventoryInInstLot>
            InvInCreateActivity.inventoryInSerial = InvInCreateActivity.inventoryInSerial.filter { i -> i.productCode != deleteProduct.productCode } as ArrayList<InventoryInInstSerial>
            // Removing the single item lets the list animate the removal. The totals are then
            // recomputed from the remaining rows.
            products.removeAt(position)
            adapter.notifyItemRemoved(position)
            calcPrice()
        }
    }
}
