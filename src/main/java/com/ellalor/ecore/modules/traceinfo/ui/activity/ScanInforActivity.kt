/*
 * Routes each code, scanned or typed, through checkCode, which keeps the trimmed code, turns
 * scanning off and, by the checked radio button, opens the contract screen or asks the presenter
 * for an invoice or balance serials. Presenter callbacks carry the flow on: serials open a product
 * or a chooser, an invoice triggers getPDF, and getFilePDFSuccess opens the invoice screen with
 * the held InvoiceResponse. showError, onResume and a cancelled chooser re-enable scanning. The
 * camera source is rebuilt on each resume and started from the surface callback only with camera
 * permission.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.LocationServices
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.CameraSource
import com.ellalor.ecore.modules.traceinfo.mvp.model.BalanceSerialResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.InvoiceResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstInvInventoryBalanceSerial
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter
import com.ellalor.ecore.modules.traceinfo.mvp.view.ScanInfoViewPresenter
import com.ellalor.ecore.modules.traceinfo.ui.dialog.ChoseSerialDialog
import com.ellalor.ecore.utils.GpsUtils
import com.ellalor.ecore.utils.KeyboardManager

import kotlinx.android.synthetic.main.activity_scan_infor.*

import java.io.IOException

import javax.inject.Inject

/**
 * Entry of the TRACEINFO solution: a code is scanned by the camera or typed, and looked up as the
 * kind chosen above it. A product code lists its serials (one opens the product screen at once,
 * several are offered in a chooser), an invoice code opens the invoice with its PDF link, and a
 * contract code opens the contract. The device's position is kept here for the warranty check.
 */
class ScanInforActivity : BaseActivity(), ScanInfoViewPresenter, GpsUtils.GpsListener {

    /**
     * Companion values live per process, so longitude and latitude outlast this screen, and a
     * missing fix leaves older values in place; REQUEST_GPS reloads the position only with
     * RESULT_OK.
     */
    companion object {
        const val REQUEST_PERMISSION = 1
        const val REQUEST_GPS = 1001

        /**
         * Last known position, as text with a dot for decimals; empty until a fix arrives.
         */
        var longitude = ""
        var latitude = ""
    }

    /**
     * Lateinit and set by component.injection in onCreate, which must run before attachView or any
     * lookup.
     */
    @Inject
    lateinit var presenter: ScanInfoPresenter
    private var loadingDialog: AlertDialog? = null
    private var cameraSource: CameraSource? = null
    /**
     * One instance is kept so removeCallback finds the same object that addCallback registered.
     */
    private val mCallback = SurfaceCallback()

    /**
     * Detections are ignored while a code is being looked up, until the screen comes back or the
     * lookup fails.
     */
    private var isScan = true
    /**
     * Trimmed text of the last checked code; it is reused in error messages, the product screen's
     * CODE extra and the PDF request.
     */
    private var code = ""
    /**
     * Held from getInvoiceSuccess until getFilePDFSuccess, which serializes it for the invoice
     * screen.
     */
    private var invoiceResponse: InvoiceResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_infor)
        component.injection(this)
        presenter.attachView(this)
        loadingDialog = progressDialog("Loading .....")

        // Camera and fine location are asked for in one prompt; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSION
        )
        GpsUtils(this).turnGPSOn(this)

        KeyboardManager.setupTouchHideKeybroad(this, layout)
        ivBack.setOnClickListener { onBackPressed() }
        btnSearch.setOnClickListener { checkCode(edCode.text.toString()) }
    }

    override fun onResume() {
        super.onResume()
        // checkCode turned scanning off before leaving for another screen, so returning here turns
        // it back on.
        isScan = true
        initDetectorAndSource()
        // A surface that stayed alive gets no new callback, so the new source is started here.
        if (surfaceView.holder.surface?.isValid == true) mCallback.surfaceCreated(surfaceView.holder)
    }

    /**
     * The callback is removed before the source is released, so a later surfaceDestroyed does not
     * stop a released source.
     */
    override fun onDestroy() {
        presenter.dispose()
        surfaceView.holder.removeCallback(mCallback)
        cameraSource?.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs whether or not the permissions were granted; loadLocation and surfaceCreated each
        // check their own permission and do nothing without it.
        if (requestCode == REQUEST_PERMISSION) {
            loadLocation()
            // The preview can start now if its surface already exists.
            if (surfaceView.holder.surface?.isValid == true) mCallback.surfaceCreated(surfaceView.holder)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GPS && resultCode == Activity.RESULT_OK) loadLocation()
    }

    override fun gpsStatus(isGPSEnable: Boolean) {
        if (isGPSEnable) loadLocation()
    }

    private fun loadLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // lastLocation can be null when no fix is cached, which leaves the stored values
        // unchanged.
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener(this) { location ->
            if (location != null) {
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
            }
        }
    }

    private fun initDetectorAndSource() {
        cameraSource?.release()
        val detector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        cameraSource = CameraSource.Builder(this, detector)
            .setRequestedPreviewSize(1920, 1080)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .build()
        // Removing first keeps repeated resumes from registering the callback more than once.
        surfaceView.holder.removeCallback(mCallback)
        surfaceView.holder.addCallback(mCallback)

        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            // Runs on the camera's worker thread; the lookup is started on the UI thread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Only the first item is used, and isScan is cleared on this worker thread so
                // later frames are dropped.
                if (barcodes.size() > 0 && isScan) {
                    isScan = false
                    val value = barcodes.valueAt(0).displayValue
                    runOnUiThread { checkCode(value) }
                }
            }
        })
    }

    private fun checkCode(text: String) {
        code = text.trim()
        if (code == "") return
        isScan = false
        edCode.setText(code)
        // Any other checked id, including none checked, falls through to the product lookup.
        when (rgType.checkedRadioButtonId) {
            R.id.rbInvoice -> {
                loadingDialog?.show()
                presenter.getInvoice(code)
            }
            R.id.rbContract -> {
                // The contract screen loads the contract itself and reports a wrong code there.
                val intent = Intent(this, ContractDetailActivity::class.java)
                intent.putExtra("CONTRACT", code)
                startActivity(intent)
            }
            else -> {
                loadingDialog?.show()
                presenter.getBalanceSerials(code, 0, 100)
            }
        }
    }

    override fun getBalanceSerialsSuccess(response: BalanceSerialResponse) {
        loadingDialog?.dismiss()
        // An empty list reports an error, which also re-enables scanning; a single serial opens
        // the product directly.
        val serials = response.data.getBalanceSerial()
        when {
            serials.isEmpty() -> showError("Không tìm thấy sản phẩm của mã $code.", null)
            serials.size == 1 -> openProduct(serials[0])
            else -> {
                val dialog = ChoseSerialDialog()
                // The list travels as Parcelable under LIST, which LstInvInventoryBalanceSerial
                // supports through Parcelize.
                dialog.arguments = Bundle().apply { putParcelableArrayList("LIST", serials) }
                dialog.setListener(object : ChoseSerialDialog.InventoryDialogListener {
                    override fun choseClick(choseModel: LstInvInventoryBalanceSerial) {
                        dialog.dismiss()
                        openProduct(choseModel)
                    }

                    // No screen opens on cancel, so nothing else re-enables scanning; it is done
                    // here.
                    override fun cancleClick() {
                        dialog.dismiss()
                        isScan = true
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    private fun openProduct(serial: LstInvInventoryBalanceSerial) {
        val intent = Intent(this, TraceInfoProductInfoActivity::class.java)
        // A null IDNo is sent as an empty string; the scanned code goes along as CODE.
        intent.putExtra("SERIAL_NO_ACTUAL", serial.IDNo ?: "")
        intent.putExtra("CODE", code)
        startActivity(intent)
    }

    // The invoice is shown once its PDF link is known too.
    override fun getInvoiceSuccess(response: InvoiceResponse) {
        // Without invoice data no PDF is requested; showError dismisses the loading dialog left
        // open by checkCode.
        if (response.data.invoice.isNullOrEmpty()) {
            showError("Không tìm thấy hóa đơn $code.", null)
            return
        }
        invoiceResponse = response
        presenter.getPDF(code)
    }

    override fun getFilePDFSuccess(response: PDFResponse) {
        loadingDialog?.dismiss()
        val intent = Intent(this, InVoiceDetailActivity::class.java)
        // Passed as a JSON string rather than a Parcelable; a null PDF link becomes an empty
        // string.
        intent.putExtra("InvoiceResponse", Gson().toJson(invoiceResponse))
        intent.putExtra("PDF", response.PDF.linkPDF ?: "")
        startActivity(intent)
    }

    /**
     * Shared end point for failures and empty results: it closes the loading dialog and lets the
     * scanner fire again.
     */
    override fun showError(message: String, error: ErrorData?) {
        loadingDialog?.dismiss()
        showErrorDialog(message, error)
        isScan = true
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Without camera permission nothing starts; onRequestPermissionsResult retries once
            // the user answers, if the surface is valid.
            if (ActivityCompat.checkSelfPermission(this@ScanInforActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
            try {
                cameraSource?.start(holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Only stops the source; it is released in the next onResume or in onDestroy.
            cameraSource?.stop()
        }
    }
}
