/*
 * Shows three notification switches and saves each one as a boolean in tinyDB under the keys
 * NOTIFICATIONALL, VIBRATE and SOUND. The stored values are loaded into the switches before any
 * listener is attached, so loading them writes nothing back.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.Switch

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity

class NotificationActivity : BaseModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        setEventClick()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
        checkSwitch(tinyDB.getBoolean("NOTIFICATIONALL"), tinyDB.getBoolean("VIBRATE"),
            tinyDB.getBoolean("SOUND"))
        // Turning the master switch on or off sets sound and vibrate to the same state. A
        // CompoundButton fires its listener only when its state changes, so turning the master off
        // while vibrate is already off writes only SOUND.
        findViewById<Switch>(R.id.switchNotificationAll).setOnCheckedChangeListener{ _, isChecked ->
            checkNotification("NOTIFICATIONALL", isChecked)
            if(!isChecked) {
                findViewById<Switch>(R.id.switchSound).isChecked = false
                findViewById<Switch>(R.id.switchVibate).isChecked = false
            }else{
                findViewById<Switch>(R.id.switchSound).isChecked = true
                findViewById<Switch>(R.id.switchVibate).isChecked = true
            }
        }
        findViewById<Switch>(R.id.switchVibate).setOnCheckedChangeListener{ _, isChecked ->
            checkNotification("VIBRATE", isChecked)
        }
        findViewById<Switch>(R.id.switchSound).setOnCheckedChangeListener{ _, isChecked ->
            checkNotification("SOUND", isChecked)
        }
    }

    private fun checkSwitch(isNotificationAll: Boolean, isNotificationVibrate: Boolean, isNotificationSound: Boolean) {
        findViewById<Switch>(R.id.switchNotificationAll).isChecked = isNotificationAll
        findViewById<Switch>(R.id.switchVibate).isChecked = isNotificationVibrate
        findViewById<Switch>(R.id.switchSound).isChecked = isNotificationSound
    }

    /**
     * Each known name is written under the same key, and any other name is ignored.
     */
    private fun checkNotification(notificationName: String, isChecked: Boolean) {
        when (notificationName) {
            "NOTIFICATIONALL" -> {
                tinyDB.putBoolean("NOTIFICATIONALL", isChecked)
            }
            "VIBRATE" -> {
                tinyDB.putBoolean("VIBRATE", isChecked)
            }
            "SOUND" -> {
                tinyDB.putBoolean("SOUND", isChecked)
            }
        }

    }
}
