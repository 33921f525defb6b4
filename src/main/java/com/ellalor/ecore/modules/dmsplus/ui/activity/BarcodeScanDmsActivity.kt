/*
 * Scans a barcode with the back camera and returns its text to the calling activity. Each onResume
 * builds a new detector and camera source. The source is then started by whichever path first
 * finds both a valid surface and the camera grant: startCameraIfReady,
 * SurfaceCallback.surfaceCreated or onRequestPermissionsResult. Frames reach the processor set in
 * initDetectorAndSource, which takes the first barcode's display value, plays the notification
 * sound, returns it as the "PRODUCT" extra with RESULT_OK and finishes. The shared cameraSource
 * field and the isScan flag tie these callbacks together.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.CameraSource

import java.io.IOException

class BarcodeScanDmsActivity: BaseActivity() {
    /**
     * Replaced on every onResume and null before the first one, so flash clicks before then do
     * nothing.
     */
    private var cameraSource: CameraSource? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Cleared after the first result is sent, so detection callbacks that arrive before the
     * activity closes do not send another.
     */
    private var isScan = true
    /**
     * A single instance is kept so that onDestroy removes the same callback that
     * initDetectorAndSource added.
     */
    private var mCallback = SurfaceCallback()

    companion object {
        const val REQUEST_CAMERA_PERMISSION = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_product_dms)

        surfaceView = findViewById(R.id.surfaceView)

        // Yêu cầu quyền truy cập camera
        ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        setEventClick()
    }

    override fun onResume() {
        // Runs before super.onResume and builds a fresh detector and source each time the activity
        // comes to the front.
        initDetectorAndSource()
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the single requested permission starts the camera; a denial leaves it
        // stopped.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCameraIfReady()
        }
    }

    private fun startCameraIfReady() {
        // Returns quietly if there is no surface view.
        val holder = surfaceView?.holder ?: return
        // Starting needs both a live surface and the camera grant; if the surface is not valid
        // yet, surfaceCreated starts the source later instead.
        if (holder.surface?.isValid == true && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                // An IOException on start is only printed, which leaves the preview without a
                // camera.
                cameraSource?.start(holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed before release, so surface events after this point no longer
        // reach the released source.
        surfaceView?.holder?.removeCallback(mCallback)
        cameraSource?.release()
    }
    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivFlash).setOnClickListener {
            flashOnClick()
        }
        findViewById<ImageView>(R.id.ivFlashOff).setOnClickListener {
            flashOffClick()
        }
    }

    private fun flashOnClick(){
        // run executes only when cameraSource is non-null; it swaps the on icon for the off icon
        // and turns on torch mode.
        cameraSource?.run {
            Log.d("LIFECYCLE", this.toString())
            findViewById<ImageView>(R.id.ivFlashOff).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivFlash).visibility = View.GONE
            cameraSource?.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
        }
    }
    private fun flashOffClick(){
        // Mirrors flashOnClick: it restores the on icon and sets the flash mode back to off.
        if (cameraSource != null) {
            findViewById<ImageView>(R.id.ivFlashOff).visibility = View.GONE
            findViewById<ImageView>(R.id.ivFlash).visibility = View.VISIBLE
            cameraSource?.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

        }
    }

    // Hàm khởi tạo detector và phần mềm quét barcode
    private fun initDetectorAndSource() {
        // Khởi tạo detector
        val detector = BarcodeDetector.Builder(this@BarcodeScanDmsActivity)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        // Khởi tạo phần mềm quét barcode
        cameraSource?.release()
        // The source built on an earlier resume was released just above, so it is freed before
        // this field is overwritten.
        cameraSource = CameraSource.Builder(this@BarcodeScanDmsActivity, detector)
            .setRequestedPreviewSize(1920, 1080) // Đặt kích thước preview mong muốn
            .setFacing(CameraSource.CAMERA_FACING_BACK) // Sử dụng camera sau
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) // Đặt chế độ lấy nét
            .build()

        // Registers the shared callback, so a surface created later starts this new source.
        surfaceView?.holder?.addCallback(mCallback)
        // Covers a surface that already exists, for which surfaceCreated will not fire again.
        startCameraIfReady()

        // Gán bộ callback để xử lý các sự kiện của barcode detector
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
                // Không cần thực hiện gì trong phương thức này
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // An empty array means nothing was found in this frame.
                val barcodes: SparseArray<Barcode> = detections.detectedItems

                // When several barcodes are in view, only the one at index 0 is used.
                if (barcodes.size() > 0 && isScan) {
                    // Barcode detected
                    Log.d("BARCODE", barcodes.valueAt(0).displayValue)
                    playRingtone()
                    val intent = Intent()
                    intent.putExtra("PRODUCT", barcodes.valueAt(0).displayValue)
                    // The caller reads the raw display value under the "PRODUCT" key; finish
                    // closes the scanner after the result is set.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    isScan = false
                }
            }
        })
    }
    private fun playRingtone(){
        // The device's default notification sound serves as the scan beep.
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r = RingtoneManager.getRingtone(applicationContext, notification)
        r.play()
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        /**
         * Fires when the preview surface is ready; without the camera grant it asks again, and a
         * grant then arrives in onRequestPermissionsResult.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                // Kiểm tra quyền truy cập camera trước khi khởi động
                if (ActivityCompat.checkSelfPermission(
                        this@BarcodeScanDmsActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraSource?.start(surfaceView!!.holder)
                } else {
                    // Yêu cầu quyền truy cập camera
                    ActivityCompat.requestPermissions(
                        this@BarcodeScanDmsActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        REQUEST_CAMERA_PERMISSION
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Không cần thực hiện gì trong phương thức này
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Stops the camera when the surface goes away; the source itself is kept until the
            // next onResume or onDestroy releases it.
            cameraSource?.stop()
        }
    }

}
