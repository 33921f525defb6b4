/*
 * Lists the products of an inventory audit, merging detail lines that share a product code into
 * one row, and lets the user open a row, search for products or scan them. Rows are built in
 * onResume from the static invAuditDtl list of InvAuditDetailActivity and kept in products, a list
 * the adapter shares. onDestroyView and saveSuccess empty that list, so the next onResume builds
 * it again. Tapping a row starts InvAuditProductDetailActivity, and an OK result is passed on to
 * the activity's auditSuccess. Search and scan are shown only while the activity's audit status is
 * PENDING or empty.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtlX
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditInstLotX
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditInstSerialX
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvAuditProductAdapter

class InvAuditProductFragment : BaseFragment(), InvAuditProductAdapter.CouponProductListener {
    /**
     * The adapter holds this same list object, so every change here must be followed by a notify
     * call on adapter.
     */
    private val products = ArrayList<InvFInvAuditDtlX>()
    private lateinit var adapter: InvAuditProductAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_inv_audit_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as the adapter's row listener, which is how taps reach
        // productClick.
        adapter = InvAuditProductAdapter(this, products)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).addItemDecoration(VerticalSpaceItemDecoration(16.0f))
        setViewEvent()
        // Runs after setViewEvent, so the click listeners are set even when checkDisable then
        // hides the icons.
        checkDisable()
    }
    /**
     * Any OK result lands here, whatever the request code. If the result has no AUDIT_NO extra, an
     * empty string goes to auditSuccess. When the fragment is detached, activity is null and
     * nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val activity: InvAuditDetailActivity? = activity as InvAuditDetailActivity?
            if (activity != null) {
                val auditNo: String = data?.getStringExtra("AUDIT_NO") ?: ""
                activity.auditSuccess(auditNo)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The rows are built only from an empty list, so coming back from another screen does not
        // merge the lines a second time. For example, lines (P1, W1, qty 2), (P1, W2, qty 3) and
        // (P1, W1, qty 1) become one row with invCodeActual "W1,W2" and qtyActual 6.
        if (products.size == 0) {
            // Lines of the same product are merged into one entry
            InvAuditDetailActivity.invAuditDtl.forEach dtl@{
                if (products.size > 0) {
                    var isNew = false
                    products.forEach { order ->
                        if (order.productCode == it.productCode && order.invCodeActual().contains(it.invCodeActual ?: "!@#")) {
                            order.qtyActual =
                                    order.qtyActual() + it.qtyActual()
                            order.qtyInit =
                                    order.qtyInit() + it.qtyInit()
                            return@dtl

                        }
                        // The same product has a new inventory code, so the code is appended after
                        // a comma and the quantities are added.
                        if (order.productCode == it.productCode && !order.invCodeActual().contains(it.invCodeActual ?: "!@#")) {
                            order.invCodeActual =
                                    order.invCodeActual + ",${it.invCodeActual}"
                            order.qtyActual =
                                    order.qtyActual() + it.qtyActual()
                            order.qtyInit =
                                    order.qtyInit() + it.qtyInit()
                            return@dtl
                        }
                        // Reached only when the current entry has a different productCode, so
                        // isNew ends true only if no entry matched and the loop did not return
                        // early.
                        isNew = true
                    }
                    if (isNew) {
                        // A copy is added, so later merges change the row and leave the element in
                        // invAuditDtl unchanged. After each insert the list is sorted by flagAudit
                        // and refilled in place, because the adapter holds this exact list object.
                        products.add(it.copy())
                        val sortedOrders = products.sortedBy { order -> order.flagAudit() }
                        products.clear()
                        products.addAll(sortedOrders)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    products.add(it.copy())
                    val sortedOrders = products.sortedBy { order -> order.flagAudit() }
                    products.clear()
                    products.addAll(sortedOrders)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Runs on every resume, even when nothing was rebuilt, so the total label always equals
        // products.size.
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvTotalOrder).text = products.size.toString()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the list here makes the next onResume rebuild the rows from the activity's
        // data.
        products.clear()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            searchProduct()
        }
        requireView().findViewById<ImageView>(R.id.ivScan).setOnClickListener {
            scanProductClick()
        }
    }

    override fun productClick(position: Int) {
        // This local list hides the field of the same name. It collects every row whose product
        // code differs from the tapped row's.
        val products = ArrayList<InvFInvAuditDtlX>()
        val inInvLst = ArrayList<InvFInvAuditDtl>()
        this.products.forEach {
            if (it.productCode != this.products[position].productCode) {
                products.add(it)
            }
        }
        // An invAuditInv entry is kept unless both its product code and its invCodeActual equal
        // the tapped row's. For a merged row, the comparison is against the comma-joined codes.
        InvAuditDetailActivity.invAuditInv.forEach {
            if (it.productCode != this.products[position].productCode || it.invCodeActual != this.products[position].invCodeActual) {
                inInvLst.add(it)
            }
        }
        val intent = Intent(activity, InvAuditProductDetailActivity::class.java)
        intent.putExtra("PRODUCT_DETAIL", this.products[position])
        intent.putParcelableArrayListExtra("PRODUCT_DF", products)
        intent.putParcelableArrayListExtra("ININV_DF", inInvLst)
        // Uses request code 2; the result comes back in onActivityResult.
        startActivityForResult(intent, 2)
    }

    private fun searchProduct() {
        val intent = Intent(activity, InvProductSearchActivity::class.java)
        intent.putExtra("IS_INV_IN", true)
        startActivity(intent)
    }

    private fun scanProductClick() {
        try {
            // activity!! throws when the fragment is detached, and the catch below only prints the
            // error. Without camera permission, the request goes through the activity with request
            // code 1, and this tap does not open the scanner.
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(activity, BarcodeScanerActivity::class.java)
                intent.putExtra("IS_INV_IN", true)
                intent.putExtra("SCAN_PRODUCT", "product")
                startActivity(intent)
            } else {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the rows without reading invAuditDtl again; they come back only on the next onResume.
     */
    fun saveSuccess() {
        this.products.clear()
        adapter.notifyDataSetChanged()
    }

    private fun checkDisable() {
        // An empty status counts the same as PENDING; any other value hides both the search and
        // scan icons.
        if (InvAuditDetailActivity.iinvAuditStatus == "PENDING" || InvAuditDetailActivity.iinvAuditStatus == "") {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.GONE
        }
    }

    /**
     * Unless the status is PENDING or empty, this only refreshes the adapter.
     */
    private fun deleteProduct(position: Int) {
        if (InvAuditDetailActivity.iinvAuditStatus == "PENDING" || InvAuditDetailActivity.iinvAuditStatus == "") {
            val product = products[position]
            // Removes the equal element from the activity's detail list, then every lot and serial
            // with the same product code. Matches are collected first and removed after the
            // forEach loops end, not while those lists are being iterated.
            InvAuditDetailActivity.invAuditDtl.remove(product)
            val lot = ArrayList<InvFInvAuditInstLotX>()
            val serial = ArrayList<InvFInvAuditInstSerialX>()
            InvAuditDetailActivity.invAuditLot.forEach {
                if (it.productCode == product.productCode) {
                    lot.add(it)
                }
            }
            InvAuditDetailActivity.invAuditSerial.forEach {
                if (it.productCode == product.productCode) {
                    serial.add(it)
                }
            }
            InvAuditDetailActivity.invAuditLot.removeAll(lot)
            InvAuditDetailActivity.invAuditSerial.removeAll(serial)
            products.removeAt(position)
            // notifyItemRemoved updates the single row; the notifyDataSetChanged below then
            // refreshes all rows in either branch.
            adapter.notifyItemRemoved(position)
        }
        adapter.notifyDataSetChanged()
    }
}
