package com.ellalor.ecore.modules.dmsplus.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.utils.PriceUtils

/**
 * Add-to-cart dialog of the product search and product info screens: shows the product ("PRODUCT"
 * argument) with its selling price, takes the quantity (starting from the product's Qty, which the
 * search screen sets to the quantity already ordered) and hands the listener a new order line.
 * Prices of the line start from the product's selling price; the order screens reprice it from
 * the chosen price list.
 */
class DmsProductAddDialog : DialogFragment() {

    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so Add then
     * only dismisses.
     */
    private lateinit var listener: DmsProductAddListener

    fun setListener(listener: DmsProductAddListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val product = arguments?.getParcelable<DmsProduct>("PRODUCT")
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_dms_product_add, null)
        val edQty = view.findViewById<EditText>(R.id.edQty)

        view.findViewById<TextView>(R.id.tvProductName).text = product?.productName() ?: ""
        view.findViewById<TextView>(R.id.tvProductCode).text = product?.productCodeUser() ?: ""
        view.findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatDecimal(product?.priceSell() ?: 0.0)
        // A positive Qty starts the field (2.5 shows "2.5", 3 shows "3"); a missing product or a
        // Qty of 0 or less starts at 1.
        edQty.setText(formatQty(if ((product?.qty ?: 0f) > 0f) product!!.qty else 1f))

        view.findViewById<TextView>(R.id.tvMinus).setOnClickListener {
            // Steps down by 1 only from values above 1, so 3 gives 2, while 1 or unreadable text
            // stays as it is.
            val qty = edQty.text.toString().toFloatOrNull() ?: 1f
            if (qty > 1f) edQty.setText(formatQty(qty - 1f))
        }
        view.findViewById<TextView>(R.id.tvPlus).setOnClickListener {
            // Unreadable or empty text counts as 0, so Plus then shows 1.
            val qty = edQty.text.toString().toFloatOrNull() ?: 0f
            edQty.setText(formatQty(qty + 1f))
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // An unreadable, zero or negative quantity shows a prompt and keeps the dialog open.
            val qty = edQty.text.toString().toFloatOrNull() ?: 0f
            if (qty <= 0f) {
                Toast.makeText(requireContext(), "Yêu cầu nhập số lượng", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Without a loaded product there is nothing to add
            if (product != null && ::listener.isInitialized) listener.getOrderDtl(toOrderDtl(product, qty))
            // Dismisses even when no line was handed over.
            dismiss()
        }

        return AlertDialog.Builder(requireActivity()).setView(view).create()
    }

    /**
     * The ordered and approved quantities are both the entered one, and all four unit prices start
     * at the selling price.
     */
    private fun toOrderDtl(product: DmsProduct, qty: Float): OrdOrderDtl {
        val price = product.priceSell()
        return OrdOrderDtl(
            productCode = product.productCode(),
            mp_ProductCodeUser = product.productCodeUser(),
            productName = product.productName(),
            unitCode = product.unitCode ?: "",
            qtyOrd = qty,
            qtyAppr = qty,
            uPSell = price,
            uPOrd = price,
            uPAppr = price,
            uPApprDF = price,
            vATRate = product.mvat_VATRate ?: 0f,
            vATRateCode = product.VATRateCode ?: "",
            productImagePath = product.Thumbnail ?: ""
        )
    }

    // Whole quantities are shown without a decimal part
    private fun formatQty(qty: Float): String =
        if (qty % 1f == 0f) qty.toInt().toString() else qty.toString()

    interface DmsProductAddListener {
        fun getOrderDtl(orderDtl: OrdOrderDtl)
    }
}
