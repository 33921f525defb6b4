/*
 * Lists ExportInfo entries from the "EXPORT" argument in a full-screen dialog, building the view
 * in onCreateView and filling it in onViewCreated. Pick, delete and cancel events come from
 * ChosingExportAdapter or the cancel button and go to an optional ExportDialogListener. With no
 * listener set they are ignored, and the dialog stays open. A delete reaches the listener only
 * after confirmation prompts.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.ui.adapter.ChosingExportAdapter
import kotlinx.android.synthetic.main.dialog_chosing_export.view.*

class ChosingExportDialog: BaseDialog(), ChosingExportAdapter.ChoseListener {
    private var listener: ExportDialogListener? = null
    private var adapter: ChosingExportAdapter? = null
    private var exports: ArrayList<ExportInfo> = arrayListOf()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_chosing_export,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or this key the list is empty.
        exports = arguments?.getParcelableArrayList("EXPORT") ?: arrayListOf()
        adapter = ChosingExportAdapter(context!!,this, exports)
        view.rvChose.layoutManager = LinearLayoutManager(context)
        view.rvChose.adapter = adapter
        adapter?.notifyDataSetChanged()
        val dividerItemDecoration = DividerItemDecoration(context,LinearLayoutManager(context).orientation)
        view.rvChose.addItemDecoration(dividerItemDecoration)
        // Cancel only notifies the listener; the dialog does not dismiss itself here.
        view.btnCancle.setOnClickListener{listener?.cancleClick()}
    }

    override fun onResume() {
        super.onResume()
        // Stretches the window to match the screen in both directions each time the dialog
        // resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    fun setListener(listener: ExportDialogListener){
        this.listener = listener
    }
    interface ExportDialogListener{
        fun cancleClick()
        fun choseClick(choseModel: ExportInfo)
        fun deleteClick(choseModel: ExportInfo)
    }

    override fun choseClick(choseModel: ExportInfo) {
        listener?.choseClick(choseModel)
        // The id is logged under the tag INVOUTLOG after the listener has run.
        Log.d("INVOUTLOG", "choseClick: ${choseModel.exportId}")
    }

    override fun deleteClick(choseModel: ExportInfo) {
        // The delete is held back and goes through confirmation instead of being passed on
        // directly.
        alertDelete(choseModel)
    }

    // Deletion is confirmed twice before the listener is notified
    private fun alertDelete(choseModel: ExportInfo){
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn xoá ")
        builder.setCancelable(false)
        // The second prompt is built only when the first is accepted. Answering "Không" at either
        // step, or having no listener, means nothing happens, and setCancelable(false) leaves the
        // buttons as the only way out.
        builder.setPositiveButton("Có"){_,_->
            val builderAgain = AlertDialog.Builder(context)
            builderAgain.setMessage("Bạn có chắc chắn muốn xoá ")
            builderAgain.setCancelable(false)
            builderAgain.setPositiveButton("Có"){_,_->
                listener?.deleteClick(choseModel)
            }
            builderAgain.setNegativeButton("Không"){_,_ ->}
            builderAgain.create().show()
        }
        builder.setNegativeButton("Không"){_,_ ->}
        builder.create().show()
    }

}
