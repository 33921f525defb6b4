/*
 * Shows the promotions of the retail order being built in the hosting RetailOrderCreateActivity as
 * a list with a count label. The fragment keeps its own list, which the adapter reads. Both
 * onResume and updateUI refill that list from the activity's orderSRPrms, set the count text and
 * tell the adapter to redraw.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.RetailOrderPromotionAdapter

class RetailOrderPromotionFragment : BaseFragment() {
    private lateinit var createActivity : RetailOrderCreateActivity
    /**
     * The adapter gets this list once, so it is cleared and refilled in place and never replaced,
     * which keeps the adapter reading the same object.
     */
    private val products : ArrayList<OrdOrderPrm> = ArrayList();
    lateinit var adapter: RetailOrderPromotionAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only RetailOrderCreateActivity can host this fragment, because any other host makes this
        // cast throw ClassCastException.
        createActivity= activity as RetailOrderCreateActivity;
        return inflater.inflate(R.layout.fragment_retail_order_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is first assigned here, so onResume and updateUI must not run before
        // onViewCreated.
        adapter = RetailOrderPromotionAdapter(context!!, products)
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).addItemDecoration(
        VerticalSpaceItemDecoration(16f))

    }
    override fun onResume() {
        super.onResume()
        products.clear()
        products.addAll(createActivity.orderSRPrms)
        requireView().findViewById<TextView>(R.id.tvNumberPrm).text = products.size.toString()
        // The whole list was rebuilt, so a full refresh is used. For example, three entries in
        // orderSRPrms give three rows and a label reading 3.
        adapter.notifyDataSetChanged()
    }

    /**
     * Lets the activity refresh the list after changing orderSRPrms. requireView throws if this is
     * called before the view exists or after it is destroyed.
     */
    fun updateUI(){
        products.clear()
        products.addAll(createActivity.orderSRPrms)
        if(requireView().findViewById<TextView>(R.id.tvNumberPrm) != null){
            requireView().findViewById<TextView>(R.id.tvNumberPrm).text = products.size.toString()
        }
        adapter.notifyDataSetChanged()
    }

}
