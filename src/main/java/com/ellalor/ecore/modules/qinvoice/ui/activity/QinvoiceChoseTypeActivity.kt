/*
 * Shows a fixed list of three invoice types in a RecyclerView, lets the user toggle any number of
 * them, and returns the picks to the calling activity. The adapter calls couponClick with a row
 * position, which flips that entry's isChose flag. Tapping done joins the chosen codes and names
 * into comma-separated strings and finishes with RESULT_OK.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.qinvoice.mvp.model.ChoseType
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceTypeAdapter
import kotlinx.android.synthetic.main.activity_qinvoice_chose_type.*

class QinvoiceChoseTypeActivity : BaseActivity(),InvoiceTypeAdapter.InvoiceOutListener {
    private lateinit var adapter: InvoiceTypeAdapter
    private var types = arrayListOf<ChoseType>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qinvoice_chose_type)
        adapter = InvoiceTypeAdapter(this,types)
        rvType.adapter = adapter
        rvType.layoutManager = LinearLayoutManager(this)
        rvType.addItemDecoration(
            VerticalSpaceItemDecoration(
                16f
            )
        )
        setEvent()
        getType()
    }

    private fun setEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvDone.setOnClickListener {
            doneClick()
        }
    }

    // Clears the list first so that a repeated call does not add duplicates.
    private fun getType(){
        types.clear()
        types.add(ChoseType("Hóa đơn gốc","INVOICEROOT"))
        types.add(ChoseType("Hóa đơn điều chỉnh" , "INVOICEADJ"))
        types.add(ChoseType("Hóa đơn thay thế", "INVOICEREPLACE"))
    }

    override fun couponClick(position: Int) {
        // Flags toggle independently, so several types can be chosen at once.
        types[position].isChose = !types[position].isChose
        adapter.notifyDataSetChanged()
    }
    private fun doneClick(){
        // If nothing is chosen, both extras stay empty strings but the result is still RESULT_OK.
        var code = ""
        var name = ""
        // Output follows list order. For example, choosing the first and third entries gives CODE
        // "INVOICEROOT,INVOICEREPLACE".
        types.forEach {
            if (it.isChose){
                code+= it.code +","
                name += it.name+","
            }
        }
        // drop the trailing comma
        if (code!="")
            // substring up to lastIndex drops exactly the last character, the trailing comma.
            code = code.substring(0,code.lastIndex)
        if (name!="")
            name = name.substring(0,name.lastIndex)
        val intent = Intent()
        intent.putExtra("NAME",name)
        intent.putExtra("CODE",code)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
