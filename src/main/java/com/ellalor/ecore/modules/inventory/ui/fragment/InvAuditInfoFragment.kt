/*
 * Shows the header fields of one inventory audit: it inflates the layout, then copies the audit
 * number, audited inventory code, creation time and remark into their text views. The values come
 * from the static invAudit field of InvAuditDetailActivity, not from fragment arguments.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAudit
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity

class InvAuditInfoFragment: BaseFragment()  {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_inv_audit_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The audit is read once, after the view exists, so the activity's invAudit must already
        // be set by then; later changes to it are not shown.
        fillData(InvAuditDetailActivity.invAudit)
    }

    private fun fillData(invAudit: InvFInvAudit) {
        requireView()!!.findViewById<TextView>(R.id.tvInvAuditNo).text = invAudit.invAuditNo()
        requireView()!!.findViewById<TextView>(R.id.tvInvAuditInventory).text = invAudit.invCodeAudit
        requireView()!!.findViewById<TextView>(R.id.tvInvAuditDateCreate).text = invAudit.createDTimeUTC
        requireView()!!.findViewById<TextView>(R.id.tvRemark).text = invAudit.remark
    }
}
