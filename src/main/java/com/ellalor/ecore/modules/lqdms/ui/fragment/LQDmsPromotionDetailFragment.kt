/*
 * Shows the details of one promotion held by the hosting LQDmsPromotionDetailActivity in a single
 * RecyclerView. onViewCreated stores the host activity and gives rvPromo a linear layout. fillData
 * then reads the promotion header and four row lists from that activity, groups each list by idx,
 * and attaches one of twelve adapters chosen by the pair of main type and prm type. fillData needs
 * the view and detailActivity, so it must run after onViewCreated. The four grouped lists are
 * fields; the same list objects are handed to the chosen adapter and are cleared and refilled on
 * every fillData call.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMain
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrm
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionOrderOrderAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionOrderProductAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionOrderProductUpDcAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionOrderVoucherAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductAndOrderOrderAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductAndOrderProducUpDcAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductAndOrderProductAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductAndOrderVoucherAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductProductAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductProductUpDcByQtyAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductProductdcAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductVoucherAdapter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity

class LQDmsPromotionDetailFragment : BaseFragment() {
    /**
     * Twelve adapter slots, one per supported pair of main type and prm type. Each is lateinit and
     * is assigned only inside its own branch of fillData, just before it is read, so an unmatched
     * pair leaves all of them unassigned.
     */
    private lateinit var adapterProductProduct: PromotionProductProductAdapter
    private lateinit var adapterProductProductDc:PromotionProductProductdcAdapter
    private lateinit var adapterProductProductUpDcByQty :PromotionProductProductUpDcByQtyAdapter
    private lateinit var adapterProductVoucher :PromotionProductVoucherAdapter

    private lateinit var adapterOrderProduct :PromotionOrderProductAdapter
    private lateinit var adapterOrderProductUpDc :PromotionOrderProductUpDcAdapter
    private lateinit var adapterOrderVoucher :PromotionOrderVoucherAdapter
    private lateinit var adapterOrderOrder :PromotionOrderOrderAdapter

    private lateinit var adapterProductAndOrderProduct :PromotionProductAndOrderProductAdapter
    private lateinit var adapterProductAndOrderProductUpDc :PromotionProductAndOrderProducUpDcAdapter
    private lateinit var adapterProductAndOrderVoucher : PromotionProductAndOrderVoucherAdapter
    private lateinit var adapterProductAndOrderOrder : PromotionProductAndOrderOrderAdapter


    /**
     * Stays null until onViewCreated runs; fillData falls back to empty data through the ?. calls
     * if it is still null.
     */
    private var detailActivity: LQDmsPromotionDetailActivity? = null

    /**
     * Rows regrouped by idx, one wrapper per distinct idx. These are the collections the adapters
     * receive.
     */
    private var promotionMainSpecs  = ArrayList<PromotionMainSpecByIdx>()
    private var promotionPrmSpecs = ArrayList<PromotionPrmSpecByIdx>()
    private var promotionMains = ArrayList<PrmPromotionMainByIdx>()
    private var promotionPrms = ArrayList<PrmPromotionPrmByIdx>()
    /**
     * The promotion's type codes from the last fillData call; null codes are stored as "" and then
     * match no adapter branch.
     */
    private var mainType = ""
    private var prmType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_lqdms_promotion_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be LQDmsPromotionDetailActivity; the cast throws if the fragment sits in
        // any other activity.
        detailActivity = activity as LQDmsPromotionDetailActivity
        requireView().findViewById<RecyclerView>(R.id.rvPromo).apply {
            // LinearLayoutManager's default orientation is vertical, so the promotion groups stack
            // top to bottom.
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    fun fillData(){
        // Uses a default-constructed PrmPromotion when there is no activity or no promotion, so
        // the fields below come from that default object.
        val promotion = detailActivity?.promotion ?: PrmPromotion()
        mainType= promotion.PRMMainType?:""
        prmType= promotion.PRMPrdType?:""
        // The box is ticked only when flagMulti is exactly "1"; null, "0" or any other value
        // leaves it unticked.
        requireView().findViewById<CheckBox>(R.id.cbMulltil).isChecked = promotion.flagMulti == "1"

        // The spec, main and prm lists are emptied here before their groups are appended below.
        promotionMainSpecs.clear()
        promotionPrmSpecs.clear()
        promotionMains.clear()
        promotionPrms.clear()
        // Shows the display names of the two types, not the raw codes that decide the branch
        // below.
        requireView().findViewById<TextView>(R.id.tvTypePromo).apply {
            text = promotion.mprmmt_PRMMainTypeName
        }

        requireView().findViewById<TextView>(R.id.tvFormPromo).apply {
            text = promotion.mprmpt_PRMPrmTypeName
        }

        val promotionMainSpec = detailActivity?.promotionMainSpec ?: listOf()
        // groupBy keeps keys in the order each idx first appears. Example: rows with idx 1, 2, 1
        // give two groups, "1" holding the first and third rows and "2" the second. An empty
        // source list adds nothing.
        promotionMainSpecs.addAll(promotionMainSpec.groupBy { it.idx.toString() }.entries.map { mapProductMain(it) })
        val promotionPrmSpec = detailActivity?.promotionPrmSpec ?: listOf()
        promotionPrmSpecs.addAll(promotionPrmSpec.groupBy { it.idx.toString() }.entries.map { mapProductPRM(it) })

        val promotionMain = detailActivity?.promotionMain ?: listOf()
        promotionMains.addAll(promotionMain.groupBy { it.idx.toString() }.entries.map { mapPromotionMain(it) })
        val promotionPrm = detailActivity?.promotionPrm ?: listOf()
        promotionPrms.addAll(promotionPrm.groupBy { it.idx.toString() }.entries.map { mapPromotionPrm(it) })

        //Trường hợp sp ========================================================================================================================================================
        if (mainType.equals("PRODUCT") && prmType.equals("PRODUCT")) {
            // The multi checkbox is shown only for PRODUCT main with PRODUCT, PRODUCTUPDC or
            // VOUCHER prm; every other branch hides it.
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
            // mContext!! throws if mContext is null at this point; the same holds in every branch
            // below.
            adapterProductProduct = PromotionProductProductAdapter(mContext!!, promotionMainSpecs,
                promotionPrmSpecs, promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductProduct
            adapterProductProduct.notifyDataSetChanged()
        }else if (mainType.equals("PRODUCT") && prmType.equals("PRODUCTUPDC")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
            adapterProductProductDc = PromotionProductProductdcAdapter(mContext!!, promotionMainSpecs,
                promotionPrmSpecs, promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductProductDc
            adapterProductProductDc.notifyDataSetChanged()
        }else if (mainType.equals("PRODUCT") && prmType.equals("VOUCHER")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
            adapterProductVoucher = PromotionProductVoucherAdapter(mContext!!, promotionMainSpecs,
                promotionPrmSpecs, promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductVoucher
            adapterProductVoucher.notifyDataSetChanged()
        } else if (mainType.equals("PRODUCT") && prmType.equals("PRODUCTUPDCBYQTY")) {
            // This is the only PRODUCT main pairing that hides the checkbox.
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            adapterProductProductUpDcByQty = PromotionProductProductUpDcByQtyAdapter(mContext!!, promotionMainSpecs,
                promotionPrmSpecs, promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductProductUpDcByQty
            adapterProductProductUpDcByQty.notifyDataSetChanged()
        }

        //Trường hợp Đơn ========================================================================================================================================================
        else if (mainType.equals("ORDER") && prmType.equals("ORDER")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            // The order-for-order adapter gets only the main and prm groups; neither spec list is
            // passed.
            adapterOrderOrder = PromotionOrderOrderAdapter(mContext!!, promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderOrder
            adapterOrderOrder.notifyDataSetChanged()
        }else if (mainType.equals("ORDER") && prmType.equals("PRODUCT")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            // Order-based adapters receive the prm spec groups but not the main spec groups, so
            // promotionMainSpecs is filled but unused in these branches.
            adapterOrderProduct = PromotionOrderProductAdapter(mContext!!, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderProduct
            adapterOrderProduct.notifyDataSetChanged()
        }else if (mainType.equals("ORDER") && prmType.equals("PRODUCTUPDC")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            adapterOrderProductUpDc = PromotionOrderProductUpDcAdapter(mContext!!, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderProductUpDc
            adapterOrderProductUpDc.notifyDataSetChanged()
        }else if (mainType.equals("ORDER") && prmType.equals("VOUCHER")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            adapterOrderVoucher = PromotionOrderVoucherAdapter(mContext!!, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderVoucher
            adapterOrderVoucher.notifyDataSetChanged()
        }

        //Trường hợp Kết hợp ========================================================================================================================================================
        else if (mainType.equals("PRODUCTANDORDER") && prmType.equals("PRODUCT")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            // Combined product-and-order promotions pass both spec lists, except the ORDER prm
            // case below.
            adapterProductAndOrderProduct = PromotionProductAndOrderProductAdapter(mContext!!,promotionMainSpecs, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductAndOrderProduct
            adapterProductAndOrderProduct.notifyDataSetChanged()
        }else if (mainType.equals("PRODUCTANDORDER") && prmType.equals("ORDER")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            // With an ORDER reward there are no prm spec groups to show, so only main specs go to
            // this adapter.
            adapterProductAndOrderOrder = PromotionProductAndOrderOrderAdapter(mContext!!,promotionMainSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductAndOrderOrder
            adapterProductAndOrderOrder.notifyDataSetChanged()
        }else if (mainType.equals("PRODUCTANDORDER") && prmType.equals("PRODUCTUPDC")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            adapterProductAndOrderProductUpDc = PromotionProductAndOrderProducUpDcAdapter(mContext!!,promotionMainSpecs, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductAndOrderProductUpDc
            adapterProductAndOrderProductUpDc.notifyDataSetChanged()
        }else if (mainType.equals("PRODUCTANDORDER") && prmType.equals("VOUCHER")) {
            requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
            adapterProductAndOrderVoucher = PromotionProductAndOrderVoucherAdapter(mContext!!, promotionMainSpecs, promotionPrmSpecs,
                promotionMains, promotionPrms)
            requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterProductAndOrderVoucher
            adapterProductAndOrderVoucher.notifyDataSetChanged()
        }

    }

    /**
     * Wraps one idx group: iDx takes the group key and the list takes every item in it. The safe
     * call on list means nothing is added if list is null, and no error is raised.
     */
    private fun mapProductMain(it: Map.Entry<String, List<PrmPromotionMainSpec>>): PromotionMainSpecByIdx = PromotionMainSpecByIdx("", arrayListOf()).apply {
        // The key is idx as text, so a row with idx 3 yields iDx "3".
        iDx = it.key
        list?.addAll(it.value)
    }

    /**
     * Builds the same kind of wrapper as mapProductMain, but for prm spec rows: the placeholder ""
     * and empty list given to the constructor are replaced by the group key and filled with that
     * group's rows.
     */
    private fun mapProductPRM(it: Map.Entry<String, List<PrmPromotionPrmSpec>>): PromotionPrmSpecByIdx = PromotionPrmSpecByIdx("", arrayListOf()).apply {
        iDx = it.key
        list?.addAll(it.value)
    }

    /**
     * Wraps one idx group of main rows. Every row keeps the order it had in the activity's list,
     * because groupBy appends to each group in source order.
     */
    private fun mapPromotionMain(it: Map.Entry<String, List<PrmPromotionMain>>): PrmPromotionMainByIdx = PrmPromotionMainByIdx("", arrayListOf()).apply {
        iDx = it.key
        list?.addAll(it.value)
    }

    /**
     * Wraps one idx group of prm rows in the same way; the four mappers differ only in their row
     * and wrapper types.
     */
    private fun mapPromotionPrm(it: Map.Entry<String, List<PrmPromotionPrm>>): PrmPromotionPrmByIdx = PrmPromotionPrmByIdx("", arrayListOf()).apply {
        iDx = it.key
        list?.addAll(it.value)
    }

}
