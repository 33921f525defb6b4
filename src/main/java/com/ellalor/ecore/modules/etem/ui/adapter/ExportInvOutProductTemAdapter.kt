/*
 * Shows an export's contents as one flat list that mixes product header rows and label (tem) rows,
 * each with a delete icon. getItemViewType picks the row kind from the item's idNo(), and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then dispatches on the
 * holder's class to fill the text, set the highlight and wire the delete tap. A product delete
 * reports exportId and productCodeUser, and a label delete reports IDNo and productCodeUser, both
 * through ExportMapListener. The grouping and order of the rows come entirely from the order of
 * the list passed in.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_etem_export_product.view.*
import kotlinx.android.synthetic.main.item_etem_export_tem.view.*
import java.util.ArrayList

class ExportInvOutProductTemAdapter(
    val context: Context,
    private val productTems: ArrayList<TemData>,
    val listener: ExportMapListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kind codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_PRODUCT = 1
        const val VIEW_TYPE_TEM = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than VIEW_TYPE_PRODUCT gets a label row, so VIEW_TYPE_TEM is simply
        // the fallback.
        return if (viewType == VIEW_TYPE_PRODUCT)
            ProductViewHolder(parent.inflate(R.layout.item_etem_export_product, false))
        else
            TemViewHolder(parent.inflate(R.layout.item_etem_export_tem, false))
    }

    override fun getItemViewType(position: Int): Int {
        val item = productTems[position]
        // An empty idNo() marks a product header row. Any other value, even one made only of
        // spaces, marks a label row.
        return if (item.idNo() == "") VIEW_TYPE_PRODUCT else VIEW_TYPE_TEM
    }

    override fun getItemCount(): Int {
        return productTems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = productTems[position]
        when (holder) {
            is ProductViewHolder -> {
                holder.itemView.tvPrductCode.text = item.productCodeUser
                // The label count is wrapped in parentheses, so a qtyTem of 5 shows as (5).
                holder.itemView.tvSLBox.text = "(${item.qtyTem})"
                // Both branches set a color because recycled rows keep the background from their
                // previous bind. Without the white branch, an old highlight would carry over to an
                // unrelated row.
                if (item.checkIsExist)
                    holder.itemView.findViewById<TextView>(R.id.tvPrductCode)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                else
                    holder.itemView.findViewById<TextView>(R.id.tvPrductCode)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))

                holder.bindClick(item.exportId, item.productCodeUser)
            }

            is TemViewHolder -> {
                // The shown text and the delete callback use the IDNo property, while the row kind
                // was chosen from idNo().
                holder.itemView.tvQr.text = item.IDNo
                holder.itemView.tvStt.text = "${item.stt}"
                if (item.checkIsExist)
                    holder.itemView.findViewById<TextView>(R.id.tvQr)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        )
                else
                    holder.itemView.findViewById<TextView>(R.id.tvQr)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))

                holder.bindClick(item.IDNo, item.productCodeUser)
            }
        }
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The handler captures the values passed at bind time, and each bind replaces the previous
         * handler on ivDeleteProduct.
         */
        fun bindClick(exportId: String, productCodeUser: String) {
            itemView.findViewById<ImageView>(R.id.ivDeleteProduct).setOnClickListener {
                listener.onClickDeleteProduct(exportId, productCodeUser)
            }
        }
    }

    inner class TemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(iDNo: String, productCodeUser: String) {
            itemView.findViewById<ImageView>(R.id.ivDeleteTem).setOnClickListener {
                listener.onClickDeleteTem(iDNo, productCodeUser)
            }
        }
    }

    /**
     * Implemented by the host to act on delete taps. In both methods the second argument is the
     * tapped row's productCodeUser.
     */
    interface ExportMapListener {
        fun onClickDeleteProduct(exportId: String, productCodeUser: String)
        fun onClickDeleteTem(idNo: String, productCodeUser: String)
    }
}
