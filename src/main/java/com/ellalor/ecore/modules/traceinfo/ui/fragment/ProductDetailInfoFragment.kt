/*
 * Shows the name, code, image and HTML introduction of the product held in
 * TraceInfoProductInfoActivity's static serialForsearchInfo, and reloads them on every onResume.
 * onViewCreated first enables JavaScript and automatic image loading on the WebView. That order
 * means the settings are in place before showInfo loads the introduction.
 */
package com.ellalor.ecore.modules.traceinfo.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvInventoryBalanceSerialForSearch
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity

class ProductDetailInfoFragment : BaseFragment() {
    /**
     * MIME type and encoding passed to loadDataWithBaseURL for the introduction HTML.
     */
    private val mimeType = "text/html"
    private val endcode = "UTF-8"
    private var serialForsearchInfo=LstRptInvInventoryBalanceSerialForSearch()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_detail_treace_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<WebView>(R.id.wvDetailInfo).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.wvDetailInfo).settings.loadsImagesAutomatically = true

    }

    override fun onResume() {
        serialForsearchInfo= TraceInfoProductInfoActivity.serialForsearchInfo
        showInfo(serialForsearchInfo)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("LIFECYCLE", "onDestroyProduct")
    }


    private fun showInfo(info: LstRptInvInventoryBalanceSerialForSearch) {
        requireView().findViewById<TextView>(R.id.tvProductName).setText(info.productName)
        requireView().findViewById<TextView>(R.id.tvProductCode).setText(info.productCodeUser)
        // Absolute URLs load directly; relative paths go through the image server's file API
        if(info.productImagePath().contains("http")){
            // Backslash separators are turned into forward slashes so the path can be used as a
            // URL.
            Glide.with(this).load(info.productImagePath().replace("\\","/")).into(requireView().findViewById(R.id.ivProduct))
        } else {
            // For example, the path "img\p.png" becomes the stored BASE_URL_IMAGE followed by
            // "/api/file/img/p.png".
            val urlImage = getTinyDB().getString("BASE_URL_IMAGE") + "/api/file/" + info.productImagePath().replace("\\","/")
            Log.d("urlll",urlImage)
            Glide.with(this).load(urlImage).into(requireView().findViewById(R.id.ivProduct))
        }
        val data = info.productIntro
        Log.d("IMAGE_URL", "url: $data")
        // The prepended style makes each image in the introduction shrink to the WebView's width
        // and keep its aspect ratio through automatic height.
        requireView().findViewById<WebView>(R.id.wvDetailInfo).loadDataWithBaseURL("", "<style>img{display: inline;height: auto;max-width: 100%;}</style>$data", mimeType, endcode, "")

    }
}
