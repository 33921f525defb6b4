/*
 * Shows a bottom bar of five tabs and swaps a child fragment into R.id.content for whichever tab
 * is picked. Once the view exists, a notification argument may open one tab at once, and a
 * current-user request goes to the presenter. Its reply arrives in showCurrentInfo, which sets the
 * static role flags and accessUsers, reveals the tabs the user may open, and opens the first of
 * them unless the notification already chose one. The highlight is tracked in navIndex, so every
 * tab change must gray the old tab before navIndex is overwritten. onDestroyView resets the shared
 * companion state.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.enums.DmsPlusMain
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData
import javax.inject.Inject

class DmsPlusFragment : BaseFragment(), DmsViewPresenter {
    /**
     * Tab that is currently highlighted; setColorItemNonClickBotNav reads it to gray that tab, so
     * it must still hold the old tab when a switch begins.
     */
    private var navIndex = DmsPlusMain.DL
    /**
     * Set by navigationNotification so the user reply does not replace the tab opened from a
     * notification; reset when the notification type is unmatched and in onDestroyView.
     */
    private var notificationTabOpened = false
    @Inject
    lateinit var presenter: DmsPresenter
    /**
     * Each holds only the most recent instance; viewClick builds a new one on every selection, so
     * reselecting a tab starts it from a fresh fragment.
     */
    private var dealerOrderFragment: DealerOrderFragment? = null
    private var sellOutOderFragment: SellOutOderFragment? = null
    private var retailOrderFragment: RetailOrderFragment? = null
    private var payDmsFragment: DmsPaymentFragment? = null
    private var promotionFragment: PromotionDmsFragment? = null

    /**
     * Static state that other code can read as DmsPlusFragment.isHQ and so on. showCurrentInfo
     * only ever sets these to true, so the reset in onDestroyView is what keeps one user's role
     * from carrying over into the next view.
     */
    companion object {
        var isHQ = false
        var isCN = false
        var isDLHQ = false
        var isUserCN = false
        var accessUsers : ArrayList<SysAcces> = arrayListOf()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws.
        activity!!.getComponent().injection(this)
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_dms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After any change to this child manager's back stack, the fragment now in the container
        // decides which tab is highlighted.
        childFragmentManager.addOnBackStackChangedListener {
            childFragmentManager.findFragmentById(R.id.content)?.let { updateViewWhenBackPress(it) }
        }
        // Handled before loadUserInfo so that notificationTabOpened is already true when the user
        // reply arrives.
        val dataNoti = this.arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB")
        if(dataNoti != null) {
            navigationNotification()
            // Arguments are dropped so a later view recreation does not open the notification tab
            // again.
            this.arguments = null
        }
        // The reply comes back through showCurrentInfo or showError.
        loadUserInfo()
        setEvent()
    }

    private fun setEvent() {
        requireView().findViewById<ImageView>(R.id.ivOrderAgencyGray).setOnClickListener{
            orderDLClick()
        }
        requireView().findViewById<ImageView>(R.id.ivOrderOutsideGray).setOnClickListener{
            orderSOClick()
        }
        requireView().findViewById<ImageView>(R.id.ivOrderRetailGray).setOnClickListener{
            orderSRClick()
        }
        requireView().findViewById<ImageView>(R.id.ivPayGray).setOnClickListener{
            payClick()
        }
        requireView().findViewById<ImageView>(R.id.ivMenuGray).setOnClickListener{
            promotionClick()
        }
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
        notificationTabOpened = false
        // accessUsers is only appended to elsewhere, so this clear keeps a new view from seeing
        // the previous entries.
        accessUsers.clear()
        isHQ = false
        isDLHQ = false
        isCN = false
        isUserCN = false
    }

    private fun loadUserInfo() {
        this.presenter.getCurrentUser(getToken(), getNetworkID(), getOrgID(), getUserCode())
    }

    /**
     * Only the first user entry is classified, and it sets exactly one flag: code "ALL" with
     * NetworkID equal to OrgID gives isHQ, "ALL" with different ids gives isCN, any other code
     * with equal ids gives isDLHQ, and otherwise isUserCN. If the user list is empty, no flag is
     * set.
     */
    override fun showCurrentInfo(response: CurrentUserInfoResponse) {
        val accessibleTabs = mutableListOf<Int>()
        Log.d("ACCESS",Gson().toJson(response.data.access))
        if(response.data.user.isNotEmpty()){
            val userInfo = response.data.user[0]
            Log.d("ACCESS", Gson().toJson(userInfo))
            if(userInfo.customerCodeSys() == "ALL"){
                if(userInfo.NetworkID == userInfo.OrgID){
                    isHQ = true
                }
                else{
                    isCN = true
                }
            }
            else{
                if(userInfo.NetworkID == userInfo.OrgID){
                    isDLHQ = true
                }
                else{
                    isUserCN = true
                }
            }
            // Saves the first user's customer group code in tinyDB under this key.
            tinyDB.putString("CUSTOMER_GRP_CODE_DMS",response.data.user[0].customerGrpCode())
        }
        // Appended rather than replaced, so entries pile up if this runs twice on one view.
        accessUsers.addAll(response.data.access)
        // Each known objectCode reveals one tab and records its value. A duplicate code adds the
        // same value twice, which does not change the minimum picked below. Codes not listed
        // reveal nothing.
        for(access in response.data.access){
            if(access.objectCode == "MENU_ORDER_DL")
            {
                requireView().findViewById<LinearLayout>(R.id.llOrderAgency).visibility = View.VISIBLE
                accessibleTabs.add(DmsPlusMain.DL.value)
            }
            if(access.objectCode == "MENU_ORDER_SO")
            {
                requireView().findViewById<LinearLayout>(R.id.llOrderOutside).visibility = View.VISIBLE
                accessibleTabs.add(DmsPlusMain.SO.value)
            }
            if(access.objectCode == "MENU_ORDER_RT")
            {
                requireView().findViewById<LinearLayout>(R.id.llOrderRetail).visibility = View.VISIBLE
                accessibleTabs.add(DmsPlusMain.SR.value)
            }
            if(access.objectCode == "MENU_PAYMENT")
            {
                requireView().findViewById<LinearLayout>(R.id.llPay).visibility = View.VISIBLE
                accessibleTabs.add(DmsPlusMain.PAY.value)
            }
            if(access.objectCode == "MENU_PROMOTION")
            {
                requireView().findViewById<LinearLayout>(R.id.llPromotion).visibility = View.VISIBLE
                accessibleTabs.add(DmsPlusMain.MENU.value)
            }
        }
       // Open the first tab the user has access to, unless a notification already opened one
       if(!notificationTabOpened) when(accessibleTabs.minOrNull()){
           // The smallest recorded DmsPlusMain.value wins. For example, with MENU_PAYMENT and
           // MENU_ORDER_SO granted, whichever of PAY.value and SO.value is lower opens. With no
           // matching codes, minOrNull is null, no branch runs, and the container stays empty.
           DmsPlusMain.DL.value ->  viewClick(DmsPlusMain.DL)
           DmsPlusMain.SO.value ->  viewClick(DmsPlusMain.SO)
           DmsPlusMain.SR.value ->  viewClick(DmsPlusMain.SR)
           DmsPlusMain.PAY.value ->  viewClick(DmsPlusMain.PAY)
           DmsPlusMain.MENU.value ->  viewClick(DmsPlusMain.MENU)
       }
    }
    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }
    private fun orderDLClick(){
        viewClick(DmsPlusMain.DL)
    }
    private fun orderSOClick(){
        viewClick(DmsPlusMain.SO)
    }
    private fun orderSRClick(){
        viewClick(DmsPlusMain.SR)
    }
    private fun payClick(){
        viewClick(DmsPlusMain.PAY)
    }
    private fun promotionClick(){
        viewClick(DmsPlusMain.MENU)
    }

    /**
     * Matches on the simple class name string, so renaming those classes silently stops the match.
     * Any other fragment leaves the highlight unchanged.
     */
    private fun updateViewWhenBackPress(fragment: Fragment) {
        when (fragment.javaClass.simpleName) {
            "PromotionDmsFragment" -> {
                backPressChangeUi(DmsPlusMain.MENU)
            }
            "OrderAgentFragment" -> {
                backPressChangeUi(DmsPlusMain.DL)
            }
        }
    }
    /**
     * Does the same highlight swap as viewClick but loads nothing, because the fragment is already
     * on screen.
     */
    private fun backPressChangeUi(postion: DmsPlusMain) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()
    }

    /**
     * Grays whichever tab navIndex names, so it must run before navIndex is reassigned.
     */
    private fun setColorItemNonClickBotNav() {
        when (navIndex) {
            DmsPlusMain.DL -> {
                requireView().findViewById<ImageView>(R.id.ivOrderAgency).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderAgencyGray).visibility = View.VISIBLE
            }
            DmsPlusMain.SO -> {
                requireView().findViewById<ImageView>(R.id.ivOrderOutside).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderOutsideGray).visibility = View.VISIBLE
            }
            DmsPlusMain.SR -> {
                requireView().findViewById<ImageView>(R.id.ivOrderRetail).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderRetailGray).visibility = View.VISIBLE
            }
            DmsPlusMain.PAY -> {
                requireView().findViewById<ImageView>(R.id.ivPay).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivPayGray).visibility = View.VISIBLE
            }
            DmsPlusMain.MENU -> {
                requireView().findViewById<ImageView>(R.id.ivMenu).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivMenuGray).visibility = View.VISIBLE
            }
        }
    }
    /**
     * The order is gray the old tab, store the new one, highlight it, then load. Arguments reach
     * only the three order tabs; PAY and MENU get fragments without them.
     */
    private fun viewClick(postion: DmsPlusMain, arguments: Bundle? = null) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()
        when (postion) {
            DmsPlusMain.DL -> {
                dealerOrderFragment = DealerOrderFragment()
                dealerOrderFragment?.arguments = arguments
                loadFragment(dealerOrderFragment!!)
            }
            DmsPlusMain.SO -> {
                sellOutOderFragment = SellOutOderFragment()
                sellOutOderFragment?.arguments = arguments
                loadFragment(sellOutOderFragment!!)
            }
            DmsPlusMain.SR -> {
                retailOrderFragment = RetailOrderFragment()
                retailOrderFragment?.arguments = arguments
                loadFragment(retailOrderFragment!!)
            }
            DmsPlusMain.PAY -> {
                payDmsFragment = DmsPaymentFragment()
                loadFragment(payDmsFragment!!)
            }
            DmsPlusMain.MENU -> {
                promotionFragment = PromotionDmsFragment()
                loadFragment(promotionFragment!!)
            }
        }
    }
    /**
     * The reverse of setColorItemNonClickBotNav: it shows the colored icon for navIndex and hides
     * its gray one.
     */
    private fun setItemClickBotNav() {
        when (navIndex) {

            DmsPlusMain.DL -> {
                requireView().findViewById<ImageView>(R.id.ivOrderAgency).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderAgencyGray).visibility = View.INVISIBLE
            }
            DmsPlusMain.SO -> {
                requireView().findViewById<ImageView>(R.id.ivOrderOutside).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderOutsideGray).visibility = View.INVISIBLE
            }
            DmsPlusMain.SR -> {
                requireView().findViewById<ImageView>(R.id.ivOrderRetail).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivOrderRetailGray).visibility = View.INVISIBLE
            }
            DmsPlusMain.PAY -> {
                requireView().findViewById<ImageView>(R.id.ivPay).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivPayGray).visibility = View.INVISIBLE
            }
            DmsPlusMain.MENU -> {
                requireView().findViewById<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivMenuGray).visibility = View.INVISIBLE
            }
        }
    }
    /**
     * Uses add when the container is empty and replace otherwise. Neither path calls
     * addToBackStack, so these tab switches are not undone by back.
     */
    private fun loadFragment(fragment: Fragment) {
        val transaction = childFragmentManager
        if(childFragmentManager.findFragmentById(R.id.content) != null)
        {
            val fragmentTransaction: FragmentTransaction = transaction.beginTransaction()
            fragmentTransaction.replace(R.id.content, fragment)
            fragmentTransaction.commit()
        }
        else
        {
            val fragmentTransaction: FragmentTransaction = transaction.beginTransaction()
            fragmentTransaction.add(R.id.content, fragment)
            fragmentTransaction.commit()
        }
    }
    /**
     * Reads the notification again and wraps it in a new bundle under the same key for the child
     * fragment.
     */
    private fun navigationNotification(){
        val dataNoti : NotificationFBData? = this.arguments?.getParcelable("NOTIFICATION_FB")
        val bundle = Bundle()
        bundle.putParcelable("NOTIFICATION_FB", dataNoti)
        notificationTabOpened = true
        // The types "dealer", "so" and "sr" open DL, SO and SR. Any other or null type clears the
        // flag, so showCurrentInfo picks the default tab instead.
        when(dataNoti?.type ?: ""){
            "dealer" -> viewClick(DmsPlusMain.DL,bundle)
            "so" -> viewClick(DmsPlusMain.SO,bundle)
            "sr" -> viewClick(DmsPlusMain.SR,bundle)
            else -> notificationTabOpened = false
        }
    }
}
