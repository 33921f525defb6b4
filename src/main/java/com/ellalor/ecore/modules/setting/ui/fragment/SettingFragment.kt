package com.ellalor.ecore.modules.setting.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity
import com.ellalor.ecore.modules.setting.ui.activity.MemberActivity
import com.ellalor.ecore.modules.setting.ui.activity.NotificationActivity
import kotlinx.android.synthetic.main.fragment_setting.*

/**
 * The settings menu as a tab of the main screen: the same rows as SettingActivity, each opening
 * its own screen (notification settings, members and their invitations, aliases).
 */
class SettingFragment : BaseFragment() {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself; attaching it here as well would add it twice.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic row views are looked up through the fragment's view, so the click
        // listeners can only be set here, after onCreateView has returned it.
        rlNotification.setOnClickListener { startActivity(Intent(mActivity, NotificationActivity::class.java)) }
        rlMembers.setOnClickListener { startActivity(Intent(mActivity, MemberActivity::class.java)) }
        rlAliases.setOnClickListener { startActivity(Intent(mActivity, AliasesActivity::class.java)) }
    }
}
