/*
 * Builds an information dialog whose texts depend on the "ID" argument. onCreateDialog inflates
 * the layout, picks the texts for the given screen id, wires the OK button and returns the dialog
 * already shown by AlertDialog.Builder. For some ids both the info text and the tutorial text are
 * set. For the others only the info text is set and the tutorial view is hidden. A host that sets
 * a listener takes over closing the dialog on OK.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class InfoInbrandDialog : BaseDialog() {
    /**
     * Read from the arguments in onCreateDialog; an id that matches no branch, including the
     * fallback used when the argument is absent, leaves both views with the layout's own texts.
     */
    private var screenId = ""

    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so OK then
     * only dismisses.
     */
    private lateinit var listener: InfoInbrandDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Get the layout inflater
        val layoutInflater = LayoutInflater.from(requireContext())
        // Inflated without a parent because the AlertDialog supplies the container when the view
        // is passed to setView.
        val v: View = layoutInflater.inflate(R.layout.dialog_info_inbrand, null, false)
        builder.setView(v)

        screenId = arguments?.getString("ID") ?: ""
        // The when has no else branch, so unknown ids change nothing.
        when(screenId){
            "BOX_CARTON" ->{
                // The five ids BOX_CARTON, PRO_QR, QR_BOX, PRO_BOX_QR and EXPORT_MAP set both the
                // info text and the tutorial text.
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho ghép thông tin Thùng chứa các mã hộp (Mã Hộp đã được ghép thông tin sản phẩm/QR)"
                v.findViewById<TextView>(R.id.tvTutorial).text = "Thứ tự quét: Mã Thùng --> Mã Hộp. Lặp lại quét Mã Hộp cho tới khi thay Mã Thùng mới"
            }
            "PRO_QR" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho phép ghép thông tin sản phẩm vào mã QR"
                v.findViewById<TextView>(R.id.tvTutorial).text = "Thứ tự quét: Mã sản phẩm --> Mã QR. Lặp lại quét Mã QR cho tới khi thay Mã sản phẩm mới"
            }
            "QR_BOX" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho ghép thông tin Hộp chứa các mã QR (Mã QR đã được ghép thông tin sản phẩm)"
                v.findViewById<TextView>(R.id.tvTutorial).text = "Thứ tự quét: Mã Hộp --> Mã QR. Lặp lại quét Mã QR cho tới khi thay Mã Hộp mới"
            }
            "PRO_BOX_QR" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho ghép thông tin Hộp chứa các mã QR và ghép thông tin sản phẩm"
                v.findViewById<TextView>(R.id.tvTutorial).text = "Thứ tự quét: Mã sản phẩm --> Mã Hộp-->Mã QR. Lặp lại quét Mã QR cho tới khi thay Mã hộp mới hoặc mã Sản phẩm mới"
            }
            "EXPORT_MAP" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho ghép thông tin sản phẩm với mã QR khi thực hiện xuất kho"
                v.findViewById<TextView>(R.id.tvTutorial).text = "Thứ tự quét: Mã sản phẩm --> Mã QR. Lặp lại quét Mã QR cho tới khi thay mã Sản phẩm mới"
            }
            "CREATE_BLOCK" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Đây là chức năng:\nQuản lý block"
                // The four ids CREATE_BLOCK, EXPORT_INV_OUT, BTN_EDIT_INVOUT and EXPORT set only
                // the info text and hide the tutorial with GONE, so it takes no space.
                v.findViewById<TextView>(R.id.tvTutorial).visibility = View.GONE
            }
            "EXPORT_INV_OUT" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Đây là chức năng:\nXuất kho theo phiếu xuất"
                v.findViewById<TextView>(R.id.tvTutorial).visibility = View.GONE
            }
            "BTN_EDIT_INVOUT" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Đây là chức năng:\nSửa phiếu xuất đã lưu"
                v.findViewById<TextView>(R.id.tvTutorial).visibility = View.GONE
            }
            "EXPORT" ->{
                v.findViewById<TextView>(R.id.tvInfo).text = "Cho xuất kho theo mã QR/Hộp/Thùng"
                v.findViewById<TextView>(R.id.tvTutorial).visibility = View.GONE
            }
        }

        // OK notifies the listener and does not dismiss the dialog itself; without a listener it dismisses.
        v.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (::listener.isInitialized) listener.okClick() else dismiss()
        }

        // show() creates and displays the dialog, and the fragment then uses that same instance as
        // its dialog.
        return builder.show()
    }

    /**
     * Must be called before OK is tapped for the tap to reach the host.
     */
    fun setListener(l: InfoInbrandDialogListener) {
        listener = l
    }

    interface InfoInbrandDialogListener {
        fun okClick()
    }
}
