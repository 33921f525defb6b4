/*
 * Shows an error popup built from fragment arguments and lets the user mail the error details to
 * support through a mail presenter. onCreateView injects dependencies and attaches the dialog as
 * the presenter's view. onViewCreated then reads the arguments, fills a short message and a
 * pretty-printed JSON detail, and rewrites the short message through translateError, which matches
 * substrings of the error code and text. When an ErrorInfoData argument is present, it overrides
 * the ErrorData or plain message for both the display and the mailed text. The presenter reports
 * back through sendMailSuccess or showError, and other buttons close the dialog, toggle the detail
 * panel or open the login screen.
 */
package com.ellalor.ecore.main.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import javax.inject.Inject

/**
 * Acts both as the dialog and as the view side of MailGatePresenter, so the presenter's mail
 * results come back to the callbacks below.
 */
class ErrorDialog() : BaseDialog(), MailGateViewPresenter {

    /**
     * Structured error from the "ERROR_DATA" argument. When it is non-null, it takes priority over
     * the plain message for display and for the mailed text.
     */
    private var error: ErrorData? = null

    /**
     * Tracks whether the detail panel is open. It starts false, so the first tap on the toggle
     * opens the panel.
     */
    private var isToggleDetail: Boolean = false

    /**
     * Set only after a successful send. From then on, sendMail returns at once, so one dialog
     * mails at most one report after success.
     */
    private var isSended: Boolean = false

    /**
     * Goes first in the mail text. It comes from the "FUNC" argument, or from ErrorInfoData when
     * that is supplied.
     */
    private var func: String = ""

    /**
     * Plain error text used when no ErrorData argument is given. An empty string when the argument
     * is missing.
     */
    private var message: String = ""

    /**
     * Goes into the mail subject. It defaults to "Ecore" when the argument is absent and is
     * replaced by ErrorInfoData.solution when that object is present.
     */
    private var solution: String = ""

    /**
     * Filled by the injection call in onCreateView, so any use before that call throws because the
     * property is still uninitialized.
     */
    @Inject
    lateinit var presenter: MailGatePresenter

    /**
     * Combined error bundle that, when present, overrides the error, message, solution and func
     * values taken from the separate arguments.
     */
    private var errorInfoData: ErrorInfoData? = null

    /**
     * Presenter failure callback. It shows the same connectivity toast whatever the content of
     * data, and it leaves isSended unchanged, so the user can try again.
     */
    override fun showError(data: ErrorInfoData) {
        Toast.makeText(context!!, "Không gửi được, vui lòng kiểm tra kết nối internet.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Injection and attaching the view must happen here, before onViewCreated wires the feedback
     * button to presenter.sendMail.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        return inflater.inflate(R.layout.dialog_error, container, false)
    }

    /**
     * Reads all arguments first, then fills the views, then attaches click handlers. The order
     * matters: the ErrorInfoData block must run after the ErrorData or message block so that its
     * values replace theirs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each argument is optional. A missing bundle or key yields null here and the fallbacks on
        // the next lines.
        errorInfoData = arguments?.getParcelable("ERROR_INFO_DATA")
        error = arguments?.getParcelable("ERROR_DATA")
        message = arguments?.getString("ERROR") ?: ""
        solution = arguments?.getString("SOLUTION") ?: "Ecore"
        func = arguments?.getString("FUNC") ?: ""

        // Text that will be mailed. Gson serializes the ErrorData object as JSON, or the message
        // as a quoted, escaped JSON string. It is var because ErrorInfoData replaces it below.
        var messageError = Gson().toJson(if (error != null) error else message)
        Log.d("ERRORDIALOG", messageError)
        // With ErrorData, the short line shows its message, and the detail view shows the whole
        // object as indented JSON.
        if (error != null) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = error?.message()
            requireView().findViewById<TextView>(R.id.tvDetail)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDetail)?.text = formatString(Gson().toJson(error))
            // Builds the lookup key as "errorCode message", with empty parts for nulls, so
            // translateError can match on either the code or the text.
            translateError("${error?.errorCode() ?: ""} ${error?.message() ?: ""}")
        } else {
            // The plain message goes through the JSON formatter too, which breaks lines at any
            // braces or commas it contains. The detail view is hidden because there is no
            // structure to show.
            requireView().findViewById<TextView>(R.id.tvError)?.text = formatString(message)
            requireView().findViewById<TextView>(R.id.tvDetail)?.visibility = View.GONE
            translateError(message)
        }

        // Runs after the block above and sets the same views again, so the ErrorInfoData content
        // is what the user finally sees.
        if (errorInfoData != null) {
            // The mailed detail becomes only the nested errorData as JSON, not the whole
            // ErrorInfoData object.
            messageError = Gson().toJson(errorInfoData!!.errorData)
            solution = errorInfoData!!.solution
            func = errorInfoData!!.func

            requireView().findViewById<TextView>(R.id.tvError)?.text = errorInfoData?.message
            requireView().findViewById<TextView>(R.id.tvDetail)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDetail)?.text = formatString(Gson().toJson(errorInfoData?.errorData))
            translateError("${errorInfoData?.errorData?.errorCode() ?: ""} ${errorInfoData?.errorData?.message() ?: ""}")
        }
        // The lambdas capture messageError after all the reassignments above, so feedback always
        // mails the final value.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.btnFeedback).setOnClickListener { sendMail(messageError) }
        requireView().findViewById<ImageView>(R.id.ivToggleDetail).setOnClickListener { ivToggleDetailClick() }
        requireView().findViewById<TextView>(R.id.btnLogin).setOnClickListener { loginClick() }
    }

    override fun onResume() {
        super.onResume()
        // Sets the window size on every resume so the dialog spans the full screen width while its
        // height follows its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds the support mail from the current solution, func and serialized error detail, and
     * hands it to the presenter. The outcome arrives in sendMailSuccess or showError.
     */
    private fun sendMail(errorDetail: String) {
        Log.d("SENDMAIL", "sendMail")
        // Only a completed success sets isSended. A second tap while the first request is still
        // pending is not blocked here.
        if (isSended) return
        // The subject includes the organisation id stored as a long under "ORG", which is 0 when
        // no value is stored. It also includes the solution. The text is func and the detail
        // separated by a newline.
        val body = MailGateBody(
            from = "no-reply@mailer.example",
            to = "support@helpdesk.example",
            subject = "[Ecore] Org: ${tinyDB.getLong("ORG", 0L)} Solution: $solution - Lỗi ứng dụng",
            text = "$func \n $errorDetail"
        )
        Log.d("SENDMAIL", Gson().toJson(body))
        presenter.sendMail(body)
    }

    /**
     * Marks the report as sent, and greys the feedback button to show that further taps are
     * ignored.
     */
    override fun sendMailSuccess(response: MailGateResponse) {
        isSended = true
        // The reply can arrive after the fragment has detached. In that case isSended is still
        // set, but the toast and recolouring are skipped.
        val ctx = context ?: return
        Toast.makeText(ctx, "Cảm ơn bạn đã gửi phản hồi.", Toast.LENGTH_SHORT).show()
        view?.findViewById<TextView>(R.id.btnFeedback)?.setTextColor(ContextCompat.getColor(ctx, R.color.colorGray))
    }

    private fun feedbackClick(errorMessage: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
        intent.putExtra(Intent.EXTRA_CC, "")
        try {
            intent.putExtra(Intent.EXTRA_SUBJECT, "[ INOS ] - ERROR")
            intent.putExtra(Intent.EXTRA_TEXT, errorMessage)
            intent.type = "message/rfc822"
            startActivity(Intent.createChooser(intent, "Chọn Email :"))
        } catch (e: Throwable) {
            Log.d("OpenFeedback", e.message ?: "")
        }
    }

    /**
     * Flips the flag, then shows or hides the scrollable detail panel and swaps the toggle icon to
     * match the new state.
     */
    private fun ivToggleDetailClick() {
        isToggleDetail = !isToggleDetail
        if (isToggleDetail) {
            requireView().findViewById<NestedScrollView>(R.id.nsvErrorDetail).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivToggleDetail).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_show_layout))
        } else {
            requireView().findViewById<NestedScrollView>(R.id.nsvErrorDetail).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivToggleDetail).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_hide_layout))
        }
    }

    /**
     * Opens the login screen and finishes the host activity, so Back does not return to the screen
     * that raised the error.
     */
    private fun loginClick() {
        startActivity(Intent(activity, LoginActivity::class.java))
        activity?.finish()
    }

    // Pretty-prints a JSON string using line breaks and tab indentation
    private fun formatString(text: String): String {
        val json = StringBuilder()
        // Holds one tab per open brace or bracket. Each opener adds a tab and each closer removes
        // one.
        var indentString = ""

        val length = text.length
        for (index in 0 until length) {
            val letter = text[index]
            when (letter) {
                '{', '[' -> {
                    // An opener starts on a fresh line at the current depth. The indent is then
                    // deepened before the following content is written.
                    json.append("\n" + indentString + letter + "\n")
                    indentString += "\t"
                    json.append(indentString)
                }
                '}', ']' -> {
                    // Removes one tab before writing the closer, so the closer lines up with its
                    // opener. At depth zero no tab is found and the indent stays empty.
                    indentString = indentString.replaceFirst("\t", "")
                    json.append("\n" + indentString + letter)
                }
                ',' -> {
                    // After each comma the text breaks to a new line at the current depth.
                    json.append(letter.toString() + "\n" + indentString)
                }

                else -> {
                    json.append(letter)
                }
            }
        }

        return json.toString()
    }

    /**
     * Replaces the short error text with a localized message chosen by substring tests on the
     * code-and-message key. Every check runs in order and each match overwrites the text, so when
     * several match, the last one wins. The only exception is the "Unauthorize" case, which
     * returns early.
     */
    private fun translateError(messageCode: String) {
        if (messageCode.contains("login_failure")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Đăng nhập thất bại."
        }
        // The HTTP-style codes match anywhere in the key. For example, a message that merely
        // contains "500" inside a longer number also gets this text.
        if (messageCode.contains("401")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không có quyền truy cập để xem hoặc chỉnh sửa hoặc xóa nội dung yêu cầu."
        }
        if (messageCode.contains("404")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Lỗi kết nối hệ thống."
        }
        if (messageCode.contains("500")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Lỗi truy vấn dữ liệu."
        }
        // Catches keys made from a null-reference failure text, and shows a session-expired
        // message instead.
        if (messageCode.contains("null object") || messageCode.contains("ErrorData.message()")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Hết phiên làm việc.\n- Đăng xuất và đăng nhập lại."
        }
        if (messageCode.contains("Failed to connect") || messageCode.contains("Unable to resolve host")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không có kết nối internet.\n- Yêu cầu kết nối mạng."
        }
        // Session expiry is the one case that also reveals the login button. Returning here keeps
        // every later check from replacing this message.
        if (messageCode.contains("Unauthorize")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Đã hết phiên làm việc, mời bạn đăng nhập lại !"
            requireView().findViewById<TextView>(R.id.btnLogin).visibility = View.VISIBLE
            return
        }
        if (messageCode.contains("CmSys_InvalidOutSite")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể lấy dữ liệu từ hệ thống tích hợp."
        }
        if (messageCode.contains("WAS_Map_IDInBox_Add") || messageCode.contains("Map_IDInBox_Add")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo Block"
        }
        // The key "Map_IDInBox_Add_Input_Map_IDInBoxTblNotFound" also contains "Map_IDInBox_Add",
        // so the generic add message above is set first and then replaced by this more specific
        // one.
        if (messageCode.contains("Map_IDInBox_Add_Input_Map_IDInBoxTblNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo Block, không có dữ liệu chi tiết Mã sản phẩm"
        }
        if (messageCode.contains("Map_IDInBox_IDNoNotExistInInvGen")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo Block, Dữ liệu Mã sản phẩm không đúng"
        }
        if (messageCode.contains("Map_IDInBox_ExistIDNoInOtherBox")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo Block, Dữ liệu Mã sản phẩm đã có trong Block khác"
        }
        if (messageCode.contains("Map_IDInBox_BoxNoNotExistInInvGen")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo Block, Dữ liệu Mã Block không đúng"
        }
        if (messageCode.contains("Map_IDInBox_GetAllByIDNo")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể truy vấn dữ liệu Block"
        }
        if (messageCode.contains("WAS_Map_IDInBox_GetAllByIDNo")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể truy vấn dữ liệu Block"
        }
        if (messageCode.contains("WAS_Map_IDInBox_Upd")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block"
        }
        if (messageCode.contains("Map_IDInBox_Upd")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block"
        }
        // Same layering as for add: this key also contains "Map_IDInBox_Upd", so the generic edit
        // text set just above is overwritten here.
        if (messageCode.contains("Map_IDInBox_Upd_Input_Map_IDInBoxTblNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block, không có dữ liệu chi tiết Mã sản phẩm"
        }
        if (messageCode.contains("Map_IDInBox_IDNoNotExistInInvGen")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block, Dữ liệu Mã sản phẩm không đúng"
        }
        if (messageCode.contains("Map_IDInBox_ExistIDNoInOtherBox")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block, Dữ liệu Mã sản phẩm đã có trong Block khác"
        }
        if (messageCode.contains("Map_IDInBox_BoxNoNotExistInInvGen")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể sửa Block, Dữ liệu Mã Block không đúng"
        }
        if (messageCode.contains("WAS_Inv_InvVerifiedID_OutGenInAndOut")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất."
        }
        if (messageCode.contains("Inv_InvVerifiedID_OutGenInAndOut")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InventoryVerifiedIDNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu chi tiết Mã sản phẩm."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InventoryVerifiedIDInvalid")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu chi tiết Mã sản phẩm."
        }
        if (messageCode.contains("Inv_VerifiedIDInOut_AddMulti_CoverX_Inv_VerifiedIDInOutNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu tổng hợp sản phẩm, số lượng."
        }
        if (messageCode.contains("Inv_VerifiedIDInOut_AddMulti_CoverX_Inv_VerifiedIDInOutInvalid")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu tổng hợp sản phẩm, số lượng."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverSpecialX_Inv_VerifiedIDInOutNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu tổng hợp sản phẩm, số lượng."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverSpecialX_Inv_VerifiedIDInOutInvalid")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu tổng hợp sản phẩm, số lượng."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InventoryVerifiedIDNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu Mã sản phẩm."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InventoryVerifiedIDInvalid")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, không có dữ liệu Mã sản phẩm."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InvCodeIsNotNull")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, Mã kho không được để trống."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_BoxNoNotExistInInvGen")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã Block không đúng."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_BoxNoNoOutExcel")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã Block chưa được in."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_BoxNoNotExistInInvGenOfOrgID")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã Block thuộc một Tổ chức khác."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_InvalidQtyVerified")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, số lượng tổng hợp khác tổng số lượng Mã sản phẩm."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMultiX_Inv_InventoryVerifiedID_ProductCodeNotFound")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, mã loại sản phẩm không đúng."
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMultiX_Inv_InventoryVerifiedID_ProductCodeFlagActiveNotMatch")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, mã loại sản phẩm đang không kích hoạt."
        }
        if (messageCode.contains("WAS_Inv_InvVerifiedID_CalcOutGenInAndOut")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất."
        }
        // These keys all contain "Inv_InvVerifiedID_CalcOutGenInAndOut", so the generic export
        // message is written first and then replaced by the specific QR-data message.
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidQRCodeOSMasterInfo")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidQRCodeOSDetailInfo")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidMaKho")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã kho từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidLoaiTC")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã loại xuất kho từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidMaDVNhan")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã đại lý từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_InvalidMH")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Không thể tạo phiếu xuất, dữ liệu mã sản phẩm từ mã QR phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Map_IDInBox_AddX_InvalidInvCode") || messageCode.contains("Map_IDInBox_UpdX_InvalidInvCode")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Mã vị trí không tồn tại. Vui lòng kiểm tra lại"
        }
        if (messageCode.contains("Inv_InvVerifiedID_CalcOutGenInAndOut_UserCodeNotAllowAccessMaKho")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Vui lòng kiểm tra lại kho xuất trong phiếu xuất"
        }
        // Any of the three product master-data codes leads to the same message.
        if (messageCode.contains("Mst_Product_CheckListDB_MstProductTbl_ProductCodeNotFound")
            || messageCode.contains("Mst_Product_CheckListDB_MstProductTbl_ProductCodeFlagActiveNotMatch")
            || messageCode.contains("Mst_Product_CheckListDB_MstProductTbl_InvalidProductType")
        ) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Mã loại sản phẩm không có trên hệ thống"
        }
        // All five inventory master-data codes share one message about the warehouse code.
        if (messageCode.contains("Mst_Inventory_CheckListDB_MstInventoryTbl_InventoryNotFound")
            || messageCode.contains("Mst_Inventory_CheckListDB_MstInventoryTbl_InventoryStatusNotMatched")
            || messageCode.contains("Mst_Inventory_CheckListDB_MstInventoryTbl_FlagIn_OutNotMatched")
            || messageCode.contains("Mst_Inventory_CheckDB_InventoryNotFound") || messageCode.contains("Mst_Inventory_CheckDB_InventoryStatusNotMatched")
        ) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Mã kho không có trên hệ thống. Vui lòng kiểm tra lại"
        }
        if (messageCode.contains("Mst_InvOutType_CheckDB_InvOutTypeNotFound") || messageCode.contains("Mst_InvOutType_CheckDB_FlagActiveNotMatched")) {

            requireView().findViewById<TextView>(R.id.tvError)?.text = "Loại xuất kho không có trên hệ thống. Vui lòng kiểm tra lại"
        }
        if (messageCode.contains("Mst_InvInType_CheckDB_InvInTypeNotFound") || messageCode.contains("Mst_InvInType_CheckDB_FlagActiveNotMatched")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Loại nhập kho không có trên hệ thống. Vui lòng kiểm tra lại"
        }

        // This code is also tested earlier in this method. Because this check comes later, its
        // text is the one left showing.
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMultiX_Inv_InventoryVerifiedID_ProductCodeFlagActiveNotMatch")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Mã loại sản phẩm không có trong hệ thống. Vui lòng kiểm tra lại"
        }
        if (messageCode.contains("Inv_InventoryVerifiedID_AddMulti_CoverX_MaPXBinhDinhExisted")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Mã phiếu xuất đã tồn tại"
        }
        if (messageCode.contains("ErridInBrand.Inv_InventoryVerifiedID_AddMulti_CoverX_ExceededTheSpecifiedDuplicateSavedTime")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Phiếu xuất đã vượt quá thời gian quy định cho phép lưu trùng!"
        }
        if (messageCode.contains("Inv_VerifiedIDInOut_CheckDB_FlagAllowModifyNotMatched")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Trạng thái phiếu Xuất kho theo phiếu xuất không hợp lệ."
        }
        if (messageCode.contains("Inv_InvVerifiedID_OutGenInAndOut_Get_FlagAllowModifyIsNotMatch")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Phiếu xuất này không được phép sửa."
        }
        // The last check in the chain, so its text replaces any earlier match that the same key
        // triggered.
        if (messageCode.contains("Invoice_Invoice_AllocatedInv_InvalidInvoiceDateUTCBeforeLastInvoiceDateUTC")) {
            requireView().findViewById<TextView>(R.id.tvError)?.text = "Ngày hóa đơn không được sau ngày hóa đơn của các hóa đơn đã cấp số. Vui lòng kiểm tra lại!"
        }
    }

}
