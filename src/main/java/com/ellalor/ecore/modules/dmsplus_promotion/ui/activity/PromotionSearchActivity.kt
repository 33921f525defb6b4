/*
 * Collects promotion search filters and returns them to the caller as a result intent. On creation
 * it injects and attaches the presenter, shows a loading dialog and requests the main-type and
 * type lists, which the show callbacks store for the picker dialogs. Date pickers and the two
 * dialogs fill the filter fields, and OK packs every field into extras, sets RESULT_OK and
 * finishes.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.view.DmsPromotionViewPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_promotion_search.*
import java.util.Calendar
import javax.inject.Inject

class PromotionSearchActivity : BaseActivity(),DmsPromotionViewPresenter {
    /**
     * Hold the text TimeUtils.getStringDateYMD produced for a picked date; each stays empty, and
     * is sent empty, until a date is chosen.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Set to today by initCalendar; the listener's own year, month and dayOfMonth parameters
     * shadow these, so a pick never changes them and each picker opens at today.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Codes of the chosen main type and type, sent as MAIN_TYPE and PRM_TYPE; empty when nothing
     * was picked.
     */
    private var mainType = ""
    private  var prmType = ""
    @Inject
    lateinit var presenter: DmsPromotionPresenter
    private var  progressDialog: Dialog? = null
    /**
     * Filled by the show callbacks; a dialog opened before its response arrives gets the list as
     * it is at that moment.
     */
    private var mainTypes: ArrayList<PromotionMainType> = ArrayList()
    private var prmTypes: ArrayList<PromotionPrmType> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_search)
        // Injection has to come before attachView, because reading the lateinit presenter earlier
        // throws.
        component.injection(this)
        presenter.attachView(this)
       progressDialog =  progressDialog("Loading .......")
        loadType()
        setEvent()
        initCalendar()
    }
    private fun setEvent(){
        ivBack.setOnClickListener { onBackPressed() }
        tvOk.setOnClickListener { okClick() }
        tvStartDate.setOnClickListener { showCalender(true) }
        tvEnđate.setOnClickListener { showCalender(false) }
        llPromotionMainType.setOnClickListener { showMainTypeDialog() }
        llPromotionPrmType.setOnClickListener { showPrmTypeDialog() }
    }

    override fun showPromotionMainType(response: PromotionMainTypeResponse) {
       // Both requests share one dialog, so the first response to arrive dismisses it even while
       // the other is still pending.
       progressDialog?.dismiss()
        mainTypes.clear()
        // Replaces rather than appends, so a repeated response does not duplicate entries.
        mainTypes.addAll(response.data.maintType)
    }

    override fun showPromotionPrmType(response: PromotionPrmTypeResponse) {
        progressDialog?.dismiss()
        prmTypes.clear()
        prmTypes.addAll(response.data.prmType)
    }

    /**
     * An error from either request also dismisses the shared dialog before the base handling runs.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        super.showError(message, error)
    }

    private fun initCalendar(){
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }
    private fun showCalender(isStart: Boolean){
        val datePickerDialog = DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val c = Calendar.getInstance()
                c[year, month] = dayOfMonth
                if (isStart){
                    tvStartDate.text = TimeUtils.getStringDateYMD(c)
                    // The stored value is read back from the label, so it is exactly the
                    // formatted, trimmed text.
                    startDate = tvStartDate.text.toString().trim()
                }else{
                    tvEnđate.text = TimeUtils.getStringDateYMD(c)
                    endDate = tvEnđate.text.toString().trim()
                }
            }, year, month, day)
        datePickerDialog.show()

    }
    private fun loadType(){
        progressDialog?.show()
        presenter.getPromotionMainType(getToken(),getNetworkID(),getOrgID(),getUserCode(),0,100)
        presenter.getPromotionPrmType(getToken(),getNetworkID(),getOrgID(),getUserCode(),0,100)
    }
    private fun okClick(){
         // Nothing is validated: the caller gets every extra on each OK, with unfilled fields as
         // empty strings.
         val intent = Intent()
        intent.putExtra("MAIN_TYPE",mainType)
        intent.putExtra("PRM_TYPE",prmType)
        intent.putExtra("START_DATE",startDate)
        intent.putExtra("END_DATE",endDate)
        intent.putExtra("CODE_PROM",edPromoCode.text.toString().trim())
        intent.putExtra("NAME_PROM",edPromoName.text.toString().trim())
        intent.putExtra("PRODUCT_MAIN",edProductCodeMain.text.toString().trim())
        setResult(RESULT_OK,intent)
        finish()
    }
    private fun showMainTypeDialog(){
        val bundle = Bundle()
        // The dialog reads this list from its arguments under the TYPE key, which requires
        // PromotionMainType to be Parcelable.
        bundle.putParcelableArrayList("TYPE",mainTypes)
        val promotionMainTypeDialog = PromotionMainTypeDialog()
        promotionMainTypeDialog.setArguments(bundle)
        promotionMainTypeDialog.show(supportFragmentManager,"")
        // The listener is attached after show(); choseClick stores the chosen code, shows its name
        // and closes the dialog.
        promotionMainTypeDialog.setListener(object : PromotionMainTypeDialog.PromotionMainTypeDialogListener{
            override fun choseClick(choseModel: PromotionMainType) {
                tvPromotionMainType.text = choseModel.PRMMainTypeName
                mainType = choseModel.PRMMainType
                promotionMainTypeDialog.dismiss()
            }

            override fun cancleClick() {
                promotionMainTypeDialog.dismiss()
            }

        })
    }
    private fun showPrmTypeDialog(){
        val bundle = Bundle()
        bundle.putParcelableArrayList("TYPE",prmTypes)
       val promotionPrmTypeDialog = PromotionPrmTypeDialog()
        promotionPrmTypeDialog.setArguments(bundle)
        promotionPrmTypeDialog.show(supportFragmentManager,"")
        // Same flow as the main-type dialog, for the type list and prmType.
        promotionPrmTypeDialog.setListener(object : PromotionPrmTypeDialog.PromotionMainTypeDialogListener{
            override fun choseClick(choseModel: PromotionPrmType) {
                tvPromotionPrmType.text = choseModel.PRMPrmTypeName
                prmType = choseModel.PRMPrmType
                promotionPrmTypeDialog.dismiss()
            }

            override fun cancleClick() {
                promotionPrmTypeDialog.dismiss()
            }

        })
    }

}
