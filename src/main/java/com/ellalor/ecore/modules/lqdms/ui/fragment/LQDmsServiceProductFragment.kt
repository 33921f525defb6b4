/*
 * Lets the user edit the expected contract value, the remark, the owning salesman and the product
 * lines of the potential customer record held by the host LQDmsCustomerPotentialCreatActivity.
 * onViewCreated casts the host, binds the product list to an adapter over a local list, then wires
 * the listeners. Each text edit writes straight into createActivity.customerPotential. Products
 * are picked in ChoseProductPotentialActivity under request code ADDPRODUCT, and the returned list
 * replaces both the local list and the activity's list. fillData pushes the record back into the
 * views, so it needs the view to exist.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseProductPotentialActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProductPotentialDtlAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.utils.PriceUtils

class LQDmsServiceProductFragment : BaseFragment() {
    companion object{
        /**
         * Request code for the product picker; onActivityResult acts only on results that carry
         * it.
         */
        const val ADDPRODUCT = 2
    }

    /**
     * Set in onViewCreated; the cast there throws if the fragment is hosted by any other activity.
     */
    private lateinit var createActivity: LQDmsCustomerPotentialCreatActivity
    private lateinit var adapter: ProductPotentialDtlAdapter
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private val potentialDtls = ArrayList<CustomerPotentialDtl>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lqdms_service_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setEvent, because every listener dereferences createActivity.
        createActivity = getActivity() as LQDmsCustomerPotentialCreatActivity
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(getContext())
        adapter = ProductPotentialDtlAdapter(getContext()!!,potentialDtls)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or another request code leaves both lists untouched.
        if (resultCode == RESULT_OK && requestCode == ADDPRODUCT){
            // A missing intent or extra becomes an empty list, so the next lines then clear every
            // product line.
            val products = data?.getParcelableArrayListExtra<CustomerPotentialDtl>("PRODUCT")?: ArrayList()
            potentialDtls.clear()
            potentialDtls.addAll(products)
            // The activity keeps its own list; copying here keeps it equal to what the adapter
            // shows.
            createActivity.potentialDtls.clear()
            createActivity.potentialDtls.addAll(potentialDtls)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setEvent() {
        requireView().findViewById<EditText>(R.id.edContactValueExpect).addTextChangedListener(edContactValueExpectListener())
        requireView().findViewById<TextView>(R.id.tvSalesman).setOnClickListener{
            salesManClick()
        }
        requireView().findViewById<EditText>(R.id.edRemark).addTextChangedListener(edRemarkListener())
        requireView().findViewById<TextView>(R.id.tvAddProduct).setOnClickListener{
            addProductClick()
        }
    }

    private fun edContactValueExpectListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Thousands separators are stripped, so "1,250.5" becomes "1250.5" and is stored
                // as 1250.5.
                val textValue = requireView().findViewById<EditText>(R.id.edContactValueExpect).text.toString().replace(",","")
                // An empty field counts as 0, and text that does not parse, such as "-" or
                // "1.2.3", falls back to 0.0 below.
                val amount:String = if (textValue == "") "0" else textValue
                createActivity.customerPotential.valContractExpect = amount.toDoubleOrNull() ?: 0.0
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    private fun edRemarkListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Stored trimmed, so leading or trailing spaces the user types are not saved.
                createActivity.customerPotential.remark = requireView().findViewById<EditText>(R.id.edRemark).text.toString().trim()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    private fun salesManClick() {
        val dialog = SalesmanChosingDialog()
        dialog.setListener(object : SalesmanChosingDialog.SalesmanListener {
            override fun getSalesman(saleman: SysUser) {
                requireView().findViewById<TextView>(R.id.tvSalesman).text = saleman.userName
                // A null user code or name is saved as an empty string.
                createActivity.customerPotential.userCodeOwner = saleman.userCode?:""
                createActivity.customerPotential.su_UserName = saleman.userName ?: ""
            }
        })
        dialog.show(childFragmentManager, "")
    }


    private fun addProductClick() {
        val intent = Intent(getContext(), ChoseProductPotentialActivity::class.java)
        // The current selection is sent to the picker, and the list it returns replaces this one
        // wholesale.
        intent.putExtra("PRODUCTS",potentialDtls)
        startActivityForResult(intent, ADDPRODUCT)
    }

    /**
     * requireView throws if this runs before the view exists. The setText calls fire the watchers
     * above, which write the values back: the remark trimmed and the amount re-parsed from
     * formatDecimal's output.
     */
    fun fillData(){
        requireView().findViewById<TextView>(R.id.tvSalesman).text = createActivity.customerPotential.su_UserName
        requireView().findViewById<EditText>(R.id.edRemark).setText(createActivity.customerPotential.remark)
        requireView().findViewById<EditText>(R.id.edContactValueExpect).setText(PriceUtils.formatDecimal(createActivity.customerPotential.valContractExpect?: 0.0))
    }
}
