/*
 * Shows a full-screen camera preview that reads barcodes. Depending on the launch mode, it either
 * returns the first accepted code to the caller or checks the code against the product list before
 * opening a detail screen. onResume builds a barcode detector and camera source, and a surface
 * callback starts the camera once the preview surface exists, asking for camera permission when
 * needed. Each detection goes through intentProductDetail, which branches on keyScan taken from
 * the launching intent. Lookups go through the injected InventoryPresenter, whose showInvProduct
 * or showError callback either leaves the screen or resets dem so scanning continues.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.CameraSource
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductGroupTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ROGetData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ReportInventoryBalanceResponse
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter

import javax.inject.Inject

class BarcodeScanerActivity : BaseActivity(), InventoryViewPresenter {

    companion object {
        /**
         * SCAN_PRODUCT, IS_ACCURACY and ONLY_SCAN carry a mode string that is read into keyScan.
         * IS_INV_IN picks the in or out detail screen. CODE holds the scanned value, both in
         * returned results and in the intents that open detail screens.
         */
        const val SCAN_PRODUCT = "SCAN_PRODUCT"
        const val IS_ACCURACY = "IS_ACCURACY"
        const val ONLY_SCAN = "ONLY_SCAN"
        const val CODE = "CODE"
        const val IS_INV_IN = "IS_INV_IN"
    }

    /**
     * Set to null whenever the activity stops; onResume uses null as the signal to rebuild it, and
     * the flash buttons do nothing while it is null.
     */
    private var cameraSource: CameraSource? = null
    // Counts handled detections so only one scanned code is processed at a time
    private var dem: Int = 0
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Created once in onCreate and reused; shown before each product lookup and dismissed by
     * showInvProduct and showError.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Defaults to true when the IS_INV_IN extra is absent.
     */
    private var isInvIn: Boolean = true
    /**
     * Compared in intentProductDetail with "only scan", "is accuracy" and "productMove"; any other
     * value, including the empty default, falls through to a product lookup.
     */
    private var keyScan: String = ""
    /**
     * Holds the last code passed to intentProductDetail, read again in showInvProduct when the
     * detail screen is opened.
     */
    private var code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scaner)

        // Injection must come before attachView, because inventoryPresenter is a lateinit field
        // filled by the component and reading it earlier would throw.
        component.injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = progressDialog("Loading ....")

        // The three checks run in order, so when more than one extra is set the last one present
        // wins: ONLY_SCAN over IS_ACCURACY over SCAN_PRODUCT.
        if (intent.getStringExtra(SCAN_PRODUCT) != null) {
            keyScan = intent.getStringExtra(SCAN_PRODUCT) ?: ""
        }

        if (intent.getStringExtra(IS_ACCURACY) != null) {
            keyScan = intent.getStringExtra(IS_ACCURACY) ?: ""
        }

        if (intent.getStringExtra(ONLY_SCAN) != null) {
            keyScan = intent.getStringExtra(ONLY_SCAN) ?: ""
        }

        isInvIn  = intent.getBooleanExtra(IS_INV_IN, true)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations so the preview
        // can fill the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        setViewEvent()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.flash_on).setOnClickListener { flashOnClick() }
        findViewById<ImageView>(R.id.flash_off).setOnClickListener { flashOffClick() }
    }

    /**
     * The camera source is released in onStop, so a new detector and source are built on a
     * resume that follows a stop.
     */
    override fun onResume() {
        super.onResume()
        if (cameraSource == null) {
            initBarCodeandSource()
        }
    }

    override fun onStop() {
        super.onStop()
        // Releasing the source and nulling the field here is what makes onResume rebuild the
        // detector and source after a stop.
        cameraSource?.release()
        cameraSource = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one passed to requestPermissions in surfaceCreated; only the
        // first grant result is checked, since a single permission is requested.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource?.start(findViewById<SurfaceView>(R.id.surfaceview).holder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with attachView in onCreate.
        inventoryPresenter.dispose()
    }

    private fun loadProduct(productCode: String) {
        // The scanned code is passed as the sixth argument together with the user code; the other
        // string filters are empty and the nullable ones are null.
        val productGetBody = ProductGetBody(getUserCode(), "", "", "", "", productCode, null, "", null, null, null, null, 0, 100)
        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), productGetBody)
    }

    /**
     * Callback for loadProduct. Any non-empty product list counts as a match. The detail screen
     * then receives the raw scanned code rather than a field from the returned products, and this
     * scanner finishes afterwards.
     */
    override fun showInvProduct(data: ProductComboData) {
        progressDialog?.dismiss()
        if (data.products.size > 0) {
            // "productMove" is checked before isInvIn, so a move scan always opens the move detail
            // screen whatever IS_INV_IN says.
            if (keyScan == "productMove") {
                val intent = Intent(this, InvMoveProductDetailActivity::class.java)
                intent.putExtra(CODE, code)
                startActivity(intent)
            } else {
                if (isInvIn) {
                    val intent = Intent(this, InvInProductDetailActivity::class.java)
                    intent.putExtra(CODE, code)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, InvOutProductDetailActivity::class.java)
                    intent.putExtra(CODE, code)
                    startActivity(intent)
                }
            }

            this.finish()
        } else {
            // On an empty result, the scanner stays open and dem is reset so a new code is
            // handled.
            dem = 0
            Toast.makeText(this, "Mã sản phẩm không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An error hides the dialog. For the same reason, scanning resumes.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        dem = 0
    }

    /**
     * Builds a detector for all barcode formats and a camera source on top of it, wires the
     * preview surface to start and stop the camera, and installs the processor that receives the
     * results.
     */
    private fun initBarCodeandSource() {
        val detector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()
        cameraSource = CameraSource.Builder(this, detector)
                .setRequestedPreviewSize(1920, 1080)
                .setFacing(0)
                .setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build()

        val surfaceview = findViewById<SurfaceView>(R.id.surfaceview)
        surfaceview.holder.addCallback(object : SurfaceHolder.Callback {

            // Runs when the preview surface is ready, which is the earliest point at which the
            // camera can draw into it.
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    if (ActivityCompat.checkSelfPermission(this@BarcodeScanerActivity, android.Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        cameraSource?.start(this@BarcodeScanerActivity.findViewById<SurfaceView>(R.id.surfaceview).holder)
                    } else {
                        // Start is called immediately after. Any failure is caught below and
                        // printed; onRequestPermissionsResult starts the camera once granted.
                        ActivityCompat.requestPermissions(this@BarcodeScanerActivity,
                                arrayOf(android.Manifest.permission.CAMERA), 1)
                        cameraSource?.start(this@BarcodeScanerActivity.findViewById<SurfaceView>(R.id.surfaceview).holder)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Stops the preview when the surface goes away; the release happens separately in
            // onStop.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource?.stop()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

        })

        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            // Only the item at index 0 of each frame is used, so when several barcodes are in view
            // the others are ignored.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if (barcodes.size() > 0) {
                    Log.d("BARCODE", barcodes.valueAt(0).displayValue)
                    val code = barcodes.valueAt(0).displayValue
                    // dem is reset only when a code is not accepted, so one detected code is
                    // handled at a time.
                    if (dem == 0) {
                        dem++
                        intentProductDetail(code)
                    }
                }
            }
        })
    }

    /**
     * Routes a detected code by keyScan. "only scan" returns any code at once with RESULT_OK, and
     * "is accuracy" returns only codes that pass the check below. Every other mode shows the
     * dialog and starts a lookup whose answer arrives in showInvProduct or showError. This runs
     * from receiveDetections, so the dialog is shown through runOnUiThread.
     */
    private fun intentProductDetail(code: String) {
        this.code = code
        if (keyScan == "only scan") {
            val intent = Intent()
            intent.putExtra(CODE, code)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (keyScan == "is accuracy") {
            // A code is accepted only if it contains "?". For example, "ABC?12" splits into two
            // parts and is returned, while "ABC" gives one part and dem is reset so later scans
            // are handled.
            if (code.split("?").size > 1) {
                val intent = Intent()
                intent.putExtra(CODE, code)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                dem = 0
            }
        } else if (keyScan == "productMove") {
            runOnUiThread {
                progressDialog?.show()
            }
            loadProduct(code)
        } else {
            // Both branches start the same lookup; isInvIn matters only later, in showInvProduct,
            // when the detail screen is chosen.
            if (isInvIn) {
                runOnUiThread {
                    progressDialog?.show()
                }
                loadProduct(code)
            } else {
                runOnUiThread {
                    progressDialog?.show()
                }
                loadProduct(code)
            }
        }
    }


    /**
     * Swaps the visible icon so the off button shows while the torch is on, then asks the camera
     * source for torch mode.
     */
    private fun flashOnClick() {
        cameraSource?.let {
            findViewById<ImageView>(R.id.flash_off).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.flash_on).visibility = View.GONE
            cameraSource?.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)
        }
    }

    /**
     * Reverses flashOnClick: shows the on button again and sets the flash mode to off.
     */
    private fun flashOffClick() {
        cameraSource?.let {
            findViewById<ImageView>(R.id.flash_off).visibility = View.GONE
            findViewById<ImageView>(R.id.flash_on).visibility = View.VISIBLE
            cameraSource?.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF)
        }
    }
}
