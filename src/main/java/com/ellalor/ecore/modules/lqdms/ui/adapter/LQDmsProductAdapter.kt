/*
 * Shows a product list in which each row has a thumbnail, a name and a checkbox that mirrors the
 * product's isChose flag. Images load through Glide and show a placeholder while loading. A row
 * tap passes its index to the listener.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.utils.inflate

class LQDmsProductAdapter(private val context: Context, private var url: String, val listener: LQDmsProductListener, private val products : ArrayList<DmsProduct>) : RecyclerView.Adapter<LQDmsProductAdapter.ViewHolder>() {
    interface LQDmsProductListener{
        fun productItemClick(position: Int)
    }
    inner class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.productItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_product, false))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            val product = products[position]
            val thumbnail = product.productThumbnail?:""
            // A thumbnail that contains an http or https scheme anywhere is loaded as it is.
            // Anything else, including a null thumbnail turned into an empty string, is treated as
            // a file name under the server base; for example, base B and thumbnail a.png give
            // B/api/file/a.png.
            if (thumbnail.contains("http://") || thumbnail.contains("https://")){
                Glide.with(context).load(thumbnail).apply(RequestOptions().placeholder(R.drawable.imgplaceholder)).into(findViewById<ImageView>(R.id.ivProduct))
            } else {
                val fullImgUrl = "$url/api/file/$thumbnail"
                Log.d("URLIMAGELOG", fullImgUrl)
                Glide.with(context).load(fullImgUrl).apply(RequestOptions().placeholder(R.drawable.imgplaceholder)).into(findViewById<ImageView>(R.id.ivProduct))
            }
            findViewById<TextView>(R.id.tvProduct).text = product.productName
            // This is set on every bind so that a recycled row does not keep another product's
            // check state.
            findViewById<CheckBox>(R.id.cbAdd).isChecked = product.isChose
        }
        holder.bindClick(position)
    }
}
