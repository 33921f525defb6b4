/*
 * Lists contract products, one row per entry, with name, code, unit, unit price, quantity, line
 * value, discount amount, discount rate and contract value. The line value is worked out here from
 * unit price and quantity. The other amounts come from the model as they are. All money values go
 * through PriceUtils.formatDecimal, and a missing amount is shown as 0.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractDetail
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract_product.view.*

class ContractProductAdapter(private val products: ArrayList<ContractDetail>): RecyclerView.Adapter<ContractProductAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_product, false))
    }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]

        holder.itemView.tvProductName.text = product.specName
        holder.itemView.tvProductCode.text = product.specCode
        holder.itemView.tvProductUnit.text = product.unitName
        val unitPrice = product.unitPrice

        // A missing unit price is formatted as 0 instead of being left blank.
        holder.itemView.tvProductPrice.text = PriceUtils.formatDecimal(unitPrice ?: 0)
        holder.itemView.tvProductQty.text = product.qty.toString()

        // The value is unitPrice times qty in Float, with either one counted as 0 when missing.
        // For example, 12500 × 3 gives 37500, and a missing qty gives 0.
        holder.itemView.tvProductVal.text = PriceUtils.formatDecimal((unitPrice?.toFloat() ?: 0f) * (product.qty ?: 0f))
        holder.itemView.tvDiscount.text = PriceUtils.formatDecimal(product?.valDiscount ?: 0)
        // The rate is not passed through PriceUtils; it is shown in its plain string form with "%"
        // appended.
        holder.itemView.tvDiscountRate.text =product?.discountRate.toString()+"%"
        holder.itemView.tvValContract.text = PriceUtils.formatDecimal(product?.valContract ?: 0)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
