/*
 * Edits the header of an inventory move order, which is the source inventory, the destination
 * inventory and a remark. All of this is kept in static state on InvMoveCreateActivity rather than
 * in the fragment. Once the view exists it is filled from InvMoveCreateActivity.invMove. Tapping
 * either inventory field opens InvInventorySearchActivity for a result, and onActivityResult
 * writes the chosen inventory back into the shared order and its detail, lot and serial lists.
 * Remark edits are copied into the same order as they happen.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrd
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.utils.KeyboardManager

class InvMoveInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inventory_move_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardManager.setupTouchHideKeybroad(mActivity, requireView().findViewById<NestedScrollView>(R.id.layout))
        // Runs before setViewEvent, so setting the remark text here does not trigger the remark
        // watcher, which is not attached yet.
        fillData(InvMoveCreateActivity.invMove)
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // The request code tells which field was tapped; both fields open the same search
            // screen.
            if (requestCode == INVENTORY_OUT) {
                val inv = data?.getParcelableExtra<Inventory>("INVENTORY")
                requireView().findViewById<TextView>(R.id.tvInvOut).text = inv?.invName()
                // A missing extra leaves the code empty, and the label is set to null text.
                InvMoveCreateActivity.invMove.invCodeOut = inv?.invCode() ?: ""

                // A different source inventory invalidates the lines picked so far
                if (inv?.invCode() ?: "" != InvMoveCreateActivity.invCodeOut) {
                    InvMoveCreateActivity.invMoveDtl.clear()
                    InvMoveCreateActivity.invMoveLot.clear()
                    InvMoveCreateActivity.invMoveSerial.clear()
                }

                // The activity's invCodeOut holds the previous source code for the check above, so
                // it must be updated only after that check. For example, with "A" stored, picking
                // "B" clears the lists and then stores "B", while picking "B" again keeps them.
                InvMoveCreateActivity.invCodeOut = inv?.invCode() ?: ""
            }

            if (requestCode == INVENTORY_IN) {
                val inv = data?.getParcelableExtra<Inventory>("INVENTORY")
                requireView().findViewById<TextView>(R.id.tvInvIn).text = inv?.invName()
                // Changing the destination keeps the picked lines and instead rewrites invCodeIn
                // on every detail, lot and serial entry.
                InvMoveCreateActivity.invMove.invCodeIn = inv?.invCode() ?: ""
                InvMoveCreateActivity.invCodeIn = inv?.invCode() ?: ""
                InvMoveCreateActivity.invMoveDtl.forEach { it.invCodeIn = inv?.invCode() ?: "" }
                InvMoveCreateActivity.invMoveLot.forEach { it.invCodeIn = inv?.invCode() ?: "" }
                InvMoveCreateActivity.invMoveSerial.forEach { it.invCodeIn = inv?.invCode() ?: "" }
            }
        }
    }

    private fun setViewEvent() {
        (requireView().findViewById<TextView>(R.id.tvInvOut)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, InvInventorySearchActivity::class.java)
                startActivityForResult(intent, INVENTORY_OUT)
            }
        })

        (requireView().findViewById<TextView>(R.id.tvInvIn)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, InvInventorySearchActivity::class.java)
                startActivityForResult(intent, INVENTORY_IN)
            }
        })

        (requireView().findViewById<EditText>(R.id.edRemark)).addTextChangedListener(edRemarkListener())
    }

    private fun fillData(invMove: InvFMoveOrd) {
        // Shows the stored codes, whereas a search result shows the inventory name.
        requireView().findViewById<TextView>(R.id.tvInvOut).text = invMove.invCodeOut
        requireView().findViewById<TextView>(R.id.tvInvIn).text = invMove.invCodeIn
        requireView().findViewById<EditText>(R.id.edRemark).setText(invMove.remark)
    }

    private fun edRemarkListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Fires on every edit and stores the trimmed text, so the order never holds
                // leading or trailing spaces even though the field may show them.
                InvMoveCreateActivity.invMove.remark = requireView().findViewById<EditText>(R.id.edRemark).text.toString().trim()
            }
        }
    }

    companion object {
        /**
         * Request codes passed to startActivityForResult and matched again in onActivityResult.
         */
        const val INVENTORY_OUT = 1
        const val INVENTORY_IN = 2
    }
}
