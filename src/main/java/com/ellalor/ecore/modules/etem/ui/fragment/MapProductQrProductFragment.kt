/*
 * Keeps the scanned product boxes and QR serials for a product-to-QR mapping screen and shows both
 * in one RecyclerView adapter. Scans arrive through onScanQr, which appends to one of the two
 * lists depending on the scan type. Swipe and delete callbacks from the adapter remove entries and
 * pass the remaining QR list to the parent fragment through ProductQrsListener. The parent is
 * looked up when the view is created, and both lists are emptied when the view is destroyed or
 * after saveSuccess.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductBox
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.ui.adapter.ProductQrAdapter

class MapProductQrProductFragment : BaseFragment(), ProductQrAdapter.BoxQrListener {
    /**
     * These lists belong to the class rather than an instance, so every instance of this fragment
     * shares them. The adapter is only assigned in onViewCreated, so calling onScanQr before that
     * throws because the lateinit field is still uninitialized.
     */
    companion object {
        lateinit var productQrAdapter: ProductQrAdapter
        var productBoxs = arrayListOf<ProductBox>()
        var qrs = arrayListOf<Qr>()
    }

    private var listener: ProductQrsListener? = null
    private var qr = ""
    /**
     * Code of the most recent box. Each ID QR scanned afterwards is linked to it, and checkData
     * recomputes it after deletions.
     */
    private var productNo = ""
    private var confimDialog: AlertDialog? = null

    /**
     * If the parent does not implement ProductQrsListener, the cast fails and listener stays null,
     * so deletions are never reported.
     */
    private fun onAttach(fragment: Fragment?) {
        try {
            listener = fragment as ProductQrsListener
        } catch (e: ClassCastException) {
            print(e)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_qrs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAttach(parentFragment!!)
        requireView().findViewById<RecyclerView>(R.id.rvProductQr).layoutManager = LinearLayoutManager(context!!)
        // The adapter gets the same list objects, so mutating them and calling
        // notifyDataSetChanged is enough to refresh the view.
        productQrAdapter = ProductQrAdapter(context!!, qrs, productBoxs,this)
        requireView().findViewById<RecyclerView>(R.id.rvProductQr).adapter = productQrAdapter
        productQrAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        productBoxs.clear()
        qrs.clear()
    }

    /**
     * A type of "ProdID" means a QR serial; any other type is treated as a box code. For example,
     * scanning box "B1" and then ProdID "S1" adds Qr("S1", "", "B1").
     */
    fun onScanQr(code: String, productName : String, type : String) {
        qr = code
        if (type == "ProdID") {
            MapProductQRFragment.serialNo = code
            val qr = Qr(code, "",productNo)
            qrs.add(qr)
            productQrAdapter.notifyDataSetChanged()
        } else {
            productNo = code
            val productBox = ProductBox(code, code, productName)
            productBoxs.add(productBox)
            productQrAdapter.notifyDataSetChanged()
        }
        // Boxes stored with an empty name take the non-empty productName from this scan.
        if (productBoxs.size > 0) {
            productBoxs.forEach {
                if (it.productName == "" && productName != ""){
                    it.productName = productName
                }
            }
            productQrAdapter.notifyDataSetChanged()
        }
    }

    fun saveSuccess() {
        productBoxs.clear()
        qrs.clear()
        productQrAdapter.notifyDataSetChanged()
    }

    interface ProductQrsListener {
        fun sendData(qrs: ArrayList<Qr>, type: String)
    }

    /**
     * When several QRs match, the index of the last match is the one removed. When none match, the
     * method returns without notifying anyone.
     */
    override fun onSwipeDeleteIdNo(serialNo: String) {
        var flag = false
        var index = 0
        qrs.forEach {
            if (it.qr == serialNo) {
                flag = true
                index = qrs.indexOf(it)
            }
        }
        if (!flag)
            return
        qrs.removeAt(index)
        listener?.sendData(qrs , "ID")
        productQrAdapter.notifyDataSetChanged()
        checkData()
    }

    override fun onClickDeleteProduct(productNo: String) {
        // Closing any earlier dialog keeps only one confirmation on screen.
        confimDialog?.dismiss()
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn xóa không")
        builder.setCancelable(false)

        // Drops every QR whose typeProduct equals the deleted box's, then reports the filtered
        // list with "PRODUCT".
        builder.setPositiveButton("Xóa") { dialog, _ ->
            var flag = false
            var index = 0
            var typeProduct = ""
            productBoxs.forEach {
                if (it.productCode == productNo) {
                    flag = true
                    index = productBoxs.indexOf(it)
                    typeProduct = it.typeProduct
                }
            }
            if (flag) {
                // Remove the product and every QR of the same product type
                productBoxs.removeAt(index)
                val newQrs = arrayListOf<Qr>()
                qrs.forEach {
                    if (typeProduct != it.typeProduct){
                        newQrs.add(it)
                    }
                }
                qrs.clear()
                qrs.addAll(newQrs)
                listener?.sendData(qrs , "PRODUCT")
                productQrAdapter.notifyDataSetChanged()
                checkData()
            }
            dialog.cancel()
        }

        builder.setNegativeButton("Không"
        ) { dialog, _ ->
            productQrAdapter.notifyDataSetChanged()
            dialog.cancel()
        }

        confimDialog = builder.create()
        confimDialog?.show()
    }

    override fun onCancle() {
        productQrAdapter.notifyDataSetChanged()
    }

    /**
     * QRs scanned next attach to the last remaining box, or to "" when no boxes are left.
     */
    private fun checkData () {
        productNo = if (productBoxs.size > 0) {
            productBoxs[productBoxs.size - 1].productCode
        } else {
            ""
        }
    }
}
