/*
 * Lists the promotions of the sell-out order held by the hosting SellOutOrderCreateActivity, with
 * a count label. A private list backs the adapter. Both onResume and updateUI copy the activity's
 * orderSOPrms into it, write the size to the label and notify the adapter, so the view shows the
 * activity's current promotions.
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
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.SellOutOrderPromotionAdapter

class SellOutOrderPromotionFragment : BaseFragment() {
    private lateinit var createActivity: SellOutOrderCreateActivity
    /**
     * Shared with the adapter by reference, so refreshes clear and refill this list instead of
     * assigning a new one.
     */
    private val products : ArrayList<OrdOrderPrm> = ArrayList();
    lateinit var adapter: SellOutOrderPromotionAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Any host other than SellOutOrderCreateActivity makes this cast fail with
        // ClassCastException.
        createActivity= activity as SellOutOrderCreateActivity;
        return inflater.inflate(R.layout.fragment_sell_out_order_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first assignment of the lateinit adapter, so calls that use it require
        // onViewCreated to have run.
        adapter = SellOutOrderPromotionAdapter(context!!, products)
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).addItemDecoration(
        VerticalSpaceItemDecoration(16f))

    }
    override fun onResume() {
        super.onResume()
        products.clear()
        products.addAll(createActivity.orderSOPrms)
        // The label shows the copied count: an empty orderSOPrms leaves no rows and shows 0.
        requireView().findViewById<TextView>(R.id.tvNumberPrm).text = products.size.toString()
        adapter.notifyDataSetChanged()
    }

    /**
     * Called from outside after orderSOPrms changes, and it needs a live view because requireView
     * throws otherwise.
     */
    fun updateUI(){
        products.clear()
        products.addAll(createActivity.orderSOPrms)
        if(requireView().findViewById<TextView>(R.id.tvNumberPrm) != null){
            requireView().findViewById<TextView>(R.id.tvNumberPrm).text = products.size.toString()
        }
        adapter.notifyDataSetChanged()
    }
}
