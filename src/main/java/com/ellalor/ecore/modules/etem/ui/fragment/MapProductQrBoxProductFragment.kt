/*
 * Builds a product, box and item hierarchy from successive scans and lets the user delete entries
 * from it. onScanQr appends to three lists held in the companion object, using productNo and boxNo
 * as the current insertion point. The adapter shows those lists and calls back here for swipe and
 * delete actions. Each delete edits the lists, reports the remaining item QRs to the parent
 * through ProductQrBoxsListener, then runs checkData to reset the insertion point. The parent
 * fragment must implement that interface before onViewCreated runs, and the shared lists are
 * emptied in onDestroyView and saveSuccess.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductBox
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.ui.adapter.ProductQrBoxAdapter
import kotlinx.android.synthetic.main.fragment_product_qr_boxs.view.*

class MapProductQrBoxProductFragment : BaseFragment(), ProductQrBoxAdapter.ProductQrBoxListener {
    // Set from the parent fragment in onViewCreated and cleared in onDetach, so sendData calls
    // made after detach are skipped by the safe call.
    private var listener: ProductQrBoxsListener? = null
    private var confimDialog: AlertDialog? = null
    // Position in productBoxs of the most recently scanned product; it is written only in
    // onScanQr.
    private var indext = 0
    // productNo and boxNo form the current insertion point. An empty productNo makes onScanQr drop
    // BOX scans, and an empty productNo or boxNo makes it drop ID scans.
    private var productNo = ""
    private var boxNo = ""
    private var productType: String = ""
    private var boxType: String = ""
    // A private overload, not the lifecycle callback. The cast fails with ClassCastException when
    // the given fragment doesn't implement ProductQrBoxsListener, and that is rethrown as a
    // RuntimeException.
    private fun onAttach(fragment: Fragment) {
        try {
            listener = fragment as ProductQrBoxsListener
        } catch (e: ClassCastException) {
            throw RuntimeException(fragment.toString() + " must implement OnFragmentCommunicationListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_qr_boxs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a parent fragment; the !! throws when this fragment is hosted directly by an
        // activity.
        onAttach(parentFragment!!)
        requireView().rvProductQrBox.layoutManager = LinearLayoutManager(context!!)
        // The adapter gets the companion lists themselves, so later add, remove and clear calls on
        // them show up after notifyDataSetChanged without passing new lists.
        productQrBoxAdapter = ProductQrBoxAdapter(mContext!!, productBoxs, boxQrs, qrs, this)
        requireView().rvProductQrBox.adapter = productQrBoxAdapter
    }

    // The lists live in the companion object and outlive this view, so they are emptied here to
    // keep a recreated view from showing old scans.
    override fun onDestroyView() {
        super.onDestroyView()
        qrs.clear()
        boxQrs.clear()
        productBoxs.clear()
    }

    // A type of "BOX" adds a box and "ID" adds an item; any other value starts a new product and
    // resets boxNo, so item scans wait for a box scan. Example: scans P1 (product), B1 (BOX), then
    // S1 (ID) give a ProductBox for P1, a BoxQr built from B1 and P1, and Qr(S1, B1, P1).
    fun onScanQr(code: String, productName: String, type: String) {
        if (type == "BOX") {
            if (productNo != "") {
                boxNo = code
                val boxQr = BoxQr(code, productNo, code)
                boxQrs.add(boxQr)
                boxType = boxQr.typeBox
                productQrBoxAdapter.notifyDataSetChanged()
                requireView().rvProductQrBox.smoothScrollToPosition(productBoxs.size - 1)
            }
        } else if (type == "ID") {
            if (productNo != "" && boxNo != "") {
                val qr = Qr(code, boxNo, productNo)
                qrs.add(qr)
                productQrBoxAdapter.notifyDataSetChanged()
                requireView().rvProductQrBox.smoothScrollToPosition(productBoxs.size - 1)
            }
        } else {
            productNo = code
            boxNo = ""
            val product = ProductBox(code, code, productName)
            productBoxs.add(product)
            productType = product.typeProduct
            indext = productBoxs.indexOf(product)
            productQrBoxAdapter.notifyDataSetChanged()
            requireView().rvProductQrBox.smoothScrollToPosition(productBoxs.size - 1)
        }
        // Runs after every scan type: any product still without a name takes the non-empty
        // productName passed with this scan.
        if (productBoxs.size > 0) {
            for (product in productBoxs) {
                if (product.productName == "" && productName != "") {
                    product.productName = productName
                }
            }
            productQrBoxAdapter.notifyDataSetChanged()
        }
    }

    // Clears all three shared lists after the parent has saved them; productNo and boxNo keep
    // their values.
    fun saveSuccess() {
        boxQrs.clear()
        qrs.clear()
        productBoxs.clear()
        productQrBoxAdapter.notifyDataSetChanged()
    }

    // Each match overwrites indext, so only one entry is removed per swipe even when the serial
    // appears more than once. When nothing matches, no list changes and sendData is not called.
    override fun onSwipeDeleteIdNo(serialNo: String) {
        var isCheck = false
        var indext = 0
        for (qr in qrs) {
            if (qr.qr == serialNo) {
                indext = qrs.indexOf(qr)
                isCheck = true
            }
        }
        if (isCheck) {
            qrs.removeAt(indext)
            listener?.sendData(qrs, "", "")
            productQrBoxAdapter.notifyDataSetChanged()
            checkData()
        }
    }

    // Any dialog still open is dismissed first, so only one confirmation is shown at a time.
    override fun onClickDeleteBox(boxNo: String) {
        if (confimDialog != null) {
            confimDialog!!.dismiss()
        }
        val alertDialogBuilder = AlertDialog.Builder(context)

        // set pesan dari dialog
        alertDialogBuilder
            .setMessage("Bạn có chắc chắn muốn xóa không")
            .setCancelable(false)
            .setPositiveButton("Xóa") { dialog, _ ->
                var isCheck = false
                var indext = 0
                var type = ""
                for (boxQr in boxQrs) {
                    if (boxQr.boxNo == boxNo) {
                        indext = boxQrs.indexOf(boxQr)
                        type = boxQr.typeBox
                        isCheck = true
                    }
                }
                if (isCheck) {
                    val list = ArrayList<Qr>()
                    boxQrs.removeAt(indext)
                    // Keeps only item QRs whose typeBox differs from the removed box's typeBox, so
                    // the items under that box are dropped along with it.
                    for (qr in qrs) {
                        if (type != qr.typeBox) {
                            list.add(qr)
                        }
                    }
                    qrs.clear()
                    qrs.addAll(list)
                    // sendData receives the remaining item QRs plus the deleted box number; the
                    // product argument is empty.
                    listener?.sendData(qrs, boxNo, "")
                    productQrBoxAdapter.notifyDataSetChanged()
                    checkData()
                }
                dialog.cancel()
            }
            .setNegativeButton("Không") { dialog, _ ->  // jika tombol ini diklik, akan menutup dialog
                productQrBoxAdapter.notifyDataSetChanged()
                dialog.cancel()
            }

        // membuat alert dialog dari builder
        confimDialog = alertDialogBuilder.create()

        // menampilkan alert dialog
        if (confimDialog != null) {
            confimDialog!!.show()
        }
    }

    // After confirmation, removes a product and every box and item QR that shares its typeProduct.
    // sendData is passed the remaining item QRs and the deleted product code, with an empty box
    // argument.
    override fun onClickDeleteProduct(productNo: String) {
        if (confimDialog != null) {
            confimDialog!!.dismiss()
        }
        val alertDialogBuilder = AlertDialog.Builder(context)

        // set pesan dari dialog
        alertDialogBuilder
            .setMessage("Bạn có chắc chắn muốn xóa không")
            .setCancelable(false)
            .setPositiveButton("Xóa") { dialog, _ ->
                var isCheck = false
                var indext = 0
                var type = ""
                for (box in productBoxs) {
                    if (box.productCode == productNo) {
                        type = box.typeProduct
                        indext = productBoxs.indexOf(box)
                        isCheck = true
                    }
                }
                if (isCheck) {
                    val keptQrs = ArrayList<Qr>()
                    val keptBoxQrs = ArrayList<BoxQr>()
                    productBoxs.removeAt(indext)
                    productQrBoxAdapter.notifyDataSetChanged()
                    for (qr in qrs) {
                        if (type != qr.typeProduct) {
                            keptQrs.add(qr)
                        }
                    }
                    qrs.clear()
                    qrs.addAll(keptQrs)
                    listener?.sendData(qrs, "", productNo)
                    for (boxQr in boxQrs) {
                        if (type != boxQr.typeProduct) {
                            keptBoxQrs.add(boxQr)
                        }
                    }
                    boxQrs.clear()
                    boxQrs.addAll(keptBoxQrs)
                    productQrBoxAdapter.notifyDataSetChanged()
                    checkData()
                }
                dialog.cancel()
            }
            .setNegativeButton("Không") { dialog, _ ->  // jika tombol ini diklik, akan menutup dialog
                productQrBoxAdapter.notifyDataSetChanged()
                dialog.cancel()
            }

        // membuat alert dialog dari builder
        confimDialog = alertDialogBuilder.create()

        // menampilkan alert dialog
        if (confimDialog != null) {
            confimDialog!!.show()
        }
    }

    // Only redraws the list; no data changes here.
    override fun onCancle() {
        productQrBoxAdapter.notifyDataSetChanged()
    }

    // Recomputes the current product and box after a delete, taking the last remaining product and
    // its last remaining box; both become empty when no product is left, so later BOX and ID scans are ignored until
    // a product is scanned again.
    private fun checkData() {
        if (productBoxs.size > 0) {
            productNo = productBoxs[productBoxs.size - 1].productCode
            // Example: if the last product has boxes numbered B1 and B2 and B2 is deleted, boxNo
            // becomes B1. With no box left it becomes empty, so ID scans are ignored until a box
            // is scanned.
            boxNo = boxQrs.lastOrNull { it.typeProduct == productBoxs[productBoxs.size - 1].typeProduct }?.boxNo ?: ""
        } else {
            productNo = ""
            boxNo = ""
        }
    }

    // Static state shared by every instance of this fragment and reachable from other classes.
    // productQrBoxAdapter is lateinit, so calling onScanQr or saveSuccess before onViewCreated
    // throws UninitializedPropertyAccessException.
    companion object {
        lateinit var productQrBoxAdapter: ProductQrBoxAdapter
        var qrs = ArrayList<Qr>()
        var boxQrs = ArrayList<BoxQr>()
        var productBoxs = ArrayList<ProductBox>()
    }

    // Implemented by the parent fragment. After each delete it receives the companion's qrs list
    // itself rather than a copy.
    interface ProductQrBoxsListener {
        fun sendData(qrs: ArrayList<Qr>, boxNo: String, product: String)
    }
}
