/*
 * Builds a bottom-anchored action sheet whose five action rows are shown or hidden according to a
 * status string and a list of access entries passed in the fragment arguments. onCreateDialog
 * reads the "STATUS" and "ACCESS" arguments, sets row visibility, makes each row call the matching
 * listener method and then dismiss, and styles the window. setListener is meant to be called
 * before the user taps a row; without it the rows only dismiss.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess

class BottomActionCustomerPotentialDialog : DialogFragment() {

    /**
     * Checked with isInitialized before every use, so a tap before setListener just dismisses
     * instead of throwing.
     */
    private lateinit var listener: CouponActionDialogListener
    /**
     * Falls back to an empty string when the argument is missing; an empty or unknown status
     * matches none of the branches below, so no row visibility is changed.
     */
    private var status = ""

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    /**
     * Row to callback mapping: llOrderUpdate to updateClick, llOrderApprove to approveClick,
     * llOrderDelete to deleteClick, llOrderCancel to cancelClick, llFinish to finishClick.
     */
    interface CouponActionDialogListener {
        fun updateClick()
        fun approveClick()
        fun cancelClick()
        fun deleteClick()
        fun finishClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater: LayoutInflater = activity!!.layoutInflater
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        val view: View = inflater.inflate(R.layout.dialog_bottom_action_customer_potential, null)

        status = arguments?.getString("STATUS") ?: ""
        // A missing list becomes empty, so the loop below never runs and every row keeps the
        // visibility set in the layout.
        val access: ArrayList<SysAcces> = arguments?.getParcelableArrayList("ACCESS") ?: arrayListOf()
        // The status checks sit inside the per-entry loop, so even the status-only hiding takes
        // effect only when at least one access entry exists. Example: status "PENDING" with codes
        // for update and delete shows llOrderUpdate and llOrderDelete and hides llFinish; approve
        // and cancel are left as the layout sets them.
        for (i in 0 until access.size) {
            if (status == "PENDING") {
                if (access[i].objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_UPDATE.value) {
                    view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.VISIBLE
                }
                if (access[i].objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CONFIRMED.value) {
                    view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.VISIBLE
                }
                if (access[i].objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_DELETE.value) {
                    view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.VISIBLE
                }
                if (access[i].objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_REJECTED.value) {
                    view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.VISIBLE
                }
                // For PENDING the finish row is hidden whatever access entries are present.
                view.findViewById<LinearLayout>(R.id.llFinish).visibility = View.GONE
            }
            // For CONFIRMED the four order rows are hidden, and finish is shown only if some entry
            // carries the CLOSED button code.
            if (status == "CONFIRMED") {
                view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.GONE
                if (access[i].objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CLOSED.value) {
                    view.findViewById<LinearLayout>(R.id.llFinish).visibility = View.VISIBLE
                }
            }
            // REJECTED, CLOSED and EXPIRED each hide all five action rows, leaving only tvCancel
            // wired to close the sheet.
            if (status == "REJECTED") {
                view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llFinish).visibility = View.GONE
            }
            if (status == "CLOSED") {
                view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llFinish).visibility = View.GONE
            }
            if (status == "EXPIRED") {
                view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llFinish).visibility = View.GONE
            }
        }

        // Each action row calls the listener, when set (it is not kept when the system rebuilds the
        // dialog), and then dismisses.
        view.findViewById<LinearLayout>(R.id.llOrderUpdate).setOnClickListener {
            if (::listener.isInitialized) listener.updateClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.llOrderApprove).setOnClickListener {
            if (::listener.isInitialized) listener.approveClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.llOrderDelete).setOnClickListener {
            if (::listener.isInitialized) listener.deleteClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.llOrderCancel).setOnClickListener {
            if (::listener.isInitialized) listener.cancelClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.llFinish).setOnClickListener {
            if (::listener.isInitialized) listener.finishClick()
            dismiss()
        }

        // Dismisses without calling any listener method.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        builder.setView(view)
        val bottomActionDialog = builder.create()
        val window: Window? = bottomActionDialog.window
        // A transparent window background lets the layout draw its own background, and BOTTOM
        // gravity pins the sheet to the bottom of the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        // ANDing with the inverted flag clears only the dim bit and keeps the other flags, so the
        // screen behind is not darkened.
        layoutParams?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        // Assigning the attributes back applies the changed gravity and flags to the window.
        window?.attributes = layoutParams

        return bottomActionDialog
    }

    companion object{
        /**
         * Matches the key read for the access list; the status key is written as a literal
         * instead.
         */
        const val ACCESS = "ACCESS"
    }
}
