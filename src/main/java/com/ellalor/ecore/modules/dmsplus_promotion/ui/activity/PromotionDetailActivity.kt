/*
 * Shows a promotion's details as two swipeable tabs. The promotion code from the launching intent
 * goes to an info fragment and a detail fragment, and a pager adapter feeds their pages to the
 * ViewPager and the tab layout.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.PromotionDetailPagerAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment
import kotlinx.android.synthetic.main.activity_promotion_detail.*

class PromotionDetailActivity : BaseActivity() {
    private var promCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_detail)
        val getProm = intent.getStringExtra("PROMOTIONCODE")
        // A missing extra leaves promCode empty, and both fragments still receive that empty code.
        if (getProm != null) promCode = getProm
        val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
        fragments.add(PromotionInfoFragment.newInstance(promCode))
        fragments.add(PromotionDetailFragment.newInstance(promCode))
        val adapter = PromotionDetailPagerAdapter(supportFragmentManager, fragments)
        vpDetailPromotion.adapter = adapter
        // Called after the adapter is set, so the tabs take their count and titles from the
        // pager's pages.
        tlDetailPromotion.setupWithViewPager(vpDetailPromotion)
        setEvent()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
    }
}
