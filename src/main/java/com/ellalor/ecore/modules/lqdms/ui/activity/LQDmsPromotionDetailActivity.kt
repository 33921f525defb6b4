/*
 * Shows one promotion in two swipeable tabs, using the promotion code passed in the launching
 * intent. onCreate builds the pager with its two fragments, then asks the injected presenter for
 * the promotion. The presenter answers on this view through getPromotionSuccess or showError. On
 * success the response is copied into the public fields below, and then both fragments are told to
 * fill themselves. A loading dialog is shown before the request and dismissed in either callback.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.PromotionDetailPagerAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmCustomerGroupScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmDayOfWeekScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmDayScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmMonthScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmOrgScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMain
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrm
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmTimeScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmUserScope
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionDetailFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionInfoFragment
import javax.inject.Inject

class LQDmsPromotionDetailActivity : BaseActivity(), LQDmsViewPresenter {

    @Inject
    lateinit var presenter: LQDmsPresenter

    /**
     * Falls back to an empty string when the intent has no extra, and the request is still sent
     * with that value.
     */
    private var promoCode = ""

    /**
     * Created in onCreate before loadPromotion shows it, so the safe calls only skip it if that
     * order changes.
     */
    private var progressDialog: Dialog? = null

    /**
     * Kept as fields so getPromotionSuccess can reach the same fragment instances that were given
     * to the pager adapter.
     */
    private var infoFragment : LQDmsPromotionInfoFragment? = null
    private var detailFragment : LQDmsPromotionDetailFragment? = null

    /**
     * Stays a default PrmPromotion when the response's promotion list is empty.
     */
    var promotion: PrmPromotion = PrmPromotion()
    /**
     * Each list starts empty, and every successful load appends to it with addAll rather than
     * replacing its contents.
     */
    var promotionMain: ArrayList<PrmPromotionMain> = ArrayList()
    var promotionPrm: ArrayList<PrmPromotionPrm> = ArrayList()
    var promotionMainSpec: ArrayList<PrmPromotionMainSpec> = ArrayList()
    var promotionPrmSpec: ArrayList<PrmPromotionPrmSpec> = ArrayList()
    var timeScope: ArrayList<PrmTimeScope> = ArrayList()
    var userScope: ArrayList<PrmUserScope> = ArrayList()
    var monthScope: ArrayList<PrmMonthScope> = ArrayList()
    var dayScope: ArrayList<PrmDayScope> = ArrayList()
    var dayOfWeekScope: ArrayList<PrmDayOfWeekScope> = ArrayList()
    var customerGroupScope: ArrayList<PrmCustomerGroupScope> = ArrayList()
    var orgScope: ArrayList<PrmOrgScope> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lqdms_promotion_detail)

        // Must run before attachView, because presenter is lateinit and reading it before
        // injection throws UninitializedPropertyAccessException.
        getComponent().injection(this)

        presenter.attachView(this)

        progressDialog = progressDialog("Loading .....")
        promoCode = intent.getStringExtra("PROMOTIONCODE") ?: ""

        infoFragment = LQDmsPromotionInfoFragment()
        detailFragment = LQDmsPromotionDetailFragment()

        // The order of this list sets the tab order: the info fragment is page 0 and the detail
        // fragment is page 1.
        val fragments = ArrayList<Fragment>()
        fragments.add(infoFragment!!)
        fragments.add(detailFragment!!)

        val adapter = PromotionDetailPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vpDetailPromotion).adapter = adapter
        // The adapter is set first so setupWithViewPager can build one tab per adapter page.
        findViewById<TabLayout>(R.id.tlDetailPromotion).setupWithViewPager(findViewById<ViewPager>(R.id.vpDetailPromotion))

        setEvent()
        // Called last, so both fragments already exist when the success callback calls them.
        loadPromotion()

    }

    private fun setEvent() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

    }

    private fun loadPromotion() {
        progressDialog?.show()
        presenter.getLQDmsPromotion(getToken(), getNetworkID(), getOrgID(), getUserCode(), promoCode)
    }


    override fun getPromotionSuccess(data: PromotionDmsData) {
        progressDialog?.dismiss()

        // Only the first element is used; for example, a response with three promotions keeps
        // index 0.
        if (data.promotion.size > 0) {
            promotion = data.promotion[0]
        }

        monthScope.addAll(data.monthScope)
        dayScope.addAll(data.dayScope)
        dayOfWeekScope.addAll(data.dayOfWeekScope)
        timeScope.addAll(data.timeScope)

        promotionMain.addAll(data.promotionMain)
        promotionPrm.addAll(data.promotionPrm)
        promotionMainSpec.addAll(data.promotionMainSpec)
        promotionPrmSpec.addAll(data.promotionPrmSpec)
        userScope.addAll(data.userScope)

        customerGroupScope.addAll(data.customerGroupScope)
        orgScope.addAll(data.orgScope)

        // Runs only after every list is filled, so each fragment's fillData sees the complete
        // response.
        infoFragment?.fillData()
        detailFragment?.fillData()

    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        // The loading dialog is dismissed first, so the error dialog is not left showing on top of
        // it.
        showErrorDialog(message, error)
    }
}
