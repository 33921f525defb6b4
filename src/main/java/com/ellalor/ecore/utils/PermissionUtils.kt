/*
 * Thin wrappers over the AndroidX permission check and request.
 */
package com.ellalor.ecore.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    fun hasPermission(context: Context, permission: String): Boolean {
        // True only for PERMISSION_GRANTED; any other result counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The answer comes back to the activity's onRequestPermissionsResult with [requestCode].
     */
    fun requestPermission(context: Context, permissions: Array<String>, requestCode: Int) {
        // The context must be an Activity, or this cast throws ClassCastException.
        ActivityCompat.requestPermissions(context as Activity, permissions, requestCode)
    }
}
