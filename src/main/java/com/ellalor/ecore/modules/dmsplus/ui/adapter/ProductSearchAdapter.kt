/*
 * Shows a product search list, with a thumbnail, a name, a formatted price and an amount badge for
 * each product, and passes taps back to a ProductSearchListener. The binder reads the image base
 * URL from TinyDB and works out the thumbnail address for each row. Each bind also attaches the
 * click handlers again through the holder. A tap on the add-to-cart button reports a row position,
 * while a tap on the row reports the product object.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_product_search.view.*

class ProductSearchAdapter(
        private val context: Context,
        private val listener: ProductSearchListener,
        private val products: ArrayList<DmsProduct>,
        val tinyDB: TinyDB
) :
    RecyclerView.Adapter<ProductSearchAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(product: DmsProduct) {

            itemView.btnAddToCart.setOnClickListener {
                // The holder's position is read when the button is clicked, so it can differ from
                // the product bound to this row if the list has changed since then.
                listener.addCartClick(position)
            }

            itemView.setOnClickListener {
                listener.productClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_search))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This value is read on every bind and is only used for thumbnails that are not absolute
        // URLs.
        var baseURLimage = tinyDB.getString("BASE_URL_IMAGE")
        try {
            val product = products[position]
            // Loads an empty source so the placeholder shows at once, before the real thumbnail
            // request below replaces it in the same view.
            Glide.with(context)
                .load("").placeholder(R.drawable.img2)
                .into(holder.itemView.ivThum)
            holder.itemView.tvProductName.text = product.productName()
            holder.itemView.tvPrice.text = PriceUtils.formatDecimal(product.UPSell?:0)
            // A quantity of zero or less clears the text rather than showing "0".
            if(product.qty > 0){
                holder.itemView.tvAmount.text = product.qty.toString()
            }else{
                holder.itemView.tvAmount.text = ""
            }
            var thumbUrl = product.Thumbnail?:""
            // Any thumbnail that contains an http or https scheme is loaded as it is. Otherwise it
            // is a file name under the server, so "a.jpg" becomes "<base>/api/file/a.jpg".
            if(thumbUrl.contains("http://") || thumbUrl.contains("https://")){
                Glide.with(context)
                    .load(thumbUrl)
                    .into(holder.itemView.ivThum)
            }else {
                thumbUrl =  "$baseURLimage/api/file/$thumbUrl"
                Log.d("urlll",thumbUrl)
                Glide.with(context)
                    .load(thumbUrl)
                    .into(holder.itemView.ivThum)
            }
            // The badge shows only for chosen products, whatever text was set above.
            if(product.isChose){
                holder.itemView.tvAmount.visibility = View.VISIBLE
            }else {
                holder.itemView.tvAmount.visibility = View.GONE
            }

            holder.bindClick(product)
        } catch (e: IndexOutOfBoundsException) {
            print(e)
        }
    }

    interface ProductSearchListener {
        fun addCartClick(position: Int)
        fun productClick(product: DmsProduct)
    }
}
