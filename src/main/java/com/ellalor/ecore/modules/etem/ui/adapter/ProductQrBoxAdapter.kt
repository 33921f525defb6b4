/*
 * Shows one row per ProductBox, each with a nested BoxQrAdapter over the BoxQr entries that share
 * the box's typeProduct, plus their count. Every nested adapter receives the full qrs list and
 * this adapter as its listener. This adapter implements BoxQrAdapter.BoxQrListener and forwards
 * each nested callback to its own ProductQrBoxListener, so the host receives box deletion, swipe
 * deletion and cancel through a single interface. The row's delete button reports the box's
 * productCode.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductBox
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import kotlinx.android.synthetic.main.item_product_box.view.*

class ProductQrBoxAdapter(private val context: Context, private val productBoxs: ArrayList<ProductBox>, private val boxQrs: ArrayList<BoxQr>, private val qrs: ArrayList<Qr>, val listener: ProductQrBoxListener) : RecyclerView.Adapter<ProductQrBoxAdapter.ViewHolder>(), BoxQrAdapter.BoxQrListener {
    // Forwards the serial number unchanged to the host's onSwipeDeleteIdNo.
    override fun onSwipwDeleteIdNo(serialNo: String) {
        listener.onSwipeDeleteIdNo(serialNo)
    }

    override fun onClickDeleteBox(boxNo: String) {
        listener.onClickDeleteBox(boxNo)
    }

    // Forwards a nested cancel to the host's onCancle.
    override fun onCancel() {
        listener.onCancle()
    }

    interface ProductQrBoxListener{
        fun onClickDeleteProduct(productNo: String)
        fun onClickDeleteBox(boxNo: String)
        fun onSwipeDeleteIdNo(serialNo: String)
        fun onCancle()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_box, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return productBoxs.size
    }
    // Suppresses the lint warning about building the count text by string concatenation.
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tvProductCode.text = productBoxs[position].productCode
        holder.itemView.tvProductName.text = productBoxs[position].productName

        // Any value other than true, including null, gives the white background.
        if (productBoxs[position].isExist == true) {
            holder.itemView.llProductName.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                    )
            )
        } else {
            holder.itemView.llProductName.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            R.color.colorWhite
                    )
            )
        }
        // Filters boxQrs by this box's typeProduct; with boxQrs types A, A, B and a box of type A,
        // the label shows "(2)".
        val productBoxQrs = ArrayList<BoxQr>()
        for (boxQr in boxQrs){
            if(productBoxs[position].typeProduct == boxQr.typeProduct){
                productBoxQrs.add(boxQr)
            }
        }

        holder.itemView.tvSLBox.text = "("+productBoxQrs.size+")"
        // Passing this as the listener routes nested events through the forwarding methods above;
        // qrs is passed whole, without filtering.
        val adapter = BoxQrAdapter(context,productBoxQrs,qrs,this)
        holder.itemView.rvProductBox.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductBox.adapter = adapter
        adapter.notifyDataSetChanged()
        holder.bindClick(productBoxs[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is replaced on every bind, so it always reports the currently bound
         * box.
         */
        fun bindClick(productBox: ProductBox) {
            itemView.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClickDeleteProduct(productBox.productCode)
                }
            })
        }
    }

}
