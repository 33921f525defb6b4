/*
 * Lets the user pick promotions for an order and returns the resulting discount lines to the
 * caller. onCreate reads the current selections from the intent extras and marks matching
 * promotions as chosen. promotionClick then handles a tap in one of three ways by promotion type:
 * it adds per-product unit-price entries to orderDtlPrms, adds order-level entries to
 * orderOrdPrms, or opens OrderPromotionDetailActivity, whose orderPrms come back through
 * onActivityResult. The three lists are the shared state that applyPromotion sends back with
 * RESULT_OK.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion
import com.ellalor.ecore.modules.dmsplus.ui.adapter.PromotionAdapter
import com.ellalor.ecore.utils.round
import kotlinx.android.synthetic.main.activity_promotion.*

class OrderPromotionActivity : BaseActivity(), PromotionAdapter.PromotionListener {
    // Backing list for the adapter; each item's isChose flag is changed in place here and then
    // redrawn through adapter notifications.
    private val promotions = arrayListOf<Promotion>()
    private lateinit var promotionData: CalcPromotionData
    private var orderDtlPrms: ArrayList<OrdOrderDtlPrm> = arrayListOf()
    private var orderOrdPrms: ArrayList<OrdOrderOrdPrm> = arrayListOf()
    private var orderPrms: ArrayList<OrdOrderPrm> = arrayListOf()
    private var prices: ArrayList<PrdPriceDtl> = arrayListOf()
    private var prdDtlAlls: ArrayList<PrdPriceDtl> = arrayListOf()

    // DETAIL is the request code that links startActivityForResult in promotionClick to
    // onActivityResult. PROMOTION and ORDER_PRM are extra keys used both when reading and when
    // writing intents.
    companion object {
        const val DETAIL = 1
        const val PROMOTION = "PROMOTION"
        const val ORDER_PRM = "ORDER_PRM"
    }

    lateinit var adapter: PromotionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        // A missing extra falls back to an empty CalcPromotionData, so the screen opens with no
        // promotions instead of failing.
        promotionData = intent?.getParcelableExtra(PROMOTION) ?: CalcPromotionData()
        promotions.addAll(promotionData.promotions)
        orderDtlPrms = intent.getParcelableArrayListExtra("ORDER_DTL_PRM") ?: arrayListOf()
        orderOrdPrms = intent.getParcelableArrayListExtra("ORDER_ORD_PRM") ?: arrayListOf()
        orderPrms = intent.getParcelableArrayListExtra(ORDER_PRM) ?: arrayListOf()
        prices = intent.getParcelableArrayListExtra("PRICEDTLS") ?: arrayListOf()
        prdDtlAlls = intent.getParcelableArrayListExtra("PRDALLS") ?: arrayListOf()
        rvPromotion.layoutManager = LinearLayoutManager(this)
        adapter = PromotionAdapter(this, this, promotions)
        rvPromotion.adapter = adapter
        adapter.notifyDataSetChanged()
        // Must run after the adapter is assigned, because checkPromotionIsChosed calls
        // adapter.notifyDataSetChanged on the lateinit field.
        checkPromotionIsChosed()
        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == DETAIL) {
            // Entries returned by the detail screen are appended to the existing list, not swapped
            // in, and then reflected as chosen flags.
            val orderPrms = data?.getParcelableArrayListExtra<OrdOrderPrm>(ORDER_PRM) ?: arrayListOf()
            this.orderPrms.addAll(orderPrms)
            checkPromotionIsChosed()
        }
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivApply.setOnClickListener {
            applyPromotion()
        }
    }

    // A tap on a chosen promotion unselects it and drops all its entries. Otherwise the tap is
    // refused when a non-parallel promotion is already chosen, or when this one is non-parallel
    // ("0") and anything else is chosen.
    override fun promotionClick(position: Int) {
        val item = promotions[position]
        if (promotions[position].isChose) {
            promotions[position].isChose = false
            adapter.notifyDataSetChanged()
            unChosePromotion(item.PRMCodeSys ?: "")
            return
        }
        if (checkFlagParallel()) {
            Toast.makeText(this@OrderPromotionActivity, "Đã chọn khuyến mại không áp dụng đồng thời với khuyến mại khác", Toast.LENGTH_LONG).show()
            return
        }
        var chosenPromotions = promotions.filter { it.isChose }
        if (item.flagParallel == "0" && chosenPromotions.isNotEmpty()) {
            Toast.makeText(this@OrderPromotionActivity, "Khuyến mại không áp dụng đồng thời với khuyến mại khác", Toast.LENGTH_LONG).show()
            return
        }
        // For unit-price-by-quantity promotions, each promotionPrms row is joined to each spec row
        // with the same idx. That yields one entry per product (the spec refCode) carrying the
        // row's unit-price discount values.
        if (item.PRMMainType == "PRODUCT" && item.PRMPrdType == "PRODUCTUPDCBYQTY") {
            var isChose = false
            item.promotionPrms.forEach { prmDtl ->
                item.promotionPrmSpec.forEach {
                    if (it.idx == prmDtl.idx) {
                        val orderDtlPrm = getOrderDtlPrm(
                            item.PRMCodeSys ?: "",
                            it.idx ?: 0,
                            it.refCode ?: "",
                            prmDtl.UPDc,
                            prmDtl.UPRateDc,
                            prmDtl.UPDcMax
                        )
                        orderDtlPrm.isOverrideUPSell = prmDtl.FlagOverwriteUPSell == "1"
                        orderDtlPrm.flagOverwriteUPSell = prmDtl.FlagOverwriteUPSell
                        if (orderDtlPrms.size > 0) {
                            // A product already present is only added again when both entries agree on having a unit-price discount
                            var flaCheck = false
                            for (orderDtl in orderDtlPrms) {
                                if (orderDtl.productCode == orderDtlPrm.productCode) {
                                    if (orderDtl.uPDc == null == (orderDtlPrm.uPDc == null)) {
                                        orderDtlPrms.add(orderDtlPrm)
                                        flaCheck = true
                                        isChose = true
                                        break
                                    }
                                    flaCheck = true
                                }
                            }
                            if (flaCheck) {
                                // This label targets the inner spec forEach, so it moves on to the
                                // next spec. It skips the unconditional add below whether the
                                // product was just added or refused because the uPDc presence
                                // differed.
                                return@forEach
                            }
                            // Reached only when no existing entry has this product code.
                            orderDtlPrms.add(orderDtlPrm)
                        } else {
                            orderDtlPrms.add(orderDtlPrm)
                        }
                        isChose = true
                    }
                }
            }
            // The promotion is flagged only if at least one product entry was actually added. For
            // example, if every product was refused by the uPDc check, it stays unchosen.
            if (isChose) {
                // Only unchosen items reach here, since the chosen case returned earlier, so this
                // always sets isChose to true.
                item.isChose = !item.isChose
                adapter.notifyItemChanged(position)
            }
        } else if (item.PRMMainType == "PRODUCTANDORDER" && item.PRMPrdType == "ORDER" || item.PRMMainType == "ORDER" && item.PRMPrdType == "ORDER") {
            item.isChose = !item.isChose
            item.promotionPrms.forEach { prmDtl ->
                val orderOrdPrm = getOrderOrdPrm(
                    prmDtl.PRMCodeSys ?: "",
                    prmDtl.idx ?: 0,
                    prmDtl.valOrdDc,
                    prmDtl.valOrdRateDc,
                    prmDtl.valOrdDcMax
                )
                orderOrdPrms.add(orderOrdPrm)
            }
            adapter.notifyItemChanged(position)
        } else {
            // Every other type is configured on the detail screen, and its result is handled by
            // onActivityResult under request code DETAIL.
            val intent = Intent(this, OrderPromotionDetailActivity::class.java)
            intent.putExtra(PROMOTION, promotions[position])
            intent.putExtra("POSITION", position)
            intent.putExtra("PRICEDTLS", prices)
            intent.putExtra("PRDALLS", prdDtlAlls)
            startActivityForResult(intent, DETAIL)
        }
    }

    // The result intent uses the same three keys that onCreate reads, so the caller can pass them
    // back in on the next visit.
    private fun applyPromotion() {
        val intent = Intent()
        intent.putExtra("ORDER_DTL_PRM", orderDtlPrms)
        intent.putExtra("ORDER_ORD_PRM", orderOrdPrms)
        intent.putExtra(ORDER_PRM, orderPrms)
        setResult(RESULT_OK, intent)
        Toast.makeText(
            this@OrderPromotionActivity,
            "Áp dụng khuyến mại",
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    private fun getOrderDtlPrm(
        prmCode: String,
        idx: Int,
        productCode: String,
        upDc: Double?,
        upRateDc: Float?,
        upDcMax: Double?
    ): OrdOrderDtlPrm {
        // Only the unit-price discount amount goes through the round(2) extension; the rate and
        // the cap are passed through unchanged.
        return OrdOrderDtlPrm(
            PRMCodeSys = prmCode,
            idx = idx,
            productCode = productCode,
            uPDc = upDc?.round(2),
            uPRateDc = upRateDc,
            uPDcMax = upDcMax
        )
    }

    private fun getOrderOrdPrm(
        prmCode: String,
        idx: Int,
        valOrdDc: Double?,
        valOrdRateDc: Float?,
        valOrdDcMax: Double?
    ): OrdOrderOrdPrm {
        return OrdOrderOrdPrm(
            PRMCodeSys = prmCode,
            idx = idx,
            valOrdDc = valOrdDc,
            valOrdRateDc = valOrdRateDc,
            valOrdDcMax = valOrdDcMax
        )
    }

    // Removes every entry with this promotion code from all three lists, rebinding each field to a
    // new filtered list.
    private fun unChosePromotion(prmCode: String) {
        orderDtlPrms = orderDtlPrms.filter { it.PRMCodeSys != prmCode } as ArrayList<OrdOrderDtlPrm>
        orderOrdPrms = orderOrdPrms.filter { it.PRMCodeSys != prmCode } as ArrayList<OrdOrderOrdPrm>
        orderPrms = orderPrms.filter { it.PRMCodeSys != prmCode } as ArrayList<OrdOrderPrm>
    }

    // Only ever sets isChose to true and never clears it. Detail and order entries match on both
    // PRMCodeSys and idx, while orderPrms entries match on the promotion code alone.
    private fun checkPromotionIsChosed() {
        for (prm in promotions) {
            for (item in prm.promotionPrms) {
                for (orderDtl in orderDtlPrms) {
                    if (item.PRMCodeSys == orderDtl.PRMCodeSys && item.idx == orderDtl.idx) {
                        prm.isChose = true
                    }
                }
                for (orderOrd in orderOrdPrms) {
                    if (item.PRMCodeSys == orderOrd.PRMCodeSys && item.idx == orderOrd.idx) {
                        prm.isChose = true
                    }
                }
            }
            for (order in orderPrms) {
                if (prm.PRMCodeSys == order.PRMCodeSys) {
                    prm.isChose = true
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    // Returns true as soon as any chosen promotion has flagParallel "0", meaning it cannot be
    // combined with others.
    private fun checkFlagParallel(): Boolean {
        for (promotion in promotions) {
            if (promotion.isChose && promotion.flagParallel() == "0") {
                return true
            }
        }
        return false
    }
}
