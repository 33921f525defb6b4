/*
 * Builds a bottom-anchored contract action sheet. Status strings, permission flags and a checker
 * list are read from the fragment arguments when the dialog is created. Those values decide which
 * action rows become visible, and taps are forwarded to the listener. checkEnable only ever sets
 * rows to VISIBLE and never hides one, so each row starts in the state the layout gives it. The
 * arguments must be set before the dialog is shown, and setListener should be called before any
 * row is tapped.
 */
package com.ellalor.ecore.modules.qcontract.ui.dialog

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
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.qcontract.enums.QContractStatus
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractChecker

class BottomActionContractDialog : BaseDialog() {
    /**
     * Permission flags copied from the arguments in onCreateDialog. Each is false when the
     * arguments or its key are missing.
     */
    private var checkSign = false
    private var checkUpdate = false
    private var checkCancel = false
    private var checkChecker = false
    private var checkSignSend = false
    private var checkSend = false
    private var checkDelete = false
    private var checkAddUser = false
    /**
     * Compared against QContractStatus values in checkEnable. It is empty when the argument is
     * absent.
     */
    private var statusContact = ""
    private var effStatus = ""
    /**
     * Only the exact string "1" takes the creator-side branches in checkEnable. Any other value,
     * including an empty one, takes the other branches.
     */
    private var flagOrgCreate = ""
    /**
     * Each entry is matched against the current user in the pending branch of checkEnable.
     */
    private var checkers = ArrayList<ContractChecker>()
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so an action
     * then only dismisses.
     */
    private lateinit var listener: BottomActionContractListener

    fun setListener(listener: BottomActionContractListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertions throw if the fragment is not attached to an activity when the
        // dialog is built.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater: LayoutInflater = activity!!.layoutInflater
        val view: View = inflater.inflate(R.layout.dialog_bottom_action_contract, null)
        this.checkSign = arguments?.getBoolean(CHECK_SIGN) ?: false
        this.checkUpdate = arguments?.getBoolean(CHECK_UPDATE) ?: false
        this.checkCancel = arguments?.getBoolean(CHECK_CANCEL) ?: false
        this.checkChecker = arguments?.getBoolean(CHECK_CHECKER) ?: false
        this.checkSignSend = arguments?.getBoolean(CHECK_SIGN_SEND) ?: false
        this.checkSend = arguments?.getBoolean(CHECK_SEND) ?: false
        this.checkDelete = arguments?.getBoolean(CHECK_DELETE) ?: false
        this.checkAddUser = arguments?.getBoolean(CHECK_ADD_USER) ?: false
        this.statusContact = arguments?.getString(CONTRACT_STATUS) ?: ""
        this.effStatus = arguments?.getString(EFF_STATUS) ?: ""
        this.flagOrgCreate = arguments?.getString(FLAG_ORG_CREATE) ?: ""
        // Read last so that checkEnable, called next, sees every field filled from the arguments.
        this.checkers = arguments?.getParcelableArrayList<ContractChecker>(CHECKERS) ?: ArrayList()
        // Must run after all the fields above are assigned, because it reads only those fields and
        // not the arguments.
        checkEnable(view)

        // The isInitialized check keeps a tap from throwing UninitializedPropertyAccessException
        // when setListener was never called.
        view.findViewById<LinearLayout>(R.id.tvCheckerContract).setOnClickListener {
            if (::listener.isInitialized) listener.checkerClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvUpdateApproveContract).setOnClickListener {
            if (::listener.isInitialized) listener.updateClick()
            dismiss()
        }

        // Sign and send-mail leave the dialog open (unless there is no listener), unlike the other
        // actions, which dismiss it after notifying the listener.
        view.findViewById<LinearLayout>(R.id.tvSignContract).setOnClickListener {
            if (::listener.isInitialized) listener.signContract() else dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvSendContract).setOnClickListener {
            if (::listener.isInitialized) listener.sendMail() else dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvSignAndSendContract).setOnClickListener {
            if (::listener.isInitialized) listener.signAndSendClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvCancelContract).setOnClickListener {
            if (::listener.isInitialized) listener.cancelClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvPermissionContract).setOnClickListener {
            if (::listener.isInitialized) listener.permissionClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.tvDeleteContract).setOnClickListener {
            if (::listener.isInitialized) listener.deleteClick()
            dismiss()
        }

        // The exit row only dismisses and never notifies the listener.
        view.findViewById<TextView>(R.id.tvExist).setOnClickListener {
            dismiss()
        }

        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        val window: Window? = dialog.window
        // The transparent background lets the inflated layout's own shape and background show
        // instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        // ANDing with the inverted FLAG_DIM_BEHIND mask clears only that bit, so the screen behind
        // the sheet is not dimmed while other window flags stay as they were.
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        return dialog
    }

    /**
     * Chooses rows by contract status first, then by whether flagOrgCreate is "1", then by the
     * individual permission flags.
     */
    private fun checkEnable(view: View) {
        // Pending contracts show actions only on the creator side, and these may depend on the
        // checkers list.
        if (statusContact == QContractStatus.PENDING.value && flagOrgCreate == "1") {
            checkers.forEach {
                // User codes are compared case-insensitively. For example, a checker with userCode
                // "AB12", flagChecker "0" and idx "2", viewed by user "ab12" with checkSignSend
                // true, reveals sign-and-send. An idx of "-1" excludes that entry.
                if (it.userCode?.lowercase() == getUserCode().lowercase() && it.flagChecker == "0" && it.idx != "-1" && checkSignSend) {
                    view.findViewById<LinearLayout>(R.id.tvSignAndSendContract).visibility = View.VISIBLE
                }
                // This needs no permission flag: a matching checker with flagChecker "1" is enough
                // to reveal the checker row.
                if (it.userCode?.lowercase() == getUserCode().lowercase() && it.flagChecker == "1" && it.idx != "-1") {
                    view.findViewById<LinearLayout>(R.id.tvCheckerContract).visibility = View.VISIBLE
                }
            }
            // Delete appears for any pending creator-side contract with checkDelete set, whatever
            // the checker list holds.
            if (checkDelete) {
                view.findViewById<LinearLayout>(R.id.tvDeleteContract).visibility = View.VISIBLE
            }
        }
        // On an approved contract, the creator side can cancel, update or send, and the other side
        // can sign, cancel, update or add users.
        if (statusContact == QContractStatus.APPROVED.value) {
            if (flagOrgCreate == "1") {
                if (checkCancel) {
                    view.findViewById<LinearLayout>(R.id.tvCancelContract).visibility = View.VISIBLE
                }
                if (checkUpdate) {
                    view.findViewById<LinearLayout>(R.id.tvUpdateApproveContract).visibility = View.VISIBLE
                }
                if (checkSend) {
                    view.findViewById<LinearLayout>(R.id.tvSendContract).visibility = View.VISIBLE
                }
            } else {
                if (checkSign) {
                    view.findViewById<LinearLayout>(R.id.tvSignContract).visibility = View.VISIBLE
                }
                if (checkCancel) {
                    view.findViewById<LinearLayout>(R.id.tvCancelContract).visibility = View.VISIBLE
                }
                if (checkUpdate) {
                    view.findViewById<LinearLayout>(R.id.tvUpdateApproveContract).visibility = View.VISIBLE
                }
                if (checkAddUser) {
                    view.findViewById<LinearLayout>(R.id.tvPermissionContract).visibility = View.VISIBLE
                }
            }
        }

        // Both the contract status and effStatus must match. Send or add-user depends on the side,
        // while update is shown on either side when checkUpdate is set.
        if (statusContact == QContractStatus.CONFIRMED.value && effStatus == QContractStatus.PROCESSING.value) {
            if (flagOrgCreate == "1") {
                if (checkSend) {
                    view.findViewById<LinearLayout>(R.id.tvSendContract).visibility = View.VISIBLE
                }
            } else {
                if (checkAddUser) {
                    view.findViewById<LinearLayout>(R.id.tvPermissionContract).visibility = View.VISIBLE
                }
            }
            if (checkUpdate) {
                view.findViewById<LinearLayout>(R.id.tvUpdateApproveContract).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each method is called by the click handler of one action row in onCreateDialog.
     */
    interface BottomActionContractListener {
        fun updateClick()
        fun signContract()
        fun sendMail()
        fun cancelClick()
        fun checkerClick()
        fun permissionClick()
        fun signAndSendClick()
        fun deleteClick()
    }

    /**
     * Argument keys. A caller stores values under these keys in the arguments Bundle, and
     * onCreateDialog reads them back. CHECKERS expects a Parcelable ArrayList of ContractChecker.
     */
    companion object {
        const val FLAG_ORG_CREATE = "FLAG_ORG_CREATE"

        const val CHECKERS = "CHECKERS"

        const val CONTRACT_STATUS = "CONTRACT_STATUS"

        const val EFF_STATUS = "EFF_STATUS"

        const val CHECK_SIGN = "CHECK_SIGN"

        const val CHECK_UPDATE = "CHECK_UPDATE"

        const val CHECK_CANCEL = "CHECK_CANCEL"

        const val CHECK_CHECKER = "CHECK_CHECKER"

        const val CHECK_SIGN_SEND = "CHECK_SIGN_SEND"

        const val CHECK_SEND = "CHECK_SEND"

        const val CHECK_DELETE = "CHECK_DELETE"

        const val CHECK_ADD_USER = "CHECK_ADD_USER"
    }
}
