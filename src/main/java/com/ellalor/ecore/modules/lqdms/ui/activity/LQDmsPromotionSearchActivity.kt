/*
 * Lets the user pick promotion search filters and returns them to the calling activity as result
 * extras. The filters are a main type, a promotion type, start and end dates, and trimmed code,
 * name and main-product text. onCreate injects and attaches the presenter and asks it for both
 * type lists. Its success callbacks fill the lists that the picker dialogs later receive in their
 * arguments bundle. Dialog and date picks are kept in string fields until OK packs them into an
 * Intent, and any value not chosen goes out as an empty string.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeData
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.utils.TimeUtils
import java.util.Calendar
import javax.inject.Inject

class LQDmsPromotionSearchActivity: BaseActivity(), LQDmsViewPresenter {
    /**
     * Filled by getComponent().injection(this) in onCreate; as a lateinit property, reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog : Dialog? = null
    /**
     * Seed values for the date picker, set once by initCalendar to today; month is zero-based, as
     * Calendar.MONTH returns it.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Sources for the two type dialogs; each stays empty until its presenter callback arrives, so
     * a dialog opened earlier shows no entries.
     */
    private val mainTypes = ArrayList<PromotionMainType>()
    private val prmTypes = ArrayList<PromotionPrmType>()
    /**
     * Selected type codes and dates start empty and are returned unchanged by okClick if the user
     * never picks them.
     */
    private var mainType: String = ""
    private var prmType: String = ""
    private var startDate: String = ""
    private var endDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_promotion_search)
        // Injection must come before attachView, since presenter is only assigned by this call.
        getComponent().injection(this)
        presenter.attachView(this)
        // Created before loadType so that the show() call there has a dialog to display.
        this.progressDialog = this.progressDialog("Loading .......")
        this.loadType()
        this.setEvent()
        this.initCalendar()
    }

    private fun setEvent(){
        this.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            this.onBackPressed()
        }
        this.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            this.okClick()
        }
        this.findViewById<TextView>(R.id.tvStartDate).setOnClickListener {
            this.showCalender(true)
        }
        this.findViewById<TextView>(R.id.tvEnđate).setOnClickListener {
            this.showCalender(false)
        }
        this.findViewById<LinearLayout>(R.id.llPromotionMainType).setOnClickListener {
            this.showMainTypeDialog()
        }
        this.findViewById<LinearLayout>(R.id.llPromotionPrmType).setOnClickListener {
            this.showPrmTypeDialog()
        }
    }

    private fun loadType() {
        this.progressDialog?.show()
        // Both requests use the same session values and the same fixed trailing arguments, and
        // they share one progress dialog; each success callback and showError dismisses it.
        this.presenter.getLQDmsPromotionMainType(this.getToken(), this.getNetworkID(), this.getOrgID(), this.getUserCode(), "1", 0, 100)
        this.presenter.getLQDmsPromotionPrmType(this.getToken(), this.getNetworkID(), this.getOrgID(), this.getUserCode(), "1", 0, 100)
    }

    override fun getPromotionMainTypeSuccess(data: PromotionMainTypeData) {
        this.progressDialog?.dismiss()
        // Clearing before addAll replaces the list, so a repeated response does not duplicate
        // entries.
        this.mainTypes.clear()
        this.mainTypes.addAll(data.maintType)
    }

    override fun getPromotionPrmTypeSuccess(data: PromotionPrmTypeData) {
        this.progressDialog?.dismiss()
        this.prmTypes.clear()
        this.prmTypes.addAll(data.prmType)
    }

    override fun showError(message: String, error: ErrorData?) {
        this.progressDialog?.dismiss()
        this.showErrorDialog(message, error)
    }

    /**
     * The caller must read the keys MAIN_TYPE, PRM_TYPE, START_DATE, END_DATE, CODE_PROM,
     * NAME_PROM and PRODUCT_MAIN; the last three are read from the text fields at click time.
     * setResult comes before finish so the result reaches the caller.
     */
    private fun okClick(){
        val intent = Intent()
        intent.putExtra("MAIN_TYPE", mainType)
        intent.putExtra("PRM_TYPE", prmType)
        intent.putExtra("START_DATE", startDate)
        intent.putExtra("END_DATE", endDate)
        val promoCode = findViewById<EditText>(R.id.edPromoCode)
        intent.putExtra("CODE_PROM", promoCode.text.toString().trim())
        val promoName = findViewById<EditText>(R.id.edPromoName)
        intent.putExtra("NAME_PROM", promoName.text.toString().trim())
        val productCodeMain = findViewById<EditText>(R.id.edProductCodeMain)
        intent.putExtra("PRODUCT_MAIN", productCodeMain.text.toString().trim())
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showCalender(isStartDate: Boolean) {
        // The picker reports a zero-based month, the same convention Calendar.set uses, so month
        // passes through unchanged; the day picked is shown as a year-month-day string.
        val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val c = Calendar.getInstance()
            // set changes only the date fields, so the current time of day stays in c; for
            // example, picking 5 March passes month 2 here.
            c.set(year, month, dayOfMonth)
            if (isStartDate) {
                this.findViewById<TextView>(R.id.tvStartDate).text = TimeUtils.getStringDateYMD(c)
                // The stored value is read back from the TextView, so it is exactly the string
                // that getStringDateYMD produced and the screen shows.
                this.startDate = this.findViewById<TextView>(R.id.tvStartDate).text.toString().trim()
            } else {
                this.findViewById<TextView>(R.id.tvEnđate).text = TimeUtils.getStringDateYMD(c)
                this.endDate = this.findViewById<TextView>(R.id.tvEnđate).text.toString().trim()
            }
        }, year, month, day)
        dpd.show()
    }

    private fun showMainTypeDialog(){
        val bundle = Bundle()
        // The dialog gets the current mainTypes list under the "TYPE" key; the listener is
        // attached right after show().
        bundle.putParcelableArrayList("TYPE", this.mainTypes)
        val dialog = PromotionMainTypeDialog()
        dialog.arguments = bundle
        dialog.show(this.supportFragmentManager, "")
        dialog.setListener(object : PromotionMainTypeDialog.PromotionMainTypeDialogListener{
            override fun choseClick(choseModel: PromotionMainType) {
                this@LQDmsPromotionSearchActivity.findViewById<TextView>(R.id.tvPromotionMainType).text = choseModel.PRMMainTypeName
                // The screen shows the readable name, while the PRMMainType code is what gets
                // stored and returned as MAIN_TYPE.
                mainType = choseModel.PRMMainType
                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
    }

    private fun showPrmTypeDialog(){
        val bundle = Bundle()
        bundle.putParcelableArrayList("TYPE", this.prmTypes)
        val dialog = PromotionPrmTypeDialog()
        dialog.arguments = bundle
        dialog.show(this.supportFragmentManager, "")
        dialog.setListener(object : PromotionPrmTypeDialog.PromotionMainTypeDialogListener{
            override fun choseClick(choseModel: PromotionPrmType) {
                this@LQDmsPromotionSearchActivity.findViewById<TextView>(R.id.tvPromotionPrmType).text = choseModel.PRMPrmTypeName
                // As with the main type, the name is displayed and the PRMPrmType code is what
                // okClick returns as PRM_TYPE.
                prmType = choseModel.PRMPrmType
                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
    }

    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        // Runs once in onCreate, so the picker's default date is the day the screen was opened.
        this.year = calendar.get(Calendar.YEAR)
        this.month = calendar.get(Calendar.MONTH)
        this.day = calendar.get(Calendar.DAY_OF_MONTH)
    }
}
