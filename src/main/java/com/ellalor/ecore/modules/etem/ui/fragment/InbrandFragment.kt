/*
 * Shows the role-gated menu of etem operations and only fills it after two server checks pass.
 * onViewCreated asks the presenter for the minimum app version. getMinVersionSuccess either blocks
 * the screen with an update dialog or moves on to checkDeviceID. checkDeviceID sends the device's
 * Android ID for registration. checkDeviceIDSuccess then either loads the current user's access
 * list or offers to mail support. getCurrentUserSuccess turns the access codes into the shared
 * buttons list, and onClick and infoClick route each button id to a screen or an info dialog.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.mvp.model.body.Button
import com.ellalor.ecore.modules.etem.mvp.model.response.CheckingDeviceData
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import com.ellalor.ecore.modules.etem.ui.adapter.InbrandAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.InfoInbrandDialog
import com.ellalor.ecore.utils.MyGlobal
import com.ellalor.ecore.utils.PermissionUtils

import javax.inject.Inject

/**
 * Acts as the view for both presenters and as the adapter's click listener, so the presenter and
 * adapter callbacks below all land on this instance.
 */
class InbrandFragment : BaseFragment() , InbrandViewPresenter , InbrandAdapter.BoxQrListener , MailGateViewPresenter{
    companion object {
        /**
         * Request code passed to PermissionUtils and matched again in onActivityResult.
         */
        const val PERMISSION_READ_PHONE = 1
    }

    private lateinit var adapter: InbrandAdapter


    /**
     * Access flags are only ever set to true, in getCurrentUserSuccess, and each one adds one
     * button there.
     */
    private var haveAccessMapBoxQr: Boolean = false
    private var haveAccessMapCartonBox: Boolean = false
    private var haveAccessMapProductQr: Boolean = false
    private var haveAccessMapProductBoxQr: Boolean = false
    private var haveAccessExport: Boolean = false
    private var haveAccessExportMapInfo: Boolean = false
    private var haveAccessExportByInvOut: Boolean = false
    private var haveAccessBlock: Boolean = false
    private var haveAccessEditInvOut: Boolean = false

    @Inject
    lateinit var mailGatePresenter : MailGatePresenter

    @Inject
    lateinit var presenter: InbrandPresenter

    private var progressDialog: Dialog? = null

    /**
     * The same list instance is handed to the adapter in onViewCreated, so it must be mutated in
     * place (clear/add) and followed by notifyDataSetChanged, never reassigned.
     */
    private var buttons =  ArrayList<Button>()
    private var isSendLogRequest = false
    /**
     * Empty means not fetched yet; both device-check paths fill it once from the Android ID and
     * reuse it in the error dialog and support mail.
     */
    private var imei ="";
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before attachView, because both presenters are lateinit and would
        // throw if touched first.
        getComponent(activity!!).injection(this)
        presenter.attachView(this)
        mailGatePresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_inbrand, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty list; buttons appear only after getCurrentUserSuccess fills it.
        adapter = InbrandAdapter(mContext!!, buttons, this)
        view.findViewById<RecyclerView>(R.id.rvButton).adapter = adapter
        adapter.notifyDataSetChanged()
        val txtVersion = view.findViewById<TextView>(R.id.tvVersion)
        // The same version string is compared in getMinVersionSuccess, so the two must change
        // together.
        txtVersion.text = "Phiên bản: 20210106A (1.5)"
        // Kicks off the startup chain: min version, then device check, then current user.
        getMinVersion()
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Repeats the device check from checkDeviceID for the permission request code. It returns
        // silently if the permission is still not granted.
        if(requestCode == PERMISSION_READ_PHONE){
            val mTelephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.d("IMEILOG","Permission")
                return
            }else{
                progressDialog?.show()

                // Only looks up the ID if checkDeviceID has not already filled it.
                if(imei == ""){
                    imei = Settings.Secure.getString(context!!.getContentResolver(),
                            Settings.Secure.ANDROID_ID)
                }
                presenter.checkDeviceID(getToken(),getNetworkID(),getOrgID(),getUserCode(),imei)
            }
        }
    }

    override fun onDestroyView() {
        // Disposes both presenters attached in onCreateView so pending callbacks do not reach a
        // destroyed view.
        presenter.dispose()
        mailGatePresenter.dispose()
        super.onDestroyView()
    }


    private fun setViewEvent() {

    }

    private fun getMinVersion() {
        presenter.getEtemMinVersion(getToken(),getNetworkID(),getOrgID(),getUserCode())
    }

    private fun checkDeviceID() {
        // After the permission request is issued, the method does not return; it continues below
        // and still sends the device check.
        if (!PermissionUtils.hasPermission(context!!, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermission(context!!, arrayOf(Manifest.permission.READ_PHONE_STATE), PERMISSION_READ_PHONE)
        } else {
            val mTelephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.d("IMEILOG","Permission")
                return
            }else{
                // The progress dialog stays up until checkDeviceIDSuccess or showError dismisses
                // it.
                progressDialog?.show()

                Log.d("IMEILOG","imei: "+imei)
            }
        }
        // The Android ID serves as the device identifier
        if(imei == ""){
            imei = Settings.Secure.getString(context!!.getContentResolver(),
                    Settings.Secure.ANDROID_ID)
        }
        Log.d("IMEILOG","imei: "+imei)

        // The result arrives in checkDeviceIDSuccess, or in showError on failure.
        presenter.checkDeviceID(getToken(),getNetworkID(),getOrgID(),getUserCode(),imei)
    }

    private fun sendMail() {
        Log.d("SENDMAIL","sendMail")
        // The body carries only the device ID, so support can register this device.
        val body = MailGateBody(from = "no-reply@mailer.example",
                to = "support@helpdesk.example",
                subject = "Etem - Support",
                text = "imei: " + imei
              )
            Log.d("SENDMAIL",Gson().toJson(body))
            // The success path lands in sendMailSuccess.
            mailGatePresenter.sendMail(body)
    }

    override fun getCurrentUserSuccess(data: DataCurrentUser) {
        progressDialog?.dismiss()
        // Clears the list first so a repeated response rebuilds the buttons instead of appending
        // duplicates.
        buttons.clear()
        data.access.forEach {
            // A null objectCode makes return@forEach skip to the next entry, like continue.
            // Unknown codes match no branch and are ignored.
            when(it.objectCode ?: return@forEach) {
                "BTN_EXPORT_INV_OUT" -> haveAccessExportByInvOut = true
                "BTN_CARTON_BOX" -> haveAccessMapCartonBox = true
                "BTN_PRO_BOX_QR" -> haveAccessMapProductBoxQr = true
                "BTN_BLOCK" -> haveAccessBlock = true
                "BTN_EXPORT_MAP" -> haveAccessExportMapInfo = true
                "BTN_EDIT_INVOUT" -> haveAccessEditInvOut = true
                "BTN_BOX_QR" -> haveAccessMapBoxQr = true
                "BTN_EXPORT" -> haveAccessExport = true
                "BTN_PRO_QR" -> haveAccessMapProductQr= true
            }
        }
        // The order of these checks fixes the on-screen button order, whatever order the access
        // codes arrive in. For example, access [BTN_EXPORT, BTN_BLOCK] yields CREATE_BLOCK first,
        // then EXPORT.
        if(haveAccessBlock) {
            val button = Button("CREATE_BLOCK","Quản lý block")
            buttons.add(button)
        }
        if(haveAccessExportByInvOut){
            val button = Button("EXPORT_INV_OUT","Xuất kho theo phiếu xuất")
            buttons.add(button)
        }
        if(haveAccessEditInvOut) {
            buttons.add(Button("BTN_EDIT_INVOUT","Sửa phiếu xuất đã lưu"))
        }
        if(haveAccessExport) {
            val button = Button("EXPORT","Xuất kho")
            buttons.add(button)
        }
        if(haveAccessExportMapInfo){
            val button = Button("EXPORT_MAP","Xuất kho + ghép thông tin")
            buttons.add(button)
        }
        if(haveAccessMapBoxQr){
            val button = Button("QR_BOX","Ghép Hộp + QR")
            buttons.add(button)
        }
        if(haveAccessMapCartonBox){
            val button = Button("BOX_CARTON","Ghép Thùng + Hộp")
            buttons.add(button)
        }
        if(haveAccessMapProductBoxQr){
            val button = Button("PRO_BOX_QR","Ghép sản phẩm + Hộp + QR")
            buttons.add(button)
        }
        if(haveAccessMapProductQr) {
            val button = Button("PRO_QR","Ghép sản phẩm + QR")
            buttons.add(button)
        }
        // Exactly one button gets a single-column list. Any other count, including zero, gets a
        // 2-column grid with spacing; for example, two granted codes give one row of two.
        if(buttons.size == 1){
            view!!.findViewById<RecyclerView>(R.id.rvButton).layoutManager = LinearLayoutManager(activity)
        }else{
            view!!.findViewById<RecyclerView>(R.id.rvButton).layoutManager = GridLayoutManager(activity, 2)
            val spacing = resources.getDimensionPixelSize(R.dimen.margin_component_tiny)
            view!!.findViewById<RecyclerView>(R.id.rvButton).addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        }
        adapter.notifyDataSetChanged()
    }

    override fun getMinVersionSuccess(minversion: String) {
        progressDialog?.dismiss()
        // Plain String comparison, character by character. A server value of "20210201A" differs
        // first at index 5 ('2' > '1'), so it counts as newer and shows the update dialog. An
        // equal or smaller value proceeds to the device check.
        if(minversion > "20210106A"){
            Log.d("VERSIONLOG","version old")
            val builder = AlertDialog.Builder(getContext())
            builder.setMessage("Phiên bản đã cũ, mời bạn cập nhật phiên bản mới.")
            // Not cancelable and the button only opens the download page, so the startup chain
            // stops here on an outdated build.
            builder.setCancelable(false)
            builder.setPositiveButton("Cập nhật",
                    DialogInterface.OnClickListener { di, i ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example/mdl/"))
                        startActivity(intent)
                    })
            builder.create().show()
        }else{
            checkDeviceID()
        }
    }

    override fun checkDeviceIDSuccess(data: CheckingDeviceData) {
        progressDialog?.dismiss()
        Log.d("IMEILOG","check imei success")
        // A non-empty device list means this device is registered.
        if(data.devices.size > 0){
            // The empty-list guard avoids reloading the user's access when buttons are already
            // built.
            if(buttons.size == 0) {
                progressDialog?.show()
                presenter.getCurrentForInfo(getToken(), getNetworkID(), getOrgID(), getUserCode())
            }
        }else{
            val builder = AlertDialog.Builder(getContext())
            builder.setMessage("Thiết bị của bạn chưa được đăng ký IMEI để tác nghiệp tại xưởng, Mã IMEI của bạn là: "+imei+ " vui lòng \"Gửi phản hồi\" và gọi hotline 0123456789 để được hỗ trợ.")
            builder.setCancelable(false)
            // The dialog's only action sends the support mail containing the device ID.
            builder.setPositiveButton("Gửi phản hồi",
                    DialogInterface.OnClickListener { di, i ->
                        sendMail()

                    })
            builder.create().show()
        }
    }

    override fun showError(data: ErrorInfoData) {
        // Failures only hide the progress dialog; no message is shown and the startup chain stops.
        progressDialog?.dismiss()
    }

    override fun sendMailSuccess(response: MailGateResponse) {
        Toast.makeText(context!!
                , "Cảm ơn bạn đã gửi phản hồi."
                , Toast.LENGTH_SHORT)
                .show()

    }

    /**
     * Ids here match the first argument of each Button built in getCurrentUserSuccess; an
     * unmatched id does nothing.
     */
    override fun onClick(Id: String) {
        when (Id){
            "QR_BOX" ->{
                //Ghep QR+Box
                qrBoxClick()
            }
            "BOX_CARTON" ->{
                //Ghep box+thung
                boxClick()
            }
            "PRO_QR" ->{
                //Ghep san pham + qr
                spQrClick()
            }
            "PRO_BOX_QR" ->{
                //Ghep san pham + qr + box
                spQrBoxClick()
            }
            "EXPORT_MAP" ->{
                //Xuat kho + InPut
                exportMapClick()
            }
            "EXPORT" ->{
                //Xuat kho
                exportClick()
            }
            "EXPORT_INV_OUT" ->{
                //Xuat kho theo phieu xuat
                exportInvOutClick()
                // These two global flags are set as an opposite pair, right after the launch call;
                // CREATE_BLOCK sets the reverse.
                MyGlobal.isScanBlockEtem = false
                MyGlobal.isScanExportEtem = true
            }
            "CREATE_BLOCK" ->{
                //QL block
                createBlockClick()
                MyGlobal.isScanBlockEtem = true
                MyGlobal.isScanExportEtem = false
            }
            "BTN_EDIT_INVOUT" ->{
                //Sua phieu xuat
                editInvOutClick()
            }
        }
    }

    /**
     * Every known id maps to the same id in showInfoDialog; the when only filters out unknown ids.
     */
    override fun infoClick(Id: String) {
        when(Id) {
            "QR_BOX" ->{
                showInfoDialog("QR_BOX")
            }
            "BOX_CARTON" ->{
                showInfoDialog("BOX_CARTON")
            }
            "PRO_QR" ->{
                showInfoDialog("PRO_QR")
            }
            "PRO_BOX_QR" ->{
                showInfoDialog("PRO_BOX_QR")
            }
            "EXPORT_MAP" ->{
                showInfoDialog("EXPORT_MAP")
            }
            "EXPORT" ->{
                showInfoDialog("EXPORT")
            }
            "EXPORT_INV_OUT" ->{
                showInfoDialog("EXPORT_INV_OUT")
            }
            "CREATE_BLOCK" ->{
                showInfoDialog("CREATE_BLOCK")
            }
            "BTN_EDIT_INVOUT" ->{
                showInfoDialog("BTN_EDIT_INVOUT")
            }
        }
    }



    /**
     * This and the other fragment-based handlers assume the host activity is MainActivity, since
     * the cast throws otherwise.
     */
    private fun spQrClick() {
        val fragmentProductQR = MapProductQRFragment()
        (activity as MainActivity).loadFragment(fragmentProductQR)
    }

    private fun qrBoxClick() {
        val fragmentBoxQr = MapBoxQrFragment()
        (activity as MainActivity).loadFragment(fragmentBoxQr)
    }

    private fun spQrBoxClick() {
        val fragmentProductQrBox = MapProductQrBoxFragment()
        (activity as MainActivity).loadFragment(fragmentProductQrBox)
    }

    private fun boxClick() {
        val fragmentBoxCarton = MapBoxCartonFragment()
        (activity as MainActivity).loadFragment(fragmentBoxCarton)
    }

    /**
     * The activity-based handlers start a separate screen instead of swapping fragments in
     * MainActivity.
     */
    private fun exportMapClick() {
        val intent = Intent(getContext(), ExportMapCreateActivity::class.java)
        startActivity(intent)
    }

    private fun exportClick() {
        val fragmentExport = ExportFragment()
        (activity as MainActivity).loadFragment(fragmentExport)
    }

    private fun exportInvOutClick() {
        val intent = Intent(getContext(), ExportInvOutCreateActivity::class.java)
        startActivity(intent)
    }

    private fun createBlockClick() {
        val intent = Intent(getContext(), BlockActivity::class.java)
        startActivity(intent)
    }

    private fun editInvOutClick() {
        val intent = Intent(getContext(), ExportInvOutEditActivity::class.java)
        startActivity(intent)
    }

    private fun showInfoDialog(Id:String) {
        val bundle = Bundle()
        // InfoInbrandDialog receives the button id under the key "ID".
        bundle.putString("ID",Id)
        val infoDialog  = InfoInbrandDialog()
        infoDialog.arguments = bundle
        infoDialog.show(childFragmentManager, "")
        val listener = object : InfoInbrandDialog.InfoInbrandDialogListener {
            override fun okClick() {
               infoDialog.dismiss()
            }
        }
        // The listener only dismisses the dialog when OK is pressed.
        infoDialog.setListener(listener)
    }

}
