/*
 * Shows cartons as rows, each holding a nested list of the boxes whose carton type matches the
 * carton's, plus a count of those boxes. Delete clicks on a carton go straight to the listener.
 * Delete clicks on a nested box come back to this adapter through BoxAdapter.BoxListener and first
 * open a confirmation dialog. Only the positive button forwards the box number to
 * onClickDeleteBox, and the negative one calls onCancle. The one box list is shared by all rows
 * and filtered again on each bind.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Box
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxCarton

class BoxCartonAdapter(
    private val context: Context,
    private val boxCartons: ArrayList<BoxCarton>,
    private val boxs: ArrayList<Box>,
    val listener: BoxCartonListener
) : RecyclerView.Adapter<BoxCartonAdapter.ViewHolder>(),
    BoxAdapter.BoxListener {

    /**
     * Holds the latest confirmation dialog so that the next delete click can dismiss it before
     * opening another; it is null until the first click.
     */
    private var confimDialog: AlertDialog? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_box_carton, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return boxCartons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCartonNo).text = boxCartons[position].canNo
        // As with boxes, only true highlights, and the else branch resets the colour on recycled
        // rows.
        if (boxCartons[position].isExist == true) {
            holder.itemView.findViewById<TextView>(R.id.tvCartonNo).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCartonNo).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        // Boxes whose carton type matches this carton
        val list: ArrayList<Box> = ArrayList()
        // Linear scan over every box for each bound carton; for example, with box types A, A, B, a
        // carton of type A shows 2 and gets two nested rows.
        for (box: Box in boxs) {
            if (box.typeCarton == boxCartons[position].typeCarton) {
                list.add(box)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvSLBox).text = list.size.toString()

        // A fresh nested adapter is built on each bind with this adapter as its listener, so box
        // deletions go through the confirmation dialog instead of straight to the outer listener.
        val adapter = BoxAdapter(context, list, this)
        holder.itemView.findViewById<RecyclerView>(R.id.rvQr).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvQr).adapter = adapter
        adapter.notifyDataSetChanged()

        holder.bindClick(boxCartons[position].canNo)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(cartonNo: String) {
            itemView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
                listener.onClickDeleteCarton(cartonNo)

            }
        }
    }

    override fun deleteBoxClick(boxNo: String) {
        // Dismissing first keeps at most one confirmation open when delete is tapped repeatedly.
        confimDialog?.dismiss()
        val builder = AlertDialog.Builder(context)

        builder.setMessage("Bạn có chắc chắn muốn xóa không")
        // Back presses don't close the dialog, so it closes only through one of its two buttons,
        // and one of the two listener callbacks always runs.
        builder.setCancelable(false)
        builder.setPositiveButton("Xóa"
        ) { dialog, _ ->
            listener.onClickDeleteBox(boxNo)
            dialog.cancel()
        }
        builder.setNegativeButton(
            "Không"
        ) { dialog, _ ->
            listener.onCancle()
            dialog.cancel()
        }

        confimDialog = builder.create()
        confimDialog?.show()

    }

    interface BoxCartonListener {
        fun onClickDeleteCarton(cartonNo: String)
        fun onClickDeleteBox(boxNo: String)
        fun onCancle()
    }

}
