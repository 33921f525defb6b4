/*
 * Shows one row per product code, each row holding a nested list of its tem entries that
 * IdNoAdapter draws by IDNo. Delete events flow outward. A tap on a row's delete button reports
 * the product code. A tap inside the nested list comes back through deleteIdNo and is passed on as
 * a single-tem delete. The adapter only reports these events; removing data and refreshing the
 * list are left to the listener.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoByProductCode
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import kotlinx.android.synthetic.main.item_product_qr.view.*

class ExportMapAdapter(val context : Context, private val temByProducts: ArrayList<IdNoByProductCode>, val listener: ExportMapListener) :
    RecyclerView.Adapter<ExportMapAdapter.ViewHolder>(), IdNoAdapter.IdNoListener {


    // Each nested IdNoAdapter calls this, because onBindViewHolder passes this adapter to them as
    // their listener; the IDNo is forwarded unchanged.
    override fun deleteIdNo(idNo: String) {
        listener.onClickDeleteTem(idNo)
    }

    // Receives user actions from both levels: whole product groups through
    // onClickDeleteProductTem, and single tems through onClickDeleteTem.
    interface ExportMapListener {
        fun onClickDeleteProductTem(productCodeUser: String)
        fun onClickDeleteTem(idNo: String)
        fun onCancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_qr, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return temByProducts.size
    }

    // Every bind builds a new nested adapter and layout manager, so the nested views and their
    // scroll state are not kept when a row is rebound.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = temByProducts[position]
        Log.d("DATABASELOG", "ExportMapAdapter 1")
        // The tems are copied into a new list, so entries appended through addTem on this nested
        // adapter go into the copy rather than into the item.
        val temDatas = ArrayList<TemData>()
        temDatas.addAll(item.listTem())
        holder.itemView.tvPrductCode.text = item.productCodeUser
        // The tem count is shown in parentheses; for example, three tems display as "(3)".
        holder.itemView.tvSLBox.text = "(" + temDatas.size.toString() + ")"
        Log.d("DATABASELOG", "ExportMapAdapter 2")
        val idnoAdapter = IdNoAdapter(context, temDatas, this)
        val layoutManager = LinearLayoutManager(context)
        holder.itemView.rvQr.layoutManager = layoutManager
        holder.itemView.rvQr.adapter = idnoAdapter
        idnoAdapter.notifyDataSetChanged()
        // Comparing with true treats a null checkIsExist like false, which gives the white
        // background.
        if (item.checkIsExist == true) {
            holder.itemView.tvPrductCode.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            layoutManager.smoothScrollToPosition(holder.itemView.rvQr, null, position + 1);
        } else {
            holder.itemView.tvPrductCode.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        // The click is set again on every bind so that a recycled holder reports the product code
        // of the row it now shows.
        holder.bindClick(item.productCodeUser)
        Log.d("DATABASELOG", "ExportMapAdapter 3")
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(productCodeUser: String) {
            itemView.btnDelete.setOnClickListener {
                listener.onClickDeleteProductTem(productCodeUser)
            }
        }
    }
}
