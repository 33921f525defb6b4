/*
 * Shows a short toast for each broadcast it receives: a charging message for
 * ACTION_POWER_CONNECTED and a not-charging message for every other action.
 */
package com.ellalor.ecore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity

class PowerConnectionReceiver : BroadcastReceiver() {

    interface PowerConnectionListener{
        fun batteryChange()
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // On a nullable String, equals returns false for a null intent or action, so those cases
        // fall to the else branch.
        if (intent?.action.equals(Intent.ACTION_POWER_CONNECTED)) {
            Toast.makeText(context, "The device is charging", Toast.LENGTH_SHORT).show()
            var b: Boolean = context is ExportInvOutCreateActivity
        }else{
            intent?.action.equals(Intent.ACTION_POWER_DISCONNECTED)
            Toast.makeText(context, "The device is not charging", Toast.LENGTH_SHORT).show()
            var b: Boolean = context is ExportInvOutCreateActivity
        }
    }
}
