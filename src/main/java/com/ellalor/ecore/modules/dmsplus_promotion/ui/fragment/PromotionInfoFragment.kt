/*
 * Shows the details of one promotion: the fragment is created with a promotion code, asks the
 * injected presenter for promotions as soon as its view exists, and fills a fixed layout from the
 * entry whose code matches. Control runs through onCreateView (injection, presenter attach, dialog
 * creation, reading the code), then onViewCreated (show the dialog, start the request). The
 * presenter then answers through showPromotion or showError, and both of these dismiss the dialog.
 * The matching entry's fields and flags set text views and checkboxes. Month, day, weekday and
 * hour scopes come from lists on the response and are joined into comma-separated text.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.view.DmsPromotionViewPresenter
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

/**
 * Acts as the presenter's view, so the presenter's results arrive through the show* overrides
 * below.
 */
class PromotionInfoFragment : BaseFragment(), DmsPromotionViewPresenter {
    /**
     * Set by the injection call in onCreateView, which runs before attachView; touching it earlier
     * fails as an uninitialized lateinit.
     */
    @Inject
    lateinit var presenter: DmsPromotionPresenter
    /**
     * Created in onCreateView, shown when the request starts and dismissed on either a result or
     * an error, so the two callbacks share one dialog.
     */
    private var progressDialog: Dialog? = null

    /**
     * Code of the promotion to display; it stays empty when the fragment has no arguments, and
     * then no entry is likely to match in showPromotion.
     */
    private var promotionCode :String =""



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come first because the next line uses the injected presenter; activity!!
        // means this runs only while the fragment is attached.
        getComponent(activity!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(activity!!)

        if(arguments!=null){
            // The key matches the one written by newInstance; a bundle that lacks it fails at the
            // !! here.
            promotionCode = arguments!!.getString("PROMOCODE")!!
        }

        return  inflater.inflate(R.layout.fragment_promotion_info, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog?.show()
        Log.d("PRMCODELOG", promotionCode)
        // The promotion code is the only request argument taken from this fragment; the other
        // literals are passed unchanged on every call.
        presenter.getPromotionDms(token,networkID,orgID,userCode,promotionCode, "",0,100, "", "", "", "", "","", "", "","", "")
    }

    override fun showPromotionMainType(response: PromotionMainTypeResponse) {
        super.showPromotionMainType(response)
    }

    override fun showPromotionPrmType(response: PromotionPrmTypeResponse) {
        super.showPromotionPrmType(response)
    }

    /**
     * Scans every returned promotion and renders each one whose PRMCode equals promotionCode; with
     * several matches the last one wins, and with none only the dialog is dismissed.
     */
    override fun showPromotion(response: PromotionDmsResponse) {
        progressDialog?.dismiss()
        for (item in response.data.promotion){
            if(item.PRMCode==promotionCode){

                // These scope lists belong to the response as a whole, not to the matched entry,
                // so every match reads the same lists.
                var arrMonth = response.data.Lst_Prm_MonthScope
                var  arrDays = response.data.Lst_Prm_DayScope
                var arrWeeks = response.data.Lst_Prm_DayOfWeekScope
                var arrTimes = response.data.Lst_Prm_TimeScope

                var mContentLayout = requireView().findViewById<TextView>(R.id.tvPromoCode)
                mContentLayout.setText(item.PRMCode)

                mContentLayout = requireView().findViewById(R.id.tvPromoName)
                mContentLayout.setText(item.PRMName)

                mContentLayout = requireView().findViewById(R.id.tvRemark)
                mContentLayout.setText(item.remark)

                // Status "1" selects the first fixed label; any other value, including null, falls
                // to the second.
                if(item.PRMStatus == "1") {
                    mContentLayout = requireView().findViewById(R.id.tvStatus)
                    mContentLayout.setText("Áp dụng")
                } else {
                    mContentLayout = requireView().findViewById(R.id.tvStatus)
                    mContentLayout.setText("Đã dừng")
                }


                mContentLayout = requireView().findViewById(R.id.tvDateStart)

                // A null start or end time is passed as an empty string instead of null.
                mContentLayout.setText(TimeUtils.getStringDateYMD(item.effDTimeStart ?: ""))

                mContentLayout = requireView().findViewById(R.id.tvDateEnd)
                mContentLayout.setText(TimeUtils.getStringDateYMD(item.effDTimeEnd ?: ""))

                // The birthday checkbox is checked only when flagAllBirthDay is "0" and the type
                // is MONTH, WEEK or DAY, each with its own label. Otherwise it is unchecked and
                // keeps the text from the layout.
                if(item.flagAllBirthDay.equals("0") && item.birthDayEffType.equals("MONTH")){
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbBirthDay)
                    mCb.isChecked = true;
                    mCb.text = "Áp dụng vào tháng sinh nhật"
                }else if(item.flagAllBirthDay.equals("0") && item.birthDayEffType.equals("WEEK")){
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbBirthDay)
                    mCb.isChecked = true;
                    mCb.text = "Áp dụng vào tuần sinh nhật"
                }else if(item.flagAllBirthDay.equals("0") && item.birthDayEffType.equals("DAY")){
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbBirthDay)
                    mCb.isChecked = true;
                    mCb.text = "Áp dụng vào ngày sinh nhật"
                }else{
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbBirthDay)
                    mCb.isChecked = false
                }

                // A flagParallel of "0" checks cbAppAll; any other value or null unchecks it.
                if(item.flagParallel.equals("0")){
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbAppAll)
                    mCb.isChecked = true;
                }else{
                    var mCb = requireView().findViewById<CheckBox>(R.id.cbAppAll)
                    mCb.isChecked = false;
                }

                // The month, day, weekday and hour blocks share one rule: only a flag of "0" lists
                // explicit values, while null or any other flag clears the field. When the flag is
                // "0", the scope list is expected to be non-null, because of the !!.
                if(item.flagAllMonth!=null){
                    if(item.flagAllMonth.equals("0")){
                        if(!arrMonth!!.isEmpty()){
                            var months:String = ""
                            // This loop variable shadows the outer promotion item, so inside the
                            // loop item is a month scope entry.
                            for (item in arrMonth){
                                months +=  item.month.toString() + " ,";
                            }
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvMonth)

                            // drop the trailing " ," separator
                            var result = months.substring(0,months.lastIndex-1);

                            // For example, months 3 and 5 build "3 ,5 ,", whose lastIndex is 5, so
                            // substring(0, 4) gives "3 ,5".
                            mContentLayout.setText(result)
                        }else{
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvMonth)
                            mContentLayout.setText("")}


                    }else{
                        var mContentLayout = requireView().findViewById<TextView>(R.id.tvMonth)
                        mContentLayout.setText("")
                    }
                }else{
                    var mContentLayout = requireView().findViewById<TextView>(R.id.tvMonth)
                    mContentLayout.setText("")
                }

                if(item.flagAllDay!=null){
                    if(item.flagAllDay.equals("0")){
                        if(!arrDays!!.isEmpty()){
                            var days:String = ""
                            // Days are joined the same way as months, and the same two-character
                            // trim follows.
                            for (item in arrDays){
                                days +=  item.day.toString() + " ,";
                            }
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvDay)
                            var result = days.substring(0,days.lastIndex-1);

                            mContentLayout.setText(result)
                        }else{
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvDay)
                            mContentLayout.setText("")
                        }

                    }else{
                        var mContentLayout = requireView().findViewById<TextView>(R.id.tvDay)
                        mContentLayout.setText("")
                    }
                }else{
                    var mContentLayout = requireView().findViewById<TextView>(R.id.tvDay)
                    mContentLayout.setText("")
                }

                if(item.flagAllDayOfWeek!=null){
                    if(item.flagAllDayOfWeek.equals("0")){
                        if(!arrWeeks!!.isEmpty()){
                            var weekdays:String = ""
                            for (item in arrWeeks){
                                // Weekday numbers 0 through 6 map to fixed labels, with 0 mapping
                                // to the first one. Any other number adds nothing, so it is left
                                // out of the joined text.
                                when(item.dayOfWeek){
                                    0 ->{
                                        weekdays +=  "Chủ nhật" + " ,";
                                    }
                                    1 ->{
                                        weekdays +=  "Thứ 2" + " ,";
                                    }
                                    2 ->{
                                        weekdays +=  "Thứ 3" + " ,";
                                    }
                                    3 ->{
                                        weekdays +=  "Thứ 4" + " ,";
                                    }
                                    4 ->{
                                        weekdays +=  "Thứ 5" + " ,";
                                    }
                                    5 ->{
                                        weekdays +=  "Thứ 6" + " ,";
                                    }
                                    6 ->{
                                        weekdays +=  "Thứ 7" + " ,";
                                    }
                                }
                            }
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvDayOfWeek)

                            // Drops the trailing " ," the same way as the month and day text.
                            var result = weekdays.substring(0,weekdays.lastIndex-1);

                            mContentLayout.setText(result)
                        }else{
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvDayOfWeek)
                            mContentLayout.setText("")
                        }
                    }else{
                        var mContentLayout = requireView().findViewById<TextView>(R.id.tvDayOfWeek)
                        mContentLayout.setText("")
                    }
                }else{
                    var mContentLayout = requireView().findViewById<TextView>(R.id.tvDayOfWeek)
                    mContentLayout.setText("")
                }

                if(item.flagAllTime!=null){
                    if(item.flagAllTime.equals("0")){
                        if(!arrTimes!!.isEmpty()){
                            var hours:String = ""
                            for (item in arrTimes){
                                // Only on-the-hour start times match. "00:00:00" is shown as 24
                                // rather than 0, and a value such as "08:30:00" matches no branch
                                // and adds nothing.
                                when(item.timeStart){
                                    "00:00:00" ->{
                                        hours +=  "24giờ" + " ,";
                                    }
                                    "01:00:00" ->{
                                        hours +=  "1giờ" + " ,";
                                    }
                                    "02:00:00" ->{
                                        hours +=  "2giờ" + " ,";
                                    }
                                    "03:00:00" ->{
                                        hours +=  "3giờ" + " ,";
                                    }
                                    "04:00:00" ->{
                                        hours +=  "4giờ" + " ,";
                                    }
                                    "05:00:00" ->{
                                        hours +=  "5giờ" + " ,";
                                    }
                                    "06:00:00" ->{
                                        hours +=  "6giờ" + " ,";
                                    }
                                    "07:00:00" ->{
                                        hours +=  "7giờ" + " ,";
                                    }
                                    "08:00:00" ->{
                                        hours +=  "8giờ" + " ,";
                                    }
                                    "09:00:00" ->{
                                        hours +=  "9giờ" + " ,";
                                    }
                                    "10:00:00" ->{
                                        hours +=  "10giờ" + " ,";
                                    }
                                    "11:00:00" ->{
                                        hours +=  "11giờ" + " ,";
                                    }
                                    "12:00:00" ->{
                                        hours +=  "12giờ" + " ,";
                                    }
                                    "13:00:00" ->{
                                        hours +=  "13giờ" + " ,";
                                    }
                                    "14:00:00" ->{
                                        hours +=  "14giờ" + " ,";
                                    }
                                    "15:00:00" ->{
                                        hours +=  "15giờ" + " ,";
                                    }
                                    "16:00:00" ->{
                                        hours +=  "16giờ" + " ,";
                                    }
                                    "17:00:00" ->{
                                        hours +=  "17giờ" + " ,";
                                    }
                                    "18:00:00" ->{
                                        hours +=  "18giờ" + " ,";
                                    }
                                    "19:00:00" ->{
                                        hours +=  "19giờ" + " ,";
                                    }
                                    "20:00:00" ->{
                                        hours +=  "20giờ" + " ,";
                                    }
                                    "21:00:00" ->{
                                        hours +=  "21giờ" + " ,";
                                    }
                                    "22:00:00" ->{
                                        hours +=  "22giờ" + " ,";
                                    }
                                    "23:00:00" ->{
                                        hours +=  "23giờ" + " ,";
                                    }
                                }
                            }
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvHouse)

                            // removeSuffix drops the final " ," only when it is present, so a
                            // string with no entries stays empty.
                            var result = hours.removeSuffix(" ,");
                            mContentLayout.setText(result)
                        }else{
                            var mContentLayout = requireView().findViewById<TextView>(R.id.tvHouse)
                            mContentLayout.setText("")
                        }
                    }else{
                        var mContentLayout = requireView().findViewById<TextView>(R.id.tvHouse)
                        mContentLayout.setText("")
                    }
                }else{
                    var mContentLayout = requireView().findViewById<TextView>(R.id.tvHouse)
                    mContentLayout.setText("")
                }



            }
        }

    }

    /**
     * The dialog is dismissed before the error dialog is shown, so a failed request does not leave
     * the spinner visible.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * The other error and session-expiry callbacks pass straight to BaseFragment and do not
     * dismiss progressDialog here.
     */
    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }


    companion object {
        /**
         * The only place in this code that sets the PROMOCODE argument that onCreateView reads
         * back.
         */
        fun newInstance(promoCode: String): PromotionInfoFragment {
            val fragment = PromotionInfoFragment()
            val args = Bundle()
            args.putString("PROMOCODE", promoCode)
            fragment.setArguments(args)
            return fragment
        }
    }
}
