/*
 * Shows one promotion's detail and lets the user pick its free or discounted products, or type in
 * vouchers, to attach to an order. onCreate reads the promotion and two price lists from the
 * intent. checkPromotion then adds one placeholder line per promotion entry and requests that
 * entry's products, and showProducts swaps the placeholders for lines built by calcProduct. All
 * lines live in orderPrms, the list handed to the product adapter, whose callbacks change
 * selection and quantity within the per-entry limit that checkQtyPrm enforces. applyPromotion
 * returns every chosen line, vouchers included, as the ORDER_PRM result and closes the screen.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.ProductDmsGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Voucher
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsProductViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.OrderPrmDtlProductAdapter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.OrderPrmDtlVoucherAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.round

import java.util.Locale

import javax.inject.Inject

/**
 * Serves as the adapter listener for the select, minus and plus actions, and as the view that
 * DmsProductPresenter calls back with product data or errors.
 */
class OrderPromotionDetailActivity : BaseActivity(), OrderPrmDtlProductAdapter.OrderPrmDtlProductListener, DmsProductViewPresenter {

    /**
     * Lines behind the product list, passed to productAdapter as its data. It holds placeholders,
     * product lines and, just before the result is returned, voucher lines. It is changed in place
     * and followed by a notify call.
     */
    private val orderPrms: ArrayList<OrdOrderPrm> = arrayListOf()
    /**
     * Voucher codes typed by the user, newest first. Each keeps the promotion idx it was entered
     * against.
     */
    private val vouchers: ArrayList<Voucher> = arrayListOf()
    /**
     * Price details from the intent. In the PRODUCTUPDC case they are applied after prdDtlAlls, so
     * their valPrice wins for a shared product code.
     */
    private var prices: ArrayList<PrdPriceDtl> = arrayListOf()
    private var prdDtlAlls: ArrayList<PrdPriceDtl> = arrayListOf()
    /**
     * Options shown in the voucher dialog, one per promotion entry. Each id is that entry's idx as
     * text and is parsed back to Int in inputVoucher.
     */
    private val vouchersIdxChose: ArrayList<ChoseModel> = arrayListOf()
    /**
     * The placeholder objects added by checkPromotion, kept so showProducts can remove exactly
     * these and no other line.
     */
    private val placeholders: ArrayList<OrdOrderPrm> = arrayListOf()
    /**
     * Intent extra keys under which the caller passes the promotion, its position and the two
     * price detail lists.
     */
    companion object {
        const val PROMOTION = "PROMOTION"
        const val POSITION = "POSITION"
        const val PRICEDTLS = "PRICEDTLS"
        const val PRDALLS = "PRDALLS"
    }
    /**
     * Network and org ids sent with every product request, taken from the promotion, or 0 when it
     * has none.
     */
    private var network: Long = 0L
    private var org: Long = 0L
    @Inject
    lateinit var productPresenter: DmsProductPresenter
    private var progressDialog: Dialog? = null
    private var position = 0
    private lateinit var promotion: Promotion
    private lateinit var productAdapter: OrderPrmDtlProductAdapter
    private lateinit var voucherAdapter: OrderPrmDtlVoucherAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_promotion_detail)
        this.component.injection(this)
        // Injection must come before attachView, since productPresenter is a lateinit field filled
        // by the component.
        productPresenter.attachView(this)
        progressDialog = this.progressLoadingDialog(this)
        KeyboardManager.setupTouchHideKeybroad(this, findViewById(R.id.layout))
        // A missing extra falls back to an empty Promotion, so the screen opens with no entries
        // instead of failing.
        promotion = this.intent.getParcelableExtra(PROMOTION) ?: Promotion()
        position = this.intent.getIntExtra(POSITION, 0)
        prices = this.intent.getParcelableArrayListExtra(PRICEDTLS) ?: arrayListOf()
        prdDtlAlls = this.intent.getParcelableArrayListExtra(PRDALLS) ?: arrayListOf()
        network = promotion.networkID ?: 0L
        org = promotion.orgID ?: 0L
        findViewById<TextView>(R.id.tvPromotionName).text = promotion.PRMName
        findViewById<TextView>(R.id.tvPromotion).text = promotion.mprmmt_PRMMainTypeName
        findViewById<TextView>(R.id.tvPromotionType).text = promotion.mprmpt_PRMPrmTypeName
        // Runs before the adapters exist: it only fills orderPrms and sends requests. The lines
        // appear once the adapter below is built on the same list.
        checkPromotion()
        // Replaces the tvPromotion text set from the main type name a few lines above.
        getTitleDetailPromotion()
        getVoucherIdxChose()
        productAdapter = OrderPrmDtlProductAdapter(
            context = this,
            listener = this,
            products = orderPrms,
            tinyDB = tinyDB
        )
        findViewById<RecyclerView>(R.id.rvProductPromo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvProductPromo).adapter = productAdapter
        findViewById<RecyclerView>(R.id.rvProductPromo).addItemDecoration(VerticalSpaceItemDecoration(16f))
        voucherAdapter = OrderPrmDtlVoucherAdapter(
            context = this,
            vouchers = vouchers
        )
        findViewById<RecyclerView>(R.id.rvVoucher).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvVoucher).adapter = voucherAdapter
        findViewById<RecyclerView>(R.id.rvVoucher).addItemDecoration(VerticalSpaceItemDecoration(16f))
        setEvent()
    }

    override fun onDestroy() {
        productPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Typing in the search box filters the product list on every change, with no delay.
     */
    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivInputVoucher).setOnClickListener { inputVoucher() }
        findViewById<TextView>(R.id.ivApply).setOnClickListener { applyPromotion() }
        findViewById<EditText>(R.id.edSearch).addTextChangedListener(edSearchListener())
    }

    /**
     * Sends one product query. For "PRODUCT" the code is the comma-joined list built in
     * checkPromotion, e.g. "A,B,". For "PRODUCTGROUP" it goes into productGrpCode instead. Each
     * query asks for page 0 of size 100. The progress dialog is shown before the type is checked.
     */
    private fun getProduct(productCode: String, productType: String) {
        progressDialog?.show()
        if(productType == "PRODUCT") {
            Log.d("PRODUCTCODELOG", productCode)
            val productDmsGetBody = ProductDmsGetBody(
                WAUserCode = userCode,
                productCode = productCode,
                productKeyword = "",
                productCodeUser = "",
                productType = "",
                productGrpCode = "",
                pageIndex = 0,
                pageSize = 100,
                Rt_Cols_Mst_Product = "*",
                Rt_Cols_Mst_ProductImages = "*"
            )
            productPresenter.getProducts(
                token = token,
                network = network,
                org = org,
                body = productDmsGetBody
            )
        }
        else if(productType == "PRODUCTGROUP") {
            val productDmsGetBody = ProductDmsGetBody(
                WAUserCode = userCode,
                productCode = "",
                productKeyword = "",
                productCodeUser = "",
                productType = "",
                productGrpCode = productCode,
                pageIndex = 0,
                pageSize = 100,
                Rt_Cols_Mst_Product = "*",
                Rt_Cols_Mst_ProductImages = "*"
            )
            productPresenter.getProducts(
                token = token,
                network = network,
                org = org,
                body = productDmsGetBody
            )
        }
    }

    /**
     * Selects the line only while its entry is under the limit. A line that is already chosen
     * counts toward that total itself. For example, with a limit of 2 and this line chosen at qty
     * 2, tapping it unchosen the line and shows the limit warning.
     */
    override fun choseProduct(position: Int) {
        val productPrm = orderPrms[position]
        if(checkQtyPrm(productPrm.idx())) {
            productPrm.isChose = true
        }
        else {
            productPrm.isChose = false
            Toast.makeText(this, "Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
        }
        productAdapter.notifyItemChanged(position)
    }

    /**
     * Changes only chosen lines and never goes below 1, so a line at qty 1 stays at 1. qtyAppr is
     * kept equal to qtyOrd and the totals are recomputed.
     */
    override fun minusQty(position: Int) {
        val productPrm = orderPrms[position]
        if(productPrm.isChose) {
            if(productPrm.qtyOrd() > 1f)
                productPrm.qtyOrd = productPrm.qtyOrd() - 1
            productPrm.qtyAppr = productPrm.qtyOrd
            calcPrice(productPrm)
            productAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The limit is checked before adding, with this line's current qty counted. With a limit of 3
     * and a chosen total of 2, the press raises it to 3. The next press sees 3 >= 3 and is
     * refused.
     */
    override fun plusQty(position: Int) {
        val productPrm = orderPrms[position]
        if(productPrm.isChose) {
            if(checkQtyPrm(productPrm.idx())) {
                productPrm.qtyOrd = productPrm.qtyOrd() + 1
                productPrm.qtyAppr = productPrm.qtyOrd
                calcPrice(productPrm)
                productAdapter.notifyItemChanged(position)
            }
            else {
                Toast.makeText(this, "Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Case-insensitive substring match on the product name or the user product code. An empty
     * query matches every line, because "" contains "". Null fields are searched as "".
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<OrdOrderPrm>()
        for (item in orderPrms) {
            if ((item.refName?.lowercase(Locale.ROOT) ?: "").contains(text.lowercase(Locale.ROOT))) {
                filteredlist.add(item)
            }
            else if((item.mp_ProductCodeUser?.lowercase(Locale.ROOT) ?: "").contains(text.lowercase(Locale.ROOT))) {
                filteredlist.add(item)
            }
        }
        productAdapter.filterList(filteredlist)
    }

    private fun edSearchListener() : TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
    }

    /**
     * Called once per request sent by checkPromotion, so it can run several times. Each call
     * dismisses the progress dialog.
     */
    override fun showProducts(data: ProductData) {
        progressDialog?.dismiss()
        // Comparing with === removes only the placeholder objects, even if a real line compares
        // equal to one.
        orderPrms.removeAll { prm -> placeholders.any { it === prm } }
        productAdapter.notifyDataSetChanged()
        // An empty response only removes the placeholders and adds no lines.
        if(data.products.size > 0) {
            val prmMainType =  promotion.PRMMainType
            val spType =  promotion.PRMPrdType
            // Only the PRODUCTUPDC case needs a sell price, because its discounts are computed
            // from the unit price. Other cases build lines at price 0.
            if(spType == "PRODUCTUPDC" &&
                (prmMainType == "ORDER" || prmMainType == "PRODUCTANDORDER" || prmMainType == "PRODUCT")) {
                Log.d("PROPRD", "pro1: ${Gson().toJson(prdDtlAlls)}")
                Log.d("PROPRD", "pro2: ${Gson().toJson(prices)}")
                Log.d("PROPRD", "pro3: ${Gson().toJson(orderPrms)}")
                // When several entries match a product code, the last one in each list wins.
                // Entries from prices are applied after prdDtlAlls.
                data.products.forEach { prd ->
                    prdDtlAlls.forEach { priceAll ->
                        if(prd.productCode == priceAll.productCode) {
                            prd.UPSell = priceAll.valPrice
                        }
                    }
                    prices.forEach { price ->
                        if (prd.productCode == price.productCode) {
                            prd.UPSell = price.valPrice
                        }
                    }
                }
            }
            calcProduct(data.products)
            // Several responses can arrive, one per request, and each one adds its lines to the
            // list. Sorting by idx keeps the lines grouped in promotion order.
            val sortedList = orderPrms.sortedWith(compareBy { it.idx })
            // Refilling the same list rather than replacing it keeps the adapter pointed at the
            // current data.
            orderPrms.clear()
            orderPrms.addAll(sortedList)
            Log.d("PRODUCTCODELOG", Gson().toJson(orderPrms))
            Log.d("PRODUCTCODELOG", Gson().toJson(orderPrms))
            productAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The progress dialog is dismissed here as well, so a failed request does not leave it open.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        this.showErrorDialog(data)
    }

    /**
     * The dialog lists one option per promotion entry. Choosing one attaches the code typed in
     * edVoucher to that entry's idx.
     */
    private fun inputVoucher() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", vouchersIdxChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                val nameVoucher = findViewById<EditText>(R.id.edVoucher).text.toString().trim()
                // A blank code or one already in the list is ignored. A new code is inserted at
                // the top only if that entry still has room.
                if(nameVoucher != "") {
                    var isExist = false
                    for (voucher in vouchers) {
                        if (voucher.voucher == nameVoucher) {
                            isExist = true
                        }
                    }
                    if (isExist == false) {
                        if(checkQtyPrmVoucher(choseModel.id.toInt())) {
                            vouchers.add(0, Voucher(nameVoucher, choseModel.id.toInt()))
                        }
                        else {
                            Toast.makeText(this@OrderPromotionDetailActivity, "Số lượng voucher vượt quá giới hạn. Vui lòng chọn lại!", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // The field is cleared and the dialog closed in every case, including a duplicate
                // or refused code.
                findViewById<EditText>(R.id.edVoucher).setText("")
                voucherAdapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        })
    }

    /**
     * Each voucher becomes a chosen line with qty 1, price 0 and refType "VOUCHER" before the
     * chosen lines are collected, so vouchers go out in the same result list as products.
     */
    private fun applyPromotion() {
        if(vouchers.size > 0) {
            vouchers.forEach {
                val voucher = getOrderPrm(
                    prmCodeSys = promotion.PRMCodeSys ?: "",
                    idx = it.iDx,
                    refCode = it.voucher,
                    refCodeType = "VOUCHER",
                    qty = 1f,
                    price = 0.0,
                    vatRateCode = "",
                    vatRate = 0f,
                    productName = "",
                    thumnail = "",
                    productCodeUser = ""
                )
                voucher.isChose = true
                orderPrms.add(voucher)
            }
        }
        // Placeholders are never chosen, so only real selected lines are returned.
        val choseList = arrayListOf<OrdOrderPrm>()
        orderPrms.forEach {
            if(it.isChose) {
                choseList.add(it)
                it.qtyOrd()
            }
        }
        Log.d("PRMCHOSE", "prmChose: ${Gson().toJson(choseList)}")
        val intent = Intent()
        intent.putExtra("ORDER_PRM", choseList)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds the readable offer text with one fragment per promotion entry, using the wording for
     * PRMPrdType. In the PRODUCTUPDC types a rate discount with its cap is shown when upRateDc is
     * nonzero, otherwise the fixed per-unit amount. ORDER works the same way for the order
     * discount.
     */
    private fun getTitleDetailPromotion() {
        val prms = promotion.promotionPrms
        val prmSpecs = promotion.promotionPrmSpec
        var title = ""
        prms.forEach { prm ->
            if(promotion.PRMPrdType == "VOUCHER") {
                title += "Tặng ${prm.qtyPrm()} Voucher "
                prmSpecs.forEach { spec ->
                    if(spec.idx == prm.idx)
                        title += "${spec.U_RefName}, "
                }
            }
            if(promotion.PRMPrdType == "PRODUCT") {
                prmSpecs.forEach { spec ->
                    if(spec.idx == prm.idx)
                    {
                        title += "${spec.U_RefName}, "
                    }
                }
                title += "Tặng ${prm.qtyPrm()} sản phẩm "
            }
            if(promotion.PRMPrdType == "PRODUCTUPDC" || promotion.PRMPrdType == "PRODUCTUPDCBYQTY") {
                prmSpecs.forEach { spec ->
                    if(spec.idx == prm.idx)
                        title += "${spec.U_RefName}, "
                }
                title +=
                    if(prm.upRateDc() != 0f) "Tặng ${prm.qtyPrm()} sản phẩm giảm ${prm.UPRateDc}% tối đa ${PriceUtils.formatDecimal(prm.UPDcMax ?: 0)} VND cho mỗi sản phẩm.\n"
                    else "Tặng ${prm.qtyPrm()} sản phẩm giảm ${PriceUtils.formatDecimal(prm.UPDc ?: 0)} VND cho mỗi sản phẩm.\n"
            }
            if(promotion.PRMPrdType == "ORDER") {
                title +=
                    if(prm.valRateDc() != 0f) "Giảm ${prm.valRateDc()}% tối đa ${PriceUtils.formatDecimal(prm.valDcMax())} VND cho đơn hàng.\n"
                    else "Giảm ${PriceUtils.formatDecimal(prm.valDc())} VND cho đơn hàng.\n"
            }
        }
        // Drops one trailing comma left by the spec name list, e.g. "Tặng 1 Voucher A, " becomes
        // "Tặng 1 Voucher A". Fragments ending in ".\n" are left unchanged.
        title = if(title.trim().lastOrNull()?.toString() == "," ) {
            title.trim().substring(0, title.trim().length-1)
        }
        else title
        findViewById<TextView>(R.id.tvPromotion).text = title
    }

    /**
     * Runs for every promotion type, but the options are used only by the voucher dialog. A null
     * idx becomes "0", which still parses as an Int.
     */
    private fun getVoucherIdxChose() {
        val prms = promotion.promotionPrms
        val prmSpecs = promotion.promotionPrmSpec
        prms.forEach { prm ->
            var title = "Tặng ${prm.qtyPrm()} Voucher "
            prmSpecs.forEach { spec ->
                if (spec.idx == prm.idx)
                    title += "${spec.U_RefName ?: ""}, "
            }
            vouchersIdxChose.add(ChoseModel(title, (prm.idx ?: 0).toString()))
        }
    }

    /**
     * Turns the fetched products into order lines for the specs they match, skipping any pair of
     * refCode and idx that is already present. The PRODUCTUPDC branch prices lines at UPSell and
     * then applies the per-unit discount. The other branch also matches group codes and prices
     * lines at 0.
     */
    private fun calcProduct(products: ArrayList<DmsProduct>) {
        val promotionMainType = promotion.PRMMainType
        val spType = promotion.PRMPrdType
        if(spType == "PRODUCTUPDC" &&
            (promotionMainType == "ORDER" || promotionMainType == "PRODUCTANDORDER" || promotionMainType == "PRODUCT"))
        {
            products.forEach { product ->
                for (spec in promotion.promotionPrmSpec) {
                    // Only direct product codes match here, not group codes.
                    if (spec.refCode == product.productCode()) {
                        val productPrm = getOrderPrm(
                            prmCodeSys = spec.PRMCodeSys ?: "",
                            idx = spec.idx ?: 0,
                            refCode = spec.refCode ?: "",
                            refCodeType = "PRODUCT",
                            qty = product.qty,
                            price = product.UPSell ?: 0.0,
                            vatRateCode = "",
                            vatRate = 0f,
                            productName = product.productName(),
                            thumnail = product.Thumbnail ?: "",
                            productCodeUser = product.productCodeUser()
                        )
                        var isExist = false
                        for (prm in orderPrms) {
                            if (prm.refCode == productPrm.refCode && prm.idx == productPrm.idx) {
                                isExist = true
                            }
                        }
                        if (isExist == false) orderPrms.add(productPrm)
                    }
                }
            }
            Log.d("CHECKPRM", "prms: ${Gson().toJson(orderPrms)}")
            Log.d("CHECKPRM", "prms: ${Gson().toJson(promotion.promotionPrms)}")
            // Apply the per-unit discount: fixed amount, or a rate capped at the maximum discount
            orderPrms.forEach { prm ->
                for (prm2 in promotion.promotionPrms) {
                    if (prm.PRMCodeSys == prm2.PRMCodeSys && prm.idx == prm2.idx) {
                        if (prm2.upDc() > 0) {
                            prm.UPDc = round(prm2.upDc(), 2)
                        } else if (prm2.upRateDc() >= 0) {
                            // The rate is a percent. For example, a rate of 10 on a unit price of
                            // 250000 gives 25000. With upDcMax 20000 the cap applies, UPDc becomes
                            // 20000 and UPAppr 230000.
                            val upDcPrice = round(prm2.upRateDc() * prm.upOrd(), 2) / 100.0
                            if (upDcPrice > prm2.upDcMax()) {
                                prm.UPDc = round(prm2.upDcMax(), 2)
                            } else {
                                prm.UPDc = round(upDcPrice, 2)
                            }
                        }
                        // The approved unit price is the ordered price minus the discount. Totals
                        // are then refreshed from it.
                        prm.UPAppr = prm.upOrd() - prm.upDc()
                        prm.TPDc = prm.tPDc()
                        calcPrice(prm)
                    }
                }
            }
        }
        else {
            for (spec in promotion.promotionPrmSpec) {
                products.forEach { product ->
                    if (spec.refCode == product.productCode() || spec.refCode == product.productGrpCode) {
                        val productPrm = getOrderPrm(
                            prmCodeSys = spec.PRMCodeSys ?: "",
                            idx = spec.idx ?: 0,
                            refCode = product.productCode(),
                            refCodeType = "PRODUCT",
                            qty = product.qty,
                            price = 0.0,
                            vatRateCode = "",
                            vatRate = 0f,
                            productName = product.productName(),
                            thumnail = product.Thumbnail ?: "",
                            productCodeUser = product.productCodeUser()
                        )
                        var isExist = false
                        for (prm in orderPrms) {
                            if (prm.refCode == productPrm.refCode && prm.idx == productPrm.idx) {
                                isExist = true
                            }
                        }
                        if (isExist == false) orderPrms.add(productPrm)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the stored totals from OrdOrderPrm's computing accessors. Call it after any change
     * to quantity, unit price or discount, or the stored totals stay stale.
     */
    private fun calcPrice(orderPrm: OrdOrderPrm) {
        orderPrm.TPAppr = orderPrm.tPAppr()
        orderPrm.TPDc = orderPrm.tPDc()
        orderPrm.TaxDiffer = orderPrm.taxDiffer()
        orderPrm.TPApprAfterDiffer = orderPrm.tPApprAfterDiffer()
        orderPrm.ValReceipt = orderPrm.valReceipt()
        orderPrm.TPDifferReturn = orderPrm.tPDifferReturn()
    }

    /**
     * Creates a line whose ordered and approved quantities are both qty. The catalogue price,
     * ordered price and approved price all start at price, and the totals are filled in before the
     * line is returned.
     */
    private fun getOrderPrm(
        prmCodeSys: String,
        idx: Int,
        refCode: String,
        refCodeType: String,
        qty: Float,
        price: Double,
        vatRateCode: String,
        vatRate: Float,
        productName: String = "",
        thumnail: String = "",
        productCodeUser: String
    ) : OrdOrderPrm {
        val orderPrm = OrdOrderPrm(
            idx = idx,
            PRMCodeSys = prmCodeSys,
            refCode = refCode,
            qtyAppr = qty,
            qtyOrd = qty,
            refType = refCodeType,
            upPrice = price,
            uPOrd = price,
            UPAppr = price,
            VATRateCode = vatRateCode,
            VATRate = vatRate,
            refName =  productName,
            thumnail = thumnail,
            mp_ProductCodeUser = productCodeUser
        )
        calcPrice(orderPrm)
        return orderPrm
    }

    /**
     * Sums qtyOrd over chosen lines with this idx and returns false once the sum reaches the
     * entry's qtyPrm. For example, qtyPrm 2 with chosen quantities 1 and 1 gives 2 >= 2, so the
     * answer is false. An idx with no matching entry is always allowed.
     */
    private fun checkQtyPrm(idx: Int) : Boolean {
        promotion.promotionPrms.forEach { prm ->
            if(prm.idx() == idx) {
                var totalQty = 0f
                orderPrms.forEach {
                    if(it.isChose) {
                        if(it.idx == idx) totalQty += it.qtyOrd()
                    }
                }
                if(totalQty >= prm.qtyPrm()) return false
            }
        }
        return true
    }

    /**
     * Same limit as checkQtyPrm, but each voucher counts as 1 toward its entry.
     */
    private fun checkQtyPrmVoucher(idx: Int) : Boolean {
        promotion.promotionPrms.forEach { prm ->
            if(prm.idx() == idx) {
                var totalQty = 0f
                vouchers.forEach {
                    if(it.iDx == idx) totalQty += 1f
                }
                if(totalQty >= prm.qtyPrm()) return false
            }
        }
        return true
    }


    /**
     * Voucher promotions show only the voucher section and send no requests. The other types show
     * the product section and send at least one request per entry.
     */
    private fun checkPromotion() {
        val prms = promotion.promotionPrms
        if(promotion.PRMPrdType == "VOUCHER") {
            findViewById<LinearLayout>(R.id.llProduct).visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.llVoucher).visibility = android.view.View.VISIBLE
            Log.d("PRODUCTLOG", "promotion: ${Gson().toJson(promotion)}")
        }
        else {
            findViewById<LinearLayout>(R.id.llProduct).visibility = android.view.View.VISIBLE
            findViewById<LinearLayout>(R.id.llVoucher).visibility = android.view.View.GONE
            // A placeholder line holding only the idx is added for each promotion entry.
            // showProducts removes these placeholders, so they are replaced once a product
            // response arrives.
            prms.forEach { prm ->
                orderPrms.add(
                    OrdOrderPrm(
                        idx = prm.idx()
                    ).also { placeholders.add(it) }
                )
                var productCodes = ""
                // return@production skips to the next spec, so a group spec sends its own request
                // and is left out of the product code list.
                promotion.promotionPrmSpec.forEach production@{ spec ->
                    if(spec.idx == prm.idx) {
                        if(spec.refType == "PRODUCTGROUP") {
                            getProduct(spec.refCode ?: "", spec.refType ?: "")
                            return@production
                        }
                        if(spec.refType == "PRODUCT") productCodes += spec.refCode + ","
                    }
                }
                // This request is sent even when productCodes is empty, for example when an entry
                // has only group specs.
                getProduct(productCodes, "PRODUCT")
            }
        }
    }

}
