/*
 * Shows a chooser dialog for promotion prm types, read from the "TYPE" parcelable list in its
 * arguments. onCreateDialog injects dependencies, then inflates the shared chooser layout and
 * wires an adapter that reports row taps to choseClick. Cancel and choice both go to the listener
 * from setListener. When a listener is set, the dialog leaves dismissing to the caller. This
 * nested listener interface shares its name with the one in the main-type dialog but carries
 * PromotionPrmType.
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
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmType
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionPrmTypeAdapter

import java.util.ArrayList

import javax.inject.Inject

class PromotionPrmTypeDialog : BaseDialog(), PromotionPrmTypeAdapter.ChoseListener{

    @Inject
    lateinit var presenter: DmsPromotionPresenter

    private var types: ArrayList<PromotionPrmType> = ArrayList()
    private lateinit var adapter: PromotionPrmTypeAdapter
    private lateinit var listener: PromotionMainTypeDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection runs first and requires mContext to be non-null.
        mContext!!.getComponent().injection(this)
        val builder = AlertDialog.Builder(context!!)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_chose_promotion_type, null, false)
        builder.setView(view)

        // The "TYPE" argument list is required; a missing argument or key throws here.
        this.types = arguments?.getParcelableArrayList<PromotionPrmType>("TYPE")!!

        view.findViewById<TextView>(R.id.tvTitle).text = "Hình thức khuyến mại"

        adapter = PromotionPrmTypeAdapter(mContext!!, this, types)
        view.findViewById<RecyclerView>(R.id.rvChose).layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.rvChose).adapter = adapter
        // The divider takes its orientation from a default, vertical LinearLayoutManager.
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.findViewById<RecyclerView>(R.id.rvChose).addItemDecoration(dividerItemDecoration)
        adapter.notifyDataSetChanged()

        // A cancel tap or row choice goes to the listener set through setListener; with it unset
        // (as after the system rebuilds the dialog) it only dismisses.
        view.findViewById<Button>(R.id.btnCancle).setOnClickListener{
            if (::listener.isInitialized) this.listener.cancleClick() else dismiss()
        }
        // show() creates and displays the AlertDialog before it is returned.
        return builder.show()
    }

    override fun choseClick(choseModel: PromotionPrmType) {
        // The listener receives the chosen PromotionPrmType; this dialog does not dismiss itself
        // here when a listener exists.
        if (::listener.isInitialized) this.listener.choseClick(choseModel) else dismiss()
    }

    /**
     * Callers implement this nested interface, not the same-named one in the main-type dialog.
     */
    interface PromotionMainTypeDialogListener{
        fun cancleClick()
        fun choseClick(choseModel: PromotionPrmType)
    }

    /**
     * Kept only in a field, so each new dialog instance needs its own call.
     */
    fun setListener(listener: PromotionMainTypeDialogListener){
        this.listener = listener
    }
}
