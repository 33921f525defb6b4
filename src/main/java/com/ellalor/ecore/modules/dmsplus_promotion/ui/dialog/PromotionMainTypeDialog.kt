/*
 * Shows a chooser dialog for promotion main types, listing the types passed in its arguments under
 * "TYPE". onCreateDialog injects dependencies, then inflates the layout and builds the list
 * adapter with this dialog as its ChoseListener. Row taps come back through choseClick. Cancel and
 * choice are both forwarded to the listener given by setListener, which must be set before a tap.
 * Once a listener is set, the dialog does not dismiss itself; without one, it only dismisses.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionMainTypeAdapter

import java.util.ArrayList

import javax.inject.Inject

class PromotionMainTypeDialog : BaseDialog(), PromotionMainTypeAdapter.ChoseListener{

    @Inject
    lateinit var presenter: DmsPromotionPresenter

    private var types: ArrayList<PromotionMainType> = ArrayList()
    private lateinit var adapter: PromotionMainTypeAdapter
    private lateinit var listener: PromotionMainTypeDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection runs first, while mContext must be non-null.
        mContext!!.getComponent().injection(this)
        val builder = AlertDialog.Builder(context!!)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_chose_promotion_type, null, false)
        builder.setView(view)

        // The dialog must be given arguments holding a "TYPE" parcelable list, or this throws.
        this.types = arguments?.getParcelableArrayList<PromotionMainType>("TYPE")!!

        view.findViewById<TextView>(R.id.tvTitle).text = "Kiểu khuyến mại"

        adapter = PromotionMainTypeAdapter(mContext!!, this, types)
        view.findViewById<RecyclerView>(R.id.rvChose).layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.rvChose).adapter = adapter
        // A new LinearLayoutManager is vertical by default, so the dividers fall between rows.
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.findViewById<RecyclerView>(R.id.rvChose).addItemDecoration(dividerItemDecoration)
        adapter.notifyDataSetChanged()

        // Both the cancel button and a row choice go through the listener; without one (as after
        // the system rebuilds the dialog) they only dismiss.
        view.findViewById<Button>(R.id.btnCancle).setOnClickListener{
            if (::listener.isInitialized) this.listener.cancleClick() else dismiss()
        }
        // show() both creates and displays the AlertDialog, which is then returned as this
        // fragment's dialog.
        return builder.show()
    }

    override fun choseClick(choseModel: PromotionMainType) {
        // With a listener set, the dialog stays open and the caller decides whether to dismiss it.
        if (::listener.isInitialized) this.listener.choseClick(choseModel) else dismiss()
    }

    /**
     * Callers implement this to receive the cancel tap or the chosen main type.
     */
    interface PromotionMainTypeDialogListener{
        fun cancleClick()
        fun choseClick(choseModel: PromotionMainType)
    }

    /**
     * Stored only in a field, so it must be set again on any new instance of the dialog.
     */
    fun setListener(listener: PromotionMainTypeDialogListener){
        this.listener = listener
    }
}
