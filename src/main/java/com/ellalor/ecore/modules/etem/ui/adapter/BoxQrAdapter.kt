/*
 * Shows a list of boxes, each row holding a nested list of the QR items whose typeBox equals the
 * box number, with a count and a highlight when the box is marked as existing. Each nested list
 * supports swipe-to-delete behind a confirmation dialog. Confirming reports the item's qr through
 * the listener and removes it from that row's filtered list, while the shared qrs list is not
 * changed here. The box row's delete button reports its box number.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import kotlinx.android.synthetic.main.item_box_qr.view.*

class BoxQrAdapter(private val context: Context, private val boxQrs: ArrayList<BoxQr>, private val qrs: ArrayList<Qr>, val listener: BoxQrListener) : RecyclerView.Adapter<BoxQrAdapter.ViewHolder>() {

    // Shared by all rows: each swipe dismisses the dialog stored here before creating its own, so
    // at most one confirmation is open.
    private var confimDialog: AlertDialog? = null

    // Callbacks to the owner: box deletion by box number, item deletion by qr string, and a
    // cancelled swipe deletion.
    interface BoxQrListener {
        fun onClickDeleteBox(boxNo: String)
        fun onSwipwDeleteIdNo(serialNo: String)
        fun onCancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_box_qr, parent, false))

    override fun getItemCount() = boxQrs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tvBoxNo.text = boxQrs[position].boxNo
        // isExist is nullable, and only true gives the accent color. False and null both reset to
        // white, which also clears color left on a recycled row.
        if (boxQrs[position].isExist == true) {
            holder.itemView.tvBoxNo.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            holder.itemView.tvBoxNo.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        // Filters the full qrs list on every bind. For example, if 2 of 5 qrs have typeBox equal
        // to this boxNo, the nested list gets 2 items and the count reads "(2)".
        val adapterQrs = arrayListOf<Qr>()
        for (item in qrs) {
            if (item.typeBox == boxQrs[position].boxNo) {
                adapterQrs.add(item)
            }
        }
        holder.itemView.tvSLBox.text = "(${adapterQrs.size})"
        val qrAdapter = QrAdapter(context, adapterQrs)
        holder.itemView.rvQr.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvQr.adapter = qrAdapter
        qrAdapter.notifyDataSetChanged()

        // A new handler per bind captures this bind's position, adapterQrs and qrAdapter, so a
        // swipe acts on the row that was last bound.
        val swipeHandler = object : SwipeToDeleteCallback(context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Rebuild the box's list before asking to confirm the deletion
                adapterQrs.clear()
                for (item in qrs) {
                    if (item.typeBox == boxQrs[position].typeBox) {
                        adapterQrs.add(item)
                    }
                }
                // Dismisses any dialog still open from an earlier swipe before a new one replaces
                // the reference.
                confimDialog?.dismiss()
                val builder = AlertDialog.Builder(this@BoxQrAdapter.context)
                builder.setMessage("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n x\u00f3a kh\u00f4ng")
                builder.setCancelable(false)

                builder.setPositiveButton("X\u00f3a") { dialog, id ->
                    val position = viewHolder.adapterPosition
                    listener.onSwipwDeleteIdNo(adapterQrs[position].qr)
                    adapterQrs.removeAt(position)
                    qrAdapter.notifyItemRemoved(position)
                    qrAdapter.notifyDataSetChanged()
                    dialog.cancel()
                }
                // Cancelling only informs the listener and closes the dialog. adapterQrs and the
                // nested adapter are left as they are.
                builder.setNegativeButton("Kh\u00f4ng") { dialog, id ->
                    listener.onCancel()
                    dialog.cancel()
                }
                confimDialog = builder.create()
                confimDialog?.show()
            }
        }

        // A recycled holder still carries the helper from its previous bind. Detaching it first
        // keeps two helpers from handling swipes on the same nested RecyclerView.
        holder.itemTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(holder.itemView.rvQr)
        holder.itemTouchHelper = itemTouchHelper
        qrAdapter.notifyDataSetChanged()
        // Replaces the delete listener so a recycled row reports the box it now shows.
        holder.bindClick(boxQrs[position].boxNo)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemTouchHelper: ItemTouchHelper? = null

        fun bindClick(boxNo: String) {
            itemView.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClickDeleteBox(boxNo)
                }
            })
        }
    }
}
