/*
 * Shows product and warranty details for one scanned serial number and lets the customer confirm
 * genuineness with the PIN printed on the label. The activity sends requests through the injected
 * presenter and receives results through the ScanInfoViewPresenter callbacks: the serial lookup
 * starts in onCreate, and a successful lookup triggers the image-URL request. The PIN check leads
 * to a dealer or warning dialog, and then to optional phone-number and GPS updates. The serial
 * data and out-history are kept in companion fields, so they outlive this instance and are
 * replaced on each successful lookup. One loading dialog is shown before requests and is dismissed
 * by whichever callback ends that flow.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.traceinfo.mvp.model.DataUpdWarranty
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvFInventoryOutHistInstSerialForSearch
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvInventoryBalanceSerialForSearch
import com.ellalor.ecore.modules.traceinfo.mvp.model.SerialForSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UpdWarrantyResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter
import com.ellalor.ecore.modules.traceinfo.mvp.view.ScanInfoViewPresenter
import com.ellalor.ecore.modules.traceinfo.ui.adapter.ProductPagerAdapter
import com.ellalor.ecore.modules.traceinfo.ui.dialog.InputDealerDialog
import com.ellalor.ecore.modules.traceinfo.ui.dialog.NotifiPinDialog
import com.ellalor.ecore.utils.AppRequire

import java.util.Locale

import javax.inject.Inject

class TraceInfoProductInfoActivity : BaseActivity(), ScanInfoViewPresenter {


    companion object {
        /**
         * Process-wide state; it is overwritten with the first balance entry of each non-empty
         * lookup and otherwise keeps the previous value.
         */
        var serialForsearchInfo = LstRptInvInventoryBalanceSerialForSearch()
        /**
         * Cleared at the start of every successful lookup, so an empty result leaves it empty
         * rather than stale.
         */
        var listHisOut = arrayListOf<LstRptInvFInventoryOutHistInstSerialForSearch>()
        var orgId = ""
        var networkId = ""
    }

    /**
     * Populated by component.injection in onCreate; it must be injected before attachView or any
     * request is made.
     */
    @Inject
    lateinit var presenter: ScanInfoPresenter
    /**
     * Shared by the serial lookup and the PIN check; the success, empty-result and error callbacks
     * dismiss it.
     */
    private var loadingDialog: AlertDialog? = null
    private lateinit var productPagerAdapter: ProductPagerAdapter
    /**
     * Stays null until the first notification is shown; showDialogDealer does nothing once it is
     * set.
     */
    private var dialogNotiPin: NotifiPinDialog? = null


    /**
     * Taken from the SERIAL_NO_ACTUAL extra, or empty if that extra is missing; every presenter
     * request in this activity is keyed by it.
     */
    private var serialNoActual: String = ""
    var qrcode: String = ""
    /**
     * Shown for a warranty response without data, a warranty error, or any exception while
     * building the dealer dialog.
     */
    private val check_pin_error =
        "PIN của quý khách không chính xác. \nVui lòng kiểm tra PIN ghi trên tem trong hoặc liên hệ với nhà cung cấp để được hỗ trợ.\nTrân trọng cảm ơn !"


    /**
     * The order matters: the layout comes first so findViewById works, injection comes before
     * attachView, and the loading dialog exists before the request whose callback dismisses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trace_info_product_info)
        component.injection(this)
        presenter.attachView(this)
        loadingDialog = progressDialog("Loading .....")

        serialNoActual = intent.getStringExtra("SERIAL_NO_ACTUAL") ?: ""
        qrcode = intent.getStringExtra("CODE") ?: ""
        loadingDialog?.show()
        presenter.getSerialInfo(
            serialNoActual,
            0,
            1
        )

        setEventClick()

    }


    /**
     * The presenter is disposed before super.onDestroy, so pending requests do not call back into
     * a destroyed activity.
     */
    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.llCall).setOnClickListener {
            llCallClick()
        }

        findViewById<Button>(R.id.btnCheckPin).setOnClickListener {
            checkPinClick()
        }

    }

    // check thông tin theo serial
    override fun getSerialInfoSuccess(response: SerialForSearchResponse) {
        // Clearing before the size check means an empty lookup also drops the history from an
        // earlier serial.
        listHisOut.clear()

        if (response.data.balanceSerialForSearch.size > 0) {


            serialForsearchInfo = response.data.balanceSerialForSearch[0]
            // The PIN row is hidden when a warranty start date is already set or flagPIN is "0".
            // For example, a null start date with flagPIN "1" shows the row.
            if (serialForsearchInfo.warrantyDateStart.orEmpty() !=""|| serialForsearchInfo.flagPIN == "0") {
                findViewById<LinearLayout>(R.id.llInputPin).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llInputPin).visibility = View.VISIBLE
            }
            listHisOut.addAll(response.data.outHis)


            findViewById<TextView>(R.id.tvPhone).text = serialForsearchInfo.mnnt_NNTPhone


            // A null networkID falls back to 0. A non-numeric value makes toLong throw
            // NumberFormatException.
            presenter.getUrlProduct((serialForsearchInfo.networkID ?: "0").toLong())

            //tab layout


            productPagerAdapter =
                ProductPagerAdapter(
                    supportFragmentManager
                )
            // A new adapter is built on each successful lookup, and the tabs are bound to the same
            // ViewPager.
            findViewById<ViewPager>(R.id.vpGenuineProduct).adapter = productPagerAdapter
            findViewById<TabLayout>(R.id.tlGenuineProduct).setupWithViewPager(
                findViewById<ViewPager>(
                    R.id.vpGenuineProduct
                )
            )


        } else {
            loadingDialog?.dismiss()
        }
    }

    // get link ảnh theo mã code
    override fun getUrlProductSuccess(response: UrlResponse) {
        // The loading dialog shown in onCreate is dismissed here, after the second request, not
        // after the serial lookup; an empty serial result never reaches this point, so the dialog
        // is dismissed in getSerialInfoSuccess instead.
        loadingDialog?.dismiss()

        // Only the first URL entry's remark is saved as BASE_URL_IMAGE; an empty list keeps
        // whatever value was stored before.
        if (response.data.c_K_DT_Sys.url.size > 0) {
            val data = response.data.c_K_DT_Sys.url[0].remark
            Log.d("urlll", data)
            getTinyDB().putString("BASE_URL_IMAGE", data)
        }

    }

    // bấm vào nút hien thị dialog nhập số điện thoại
    override fun warrantySuccess(response: UpdWarrantyResponse) {
        loadingDialog?.dismiss()
        // A response with no data is treated as a wrong PIN.
        if (response.data != null) {
            showDialogDealer(response.data())
        } else {
            showDialogNoti(check_pin_error)
        }
    }

    /**
     * The phone-number update needs no UI change beyond ending the loading state.
     */
    override fun updatePhoneNoSuccess() {
        loadingDialog?.dismiss()
    }


    override fun warrantyError() {
        loadingDialog?.dismiss()
        showDialogNoti(check_pin_error)
    }

    /**
     * The GPS update result is only logged; the user sees nothing.
     */
    override fun updateGPSLocationSuccess() {
        Log.d("GPSLOG", "update gps location success")
    }

    /**
     * Every presenter error ends the loading state silently; the message and the error data are
     * not shown.
     */
    override fun showError(message: String, error: ErrorData?) {
        Log.d("GPSLOG", "error")
        loadingDialog?.dismiss()
    }

    //action call
    private fun llCallClick() {
        // ACTION_DIAL only pre-fills the dialer with the displayed number, so no call permission
        // is involved.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:" + findViewById<TextView>(R.id.tvPhone).text.toString())
        startActivity(callIntent)
    }


    // Click vao nut check Pin
    private fun checkPinClick() {


        // The input is trimmed, so a PIN made only of spaces counts as empty and no request is
        // sent.
        val pin: String = findViewById<EditText>(R.id.edPin).text.toString().trim()
        if (pin == "") {
            Toast.makeText(this, "Vui lòng nhập PIN ghi trên tem trong để kiểm tra", Toast.LENGTH_LONG).show()
            return
        }
        loadingDialog?.show()
        presenter.updWarrantyDateSrartFromPin(serialNoActual, pin, "7", "")
    }

    /**
     * The first argument is stored under MESSAGE and the second under ATTENTION; every caller
     * passes its attention text first.
     */
    private fun showNotifiPin(msg: String, attention: String, stt: String) {
        val bundle = Bundle()
        bundle.putString("MESSAGE", msg)
        bundle.putString("ATTENTION", attention)


        dialogNotiPin = NotifiPinDialog()
        dialogNotiPin?.arguments = bundle
        dialogNotiPin?.setListener(object : NotifiPinDialog.InputDealerListener {
            override fun okClick() {
                dialogNotiPin?.dismiss()
                // INVISIBLE keeps the row's space, whereas getSerialInfoSuccess uses GONE.
                findViewById<LinearLayout>(R.id.llInputPin).visibility = View.INVISIBLE
            }
        })
        // Setting the field here blocks later showDialogDealer flows in this activity instance.
        dialogNotiPin?.show(supportFragmentManager, "")
    }


    /**
     * Builds HTML fragments from the first entries of data.id and data.onlyPin. If either list is
     * empty, the resulting exception is caught below and the PIN-error dialog appears instead.
     */
    private fun showDialogDealer(data: DataUpdWarranty) {
        try {
            val tenDaiLy = "<b>" + data.id[0].NNTFullName + "</b>"
            val tenNhanVien =
                "<b>" + (data.id[0]).customerName?.toUpperCase(locale = Locale.ROOT) + "</b>"


            val SĐT_Nhanvien =
                "<span style='color: #9b220d;'> " + data.id[0].contactPhone + "</span>"
            val stt =
                "<b>" + data.onlyPin[0].warrantyNo + "</b>"

            val dateUse = data.onlyPin[0].dateFistStart()

            // A first-start date plus activation flag "1" means the product was already checked,
            // so a warning is shown; otherwise the GPS location is sent and the customer is asked
            // for a phone number.
            if (dialogNotiPin == null) {
                if (data.onlyPin[0].flagActiveWarrantyDateStart == "1" && dateUse != "") {
                    val attention =
                        "Sản phẩm đã được kiểm tra chính hãng lần đầu tiên vào " + dateUse + " và được bán bởi " + tenNhanVien + " "

                    val msg =
                        "Nếu Quý khách không kiểm tra sản phẩm chính hãng vào thời gian trên thì Quý khách có nguy cơ đang sử dụng sản phẩm <b>KHÔNG CHÍNH HÃNG</b>. Hãy liên hệ ngay với bộ phận hỗ trợ khách hàng : " + SĐT_Nhanvien + " để có hướng dẫn  cụ thể."



                    showNotifiPin(
                        attention,
                        msg,
                        data.id[0].idNo()
                    )


                } else {
                    // The coordinates are read from ScanInforActivity's shared fields at the
                    // moment this runs.
                    presenter.updGPSLocationFromPin(
                        serialNoActual,
                        data.onlyPin[0].PIN,
                        ScanInforActivity.longitude,
                        ScanInforActivity.latitude
                    )

                    val dialog = InputDealerDialog()

                    dialog.setListener(object : InputDealerDialog.InputDealerListener {
                        override fun okClick(telephone: String) {
                            // An empty or invalid number shows a toast and returns without
                            // dismissing the dialog, so the customer can retry.
                            if (telephone != "") {
                                if (AppRequire.isPhoneNumber(telephone) == false){
                                    Toast.makeText(
                                        this@TraceInfoProductInfoActivity, "Số điện thoại không đúng. Bạn vui lòng nhập số điện thoại",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                }
                                // The IP address is read from the Wi-Fi connection info; without a
                                // Wi-Fi connection the integer is 0, which formats as 0.0.0.0.
                                val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                val ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
                                // The input dialog closes before the update request and the
                                // thank-you notification are started.
                                dialog.dismiss()
                                presenter.updPhoneNoUserFromPin(
                                    serialNoActual,
                                    data.onlyPin[0].PIN,
                                    telephone,
                                    ip
                                )

                                // This branch and the cancel branch end in the same thank-you
                                // notification; only this one sends the phone update.
                                val attention =
                                    tenNhanVien + " " + "cảm ơn Quý Khách đã lựa chọn và sử dụng <b>SẢN PHẨM CHÍNH HÃNG</b> của " + tenDaiLy + " "
                                val message =
                                    "Quý khách là khách hàng thứ " + stt + " kiểm tra sản phẩm chính hãng."


                                showNotifiPin(
                                    attention,
                                    message,
                                    data.id[0].idNo()
                                )

                            } else {
                                Toast.makeText(
                                    this@TraceInfoProductInfoActivity,
                                    "Bạn vui lòng nhập số điện thoại",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        }

                        // Skipping the phone number still shows the thank-you notification, but no
                        // phone update is sent.
                        override fun cancleClick() {
                            dialog.dismiss()

                            val attention =
                                tenNhanVien + " " + "cảm ơn Quý Khách đã lựa chọn và sử dụng <b>SẢN PHẨM CHÍNH HÃNG</b> của " + tenDaiLy + " "
                            val message =
                                "Quý khách là khách hàng thứ " + stt + " kiểm tra sản phẩm chính hãng."

                            showNotifiPin(
                                attention,
                                message,
                                data.id[0].idNo()
                            )

                        }
                    })
                    dialog.show(supportFragmentManager, "")
                }
            }
        } catch (e: Exception) {
            // Any failure while building the dealer dialog falls back to the PIN-error message.
            e.printStackTrace()
            showDialogNoti(check_pin_error)
        }
    }

    /**
     * The dialog can be cancelled by the Ok button or by touching outside it.
     */
    private fun showDialogNoti(msg: String) {
        var confimDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(true)
        builder.setPositiveButton("Ok",
            DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })

        // runOnUiThread lets this be called from a background callback; on the UI thread it runs
        // immediately.
        runOnUiThread {
            confimDialog = builder.create()
            confimDialog!!.show()
        }

    }
}
