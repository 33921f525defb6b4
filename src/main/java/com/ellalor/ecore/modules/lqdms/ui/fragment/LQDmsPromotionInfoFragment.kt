/*
 * Shows the read-only details of one promotion, taken from the hosting promotion detail activity,
 * in the fields of a fixed layout. onViewCreated keeps a reference to that activity. fillData then
 * reads the promotion and its month, day, weekday and hour scope lists from it, and writes text
 * and check states into the views. fillData has to be called after the view exists, since every
 * lookup goes through requireView. Each scope label is filled only when its all-flag is "0" and
 * its list is non-empty; otherwise that label is cleared.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity
import com.ellalor.ecore.utils.TimeUtils

class LQDmsPromotionInfoFragment : BaseFragment() {
    /**
     * Set in onViewCreated. While it is null, fillData uses a new PrmPromotion and empty scope
     * lists instead, so every scope label is cleared.
     */
    private var detailActivity : LQDmsPromotionDetailActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lqdms_promotion_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity type, or if no activity
        // is attached, because the target type is non-null.
        detailActivity = activity as LQDmsPromotionDetailActivity
    }

    /**
     * Can be called again to refresh. Each call rewrites the text of every scope label and sets
     * the status, date, birthday and parallel widgets again.
     */
    fun fillData(){
        var promotion = detailActivity?.promotion ?: PrmPromotion()
        var monthScope = detailActivity?.monthScope ?: ArrayList()
        var dayScope = detailActivity?.dayScope ?: ArrayList()
        var dayOfWeekScope = detailActivity?.dayOfWeekScope ?: ArrayList()
        var timeScope = detailActivity?.timeScope ?: ArrayList()

        requireView().findViewById<TextView>(R.id.tvPromoCode).setText(promotion.PRMCode)
        requireView().findViewById<TextView>(R.id.tvPromoName).setText(promotion.PRMName)
        requireView().findViewById<TextView>(R.id.tvRemark).setText(promotion.remark)
        // Only the exact status "1" gets the first label; null, empty or any other value gets the
        // second.
        if (promotion.PRMStatus == "1") {
            requireView().findViewById<TextView>(R.id.tvStatus).setText("Áp dụng")
        } else {
            requireView().findViewById<TextView>(R.id.tvStatus).setText("Đã dừng")
        }
        // A null start or end time is passed to TimeUtils.getStringDateYMD as an empty string, and
        // the formatting is left to that helper.
        requireView().findViewById<TextView>(R.id.tvDateStart).setText(TimeUtils.getStringDateYMD(promotion.effDTimeStart ?: ""))
        requireView().findViewById<TextView>(R.id.tvDateEnd).setText(TimeUtils.getStringDateYMD(promotion.effDTimeEnd ?: ""))

        // The checkbox is ticked only when flagAllBirthDay is "0" and birthDayEffType is MONTH,
        // WEEK or DAY, and each of these sets its own caption. The else branch only clears the
        // tick, so the caption keeps whatever text it had before.
        if (promotion.flagAllBirthDay == "0" && promotion.birthDayEffType == "MONTH") {
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).text = "Áp dụng vào tháng sinh nhật"
        } else if (promotion.flagAllBirthDay == "0" && promotion.birthDayEffType == "WEEK") {
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).text = "Áp dụng vào tuần sinh nhật"
        } else if (promotion.flagAllBirthDay == "0" && promotion.birthDayEffType == "DAY") {
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).text = "Áp dụng vào ngày sinh nhật"
        } else {
            requireView().findViewById<CheckBox>(R.id.cbBirthDay).isChecked = false
        }

        // Checked exactly when flagParallel is "0"; null or any other value leaves it unchecked.
        requireView().findViewById<CheckBox>(R.id.cbAppAll).isChecked = (promotion.flagParallel == "0")

        // Each month is followed by " ,". For months 3 and 4 the text is "3 ,4 ," with lastIndex
        // 5, and substring(0, 4) gives "3 ,4", which drops the trailing separator.
        if ((promotion.flagAllMonth != null) && (promotion.flagAllMonth == "0") && monthScope.size > 0) {
            var month = ""
            for (item in monthScope) {
                month += item.month.toString() + " ,"
            }
            requireView().findViewById<TextView>(R.id.tvMonth).setText(month.substring(0, month.lastIndex-1))
        } else {
            requireView().findViewById<TextView>(R.id.tvMonth).setText("")
        }

        // Days use the same join and trim as months, so days 1 and 15 give "1 ,15".
        if ((promotion.flagAllDay != null) && (promotion.flagAllDay == "0") && dayScope.size > 0) {
            var day = ""
            for (item in dayScope) {
                day += item.day.toString() + " ,"
            }
            requireView().findViewById<TextView>(R.id.tvDay).setText(day.substring(0, day.lastIndex-1))
        } else {
            requireView().findViewById<TextView>(R.id.tvDay).setText("")
        }

        if ((promotion.flagAllDayOfWeek != null) && (promotion.flagAllDayOfWeek == "0") && dayOfWeekScope.size > 0) {
            var weekDay = ""
            for (item in dayOfWeekScope) {
                // dayOfWeek 0 maps to the Sunday label, and 1 to 6 map to the labels numbered 2 to
                // 7. Values outside 0 to 6 add nothing.
                when(item.dayOfWeek){
                    0-> weekDay += "Chủ nhật ,"
                    1-> weekDay += "Thứ 2 ,"
                    2-> weekDay += "Thứ 3 ,"
                    3-> weekDay += "Thứ 4 ,"
                    4-> weekDay += "Thứ 5 ,"
                    5-> weekDay += "Thứ 6 ,"
                    6-> weekDay += "Thứ 7 ,"
                }
            }
            // Trims the final " ," as for months, so items 0 and 6 give "Chủ nhật ,Thứ 7".
            requireView().findViewById<TextView>(R.id.tvDayOfWeek).setText(weekDay.substring(0, weekDay.lastIndex-1))
        } else {
            requireView().findViewById<TextView>(R.id.tvDayOfWeek).setText("")
        }

        // As with days of week, only exact "HH:00:00" starts match; if none match, time stays
        // empty and the label is shown blank.
        if ((promotion.flagAllTime != null) && (promotion.flagAllTime == "0") && timeScope.size > 0) {
            var time = ""
            for (item in timeScope) {
                // Only whole-hour starts are recognised. "00:00:00" is shown as 24 rather than 0,
                // and every other hour is shown by its own number.
                when(item.timeStart){
                    "00:00:00"-> time += "24giờ ,"
                    "01:00:00"-> time += "1giờ ,"
                    "02:00:00"-> time += "2giờ ,"
                    "03:00:00"-> time += "3giờ ,"
                    "04:00:00"-> time += "4giờ ,"
                    "05:00:00"-> time += "5giờ ,"
                    "06:00:00"-> time += "6giờ ,"
                    "07:00:00"-> time += "7giờ ,"
                    "08:00:00"-> time += "8giờ ,"
                    "09:00:00"-> time += "9giờ ,"
                    "10:00:00"-> time += "10giờ ,"
                    "11:00:00"-> time += "11giờ ,"
                    "12:00:00"-> time += "12giờ ,"
                    "13:00:00"-> time += "13giờ ,"
                    "14:00:00"-> time += "14giờ ,"
                    "15:00:00"-> time += "15giờ ,"
                    "16:00:00"-> time += "16giờ ,"
                    "17:00:00"-> time += "17giờ ,"
                    "18:00:00"-> time += "18giờ ,"
                    "19:00:00"-> time += "19giờ ,"
                    "20:00:00"-> time += "20giờ ,"
                    "21:00:00"-> time += "21giờ ,"
                    "22:00:00"-> time += "22giờ ,"
                    "23:00:00"-> time += "23giờ ,"
                }
            }
            // dropLast(2) removes the trailing " ," and returns an empty string when nothing
            // matched. A single item "08:00:00" gives "8giờ".
            requireView().findViewById<TextView>(R.id.tvHouse).setText(time.dropLast(2))
        } else {
            requireView().findViewById<TextView>(R.id.tvHouse).setText("")
        }
    }
}
