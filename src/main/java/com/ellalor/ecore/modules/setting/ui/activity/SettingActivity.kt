/*
 * Shows the settings menu, where the back icon closes the screen and each of the three rows opens
 * the notification, member or alias screen on top of this one, leaving it on the back stack.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity

class SettingActivity : BaseModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setEventClick()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
        findViewById<RelativeLayout>(R.id.rlNotification).setOnClickListener{ startActivity(Intent(this, NotificationActivity::class.java)) }
        findViewById<RelativeLayout>(R.id.rlMembers).setOnClickListener{ startActivity(Intent(this, MemberActivity::class.java)) }
        findViewById<RelativeLayout>(R.id.rlAliases).setOnClickListener{ startActivity(Intent(this, AliasesActivity::class.java)) }
    }
}
