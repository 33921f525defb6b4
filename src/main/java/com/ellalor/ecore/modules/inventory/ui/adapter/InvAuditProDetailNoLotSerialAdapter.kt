/*
 * Shows audit detail lines for products that have no lot and no serial, using one row per
 * InvFInvAuditDtl with its actual quantity and actual inventory code. The code text is tidied
 * before display by removing one trailing comma. Taps on the quantity and on the code go to
 * ProductNoLotSerialListener with the row position.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtl
import com.ellalor.ecore.utils.inflate

class InvAuditProDetailNoLotSerialAdapter(
    private val listener: ProductNoLotSerialListener,
    private val datas: ArrayList<InvFInvAuditDtl>
) :
    RecyclerView.Adapter<InvAuditProDetailNoLotSerialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_in_product_no_serial_no_lot))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = datas[position]

        holder.itemView.findViewById<TextView>(R.id.tvQty).text = data.qtyActual.toString()

        val txt = holder.itemView.findViewById<TextView>(R.id.tvInvCode)
        val str = data.invCodeActual

        // Only a non-empty code is tidied. A null invCodeActual is not equal to "", so it reaches
        // the !! below and throws.
        if (str!= "") {

        // Drop the trailing comma from the code list
        val trimmed = str!!.trim()
        // Only one comma is removed, and only from the trimmed text. For example, "A,B, " becomes
        // "A,B" and "A,," becomes "A,". When there is no trailing comma, the original untrimmed
        // value is shown, so " A,B " keeps its spaces.
        when (trimmed.endsWith(",")){
            true ->
                txt.text = trimmed.substring(0, trimmed.lastIndex)
            else ->
                txt.text = data.invCodeActual
        }
        }else
            txt.text = data.invCodeActual

        // The remove icon is always hidden in these rows.
        holder.itemView.findViewById<ImageView>(R.id.ivRemove).visibility = View.GONE

        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The listeners are replaced on each bind, so a recycled row reports its newly bound
         * position.
         */
        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvQty).setOnClickListener {
                listener.amountClick(position)
            }

            itemView.findViewById<TextView>(R.id.tvInvCode).setOnClickListener {
                listener.invClick(position)
            }

        }
    }

    interface ProductNoLotSerialListener {
        fun amountClick(position: Int)

        fun invClick(position: Int)
    }
}
