package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus.ui.activity.InfoProductActivity

/**
 * The "Tư vấn" (advice) tab of InfoProductActivity: shows the user guide HTML of the product that
 * the hosting activity has loaded (the tab is created only after it has).
 */
class AdvisoryFragment : BaseFragment() {
    /**
     * Passed with the guide to loadDataWithBaseURL, so the guide text is read as UTF-8 HTML.
     */
    private val mimeType = "text/html"
    private val endcode = "UTF-8"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advisory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host other than InfoProductActivity, or a product without a guide, yields a page
        // holding only the style rule rather than a failure.
        val guide = (activity as? InfoProductActivity)?.product?.productUserGuide() ?: ""
        // Same style rule as the info tab: images scale down to the WebView width
        view.findViewById<WebView>(R.id.wvAdvisory).loadDataWithBaseURL(
            "", "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + guide,
            mimeType, endcode, ""
        )
    }
}
