/*
 * Builds the customer-info page of the customer-create flow and writes every edit straight into
 * static state on LQDmsCustomerCreateActivity (customerDetail, user, saleMans,
 * customerInCustomerGroups) instead of keeping its own model. Text watchers and editor-action
 * listeners copy field text into that state. The tax-code, phone and email fields also call
 * createActivity.searchCustomer. Picker activities for salesmen, groups and area, plus camera and
 * file picks, return through onActivityResult, which tells them apart by request code and turns
 * images into Base64 PNG strings. The customer-source list is loaded once through the presenter
 * into choseSources, which then feeds the ChosingDialog. fillData runs the other way and pushes
 * the shared state back into the views.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SourceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Area
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.AreaChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionUploadImageDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.PermissionUtils
import kotlinx.android.synthetic.main.fragment_lqdms_customer_info_main.*

import java.io.ByteArrayOutputStream

import javax.inject.Inject

/**
 * Must be hosted by LQDmsCustomerCreateActivity, because onViewCreated casts the activity to that
 * type and throws ClassCastException under any other host.
 */
class LQDmsCustomerInfoMainFragment : BaseFragment(), LQDmsViewPresenter {

    companion object {
        /**
         * Extra keys used to send the current salesman and group selections to the picker
         * activities, so the pickers can show what is already chosen.
         */
        const val SALEMAS = "SALEMAS"
        const val GROUPS = "GROUPS"
        /**
         * Request codes given to startActivityForResult and matched in onActivityResult;
         * REQUEST_CAMERA is also the request code for the permission prompt in uploadImageClick.
         */
        const val CHOSE_SALEMAN = 2
        const val CHOSE_GROUP = 3
        const val AREA = 4
        const val REQUEST_CODE_FILE_ATTACH = 1
        const val REQUEST_CAMERA = 4

    }

    /**
     * Lateinit; it is set by the injection call in onViewCreated and must not be used before that.
     */
    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * Filled by getSourceCustomerSuccess; entries are appended and never cleared, and the list is
     * handed to ChosingDialog in sourceClick.
     */
    private var choseSources = ArrayList<ChoseModel>()
    /**
     * Latest group-picker result; onActivityResult also copies it into the static
     * customerInCustomerGroups.
     */
    private var choseCustomerGroups = ArrayList<LQDmsMstCustomerInCustomerGroup>()
    /**
     * Latest salesman-picker result; onActivityResult copies it into the static saleMans list.
     */
    private var salesManChose = ArrayList<LQDmsMstCustomerInSaleman>()
    private lateinit var createActivity: LQDmsCustomerCreateActivity
    private var progressDialog: AlertDialog? = null
    /**
     * Prefix for the avatar URL in fillData; it is empty when tinyDB has no "BASE_URL_IMAGE"
     * value.
     */
    private var baseUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lqdms_customer_info_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to run before attachView and getSourceCustomer, since both use the
        // lateinit presenter.
        getComponent(context).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading ....")
        this.createActivity = activity as LQDmsCustomerCreateActivity
        // Setting DONE as the IME action makes the keyboard send IME_ACTION_DONE, which is the
        // action the editor listeners in setEvent react to.
        edMST.imeOptions = EditorInfo.IME_ACTION_DONE
        edContactEmail.imeOptions = EditorInfo.IME_ACTION_DONE
        edContactPhone.imeOptions = EditorInfo.IME_ACTION_DONE
        baseUrl = tinyDB.getString("BASE_URL_IMAGE") ?: ""
        val customerCodeSys = LQDmsCustomerCreateActivity.customerCodeSys
        // A blank customerCodeSys (after trimming) counts as a new customer and defaults to
        // organization type. setEvent has not run yet, so checking the box here does not fire the
        // checkbox listener or setView.
        if (customerCodeSys.trim() == "") {
            cbOrganization.isChecked = true
            LQDmsCustomerCreateActivity.customerDetail.customerType = "TOCHUC"
        }
        edCustomerCode.isEnabled = true
        // Listeners are registered only after the default checkbox state is set, so that default
        // does not run setView.
        setEvent()
        getSourceCustomer()
    }

    /**
     * Only RESULT_OK results are handled. Each block is a separate if, and names collects
     * comma-joined names for whichever list branch matches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var names = ""
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOSE_SALEMAN) {
                // If data is missing, the list becomes empty, so the static saleMans list is
                // cleared as well.
                salesManChose = data?.getParcelableArrayListExtra<LQDmsMstCustomerInSaleman>("SALE_CHOSE") ?: ArrayList()
                LQDmsCustomerCreateActivity.saleMans.clear()
                salesManChose.forEach {
                    // Each chosen salesman is stamped with the current customer's customerCodeSys
                    // before it is stored in the shared list.
                    it.customerCodeSys = LQDmsCustomerCreateActivity.customerDetail.customerCodeSys
                    LQDmsCustomerCreateActivity.saleMans.add(it)
                }

                for (item in salesManChose){
                    names =names +item.customerName+","
                }
                // Drops the trailing comma: "A,B," has lastIndex 3, and substring(0, 3) gives
                // "A,B".
                if (names !=""){
                    tvSalesman.text=names.substring( 0, names.lastIndex)
                }else tvSalesman.text=names
            }
            if (requestCode == CHOSE_GROUP) {
                // A missing result gives an empty list, which also empties the shared group list
                // below.
                choseCustomerGroups =
                    data?.getParcelableArrayListExtra("GROUP_CHOSE") ?: ArrayList()
               Log.d("GROUP_CHOSE", Gson().toJson(choseCustomerGroups))
                LQDmsCustomerCreateActivity.customerInCustomerGroups.clear()
                LQDmsCustomerCreateActivity.customerInCustomerGroups.addAll(choseCustomerGroups)
                for (item in choseCustomerGroups){
                    names =names +item.mcg_CustomerGrpName+","
                }
                if (names !=""){
                    tvGroupCustomer.text=names.substring( 0, names.lastIndex)
                }else tvGroupCustomer.text=names
            }
            // File-pick result. Any exception from getBitmap, or a null bitmap, returns early, so
            // the avatar and customerDetail stay unchanged.
            if(requestCode== REQUEST_CODE_FILE_ATTACH){
                val imageUri: Uri? = data?.data
                val bitmap = try {
                    MediaStore.Images.Media.getBitmap(activity?.contentResolver, imageUri)
                } catch (e: Exception) {
                    null
                } ?: return
                ivAvatar.setImageBitmap(bitmap)
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so Bitmap.compress ignores the quality value of 50.
                bitmap.compress(Bitmap.CompressFormat.PNG,50,stream )
                val byteArray = stream.toByteArray()
                // NO_WRAP yields a single-line string, while the camera branch below uses DEFAULT,
                // which inserts line breaks.
                val encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                Log.d("ENCODEDLOG",encoded)
                // These four avatar fields are always set together; deleteImageClick resets the
                // same four to empty.
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarSpec =encoded
                LQDmsCustomerCreateActivity.customerDetail.flagCustomerAvatarPath = "0"
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarPath = ""
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarName = "avartarImage.png"

            }
            // REQUEST_CAMERA and AREA share the same request code; the area result carries an "AREA" extra
            if(requestCode == REQUEST_CAMERA && data?.hasExtra("AREA") != true){
                val extras = data!!.extras
                // cameraCaptureHighQuality passes no output Uri, so the camera returns its image
                // as a thumbnail Bitmap in the "data" extra.
                val bitmap = extras!!["data"] as Bitmap
                ivAvatar.setImageBitmap(bitmap)
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG,100,stream )
                val byteArray = stream.toByteArray()
                val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                Log.d("ENCODEDLOG",encoded)
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarSpec =encoded
                LQDmsCustomerCreateActivity.customerDetail.flagCustomerAvatarPath = "0"
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarPath = ""
                LQDmsCustomerCreateActivity.customerDetail.customerAvatarName = "avartarImage.png"


            }
            if(requestCode== AREA && data?.hasExtra("AREA") == true){
                // A missing parcel falls back to a default Area, and a null areaCode is stored as
                // "".
                val areaChose = data.getParcelableExtra<Area>("AREA")?:Area()
                tvArea.text=areaChose.areaName
                LQDmsCustomerCreateActivity.customerDetail.areaCode = areaChose.areaCode?:""

            }
        }
    }

    /**
     * Connects the views to their handlers. Each text watcher writes the trimmed field text into
     * customerDetail on every change, so the shared model never lags behind the screen.
     */
    private fun setEvent() {
        tvSalesman.setOnClickListener { saleManClick() }
        tvGroupCustomer.setOnClickListener { customerGroupClick() }
        tvArea.setOnClickListener {
            areaClick()
        }
        tvUpload.setOnClickListener {
            uploadImageClick()
        }
        tvDelete.setOnClickListener {
            deleteImageClick()
        }
        tvSource.setOnClickListener {
            sourceClick()
        }
        edCustomerCode.addTextChangedListener(edCustomerCodeSysListerner())
        edCustomerName.addTextChangedListener(edCustomerNameListener())
        edAddress.addTextChangedListener(edAddressListener())
        edContact.addTextChangedListener(edContactListener())
        edRemark.addTextChangedListener(edRemarkListener())
        edMST.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Fires on a hardware Enter key or on the IME DONE action. Returning false in both
                // cases leaves any default handling, such as focus change, to the system.
                if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // hide virtual keyboard
                    val inputManager =
                        v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    val mst = edMST.text.toString().trim()
                    LQDmsCustomerCreateActivity.customerDetail.MST =mst
                    // The trimmed tax code goes in the third argument slot and the other slots are
                    // empty; the phone and email listeners below use the fifth and fourth slots.
                    createActivity.searchCustomer("","",mst,"","")
                    return false
                }
                return false
            }
        })
        edContactPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // hide virtual keyboard
                    val inputManager =
                        v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    val phone = edContactPhone.text.toString().trim()
                    LQDmsCustomerCreateActivity.customerDetail.contactPhone =phone
                    // The phone number is also copied into the shared user object.
                    LQDmsCustomerCreateActivity.user.phoneNo =phone
                    createActivity.searchCustomer("","","","",phone)
                    return false
                }
                return false
            }
        })
        edContactEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // hide virtual keyboard
                    val inputManager =
                        v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    val mail = edContactEmail.text.toString().trim()
                    LQDmsCustomerCreateActivity.customerDetail.customerEmail =mail
                    LQDmsCustomerCreateActivity.customerDetail.contactEmail =mail
                    // The email also becomes the user's eMail and userCode.
                    LQDmsCustomerCreateActivity.user.eMail =mail
                    LQDmsCustomerCreateActivity.user.userCode =mail
                    createActivity.searchCustomer("","","",mail,"")
                    return false
                }
                return false
            }
        })
        cbPersonal.setOnCheckedChangeListener { _, _ ->
            if (cbPersonal.isChecked){
                cbOrganization.isChecked = false
                LQDmsCustomerCreateActivity.customerDetail.customerType = "CANHAN"
                setView("CANHAN")
            }else LQDmsCustomerCreateActivity.customerDetail.customerType = ""

        }
        // Mirror of the Personal listener: the same chain ends with "TOCHUC", and setView shows
        // the contact-name row.
        cbOrganization.setOnCheckedChangeListener { _, _ ->
            if (cbOrganization.isChecked){
                cbPersonal.isChecked = false
                LQDmsCustomerCreateActivity.customerDetail.customerType = "TOCHUC"
                setView("TOCHUC")
            }else LQDmsCustomerCreateActivity.customerDetail.customerType = ""
        }
    }

    private fun getSourceCustomer() {
        // The body uses the current user code and the fixed values 0, 100, "*" and "*"; the result
        // arrives at getSourceCustomerSuccess or showError.
        val body =  SourceSearchBody(getUserCode(), 0 ,100,"*","*")
        Log.d("DATALOG", Gson().toJson(body))
        presenter.getSourceLQDms(getToken(), getNetworkID(), getOrgID(),body )
    }

    /**
     * Converts each source into a ChoseModel with the name first and the code as id, using "" for
     * nulls.
     */
    override fun getSourceCustomerSuccess(data: SourceCustomerData) {
        progressDialog?.dismiss()
        Log.d("DATALOG", data.source.size.toString() )
        if(data.source.size >0){
            data.source.forEach {
                val model = ChoseModel(it.customerSourceName?:"" , it.customerSourceCode?:"")
                choseSources.add(model)
            }
        }
    }


    /**
     * Only dismisses the progress dialog; the message and error data are not shown to the user.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()

    }

    private fun saleManClick() {
        val intent = Intent(context, SaleManChoseActivity::class.java)
        // Sends the current shared selection so the picker opens with it; the result is stored
        // under CHOSE_SALEMAN.
        intent.putParcelableArrayListExtra(SALEMAS, LQDmsCustomerCreateActivity.saleMans)
        startActivityForResult(intent, CHOSE_SALEMAN)
    }

    private fun customerGroupClick() {
        val intent = Intent(context, GroupChoseActivity::class.java)
        intent.putParcelableArrayListExtra(
            GROUPS,
            LQDmsCustomerCreateActivity.customerInCustomerGroups
        )
        // The group picker also receives the current customerCodeSys.
        intent.putExtra("CUSTOMERCODESYS", LQDmsCustomerCreateActivity.customerDetail.customerCodeSys)
        startActivityForResult(intent, CHOSE_GROUP)
    }
    private fun sourceClick(){
        val bundle = Bundle()
        // If the source load has not finished, or it failed, the dialog gets an empty list.
        bundle.putParcelableArrayList("LIST", choseSources )
        var chosingDialog = ChosingDialog()
        chosingDialog.arguments = bundle
        chosingDialog.show( childFragmentManager,"")
        // The listener is attached after show(), which still works because choseClick runs only on
        // a later tap. It stores the code as customerSourceCode and the name as
        // mcs_CustomerSourceName.
        chosingDialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvSource.text = choseModel.name
                LQDmsCustomerCreateActivity.customerDetail.customerSourceCode =choseModel.id
                LQDmsCustomerCreateActivity.customerDetail.mcs_CustomerSourceName =choseModel.name
                chosingDialog.dismiss()
            }
        })
    }
    private fun areaClick(){
        val intent = Intent(context, AreaChosingActivity::class.java)
        // No extras are sent; the result comes back under AREA and is identified by its "AREA"
        // extra.
        startActivityForResult(intent, AREA)
    }

    private fun edCustomerCodeSysListerner(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the EditText itself rather than the Editable argument; the two hold the
                // same text.
                val customerCode = edCustomerCode.text.toString().trim()
                LQDmsCustomerCreateActivity.customerDetail.customerCode = customerCode
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        return textWatcher
    }

    private fun edCustomerNameListener(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val name = edCustomerName.text.toString().trim()
                LQDmsCustomerCreateActivity.customerDetail.customerName = name
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        return textWatcher
    }
    private fun edAddressListener(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val address = edAddress.text.toString().trim()
                LQDmsCustomerCreateActivity.customerDetail.customerAddress = address
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        return textWatcher
    }
    private fun edContactListener(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val contactName = edContact.text.toString().trim()
                LQDmsCustomerCreateActivity.customerDetail.contactName = contactName
                // The contact name also becomes the shared user's userName.
                LQDmsCustomerCreateActivity.user.userName =contactName

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        return textWatcher
    }
    private fun edRemarkListener(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val remark = edRemark.text.toString().trim()
                LQDmsCustomerCreateActivity.customerDetail.remark = remark
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        return textWatcher
    }

    /**
     * Both options need CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, this call only
     * asks for the permissions under REQUEST_CAMERA and does not start the action, so the user has
     * to pick the option again.
     */
    private fun uploadImageClick() {
        var bottomActionDialog = BottomActionUploadImageDialog()
        bottomActionDialog.setListener(object : BottomActionUploadImageDialog.CouponActionDialogListener {
            override fun cameraClick() {
                if (PermissionUtils.hasPermission(mContext!!, Manifest.permission.CAMERA) &&
                    PermissionUtils.hasPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    cameraCaptureHighQuality()
                } else
                    PermissionUtils.requestPermission(
                        mContext!!, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), REQUEST_CAMERA
                    )
            }
            override fun choseFileClick(){
                if (PermissionUtils.hasPermission(mContext!!, Manifest.permission.CAMERA) &&
                    PermissionUtils.hasPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                   // An ACTION_PICK chooser for any MIME type; the result is handled in the
                   // REQUEST_CODE_FILE_ATTACH branch, which reads it through getBitmap.
                   val intent = Intent()
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent,"Chọn File"),REQUEST_CODE_FILE_ATTACH);

                } else
                    PermissionUtils.requestPermission(
                        mActivity, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), REQUEST_CAMERA
                    )
            }

        })
        bottomActionDialog.show(childFragmentManager,"")
    }

    /**
     * Shows the placeholder drawable and clears all four avatar fields that the image branches
     * set.
     */
    private fun deleteImageClick(){
        Glide.with(this).load(R.drawable.ic_avatar_pro).into(ivAvatar)
        LQDmsCustomerCreateActivity.customerDetail.customerAvatarPath=""
        LQDmsCustomerCreateActivity.customerDetail.customerAvatarSpec=""
        LQDmsCustomerCreateActivity.customerDetail.customerAvatarName =""
        LQDmsCustomerCreateActivity.customerDetail.flagCustomerAvatarPath = ""
    }



    /**
     * Starts the system camera without an output Uri, so onActivityResult reads the thumbnail from
     * the "data" extra. A SecurityException shows a toast instead of propagating.
     */
    private fun cameraCaptureHighQuality() {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: SecurityException) {
            Toast.makeText(mContext!!, "OOP! Security Exception", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Pushes customerDetail back into the views. Setting the checkboxes fires their listeners,
     * which rewrite customerType and call setView. Each setText fires the matching text watcher,
     * which writes the trimmed text back into customerDetail and, for the contact name, into
     * user.userName. setText does not fire the editor-action listeners, so no search runs here.
     */
    fun fillData(saleMan:String ,customerGrp:String){
        if (LQDmsCustomerCreateActivity.customerDetail.customerType == "CANHAN"){
            cbPersonal.isChecked =true
            cbOrganization.isChecked =false
        }else{
            cbPersonal.isChecked =false
            cbOrganization.isChecked =true
        }
        // The salesman and group labels come from the caller's strings, not from the shared lists.
        tvSalesman.text=saleMan
        tvGroupCustomer.text= customerGrp
        tvArea.text= LQDmsCustomerCreateActivity.customerDetail.ma_AreaName
        tvSource.text =LQDmsCustomerCreateActivity.customerDetail.mcs_CustomerSourceName
        edCustomerCode.setText( LQDmsCustomerCreateActivity.customerDetail.customerCode)
        edCustomerName.setText(LQDmsCustomerCreateActivity.customerDetail.customerName)
        edMST.setText(LQDmsCustomerCreateActivity.customerDetail.MST)
        edAddress.setText(LQDmsCustomerCreateActivity.customerDetail.customerAddress)
        edContact.setText(LQDmsCustomerCreateActivity.customerDetail.contactName)
        edContactPhone.setText(LQDmsCustomerCreateActivity.customerDetail.contactPhone)
        edContactEmail.setText(LQDmsCustomerCreateActivity.customerDetail.contactEmail)
        edRemark.setText(LQDmsCustomerCreateActivity.customerDetail.remark)
        // The URL is baseUrl + "/api/file/" + path; for example, a path "a.png" gives
        // baseUrl/api/file/a.png.
        if(LQDmsCustomerCreateActivity.customerDetail.customerAvatarPath !=""){
             val url = baseUrl+"/api/file/"+(LQDmsCustomerCreateActivity.customerDetail.customerAvatarPath?:"")
            Log.d("urlll",url)
             Glide.with(this).load(url).into(ivAvatar)
        }



    }

    /**
     * Only "CANHAN" hides the contact-name label and row, and only "TOCHUC" shows them; any other
     * value leaves their visibility unchanged.
     */
    fun setView(type: String) {
        if (type =="CANHAN"){
            tvContactName.visibility=View.GONE
            llContactName.visibility=View.GONE
        }
        if (type=="TOCHUC"){
            tvContactName.visibility=View.VISIBLE
            llContactName.visibility=View.VISIBLE
        }
    }
}
