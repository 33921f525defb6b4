/*
 * Shows the promotions held by the hosting order-create activity in a list, along with their
 * count. The fragment owns one products list, which is handed to the adapter in onViewCreated.
 * Both onResume and updateUI clear and refill that same list from the activity's orderDLPrms and
 * then notify the adapter. Because of this the adapter must exist before either of them runs.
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
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.DealerOrderPromotionAdapter

class DealerOrderPromotionFragment : BaseFragment() {

    private lateinit var adapter: DealerOrderPromotionAdapter
    /**
     * The same instance is shared with the adapter and is refilled in place, never reassigned, so
     * the adapter always sees the current contents.
     */
    private val products = arrayListOf<OrdOrderPrm>()
    private var createActivity: DealerOrderCreateActivity? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be DealerOrderCreateActivity; any other activity makes this cast throw.
        createActivity = activity as DealerOrderCreateActivity
        return inflater.inflate(R.layout.fragment_dealer_order_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DealerOrderPromotionAdapter(requireContext(), products, getTinyDB())
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).layoutManager =
            LinearLayoutManager(getMContext())
        requireView().findViewById<RecyclerView>(R.id.rvPromotion).addItemDecoration(
            VerticalSpaceItemDecoration(16f)
        )
    }

    override fun onResume() {
        super.onResume()
        products.clear()
        // A null orderDLPrms gives an empty list, and the count then reads "0".
        products.addAll(createActivity?.orderDLPrms ?: arrayListOf())
        requireView().findViewById<TextView>(R.id.tvNumberPrm).text = products.size.toString()
        adapter.notifyDataSetChanged()
    }

    /**
     * This is for the activity to call after it changes its promotions. It does nothing without a
     * host, and it must run only while the view exists, because requireView throws otherwise.
     */
    fun updateUI() {
        if (createActivity != null) {
            products.clear()
            products.addAll(createActivity?.orderDLPrms ?: arrayListOf())
            requireView().findViewById<TextView>(R.id.tvNumberPrm)?.text = products.size.toString()
            adapter.notifyDataSetChanged()
        }
    }
}
