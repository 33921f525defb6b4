/*
 * Lets the user pick promotions for an order and hands the picks back to the caller as three lists
 * of promotion records. The caller's CalcPromotionData and any records chosen earlier arrive as
 * intent extras, and a promotion is shown as chosen when a record in one of those lists carries
 * its PRMCodeSys. Row clicks come back from LQDmsPromotionAdapter to promotionClick. It then
 * builds per-product records, builds whole-order records, or opens
 * LQDmsOrderPromotionDetailActivity, whose ORDER_PRM result is merged in onActivityResult. The
 * apply button returns all three lists under the keys they were read from, so a later launch
 * restores the selection.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtlPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSROrdPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsPromotionAdapter
import com.ellalor.ecore.utils.round

/**
 * Acts as its own PromotionListener, so the adapter built in onCreate reports row clicks straight
 * to promotionClick.
 */
class LQDmsOrderPromotionActivity : BaseActivity(), LQDmsPromotionAdapter.PromotionListener {
    /**
     * Records from the detail screen, matched to promotions by PRMCodeSys like the other two
     * lists; unchoosing a promotion drops its entries from all three.
     */
    private var orderPrms = ArrayList<OrdOrderSRPrm>()
    private var orderDtlPrms = ArrayList<OrdOrderSRDtlPrm>()
    private var orderOrdPrms = ArrayList<OrdOrderSROrdPrm>()
    /**
     * Set first in onCreate, falling back to an empty instance when the extra is absent.
     */
    private lateinit var promotionData: CalcPromotionData
    /**
     * The same list object is given to the adapter, so isChose changes made here show once the
     * adapter is notified.
     */
    private var promotions = ArrayList<Promotion>()
    /**
     * Must be assigned before checkPromotionIsChosed runs, because that method notifies it.
     */
    lateinit var adapter: LQDmsPromotionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_order_promotion)

        promotionData = intent?.getParcelableExtra<CalcPromotionData>(PROMOTION) ?: CalcPromotionData()
        promotions.addAll(promotionData.promotions)

        // These keys match the ones applyPromotion writes, so records from an earlier visit come
        // back and mark their promotions below.
        orderDtlPrms = intent.getParcelableArrayListExtra<OrdOrderSRDtlPrm>("ORDER_DTL_PRM") ?: arrayListOf()
        orderOrdPrms =
            intent.getParcelableArrayListExtra<OrdOrderSROrdPrm>("ORDER_ORD_PRM") ?: arrayListOf()
        orderPrms = intent.getParcelableArrayListExtra<OrdOrderSRPrm>(ORDER_PRM) ?: arrayListOf()

        findViewById<RecyclerView>(R.id.rvPromotion).layoutManager = LinearLayoutManager(this)
        adapter = LQDmsPromotionAdapter(this, this, promotions)
        findViewById<RecyclerView>(R.id.rvPromotion).adapter = adapter
        adapter.notifyDataSetChanged()
        // Runs only after the adapter is set, because it ends with adapter.notifyDataSetChanged
        // and the lateinit field would throw if unassigned.
        checkPromotionIsChosed()

        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DETAIL -> {
                    val prms =
                        data?.getParcelableArrayListExtra<OrdOrderSRPrm>(ORDER_PRM) ?: arrayListOf()
                    // Returned records are appended, not swapped in; checkPromotionIsChosed then
                    // marks the matching row, and since it never clears flags, earlier choices
                    // stay marked.
                    orderPrms.addAll(prms)
                    checkPromotionIsChosed()
                }
            }
        }
    }

    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivApply).setOnClickListener { applyPromotion() }
    }

    override fun promotionClick(position: Int) {
        val promotion = promotions[position]
        if (promotion.isChose) {
            promotion.isChose = false
            adapter.notifyDataSetChanged()
            // Dropping every record with this code undoes whichever branch below created them.
            unChosePromotion(promotion.PRMCodeSys ?: "")
        } else {
            // Together with the flagParallel test below, this makes a promotion flagged "0"
            // exclusive both ways: nothing can be added while it is chosen, and it cannot be added
            // while anything else is chosen.
            if (this.checkFlagParallel()) {
                Toast.makeText(
                    this,
                    "Đã chọn khuyến mại không áp dụng đồng thời với khuyến mại khác",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val chosenPromotions = promotions.filter { it.isChose }
                if (promotion.flagParallel == "0" && chosenPromotions.isNotEmpty()) {
                    Toast.makeText(
                        this,
                        "Khuyến mại không áp dụng đồng thời với khuyến mại khác",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (promotion.PRMMainType == "PRODUCT" && promotion.PRMPrdType == "PRODUCTUPDCBYQTY") {
                    // Becomes true once a record is added for a spec; if no spec idx matches a
                    // promotionPrms idx, nothing is recorded and the row stays unchosen.
                    var isChose = false
                    promotion.promotionPrms.forEach { prm ->
                        promotion.promotionPrmSpec.forEach { prmSpe ->
                            if (prmSpe.idx == prm.idx) {
                                // One detail record per spec whose idx matches a promotionPrms
                                // entry, with the spec's refCode as productCode and the discount
                                // values from that entry. Example: prms idx 1 and 2 with specs idx
                                // 2 and 3 give one record, for spec 2.
                                val orderDtlPrm = getOrderDtlPrm(
                                    promotion.PRMCodeSys ?: "",
                                    prmSpe.idx ?: 0,
                                    prmSpe.refCode ?: "",
                                    prm.UPDc,
                                    prm.UPRateDc,
                                    prm.UPDcMax
                                )
                                orderDtlPrm.isOverrideUPSell = prm.FlagOverwriteUPSell == "1"
                                if (orderDtlPrms.size > 0) {
                                    var check = false
                                    for (prmDtl in orderDtlPrms) {
                                        if (prmDtl.productCode == orderDtlPrm.productCode) {
                                            // Both sides are != tests compared with ==, so a
                                            // record is added when both have UPDc or both lack it,
                                            // and the break stops the loop right after the list
                                            // changes. If the product exists only with the other
                                            // UPDc state, check stays true and nothing is added.
                                            if (prmDtl.UPDc != null == (orderDtlPrm.UPDc != null)) {
                                                orderDtlPrms.add(orderDtlPrm)
                                                check = true
                                                isChose = true
                                                break
                                            }
                                            check = true
                                        }
                                    }
                                    // A matching product was already handled, skip to the next spec
                                    if (check) return@forEach
                                    orderDtlPrms.add(orderDtlPrm)
                                } else {
                                    orderDtlPrms.add(orderDtlPrm)
                                }
                                isChose = true
                            }
                        }
                    }
                    if (isChose) {
                        // isChose is false on this path, so the toggle sets it to true.
                        promotion.isChose = !promotion.isChose
                        adapter.notifyItemChanged(position)
                    }
                } else if (promotion.PRMMainType == "PRODUCTANDORDER" && promotion.PRMPrdType == "ORDER" ||
                    promotion.PRMMainType == "ORDER" && promotion.PRMPrdType == "ORDER"
                ) {
                    // Marked chosen before any record is built, even when promotionPrms is empty;
                    // each record takes its code from the promotionPrms entry, not from the
                    // promotion.
                    promotion.isChose = !promotion.isChose
                    promotion.promotionPrms.forEach { prm ->
                        val orderOrdPrm = getOrderOrdPrm(
                            prm.PRMCodeSys ?: "",
                            prm.idx ?: 0,
                            prm.valOrdDc,
                            prm.valOrdRateDc,
                            prm.valOrdDcMax
                        )
                        orderOrdPrms.add(orderOrdPrm)
                    }
                    adapter.notifyItemChanged(position)

                } else {
                    // Other type pairs are set up on the detail screen. The row shows as chosen
                    // only when that screen returns RESULT_OK with ORDER_PRM records carrying this
                    // code.
                    val intent = Intent(this, LQDmsOrderPromotionDetailActivity::class.java)
                    intent.putExtra(PROMOTION, promotions[position])
                    intent.putExtra("POSITION", position)
                    startActivityForResult(intent, DETAIL)
                }
            }
        }
    }


    private fun applyPromotion() {
        // All three lists are returned even if unchanged, under the same keys onCreate reads.
        val intent = Intent()
        intent.putExtra("ORDER_DTL_PRM", orderDtlPrms)
        intent.putExtra("ORDER_ORD_PRM", orderOrdPrms)
        intent.putExtra(ORDER_PRM, orderPrms)
        setResult(Activity.RESULT_OK, intent)
        Toast.makeText(this, "Áp dụng khuyến mại", Toast.LENGTH_LONG).show()
        finish()
    }

    private fun getOrderDtlPrm(
        prmCode: String,
        idx: Int,
        productCode: String,
        upDc: Double?,
        upRateDc: Float?,
        upDcMax: Double?
    ): OrdOrderSRDtlPrm {
        // UPDc goes through the round(2) helper while the rate and the cap are copied unchanged.
        return OrdOrderSRDtlPrm(
            PRMCodeSys = prmCode,
            Idx = idx,
            productCode = productCode,
            UPDc = upDc?.round(2),
            UPRateDc = upRateDc,
            UPDcMax = upDcMax
        )
    }

    private fun getOrderOrdPrm(
        prmCode: String,
        idx: Int,
        valOrdDc: Double?,
        valOrdRateDc: Float?,
        valOrdDcMax: Double?
    ): OrdOrderSROrdPrm {
        // Unlike getOrderDtlPrm, the discount value is copied here without rounding.
        return OrdOrderSROrdPrm(
            PRMCodeSys = prmCode,
            Idx = idx,
            ValOrdDc = valOrdDc,
            ValOrdRateDc = valOrdRateDc,
            ValOrdDcMax = valOrdDcMax
        )
    }

    private fun unChosePromotion(prmCode: String) {
        // Each list is rebuilt as a new ArrayList; later clicks and applyPromotion read these
        // fields, so they see the filtered lists.
        orderDtlPrms = ArrayList(orderDtlPrms.filter {
            it.PRMCodeSys != prmCode
        })
        orderOrdPrms = ArrayList(orderOrdPrms.filter {
            it.PRMCodeSys != prmCode
        })
        orderPrms = ArrayList(orderPrms.filter {
            it.PRMCodeSys != prmCode
        })
    }

    private fun checkPromotionIsChosed() {
        // Only ever sets isChose to true, so a row already marked stays marked even when no record
        // matches. Example: a record with code P1 in any list marks the P1 row.
        promotions.forEach { promotion ->
            orderDtlPrms.forEach { prm ->
                if (promotion.PRMCodeSys == prm.PRMCodeSys) promotion.isChose = true
            }
            orderOrdPrms.forEach { prm ->
                if (promotion.PRMCodeSys == prm.PRMCodeSys) promotion.isChose = true
            }
            orderPrms.forEach { prm ->
                if (promotion.PRMCodeSys == prm.PRMCodeSys) promotion.isChose = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun checkFlagParallel(): Boolean {
        // Only chosen promotions count; an unchosen one flagged "0" does not block other choices.
        promotions.forEach { promotion ->
            if (promotion.isChose && promotion.flagParallel() == "0") return true
        }
        return false
    }


    companion object {
        /**
         * Extra keys shared with the caller and the detail screen; DETAIL is the request code that
         * onActivityResult checks.
         */
        const val PROMOTION = "PROMOTION"
        const val ORDER_PRM = "ORDER_PRM"
        const val DETAIL = 1
    }
}
