/*
 * start(holder) opens the first camera of the chosen facing, applies the nearest preview size, the
 * focus mode and NV21, works out the frame rotation and starts the preview. Each frame then goes
 * to the detector on a single-thread executor, gated by busy. stop() undoes start, and release()
 * also frees the detector. setFlashMode only acts while camera is set, between start and stop.
 */
package com.ellalor.ecore.custom

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * The camera preview of the barcode screens: shows it in a SurfaceHolder and hands its frames
 * (NV21) to a play-services-vision Detector on a worker thread, dropping frames while the detector
 * is busy. Preview size, facing and focus mode are chosen when built; the flash can be switched
 * while it runs.
 */
class CameraSource private constructor(private val context: Context, private val detector: Detector<*>) {
    private var facing = CAMERA_FACING_BACK
    /**
     * Target for the nearest supported preview size, scored by the summed width and height gaps.
     * From 1280x720 (256+48=304) and 960x720 (64+48=112), 960x720 wins.
     */
    private var requestedWidth = 1024
    private var requestedHeight = 768
    private var focusMode: String? = null
    private var camera: Camera? = null
    private var worker: ExecutorService? = null
    /**
     * Set when a frame is handed to the executor and cleared after receiveFrame. Frames arriving
     * meanwhile are skipped, so at most one frame is queued or in detection.
     */
    private val busy = AtomicBoolean(false)

    /**
     * Wraps one CameraSource made at once: the setters write into it, and build() returns that
     * same object.
     */
    class Builder(context: Context, detector: Detector<*>) {
        private val source = CameraSource(context, detector)

        fun setRequestedPreviewSize(width: Int, height: Int) = apply {
            source.requestedWidth = width
            source.requestedHeight = height
        }

        fun setFacing(facing: Int) = apply { source.facing = facing }

        fun setFocusMode(mode: String) = apply { source.focusMode = mode }

        fun build() = source
    }

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val info = Camera.CameraInfo()
        // firstOrNull stops at the match, so info is left holding that camera's facing and
        // orientation, which the rotation code below reads.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        } ?: throw IOException("No camera facing $facing")
        val cam = Camera.open(id) ?: throw IOException("Camera $id could not be opened")
        val params = cam.parameters
        params.supportedPreviewSizes?.minByOrNull {
            abs(it.width - requestedWidth) + abs(it.height - requestedHeight)
        }?.let { params.setPreviewSize(it.width, it.height) }
        if (params.supportedFocusModes?.contains(focusMode) == true) params.focusMode = focusMode
        params.previewFormat = ImageFormat.NV21
        // The parameters object is a copy, so its changes take effect only when it is set back.
        cam.parameters = params

        // Frames come in the sensor's orientation; the detector is told how far to turn them.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val degrees = when (display.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // A back camera of orientation 90 on a display at ROTATION_90 gives (90-90+360)%360 = 0. A
        // front camera of orientation 270 at ROTATION_90 gives (270+90)%360 = 0.
        val angle = if (info.facing == CAMERA_FACING_FRONT) (info.orientation + degrees) % 360
        else (info.orientation - degrees + 360) % 360
        // The front preview is mirrored, so it turns the other way: an angle of 90 becomes 270.
        cam.setDisplayOrientation(if (info.facing == CAMERA_FACING_FRONT) (360 - angle) % 360 else angle)

        val size = cam.parameters.previewSize
        val executor = Executors.newSingleThreadExecutor()
        cam.setPreviewCallback { data, _ ->
            if (data != null && busy.compareAndSet(false, true)) {
                executor.execute {
                    try {
                        // angle is always a multiple of 90, so angle/90 gives the vision rotation
                        // index 0 to 3; for example, 270 gives 3.
                        detector.receiveFrame(
                            Frame.Builder()
                                .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                                .setRotation(angle / 90)
                                .build()
                        )
                    } finally {
                        // Cleared even if the detector throws; otherwise no frame would ever pass
                        // again.
                        busy.set(false)
                    }
                }
            }
        }
        cam.setPreviewDisplay(holder)
        cam.startPreview()
        // Stored only after the preview starts, so if an earlier step throws, camera stays null
        // and a later start tries again.
        camera = cam
        worker = executor
        return this
    }

    /**
     * The callback is dropped first so that no frame is queued after the camera is released.
     * shutdown lets a detection already handed over finish.
     */
    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        worker?.shutdown()
        worker = null
    }

    fun release() {
        stop()
        detector.release()
    }

    /**
     * Returns false when the camera is not running or does not offer [mode].
     */
    fun setFlashMode(mode: String): Boolean {
        val cam = camera ?: return false
        val params = cam.parameters
        // This list is null when the camera has no flash, and that case also returns false.
        if (params.supportedFlashModes?.contains(mode) != true) return false
        params.flashMode = mode
        cam.parameters = params
        return true
    }

    companion object {
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
    }
}
