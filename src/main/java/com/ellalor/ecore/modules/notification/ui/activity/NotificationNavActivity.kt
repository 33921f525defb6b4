/*
 * Forwards a notification tap into the main screen. It reads three string extras from the
 * launching intent, wraps them in a NotificationFBData, starts MainActivity with it, then closes
 * itself.
 */
package com.ellalor.ecore.modules.notification.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.enums.NotiData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData

class NotificationNavActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_nav)

        // A missing extra or a null intent becomes an empty string, so NotificationFBData is
        // always built with three non-null values.
        val solution = intent?.getStringExtra(NotiData.Solution.value) ?: ""
        val menu = intent?.getStringExtra(NotiData.Type.value) ?: ""
        val id = intent?.getStringExtra(NotiData.ObjectId.value) ?: ""
        Log.d("NOTIFICATIONLOG", "solution: $solution")
        Log.d("NOTIFICATIONLOG", "menu: $menu")
        Log.d("NOTIFICATIONLOG", "id: $id")
        val notiData = NotificationFBData(solution, menu, id)
        val intent = Intent(this,MainActivity::class.java)
        intent.putExtra("NOTIFICATION_FB",notiData)
        startActivity(intent)
        // Finishing right after the start keeps this pass-through screen out of the back stack.
        finish()
    }
}
