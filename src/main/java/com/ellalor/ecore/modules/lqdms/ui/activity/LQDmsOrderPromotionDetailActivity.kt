/*
 * Lets the user pick the free products or vouchers that one promotion grants and returns the picks
 * to the calling screen. onCreate reads the Promotion from the intent and fills the two header
 * texts. For product promotions it sends product searches through the presenter, and
 * getProductsSuccess merges the results into orderPrms through calcProduct. The product adapter's
 * choose, plus and minus callbacks then change that same list, limited per promotion tier by
 * checkQtyPrm. For voucher promotions the user enters voucher codes against a tier. applyPromotion
 * turns the vouchers into order rows and returns every chosen row as the ORDER_PRM result.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Voucher
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsOrderPrmDtlProductAdapter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsOrderPrmDtlVoucherAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.round

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_lqdms_order_promotion_detail.*

class LQDmsOrderPromotionDetailActivity : BaseActivity(), LQDmsOrderPrmDtlProductAdapter.OrderPrmDtlProductListener, LQDmsViewPresenter {
    // The promotion's network and org IDs (0 when null), sent with every product search.
    private var network: Long = 0
    private var org: Long = 0
    // Read from the POSITION extra and not used again in this class.
    private var position = 0

    @Inject
    lateinit var presenter: LQDmsPresenter
    private lateinit var productAdapter: LQDmsOrderPrmDtlProductAdapter
    private var progressDialog: Dialog? = null
    // Backing list of the product adapter, which receives this same reference, so changes to it
    // appear after a notify call.
    private val orderPrms = arrayListOf<OrdOrderSRPrm>()
    private lateinit var promotion: Promotion
    // Entered vouchers, newest first, each tied to a promotion tier by iDx.
    private val vouchers = arrayListOf<Voucher>()
    private lateinit var voucherAdapter: LQDmsOrderPrmDtlVoucherAdapter
    // One option per promotion tier for the voucher dialog, built by getVoucherIdxChose.
    private val vouchersIdxChose = arrayListOf<ChoseModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_order_promotion_detail)
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        KeyboardManager.setupTouchHideKeybroad(this, layout)

        val baseUrlImage = tinyDB.getString("BASE_URL_IMAGE") ?: ""

        // A missing extra falls back to an empty Promotion, so the rest of onCreate runs on empty
        // lists.
        promotion = intent.getParcelableExtra(PROMOTION) ?: Promotion()
        position = intent.getIntExtra(POSITION, 0)
        network = promotion.networkID ?: 0
        org = promotion.orgID ?: 0

        // Replaced soon after by the text that getTitleDetailPromotion builds.
        tvPromotion.text = promotion.mprmmt_PRMMainTypeName

        tvPromotionType.text = promotion.mprmpt_PRMPrmTypeName

        if (promotion.PRMPrdType == "VOUCHER") {
            llProduct.visibility = View.GONE
            llVoucher.visibility = View.VISIBLE
            Log.d("PRODUCTLOG", "promotion: ${Gson().toJson(promotion)}")
        } else {
            llProduct.visibility = View.VISIBLE
            llVoucher.visibility = View.GONE

            // For each tier this adds a row holding only its idx. It sends one search per
            // PRODUCTGROUP spec and one combined search for that tier's PRODUCT specs. Results
            // come back through getProductsSuccess.
            for (prm in promotion.promotionPrms) {
                orderPrms.add(OrdOrderSRPrm(idx = prm.idx()))

                val productCodes = StringBuilder("")
                for (spec in promotion.promotionPrmSpec) {
                    if (spec.idx == prm.idx) {
                        if (spec.refType == "PRODUCTGROUP") {
                            getProduct(spec.refCode ?: "", spec.refType ?: "")
                        } else if (spec.refType == "PRODUCT") {
                            // Codes are joined with commas and keep a trailing comma, for example
                            // "A,B,".
                            productCodes.append("${spec.refCode},")
                        }
                    }
                }
                // Sent for every tier, including tiers with no PRODUCT specs, where the code
                // string is empty.
                getProduct("$productCodes", "PRODUCT")
            }
        }
        // Both use the promotion's tier lists, which must be read from the intent first.
        getTitleDetailPromotion()
        getVoucherIdxChose()

        productAdapter = LQDmsOrderPrmDtlProductAdapter(this, this, orderPrms, baseUrlImage)
        rvProductPromo.layoutManager = LinearLayoutManager(this)
        rvProductPromo.adapter = productAdapter
        rvProductPromo.addItemDecoration(VerticalSpaceItemDecoration(16f))

        voucherAdapter = LQDmsOrderPrmDtlVoucherAdapter(this, vouchers)
        rvVoucher.layoutManager = LinearLayoutManager(this)
        rvVoucher.adapter = voucherAdapter
        rvVoucher.addItemDecoration(VerticalSpaceItemDecoration(16f))

        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }

        ivInputVoucher.setOnClickListener { inputVoucher() }

        ivApply.setOnClickListener { applyPromotion() }
    }

    // Shows the progress dialog for each request. getProductsSuccess or showError dismisses it.
    // Any type other than PRODUCT or PRODUCTGROUP sends nothing, yet the dialog stays shown.
    private fun getProduct(productCode: String, productType: String) {
        progressDialog?.show()
        if (productType == "PRODUCT") {
            Log.d("PRODUCTCODELOG", productCode)
            // Asks for up to 100 products from page 0, so any later matches are not loaded.
            val body = ProductSearchBody(WAUserCode = getUserCode(), lstProductCode = productCode, productGrpCode = "", pageIndex = 0, pageSize = 100)
            presenter.searchProduct(getToken(), network, org, body)
        } else if (productType == "PRODUCTGROUP") {
            val body = ProductSearchBody(WAUserCode = getUserCode(), lstProductCode = "", productGrpCode = productCode, pageIndex = 0, pageSize = 100)
            presenter.searchProduct(getToken(), network, org, body)
        }
    }

    override fun choseProduct(position: Int) {
        val prm = orderPrms[position]
        // The check counts units already chosen in this row's tier. With a limit of 3 and 3 units
        // chosen, a new pick is refused and the row is unselected.
        if (checkQtyPrm(prm.idx())) {
            prm.isChose = true
        } else {
            prm.isChose = false
            Toast.makeText(this, "Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
        }
        productAdapter.notifyItemChanged(position)
    }

    // Works only on a selected row and never lowers the quantity below 1. The approved quantity
    // follows the ordered quantity, and the totals are computed again.
    override fun minusQty(position: Int) {
        val prm = orderPrms[position]
        if (prm.isChose) {
            if (prm.qtyOrd() > 1f) {
                prm.qtyOrd = prm.qtyOrd() - 1
            }
            prm.qtyAppr = prm.qtyOrd
            calcPrice(prm)
            productAdapter.notifyItemChanged(position)
        }
    }

    override fun plusQty(position: Int) {
        val prm = orderPrms[position]
        if (prm.isChose) {
            // The check runs before the increment, so the tier total can reach the limit but not
            // pass it. With a limit of 3, going from 2 to 3 is allowed and going from 3 to 4 is
            // refused.
            if (checkQtyPrm(prm.idx())) {
                prm.qtyOrd = prm.qtyOrd() + 1
                prm.qtyAppr = prm.qtyOrd
                calcPrice(prm)
                productAdapter.notifyItemChanged(position)
            } else {
                Toast.makeText(this, "Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
            }
        }
    }

    // An empty product list changes nothing. Otherwise new rows are merged in, and the list is
    // sorted by idx in place so the adapter's reference stays valid.
    override fun getProductsSuccess(data: ProductData) {
        progressDialog?.dismiss()
        Log.d("PRODUCTCODELOG", Gson().toJson(data))
        Log.d("PRODUCTCODELOG", Gson().toJson(orderPrms))
        if (data.products.size > 0) {
            calcProduct(data.products)
            orderPrms.sortedWith(compareBy { it.idx }).let {
                orderPrms.clear()
                orderPrms.addAll(it)
                productAdapter.notifyDataSetChanged()
            }
        }
    }

    // Only hides the progress dialog. No error is shown to the user.
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    // Opens a dialog that lists the tiers. Picking one attaches the code typed in edVoucher to
    // that tier.
    private fun inputVoucher() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", vouchersIdxChose)
        val dialog: ChosingDialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                if (edVoucher.text.toString().trim() != "") {
                    var check = false
                    // Codes are compared after trimming, so the same code is never added twice,
                    // whichever tier it was first given.
                    vouchers.map { v -> if (v.voucher == edVoucher.text.toString().trim()) check = true }
                    if (!check) {
                        // The dialog option's id is the tier idx as text (see getVoucherIdxChose).
                        // A tier that already holds its qtyPrm vouchers is refused.
                        if (checkQtyPrmVoucher(choseModel.id.toInt())) {
                            vouchers.add(0, Voucher(edVoucher.text.toString().trim(), choseModel.id.toInt()))
                        } else {
                            Toast.makeText(this@LQDmsOrderPromotionDetailActivity, "Số lượng voucher vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // The field is cleared and the dialog closed even when the code was empty, a
                // duplicate or refused.
                edVoucher.setText("")
                voucherAdapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        })
    }

    // Each voucher becomes a chosen row of type VOUCHER, with quantity 1, price 0 and the voucher
    // code as both refCode and refCodeUser. It is added to orderPrms just before the screen
    // closes.
    private fun applyPromotion() {
        if (vouchers.size > 0) {
            for (voucher in vouchers) {
                val orderPrm = getOrderPrm(promotion.PRMCodeSys ?: "",
                        voucher.iDx,
                        voucher.voucher,
                        "VOUCHER",
                        1f,
                        0.0,
                        "",
                        0f,
                        "",
                        "",
                        voucher.voucher)
                orderPrm.isChose = true
                orderPrms.add(orderPrm)
            }
        }

        // Only rows marked isChose are returned. Unselected product rows and the idx-only rows
        // added in onCreate are left out.
        val cloneOrderPrms : ArrayList<OrdOrderSRPrm> = arrayListOf()
        orderPrms.map {
            if (it.isChose) {
                cloneOrderPrms.add(it)
                it.qtyOrd()
            }
        }

        val intent = Intent()
        intent.putExtra("ORDER_PRM", cloneOrderPrms)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Builds one sentence per tier from its qtyPrm and the reference names of its specs. For
    // PRODUCT promotion types it adds either the rate with its cap or the flat amount off per
    // item.
    private fun getTitleDetailPromotion() {
        val promotionPrms = promotion.promotionPrms
        val promotionPrmSpec = promotion.promotionPrmSpec
        var title = ""
        for (prm in promotionPrms) {
            title += if (promotion.PRMPrdType == "VOUCHER") {
                "Tặng ${prm.qtyPrm()} Voucher "
            } else {
                "Tặng ${prm.qtyPrm()} sản phẩm "
            }
            for (spec in promotionPrmSpec) {
                if (spec.idx == prm.idx) title += "${spec.U_RefName}, "
            }
            if ((promotion.PRMPrdType ?: "").contains("PRODUCT")) {
                // A non-null UPRateDc means a percentage with a cap, for example "10% tối đa
                // 20,000". Otherwise the flat UPDc amount is shown.
                title += " ${if (prm.UPRateDc != null) "${prm.UPRateDc}% tối đa ${PriceUtils.formatDecimal(prm.UPDcMax ?: 0)}" else "giảm ${PriceUtils.formatDecimal(prm.UPDc ?: 0)}"} cho mỗi sản phẩm.\n"
            }
        }

        // Only the final trailing comma is removed, after trimming. Commas inside the text that
        // come before a discount clause stay.
        if (title.trim().lastOrNull()?.toString() == ",") {
            title = title.trim().substring(0, title.trim().length - 1)
        }
        tvPromotion.text = title
    }

    // The title text is shown in the voucher dialog. The id carries the tier idx as text, with 0
    // when it is null.
    private fun getVoucherIdxChose() {
        val promotionPrms = promotion.promotionPrms
        val promotionPrmSpec = promotion.promotionPrmSpec
        for (prm in promotionPrms) {
            var title = "Tặng ${prm.qtyPrm()} Voucher "
            for (spec in promotionPrmSpec) {
                if (spec.idx == prm.idx) title += "${spec.U_RefName ?: ""}, "
            }
            vouchersIdxChose.add(ChoseModel("$title", "${prm.idx ?: 0}"))
        }
    }

    // Turns found products into order rows in one of three ways, depending on the promotion's main
    // type and product type. In each way a row is new only if no existing row has the same refCode
    // and idx.
    private fun calcProduct(products: ArrayList<DmsProduct>) {
        // This branch is for a unit-price discount on ORDER, PRODUCTANDORDER or PRODUCT
        // promotions. Products match a spec by product code only, and the row's price is the
        // product's UPSell.
        if (promotion.PRMMainType == "ORDER" && promotion.PRMPrdType == "PRODUCTUPDC" || promotion.PRMMainType == "PRODUCTANDORDER" && promotion.PRMPrdType == "PRODUCTUPDC" || promotion.PRMMainType == "PRODUCT" && promotion.PRMPrdType == "PRODUCTUPDC") {
            for (product in products) {
                for (spec in promotion.promotionPrmSpec) {
                    if (spec.refCode == product.productCode()) {
                        // The row's refCode is the spec's refCode, which here equals the product
                        // code.
                        val orderPrm = getOrderPrm(spec.PRMCodeSys ?: "", spec.idx ?: 0, spec.refCode ?: "", "PRODUCT", product.qty, product.UPSell ?: 0.0, "", 0f, product.productName(), product.productThumbnail ?: "",product.productCodeUser() ?: "")
                        var check = false
                        for (prm in orderPrms) {
                            if (prm.refCode == orderPrm.refCode && prm.idx == orderPrm.idx) {
                                check = true
                            }
                        }
                        if (!check) orderPrms.add(orderPrm)
                    }
                }
            }

            // Tính mức giảm giá cho từng sản phẩm khuyến mại
            for (prm in orderPrms) {
                for (p in promotion.promotionPrms) {
                    if (prm.PRMCodeSys == p.PRMCodeSys && prm.idx == p.idx) {
                        // A positive flat amount takes priority. Otherwise the rate applies: rate
                        // 10 on price 250000 gives 10×250000/100 = 25000, and a cap of 20000
                        // lowers it to 20000.
                        if (p.upDc() > 0) {
                            prm.UPDc = round(p.upDc(), 2)
                        } else if (p.upRateDc() >= 0) {
                            var dc = round((p.upRateDc().toDouble() * prm.upOrd()), 2) / 100
                            if (dc > p.upDcMax()) {
                                dc = round(p.upDcMax(), 2)
                            }
                            prm.UPDc = round(dc, 2)
                        }
                        // The approved unit price is the order price minus the discount: 250000 −
                        // 20000 = 230000.
                        prm.UPAppr = prm.upOrd() - prm.upDc()
                        prm.TPDc = prm.tPDc()
                        calcPrice(prm)
                    }
                }
            }

            return
        } else if (promotion.PRMMainType == "PRODUCT" && promotion.PRMPrdType == "PRODUCT") {
            for (spec in promotion.promotionPrmSpec) {
                for (product in products) {
                    if (spec.refCode == product.productCode() || spec.refCode == product.productGrpCode) {
                        val orderPrm = getOrderPrm(spec.PRMCodeSys ?: "", spec.idx ?: 0, product.productCode(), "PRODUCT", product.qty, 0.0, "", 0f, product.productName(), product.productThumbnail ?: "", product.productCodeUser() ?: "")
                        var check2 = false
                        for (prm in orderPrms) {
                            if (prm.refCode == orderPrm.refCode && prm.idx == orderPrm.idx) {
                                check2 = true
                            }
                        }
                        if (!check2) orderPrms.add(orderPrm)
                    }
                }
            }

            return
        }

        // Every other type combination is handled the same way as the PRODUCT/PRODUCT branch.
        for (spec in promotion.promotionPrmSpec) {
            for (product in products) {
                if (spec.refCode == product.productCode() || spec.refCode == product.productGrpCode) {
                    val orderPrm = getOrderPrm(spec.PRMCodeSys ?: "", spec.idx ?: 0, product.productCode(), "PRODUCT", product.qty, 0.0, "", 0f, product.productName(), product.productThumbnail ?: "", product.productCodeUser() ?: "")
                    var check = false
                    for (prm in orderPrms) {
                        if (prm.refCode == orderPrm.refCode && prm.idx == orderPrm.idx) {
                            check = true
                        }
                    }
                    if (!check) orderPrms.add(orderPrm)
                }
            }
        }
    }

    // Writes each total into its stored field from the matching getter. It is called after any
    // change to quantity, price or discount.
    private fun calcPrice(orderPrm: OrdOrderSRPrm) {
        orderPrm.TPAppr = orderPrm.tPAppr()
        orderPrm.TPDc = orderPrm.tPDc()
        orderPrm.taxDiffer = orderPrm.taxDiffer()
        orderPrm.TPApprAfterDiffer = orderPrm.tPApprAfterDiffer()
        orderPrm.valReceipt = orderPrm.valReceipt()
        orderPrm.TPDifferReturn = orderPrm.tPDifferReturn()
    }

    // Builds a row with approved quantity and price equal to the ordered ones and every total at
    // 0, then fills the totals with calcPrice.
    private fun getOrderPrm(prmCode: String,
                            idx: Int,
                            refCode: String,
                            refCodeType: String,
                            qty: Float,
                            price: Double,
                            vatRateCode: String,
                            vatRate: Float,
                            productName: String = "",
                            thumnail: String = "",
                            refCodeUser: String = ""): OrdOrderSRPrm {
        val orderPrm = OrdOrderSRPrm(
                PRMCodeSys = prmCode,
                idx = idx,
                refCode = refCode,
                refType = refCodeType,
                qtyOrd = qty,
                UPOrd = price,
                TPOrd = 0.0,
                qtyAppr = qty,
                UPAppr = price,
                TPAppr = 0.0,
                UPDc = 0.0,
                TPDc = 0.0,
                taxDiffer = 0f,
                TPApprAfterDiffer = 0.0,
                valReceipt = 0.0,
                TPDifferReturn = 0.0,
                VATRate = vatRate,
                VATRateCode = vatRateCode,
                thumnail = thumnail,
                refName = productName,
                refCodeUser = refCodeUser
        )
        calcPrice(orderPrm)
        return orderPrm
    }

    // Kiểm tra chương trình khuyến mại có còn hoặc vượt quá số lượng quy định
    private fun checkQtyPrm(idx: Int): Boolean {
        // Only rows marked isChose are counted, so unselected rows do not use up the limit.
        for (spec in promotion.promotionPrms) {
            if (spec.idx() == idx) {
                var qtyChose = 0f
                for (p in orderPrms) {
                    if (p.isChose) {
                        if (p.idx == idx) {
                            qtyChose += p.qtyOrd()
                        }
                    }
                }
                if (qtyChose >= spec.qtyPrm()) {
                    return false
                }
            }
        }
        return true
    }

    // Kiểm tra chương trình khuyến mại có còn hoặc vượt quá số lượng voucher quy định
    private fun checkQtyPrmVoucher(idx: Int): Boolean {
        for (spec in promotion.promotionPrms) {
            if (spec.idx() == idx) {
                var qtyChose = 0f
                for (p in vouchers) {
                    if (p.iDx == idx) {
                        qtyChose += 1f
                    }
                }
                if (qtyChose >= spec.qtyPrm()) {
                    return false
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Intent extra key that holds the Parcelable Promotion read in onCreate.
         */
        const val PROMOTION = "PROMOTION"
        const val POSITION = "POSITION"
    }
}
