/*
 * Displays the product user guide HTML, read from the hosting product detail activity, in a
 * WebView. onCreateView stores the cast activity. onViewCreated enables JavaScript and image
 * loading, then fillData loads the HTML behind an image style rule.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity

class LQDmsObjectsOfUseFragment : BaseFragment() {
    /**
     * Set in onCreateView, so it is ready before onViewCreated triggers fillData.
     */
    private lateinit var detailActivity: LQDmsProductDetailActivity
    private val mimeType = "text/html"
    private val endcode = "UTF-8"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws ClassCastException when the host is not LQDmsProductDetailActivity.
        detailActivity = activity as LQDmsProductDetailActivity
        return inflater.inflate(R.layout.fragment_lqdms_objects_of_use, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up before fillData so the initial load uses these settings.
        requireView().findViewById<WebView>(R.id.wvObjectsOfUse).getSettings().setJavaScriptEnabled(true)
        requireView().findViewById<WebView>(R.id.wvObjectsOfUse).getSettings().setLoadsImagesAutomatically(true);

        fillData()
    }

    /**
     * Reloadable by calling again, though requireView throws IllegalStateException if the view no
     * longer exists.
     */
    fun fillData() {
        var html = detailActivity.product.productUserGuide()
        // Images are limited to the view width with auto height, which keeps their proportions.
        requireView().findViewById<WebView>(R.id.wvObjectsOfUse)
            .loadDataWithBaseURL(
                "",
                "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + html,
                mimeType,
                endcode,
                ""
            )
    }
}
