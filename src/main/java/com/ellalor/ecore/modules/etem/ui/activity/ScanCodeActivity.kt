/*
 * Runs a full-screen barcode scan with the back camera and returns the first decoded value.
 * onCreate asks for the camera permission, onResume builds the detector and camera source once,
 * and the surface callback starts or stops the camera as the preview surface appears and goes
 * away. Detections reach the processor, which uses isScan so that only one result goes out through
 * returnCode.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity

import java.io.IOException

/**
 * Camera scanner of the eTEM screens. The first code the detector reads goes back to the caller as
 * the "BARCODE" extra with RESULT_OK; leaving without a code returns RESULT_CANCELED.
 */
class ScanCodeActivity : BaseActivity() {
    /**
     * Null until onResume first builds it; the null check there keeps a later resume from building
     * a second source.
     */
    private var cameraSource: CameraSource? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Later frames can still deliver detections before finish takes effect, so only the first one
     * is returned.
     */
    private var isScan = true
    private val surfaceCallback = SurfaceCallback()

    companion object {
        const val REQUEST_CAMERA_PERMISSION = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_code)
        surfaceView = findViewById(R.id.surfaceView)
        findViewById<TextView>(R.id.ivBack).setOnClickListener { finish() }
        // Asked on every creation; the answer comes back through onRequestPermissionsResult
        // carrying this request code.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
    }

    override fun onResume() {
        super.onResume()
        if (cameraSource == null) initDetectorAndSource()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // If the surface already exists when the answer arrives, surfaceCreated will not fire
            // again, so it is called here by hand. It checks the permission itself, so a denial
            // starts nothing.
            surfaceView?.holder?.let { if (it.surface.isValid) surfaceCallback.surfaceCreated(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        surfaceView?.holder?.removeCallback(surfaceCallback)
        cameraSource?.release()
    }

    private fun initDetectorAndSource() {
        val detector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        // Frames from this source feed the detector built above: back camera, autofocus, and a
        // requested preview size of 1920 by 1080.
        cameraSource = CameraSource.Builder(this, detector)
            .setRequestedPreviewSize(1920, 1080)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setAutoFocusEnabled(true)
            .build()
        // Registered only after cameraSource is set, so surfaceCreated finds a source to start.
        surfaceView?.holder?.addCallback(surfaceCallback)
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes: SparseArray<Barcode> = detections.detectedItems
                // An empty frame (size 0) is skipped. When one frame holds several codes,
                // valueAt(0) takes the first entry of the array.
                if (barcodes.size() > 0 && isScan) {
                    isScan = false
                    Log.d("BARCODE", barcodes.valueAt(0).displayValue)
                    returnCode(barcodes.valueAt(0).displayValue)
                }
            }
        })
    }

    private fun returnCode(code: String) {
        // The result is set before finish so the caller receives RESULT_OK with the code under the
        // "BARCODE" key.
        val intent = Intent()
        intent.putExtra("BARCODE", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                // Without the permission the preview stays empty, and an IOException from start is
                // only printed, so the camera stays off.
                if (ActivityCompat.checkSelfPermission(this@ScanCodeActivity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                    cameraSource?.start(holder)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Stopping here frees the camera while the surface is gone; the camera starts again
            // when a new surface is created.
            cameraSource?.stop()
        }
    }
}
