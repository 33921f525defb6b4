/*
 * Shows the products of an inventory move order as one row per product code and lets the user add,
 * open or delete them. The order lines live in shared collections on InvMoveCreateActivity
 * (invMoveDtl, invMoveLot, invMoveSerial), along with the chosen warehouse codes and the order
 * status. loadProduct rebuilds the rows from invMoveDtl every time the page is shown or resumed.
 * deleteProduct removes a product's lines from those shared collections before removing its row.
 * The search and scan buttons only lead to other activities, which are expected to fill the shared
 * lists before this page resumes.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveProductAdapter

class InvMoveProductFragment : BaseFragment(), InvMoveProductAdapter.CouponProductListener {

    private lateinit var adapter: InvMoveProductAdapter
    /**
     * The adapter holds this same list instance, so it is only ever changed in place (clear, add,
     * removeAt) and never reassigned; otherwise the adapter would keep drawing a stale list.
     */
    private var products: ArrayList<InvFMoveOrdDtl> = ArrayList()
    /**
     * Records that onViewCreated already loaded the rows because the page was visible, so
     * setUserVisibleHint does not load them a second time.
     */
    private var isUserVisibledHint = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inventory_move_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter calls productClick on this fragment when a row is tapped.
        adapter = InvMoveProductAdapter(this, products)

        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).addItemDecoration(VerticalSpaceItemDecoration(16f))

        // A swipe on a row deletes that product, subject to the status rule in deleteProduct.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                deleteProduct(position)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvProduct))

        // The flag is reset on every view creation, because a recreated view starts with an empty
        // list.
        isUserVisibledHint = false
        if (userVisibleHint) {
            loadProduct()
            isUserVisibledHint = true
        }

        setViewEvent()
        checkDisable()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Loads only when the page becomes visible after it has resumed, covering pager pages
        // whose view was created while hidden.
        if (isVisibleToUser && isResumed && !isUserVisibledHint) {
            loadProduct()
        }
    }

    override fun onResume() {
        super.onResume()
        loadProduct()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                searchProduct()
            }
        })

        requireView().findViewById<ImageView>(R.id.ivScan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                scanProductClick()
            }
        })
    }

    override fun productClick(position: Int) {
        val i = Intent(activity, InvMoveProductDetailActivity::class.java)
        // The grouped row goes to the detail screen, so its warehouse fields carry the
        // comma-joined codes built in loadProduct rather than a single code.
        i.putExtra("PRODUCT_DETAIL", products[position])
        i.putExtra("POSITION", position)
        startActivity(i)
    }

    private fun searchProduct() {
        // Searching needs both warehouses; blank or whitespace-only codes count as not chosen.
        if ("" == InvMoveCreateActivity.invCodeOut.trim() || "" == InvMoveCreateActivity.invCodeIn.trim()) {
            Toast.makeText(mContext, "Chưa chọn kho nhập hoặc xuất", Toast.LENGTH_SHORT).show()
            return
        }

        val i = Intent(activity, InvProductSearchActivity::class.java)
        i.putExtra("IS_INV_MOVE", true)
        startActivity(i)
    }

    private fun scanProductClick() {
        // Scanning only needs the source warehouse, and this check does not trim the code.
        if ("" == InvMoveCreateActivity.invCodeOut) {
            Toast.makeText(mContext, "Yêu cầu chọn kho xuất", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val i = Intent(activity, BarcodeScanerActivity::class.java)
                i.putExtra("IS_INV_IN", true)
                i.putExtra("SCAN_PRODUCT", "productMove")
                startActivity(i)
            } else {
                // Asks the host activity for camera permission with request code 1; this click
                // does not open the scanner afterwards.
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears only the displayed rows; the shared lists on InvMoveCreateActivity are left as they
     * are.
     */
    fun saveSuccess() {
        products.clear()
        adapter.notifyDataSetChanged()
    }

    private fun checkDisable() {
        // Search and scan stay available only while the status is PENDING or empty (a new order),
        // matching the rule used by deleteProduct.
        if ("PENDING" != InvMoveCreateActivity.iinvMoveStatus && "" != InvMoveCreateActivity.iinvMoveStatus) {
            //disable
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.GONE
        }
        else {
            //enable
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.VISIBLE
        }
    }

    private fun deleteProduct(position: Int) {
        // Deletion is allowed only for a PENDING or new order; otherwise nothing is removed.
        if ("PENDING" == InvMoveCreateActivity.iinvMoveStatus || "" == InvMoveCreateActivity.iinvMoveStatus) {
            val iDtl = products[position]

            // One row can stand for several detail lines with the same product code, so all of
            // them are removed.
            InvMoveCreateActivity.invMoveDtl.removeAll { it.productCode == iDtl.productCode }

            // Matches are gathered first and removed afterwards, so the lists are not changed
            // while being iterated.
            val removeLot: ArrayList<InvFMoveOrdInstLot> = ArrayList()
            val removeSerial: ArrayList<InvFMoveOrdInstSerial> = ArrayList()

            for (lot in InvMoveCreateActivity.invMoveLot) {
                if (lot.productCode == iDtl.productCode) {
                    removeLot.add(lot)
                }
            }

            for (serial in InvMoveCreateActivity.invMoveSerial) {
                if (serial.productCode == iDtl.productCode) {
                    removeSerial.add(serial)
                }
            }

            InvMoveCreateActivity.invMoveLot.removeAll(removeLot)
            InvMoveCreateActivity.invMoveSerial.removeAll(removeSerial)
            products.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        // Runs in both cases, so a row swiped away while deletion is not allowed is bound and
        // drawn again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Groups invMoveDtl by product code. For each group it sums the quantities and collects the
     * distinct destination and source warehouse codes, each followed by a comma. Example: lines
     * (P, in K1, out K2, qty 3) and (P, in K1, out K3, qty 2) become one row with in "K1,", out
     * "K2,K3," and qty 5.
     */
    private fun loadProduct() {
        products.clear()

        for (dtl in InvMoveCreateActivity.invMoveDtl) {
            var notInProduct = true

            // Looks for an existing row with the same product code; at most one can exist, because
            // rows are only added when none matched.
            for (product in products) {
                if (product.productCode == dtl.productCode) {
                    // A null code is replaced by a marker string, so it is tested as a code that
                    // is not yet listed.
                    if (product.invCodeIn().contains((dtl.invCodeIn ?: "!@#") + ",")) {
                        if (product.invCodeOut().contains((dtl.invCodeOut ?: "!@#") + ",")) {
                            product.qty = product.qty() + dtl.qty()
                        }
                        else {
                            product.invCodeOut = product.invCodeOut + "${dtl.invCodeOut}" + ","
                            product.qty = product.qty() + dtl.qty()
                        }
                    }
                    else {
                        // Reached when the destination code is not yet listed. The source code is
                        // then appended only if it is also missing, and the quantity is added in
                        // both branches.
                        if (!product.invCodeIn().contains((dtl.invCodeIn ?: "!@#") + ",")) {
                            if (product.invCodeOut().contains((dtl.invCodeOut ?: "!@#") + ",")) {
                                product.invCodeIn = product.invCodeIn + "${dtl.invCodeIn}" + ","
                                product.qty = product.qty() + dtl.qty()
                            }
                            else {
                                product.invCodeIn = product.invCodeIn + "${dtl.invCodeIn}" + ","
                                product.invCodeOut = product.invCodeOut + "${dtl.invCodeOut}" + ","
                                product.qty = product.qty() + dtl.qty()
                            }
                        }
                    }

                    notInProduct = false
                    break
                }
            }

            // First line for this product code: a new row is copied from it, so changes to the
            // row's fields do not alter the line itself.
            if (notInProduct) {
                val newData = InvFMoveOrdDtl(
                    IF_MONo = dtl.IF_MONo,
                    IF_MOStatusDtl = dtl.IF_MOStatusDtl,
                    invCodeIn = dtl.invCodeIn.toString() + ",",
                    invCodeOut = dtl.invCodeOut.toString() + ",",
                    networkID = dtl.networkID,
                    orgID = dtl.orgID,
                    productCode = dtl.productCode,
                    qty = dtl.qty,
                    remark = dtl.remark,
                    unitCode = dtl.unitCode,
                    mp_FlagLot = dtl.mp_FlagLot,
                    mp_FlagSerial = dtl.mp_FlagSerial,
                    mp_ProductCode = dtl.mp_ProductCode,
                    mp_ProductCodeUser = dtl.mp_ProductCodeUser,
                    mp_ProductName = dtl.mp_ProductName,
                    mp_ProductNameEN = dtl.mp_ProductNameEN,
                    mp_ValConvert = dtl.mp_ValConvert,
                    mp_ProductCodeBase = dtl.mp_ProductCodeBase)

                products.add(newData)
            }
        }

        adapter.notifyDataSetChanged()

        // Shows the number of grouped product rows, not the number of detail lines.
        requireView().findViewById<TextView>(R.id.tvTotalOrder).text = products.size.toString()
    }
}
