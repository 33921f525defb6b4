/*
 * Shows the details of one promotion chosen by its code. The code arrives as a fragment argument,
 * a request through the presenter fetches promotion data, and the success callback narrows the
 * response down to that promotion. Four filtered collections are regrouped by idx into list
 * fields. Those same list objects are handed to one of twelve adapters, chosen by the pair of main
 * type and promotion type. A progress dialog is shown when the request starts and is dismissed by
 * whichever callback, success or error, comes back.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMain
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrm
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmSpec
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.view.DmsPromotionViewPresenter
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

import javax.inject.Inject

/**
 * Serves as the presenter's view. Injection and attaching happen in onCreateView, which runs
 * before onViewCreated sends the request, so the presenter is ready when it is first used.
 */
class PromotionDetailFragment : BaseFragment(), DmsPromotionViewPresenter {


    /**
     * Filled by the injection call in onCreateView; any access before that throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var presenter: DmsPromotionPresenter

    /**
     * Main spec groups for the matched promotion, one entry per distinct idx. This list and
     * promotionPrmSpecs are cleared in showPromotion only inside the branch that finds a promotion
     * with the requested code.
     */
    private var promotionMainSpecs = arrayListOf<PromotionMainSpecByIdx>()
    private var promotionPrmSpecs = arrayListOf<PromotionPrmSpecByIdx>()
    /**
     * Unlike the two spec lists, promotionMains and promotionPrms are cleared right before each
     * refill, so every response replaces their contents.
     */
    private var promotionMains = arrayListOf<PrmPromotionMainByIdx>()
    private var promotionPrms = arrayListOf<PrmPromotionPrmByIdx>()

    /**
     * Only the adapter for the branch taken in showPromotion is ever assigned; reading any other
     * of these lateinit fields throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterProductProduct: PromotionProductProductAdapter
    private lateinit var adapterProductProductDc: PromotionProductProductdcAdapter
    private lateinit var adapterProductVoucher: PromotionProductVoucherAdapter
    private lateinit var adapterProductProductUpDcByQty: PromotionProductProductUpDcByQtyAdapter
    private lateinit var adapterOrderOrder: PromotionOrderOrderAdapter
    private lateinit var adapterOrderProduct: PromotionOrderProductAdapter
    private lateinit var adapterOrderProductUpDc: PromotionOrderProductUpDcAdapter
    private lateinit var adapterOrderVoucher: PromotionOrderVoucherAdapter
    private lateinit var adapterProductAndOrderOrder: PromotionProductAndOrderOrderAdapter
    private lateinit var adapterProductAndOrderProduct: PromotionProductAndOrderProductAdapter
    private lateinit var adapterProductAndOrderProductUpDc: PromotionProductAndOrderProducUpDcAdapter
    private lateinit var adapterProductAndOrderVoucher: PromotionProductAndOrderVoucherAdapter

    /**
     * Created in onCreateView, shown just before the request and dismissed in both showPromotion
     * and showError.
     */
    private var progressDialog: Dialog? = null

    /**
     * Taken from the "PROMOCODE" argument and compared with each promotion's PRMCode in
     * showPromotion; it stays "" when the fragment has no arguments.
     */
    private var promotionCode = ""

    /**
     * mainType and prmType are copied from the matched promotion, with null turned into "", and
     * together select the adapter. Both start as "", which matches no branch of the when.
     */
    private var mainType = ""
    private var prmType = ""


    companion object {

        /**
         * Stores the code under "PROMOCODE", the key onCreateView reads back. That read uses !!,
         * so a bundle missing this key makes onCreateView throw.
         */
        fun newInstance(promoCode: String): PromotionDetailFragment {
            val fragment = PromotionDetailFragment()
            val bundle = Bundle()
            bundle.putString("PROMOCODE", promoCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before attachView and before the progress dialog is built, because the
        // presenter is lateinit and only gets a value from this injection.
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(requireActivity())

        arguments?.let {
            promotionCode = it.getString("PROMOCODE")!!
        }


        return inflater.inflate(R.layout.fragment_promotion_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The layout manager is set here, before any adapter exists; showPromotion later only
        // swaps the adapter on this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rvPromo).apply {
            layoutManager = LinearLayoutManager(mContext)
        }

        progressDialog?.show()
        // Requests data for promotionCode, with all other arguments as fixed constants; the reply
        // arrives through showPromotion or showError.
        presenter.getPromotionDms(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
                promotionCode, "", 0, 100, "", "", "",
                    "", "", "", "", "", "",
                ""
        )
    }

    override fun showPromotion(response: PromotionDmsResponse) {
        progressDialog?.dismiss()

        // Stays a freshly constructed PrmPromotion if no entry has the requested code, and its
        // PRMCodeSys then drives all four filters below.
        var promotion = PrmPromotion()
        // return@forEach only ends the current lambda call, so the scan goes on through the whole
        // list; if several promotions share the code, the values of the last match are what
        // remain.
        response.data.promotion.forEach { pro ->
            if (pro.PRMCode == promotionCode) {

                mainType = pro.PRMMainType ?: ""
                prmType = pro.PRMPrdType ?: ""

                // Checked only when flagMulti is exactly "1"; any other value, null included,
                // leaves it unchecked.
                requireView().findViewById<CheckBox>(R.id.cbMulltil).isChecked =
                        pro.flagMulti == "1"

                promotionMainSpecs.clear()
                promotionPrmSpecs.clear()

                requireView().findViewById<TextView>(R.id.tvTypePromo).text =
                        pro.mprmmt_PRMMainTypeName
                requireView().findViewById<TextView>(R.id.tvFormPromo).text =
                        pro.mprmpt_PRMPrmTypeName

                promotion = pro

                return@forEach
            }
        }


        // Each list keeps only the entries of the selected promotion, grouped by idx
        val listSpecMain: ArrayList<PrmPromotionMainSpec> = arrayListOf()
        // Rows are tied to the promotion by PRMCodeSys, not by PRMCode, so the match above must
        // run first to supply that value.
        response.data.promotionMainSpec.forEach { spec ->
            if (spec.PRMCodeSys == promotion.PRMCodeSys) {
                listSpecMain.add(spec)
            }
        }

        // groupBy keeps keys in order of first appearance. For example, rows with idx 1, 2, 1 give
        // "1" with the first and third rows, then "2" with the second row.
        val specMainByIdx = listSpecMain.groupBy {
            it.idx.toString()
        }
        // run only scopes the temporary list; each group becomes one PromotionMainSpecByIdx
        // appended to the field.
        kotlin.run {
            val promotionMainItems = specMainByIdx.map { mapProductMain(it) }
            promotionMainSpecs.addAll(promotionMainItems)
        }


        val listSpecPrm: ArrayList<PrmPromotionPrmSpec> = arrayListOf()
        // Same filter-then-group step as for main specs, applied to the reward spec rows.
        response.data.promotionPrmSpec.forEach { spec ->
            if (spec.PRMCodeSys == promotion.PRMCodeSys) {
                listSpecPrm.add(spec)
            }
        }

        val specPrmByIdx = listSpecPrm.groupBy {
            it.idx.toString()
        }
        kotlin.run {
            val promotionPrmItems = specPrmByIdx.map { mapProductPRM(it) }
            promotionPrmSpecs.addAll(promotionPrmItems)
        }


        val listMain: ArrayList<PrmPromotionMain> = arrayListOf()
        // Same step for the main rows; the resulting groups replace the contents of
        // promotionMains.
        response.data.promotionMain.forEach { spec ->
            if (spec.PRMCodeSys == promotion.PRMCodeSys) {
                listMain.add(spec)
            }
        }

        val mainByIdx = listMain.groupBy {
            it.idx.toString()
        }
        kotlin.run {
            val promotionMainItems = mainByIdx.map { mapPromotionMain(it) }
            promotionMains.clear()
            promotionMains.addAll(promotionMainItems)
        }


        val listPrm: ArrayList<PrmPromotionPrm> = arrayListOf()
        // Same step for the reward rows; the resulting groups replace the contents of
        // promotionPrms.
        response.data.promotionPrm.forEach { spec ->
            if (spec.PRMCodeSys == promotion.PRMCodeSys) {
                listPrm.add(spec)
            }
        }

        val prmByIdx = listPrm.groupBy {
            it.idx.toString()
        }
        kotlin.run {
            val promotionPrmItems = prmByIdx.map { mapPromotionPrm(it) }
            promotionPrms.clear()
            promotionPrms.addAll(promotionPrmItems)
        }


        // The adapter depends on the main type and the promotion type
        when {

            // The when takes the first branch whose pair matches. A pair not listed here leaves
            // the RecyclerView adapter and the checkbox visibility as they were.
            mainType == "PRODUCT" && prmType == "PRODUCT" -> {
                // The multi checkbox is made visible only for a PRODUCT main type with PRODUCT,
                // PRODUCTUPDC or VOUCHER rewards; every other listed pair hides it.
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
                // The fragment passes its own list fields, not new lists, so the adapter is built
                // on the same objects that showPromotion filled.
                adapterProductProduct = PromotionProductProductAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs, promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductProduct
                // Each branch builds a new adapter on every response and then calls
                // notifyDataSetChanged on it after attaching it.
                adapterProductProduct.notifyDataSetChanged()
            }

            mainType == "PRODUCT" && prmType == "PRODUCTUPDC" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
                adapterProductProductDc = PromotionProductProductdcAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs, promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductProductDc
                adapterProductProductDc.notifyDataSetChanged()
            }

            mainType == "PRODUCT" && prmType == "VOUCHER" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.VISIBLE
                adapterProductVoucher = PromotionProductVoucherAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs, promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductVoucher
                adapterProductVoucher.notifyDataSetChanged()
            }

            // PRODUCTUPDCBYQTY is the one PRODUCT pairing that hides the multi checkbox.
            mainType == "PRODUCT" && prmType == "PRODUCTUPDCBYQTY" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterProductProductUpDcByQty = PromotionProductProductUpDcByQtyAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs, promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductProductUpDcByQty
                adapterProductProductUpDcByQty.notifyDataSetChanged()
            }

            // ORDER/ORDER gets neither spec list, only the main and reward groups.
            mainType == "ORDER" && prmType == "ORDER" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterOrderOrder = PromotionOrderOrderAdapter(
                    mContext!!, promotionMains,
                    promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderOrder
                adapterOrderOrder.notifyDataSetChanged()
            }
            // The ORDER main types pass reward specs but no main specs to their adapters.
            mainType == "ORDER" && prmType == "PRODUCT" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterOrderProduct = PromotionOrderProductAdapter(
                    mContext!!, promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderProduct
                adapterOrderProduct.notifyDataSetChanged()
            }
            mainType == "ORDER" && prmType == "PRODUCTUPDC" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterOrderProductUpDc = PromotionOrderProductUpDcAdapter(
                    mContext!!,promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterOrderProductUpDc
                adapterOrderProductUpDc.notifyDataSetChanged()
            }
            mainType == "ORDER" && prmType == "VOUCHER" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterOrderVoucher = PromotionOrderVoucherAdapter(
                    mContext!!, promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter = adapterOrderVoucher
                adapterOrderVoucher.notifyDataSetChanged()
            }
            // PRODUCTANDORDER pairings other than ORDER pass all four lists.
            mainType == "PRODUCTANDORDER" && prmType == "PRODUCT" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterProductAndOrderProduct = PromotionProductAndOrderProductAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductAndOrderProduct
                adapterProductAndOrderProduct.notifyDataSetChanged()
            }
            // PRODUCTANDORDER/ORDER is the one pairing that passes main specs without reward
            // specs.
            mainType == "PRODUCTANDORDER" && prmType == "ORDER" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterProductAndOrderOrder = PromotionProductAndOrderOrderAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductAndOrderOrder
                adapterProductAndOrderOrder.notifyDataSetChanged()
            }
            mainType == "PRODUCTANDORDER" && prmType == "PRODUCTUPDC" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterProductAndOrderProductUpDc = PromotionProductAndOrderProducUpDcAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductAndOrderProductUpDc
                adapterProductAndOrderProductUpDc.notifyDataSetChanged()
            }
            mainType == "PRODUCTANDORDER" && prmType == "VOUCHER" -> {
                requireView().findViewById<CheckBox>(R.id.cbMulltil).visibility = View.GONE
                adapterProductAndOrderVoucher = PromotionProductAndOrderVoucherAdapter(
                    mContext!!, promotionMainSpecs,
                    promotionPrmSpecs,
                    promotionMains, promotionPrms
                )
                requireView().findViewById<RecyclerView>(R.id.rvPromo).adapter =
                    adapterProductAndOrderVoucher
                adapterProductAndOrderVoucher.notifyDataSetChanged()
            }

        }
    }

    /**
     * Dismisses the dialog before showing the error, so a failed request does not leave the
     * loading dialog on screen.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }


    /**
     * Turns one groupBy entry into a group object: the key becomes iDx and the rows are appended
     * to its list. Because list is accessed with ?., nothing is added if list is null.
     */
    private fun mapProductMain(entry: Map.Entry<String, List<PrmPromotionMainSpec>>): PromotionMainSpecByIdx {
        val dataModelGroup = PromotionMainSpecByIdx("", arrayListOf())
        dataModelGroup.iDx = entry.key
        dataModelGroup.list?.addAll(entry.value)
        return dataModelGroup
    }

    /**
     * Same conversion for reward spec groups, feeding promotionPrmSpecs.
     */
    private fun mapProductPRM(entry: Map.Entry<String, List<PrmPromotionPrmSpec>>): PromotionPrmSpecByIdx {
        val dataModelGroup = PromotionPrmSpecByIdx("", arrayListOf())
        dataModelGroup.iDx = entry.key
        dataModelGroup.list?.addAll(entry.value)
        return dataModelGroup
    }


    /**
     * Same conversion for main row groups, feeding promotionMains.
     */
    private fun mapPromotionMain(entry: Map.Entry<String, List<PrmPromotionMain>>): PrmPromotionMainByIdx {
        val dataModelGroup = PrmPromotionMainByIdx("", arrayListOf())
        dataModelGroup.iDx = entry.key
        dataModelGroup.list?.addAll(entry.value)
        return dataModelGroup
    }


    /**
     * Same conversion for reward row groups, feeding promotionPrms.
     */
    private fun mapPromotionPrm(entry: Map.Entry<String, List<PrmPromotionPrm>>): PrmPromotionPrmByIdx {
        val dataModelGroup = PrmPromotionPrmByIdx("", arrayListOf())
        dataModelGroup.iDx = entry.key
        dataModelGroup.list?.addAll(entry.value)
        return dataModelGroup
    }
}
