/*
 * Shows one row per ProductBox, each holding a nested list of the Qr entries whose typeProduct
 * matches the box's typeProduct, with their count in parentheses. Swiping a nested row opens a
 * confirmation dialog. Confirming rebuilds that row's filtered list from qrs, passes the swiped
 * entry's qr value to onSwipeDeleteIdNo and removes the entry from the nested list. Declining
 * calls onCancle and redraws the nested list. The row's delete button passes the box's productCode
 * to onClickDeleteProduct.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductBox
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import kotlinx.android.synthetic.main.item_product_qr.view.*

class ProductQrAdapter(private val context: Context, private val qrs: ArrayList<Qr>, val productBoxs: ArrayList<ProductBox>,val listener: BoxQrListener) : RecyclerView.Adapter<ProductQrAdapter.ViewHolder>() {
    // Holds the most recent confirmation dialog, so a new swipe dismisses the previous dialog
    // before showing its own.
    private var confimDialog: AlertDialog? = null

    // Callbacks to the host: product deletion gets a productCode, swipe deletion gets a Qr's qr
    // value, and onCancle fires when the dialog is declined.
    interface BoxQrListener{
        fun onClickDeleteProduct(productNo: String)
        fun onSwipeDeleteIdNo(serialNo: String)
        fun onCancle()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_qr, parent, false)
        )
    }

    // The row count follows productBoxs only; qrs changes only what appears inside each row.
    override fun getItemCount(): Int {
        return productBoxs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.tvPrductCode.text = productBoxs[position].productCode
        holder.itemView.tvMass.text = productBoxs[position].productName
        Log.d("sizze","size: "+qrs.size.toString())
        // Filters qrs by this box's typeProduct; for example, with qrs types A, B, A and a box of
        // type A, the list holds two entries and the label shows "(2)".
        val list = ArrayList<Qr>()
        list.clear()
        for(qr in qrs){
            if(qr.typeProduct == productBoxs[position].typeProduct){
                list.add(qr)
            }
        }
        holder.itemView.tvSLBox.text = "(" + list.size.toString() + ")"

        // Every bind creates a new QrAdapter over this row's own list, so nested lists of
        // different rows never share a list.
        val adapter = QrAdapter(context,list)
        holder.itemView.rvQr.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvQr.adapter = adapter
        adapter.notifyDataSetChanged()
        val swipeHandler = object : SwipeToDeleteCallback(context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                confimDialog?.dismiss()
                val builder = AlertDialog.Builder(context)
                builder.setMessage("Bạn có chắc chắn muốn xóa không")
                builder.setCancelable(false)

                builder.setPositiveButton(
                        "Xóa"
                ) { dialog, id ->
                    val adapterPosition = viewHolder.adapterPosition
                    list.clear()
                    for(qr in qrs){
                        if(qr.typeProduct == productBoxs[position].typeProduct){
                            list.add(qr)
                        }
                    }
                    // Only the qr value is handed to the listener; this adapter does not remove
                    // the entry from qrs itself.
                    listener.onSwipeDeleteIdNo(list[adapterPosition].qr)
                    list.removeAt(adapterPosition)
                    adapter.notifyItemRemoved(adapterPosition)
                    adapter.notifyDataSetChanged()

                    dialog.cancel()
                }
                // Declining redraws the nested list so the row that was swiped away is shown
                // again.
                builder.setNegativeButton("Không") { dialog, id ->
                    listener.onCancle()
                    adapter.notifyDataSetChanged()
                    dialog.cancel()
                }
                confimDialog = builder.create()
                confimDialog?.show()

            }
        }

        // A recycled holder may still carry a helper from an earlier bind; detaching it first
        // keeps two helpers from handling swipes on the same nested RecyclerView.
        holder.touchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(holder.itemView.rvQr)
        // Stored on the holder so the next bind can detach it.
        holder.touchHelper = itemTouchHelper


        // Any value other than true, including null, gives the white background.
        if (productBoxs[position].isExist == true) {
            holder.itemView.llProduct.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                    )
            )
        } else {
            holder.itemView.llProduct.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            R.color.colorWhite
                    )
            )
        }
        // The click listener is replaced on every bind, so the button always reports the product
        // currently bound to this holder.
        holder.bindClick(productBoxs[position].productCode)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var touchHelper: ItemTouchHelper? = null
        fun bindClick(productNo: String) {
            itemView.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClickDeleteProduct(productNo)
                }
            })
        }
    }

}
