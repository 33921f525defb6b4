/*
 * Shows one product's name, code, type label, price, thumbnail and HTML introduction. newInstance
 * packs the product and a server base URL into the arguments. onCreateView unpacks them into
 * fields, and onViewCreated then calls fillData, which reads those fields into the views. As a
 * result the fields are always set before any view is filled.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.utils.PriceUtils

class ProductInfoFragment : BaseFragment() {

    private var product: DmsProduct? = null
    private var baseUrl = ""
    private val mimeType = "text/html"
    private val endcode = "UTF-8"

    companion object {
        /**
         * The "PRODUCT" and "BASE_URL" keys must match the ones read in onCreateView.
         */
        fun newInstance(product: DmsProduct, baseUrl: String): ProductInfoFragment {
            val fragment1 = ProductInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("PRODUCT", product)
            bundle.putString("BASE_URL", baseUrl)
            fragment1.arguments = bundle
            return fragment1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            // A missing product entry gives an empty DmsProduct. If there are no arguments at all,
            // product stays null and baseUrl stays empty.
            product = arguments?.getParcelable<DmsProduct>("PRODUCT") ?: DmsProduct()
            baseUrl = arguments?.getString("BASE_URL") ?: ""
        }

        return inflater.inflate(R.layout.fragment_info_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fillData()
    }

    private fun fillData() {
        requireView().findViewById<TextView>(R.id.tvProductName).text = product?.productName
        requireView().findViewById<TextView>(R.id.tvProductCode).text = product?.productCodeUser


        // The type is compared through toString, so a null type becomes "null" and matches no
        // branch. That case, like any other unlisted type, leaves the label with its layout text.
        if (product?.productType.toString() == "PRODUCT") {
            requireView().findViewById<TextView>(R.id.tvProductType).text = "Loại sản phẩm: Hàng hóa"
        }

        if (product?.productType.toString() == "SERVICE") {
            requireView().findViewById<TextView>(R.id.tvProductType).text = "Loại sản phẩm: Dịch vụ"
        }

        if (product?.productType.toString() == "COMBO") {
            requireView().findViewById<TextView>(R.id.tvProductType).text = "Loại sản phẩm: Combo"
        }
        // A missing UPSell is formatted as 0.0.
        requireView().findViewById<TextView>(R.id.tvPrice).text =
            PriceUtils.formatDecimal(product?.UPSell ?: 0.0)


        val downloadImage = product?.Thumbnail ?: ""
        val http = "http://"
        val https = "https://"

        if (downloadImage.contains(http) || downloadImage.contains(https)){
            Glide.with(this).load(downloadImage).into(requireView().findViewById<ImageView>(R.id.ivThumNail))
        }else{
            val loadImage = "${baseUrl}/api/file/$downloadImage"
            Log.d("urlll",loadImage)
            Glide.with(this).load(loadImage).into(requireView().findViewById<ImageView>(R.id.ivThumNail))
        }

        // The prepended style caps images at the view width and keeps their aspect ratio. The base
        // and history URLs are both passed empty.
        val mHtml = product?.productIntro()
        requireView().findViewById<WebView>(R.id.wvDetailInfo).loadDataWithBaseURL(
            "", "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + mHtml,
            mimeType, endcode, ""
        )
    }
}
