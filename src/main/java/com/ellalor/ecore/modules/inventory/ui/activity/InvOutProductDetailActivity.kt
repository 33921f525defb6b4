/*
 * Edits one product line of an inventory-out document. It takes a cover object, a product or a
 * product code from the intent, asks InventoryPresenter for product data and warehouse balances,
 * and then shows one of four sections depending on the product type and its serial and lot flags:
 * combo components, lot rows, serial rows or plain per-warehouse rows. Picker screens are opened
 * with startActivityForResult, and their results are merged into the local lists; each change
 * recomputes the quantity fields and the total price. Saving rebuilds detail rows into dtlSaves,
 * removes the product's earlier entries from the shared collections on InvOutCreateActivity,
 * appends the new ones and finishes. The section lists are filled only after the balance response
 * arrives, because checkProduct reads invBalances.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutProDetailComboAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutProDetailLotAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutProDetailNoLotSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutProDetailSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils
import javax.inject.Inject

/**
 * Acts as the presenter's view (showInvProduct, showInventoryBalance, showError) and as the row
 * listener for all four adapters. Each adapter is built over one of the lists below, so those
 * lists are changed in place and followed by a notify call rather than reassigned.
 */
class InvOutProductDetailActivity : BaseActivity(),
    InventoryViewPresenter,
    InvOutProDetailLotAdapter.InvOutProDetailLotListener,
    InvOutProDetailSerialAdapter.InvOutProDetailSerialListener,
    InvOutProDetailNoLotSerialAdapter.ProductNoLotSerialListener,
    InvOutProDetailComboAdapter.ProDetailComboListener {

    /**
     * Injected in onCreate before attachView is called, and disposed in onDestroy before super.
     */
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private lateinit var lotAdapter: InvOutProDetailLotAdapter
    private lateinit var serialAdapter: InvOutProDetailSerialAdapter
    private lateinit var noLotSerialAdapter: InvOutProDetailNoLotSerialAdapter
    private lateinit var comboAdapter: InvOutProDetailComboAdapter

    /**
     * One entry per serial number. Each entry counts as quantity 1 in calcQtySerial,
     * calcTotalPrice and saveClick.
     */
    private val serials = arrayListOf<InventoryOutInstSerial>()
    /**
     * Lot rows keyed by lot number plus actual out warehouse. qty is the amount to issue, and
     * qtyInv is refreshed from balances in checkProduct and used as the limit in qtyClick.
     */
    private val lots = arrayListOf<InventoryOutInstLot>()
    /**
     * Per-warehouse rows for products with serial flag "0" and lot flag "0". In amountClick,
     * qtyAvail is the upper limit for qty.
     */
    private val invs = arrayListOf<Inv>()
    /**
     * Balance rows appended in invCode order by showInventoryBalance. checkProduct reads them to
     * fill qtyInv and qtyAvail.
     */
    private val invBalances = arrayListOf<InventoryBalance>()
    /**
     * Warehouse picks for combo components, matched to a Bom by productCode. It is a var because
     * the ADD_COMBO result replaces it with a filtered copy, and it is not bound to any adapter.
     */
    private var invsCombo = arrayListOf<Inv>()
    /**
     * Combo components shown by comboAdapter. When this list is non-empty, saveClick,
     * calcTotalPrice, removeData and showInvProduct switch to their combo paths.
     */
    private val combos = arrayListOf<Bom>()

    /**
     * Current product. It is rebuilt from productCover, taken from the "PRODUCT" extra, loaded
     * through loadProduct, or replaced by the unit dialog.
     */
    private var product: Product? = null
    /**
     * Line being edited, passed from the caller. When the document has a refNo, its qty is the
     * limit checked in qtyClick and by the combo quantity field.
     */
    private var productCover: InventoryOutCover? = null

    /**
     * Detail rows rebuilt on every saveClick. getDtl and getComboDetails merge rows for the same
     * warehouse into a single entry here.
     */
    private val dtlSaves = arrayListOf<InventoryOutDtl>()

    /**
     * Index of the combo row whose warehouse picker is open. productComboClick sets it and the
     * ADD_COMBO result reads it, so combos must not be reordered while the picker is open.
     */
    private var currentPositionCombo = 0

    /**
     * Extra keys shared with the picker activities. The keys "PRODUCT", "CODE", "LOTS", "SERIALS"
     * and "INVS" are written as literals in this class instead.
     */
    companion object {
        const val PRODUCT_CODE: String = "PRODUCT_CODE"
        const val PRODUCT_CODE_ROOT: String = "PRODUCT_CODE_ROOT"
        const val PRODUCT_CODE_BASE: String = "PRODUCT_CODE_BASE"
        const val PRODUCT_COVER: String = "PRODUCT_COVER"
        const val QTY_LOT: String = "QTY_LOT"
        const val QTY_SERI: String = "QTY_SERI"
        const val REF_NO: String = "REF_NO"
        const val QTY_INV: String = "QTY_INV"
        const val VAL_CONVERT: String = "VAL_CONVERT"
        const val POSITION: String = "POSITION"
        const val COMBO: String = "COMBO"

        /**
         * Request codes that tell onActivityResult which picker returned.
         */
        const val ADD_LOT: Int = 1
        const val ADD_SERIAL: Int = 2
        const val ADD_INV: Int = 3
        const val ADD_COMBO: Int = 4
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_product_detail)
        // Injection must run before inventoryPresenter is touched on the next line, because the
        // lateinit field is unset until then.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        // Tapping outside an input inside the scroll layout hides the soft keyboard.
        KeyboardManager.setupTouchHideKeybroad(this, findViewById<NestedScrollView>(R.id.layout))

        // All four adapters and their lists exist before any data arrives, so later responses only
        // need to fill the lists and call notify.
        lotAdapter = InvOutProDetailLotAdapter(this, lots)
        findViewById<RecyclerView>(R.id.rvLot).adapter = lotAdapter
        findViewById<RecyclerView>(R.id.rvLot).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvLot).addItemDecoration(
            VerticalSpaceItemDecoration(
                Constants.toDP(
                    this,
                    8
                )
            )
        )

        serialAdapter =
            InvOutProDetailSerialAdapter(this, serials)
        findViewById<RecyclerView>(R.id.rvSerial).adapter = serialAdapter
        findViewById<RecyclerView>(R.id.rvSerial).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSerial).addItemDecoration(
            VerticalSpaceItemDecoration(
                Constants.toDP(
                    this,
                    8
                )
            )
        )

        noLotSerialAdapter =
            InvOutProDetailNoLotSerialAdapter(this, invs)
        findViewById<RecyclerView>(R.id.rvNoLotSerial).adapter = noLotSerialAdapter
        findViewById<RecyclerView>(R.id.rvNoLotSerial).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvNoLotSerial).addItemDecoration(
            VerticalSpaceItemDecoration(
                Constants.toDP(
                    this,
                    8
                )
            )
        )

        comboAdapter =
            InvOutProDetailComboAdapter(this, combos)
        findViewById<RecyclerView>(R.id.rvCombo).adapter = comboAdapter
        findViewById<RecyclerView>(R.id.rvCombo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvCombo).addItemDecoration(
            VerticalSpaceItemDecoration(
                Constants.toDP(
                    this,
                    8
                )
            )
        )

        // The intent can carry a cover (an existing line being edited), a Product, or a product
        // code to look up.
        productCover = intent?.getParcelableExtra(PRODUCT_COVER)
        product = intent?.getParcelableExtra("PRODUCT")
        val code = intent?.getStringExtra("CODE")

        // IME action Done makes the editor action listener set in setViewEvent fire when the user
        // confirms the combo quantity.
        findViewById<EditText>(R.id.edQtyCombo).imeOptions =
            EditorInfo.IME_ACTION_DONE or
                    EditorInfo.IME_ACTION_UNSPECIFIED
        Log.d("PRODUCTCOVELOG", Gson().toJson(productCover))

        // With a cover, a Product built from the cover's fields replaces any "PRODUCT" extra. The
        // form is pre-filled from the cover, and the same quantity string goes into all four
        // quantity fields.
        if (productCover != null) {

            val product = Product(
                productCode =productCover!!.productCodeRoot,
                valConvert = productCover!!.valConvert,productCodeUser = productCover!!.mp_root_ProductCodeUser,
                unitCode = productCover!!.unitCode,  productType = productCover!!.productType,
                qty = productCover!!.qty, flagSerial = productCover!!.flagSerial,
                flagLot = productCover!!.flagLot,
                productCodeBase = productCover!!.mp_root_ProductCodeBase,
                productCodeRoot = productCover!!.productCodeRoot,
                productName = productCover!!.mp_root_ProductName,
                UPSell = productCover!!.uPOut,
                Lst_Prd_BOM = productCover!!.listBom
            )

            // productCover is a mutable property, so the null check above does not smart-cast it
            // and the !! is needed here.
            findViewById<EditText>(R.id.edPriceDiscount).setText(PriceUtils.formatDecimal(productCover!!.uPOutDesc.toDouble()))
            findViewById<EditText>(R.id.edRemark).setText(productCover?.remark)
            val qty = productCover?.qty.toString()
            findViewById<EditText>(R.id.edQtyCombo).setText(qty)
            findViewById<TextView>(R.id.tvQtyInv).text = qty
            findViewById<EditText>(R.id.edQtyLot).setText(qty)
            findViewById<EditText>(R.id.edQtySerial).setText(qty)
            findViewById<TextView>(R.id.tvTotalPrice).text =
                PriceUtils.formatDecimal(productCover?.valOutAfterDesc ?: 0)
            this.product = product

        }

        // If a product is known now, the header and section are shown and balances are requested;
        // the rows themselves are filled later in showInventoryBalance.
        if (this.product != null) {
            fillData()
            createView()
            getInventoryBalance()
        }
        // With a code, the lookup result arrives in showInvProduct, which runs the same three
        // steps once the product is set.
        code?.let { loadProduct(it) }
        setViewEvent()
        checkDisable()

        // Shows the initial total from the pre-filled price, discount and quantity fields.
        calcTotalPrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are merged. Each request code has its own block, which merges
        // into its list and then recomputes the quantities and the total.
        if (resultCode == RESULT_OK) {

            // Lot
            if (requestCode == ADD_LOT) {
                val listLot = data?.getParcelableArrayListExtra<InventoryOutInstLot>(
                    "LOTS"
                ) as ArrayList<InventoryOutInstLot>

                // Incoming lots are matched to existing rows by lot number plus actual warehouse.
                // Only unmatched lots are appended, so re-picking a lot keeps the existing row and
                // its qty.
                val lotTemps = arrayListOf<InventoryOutInstLot>()
                listLot.forEach {
                    var isExisting = false
                    lots.forEach { lot ->
                        if (lot.productLotNo == it.productLotNo && lot.invCodeOutActual == it.invCodeOutActual) {
                            it.qty = it.qty / (product?.valConvert ?: 0f)
                            isExisting = true
                        }
                    }
                    if (!isExisting) lotTemps.add(it)
                }
                lots.addAll(lotTemps)
                Log.d("LOTLOG", "lot:  " + Gson().toJson(lots))

                lotAdapter.notifyDataSetChanged()

                // calcQtyLot already calls calcTotalPrice, so the total is computed twice here.
                calcQtyLot()
                calcTotalPrice()
            }


            // Serial
            if (requestCode == ADD_SERIAL) {
                var listSerial =
                    data?.getParcelableArrayListExtra<InventoryOutInstSerial>(
                        "SERIALS"
                    )
                // A missing "SERIALS" extra is treated as an empty pick, so nothing is added.
                if (listSerial == null) {
                    listSerial = arrayListOf()
                }

                // Serials are deduplicated by serial number plus actual warehouse, and duplicates
                // are dropped.
                val serialTemps = arrayListOf<InventoryOutInstSerial>()
                listSerial.forEach {
                    var isExisting = false
                    serials.forEach { serial ->
                        if (serial.serialNo == it.serialNo && serial.invCodeOutActual == it.invCodeOutActual)
                            isExisting = true
                    }
                    if (!isExisting) serialTemps.add(it)
                }
                serials.addAll(serialTemps)
                serialAdapter.notifyDataSetChanged()

                calcQtySerial()
                calcTotalPrice()
            }
            // Inven
            if (requestCode == ADD_INV) {
                val listInv = data?.getParcelableArrayListExtra<Inv>(
                    "INVS"
                )
                var invTemps = listInv

                if (invTemps == null) {
                    invTemps = arrayListOf()
                }
                val newInvs = arrayListOf<Inv>()

                // An existing row with the same invCode takes the picker's qty and qtyAvail, and
                // new warehouses are appended. Example: rows A qty 2, picker returns A qty 5 and B
                // qty 1 → A becomes 5 and B is added with 1.
                invTemps.forEach { inv ->
                    var isExisting = false
                    invs.forEach {
                        if (it.invCode == inv.invCode && it.invCode == inv.invCode) {
                            isExisting = true
                            it.qty = inv.qty
                            it.qtyAvail = inv.qtyAvail
                        }
                    }
                    if (!isExisting) {

                        newInvs.add(inv)
                    }
                }
                invs.addAll(newInvs)

                noLotSerialAdapter.notifyDataSetChanged()

                calcQtyInv()
                calcTotalPrice()
            }

            // Bom
            if (requestCode == ADD_COMBO) {
                // Handles the combo row opened in productComboClick. All earlier picks for that
                // component are replaced by the new list.
                val item = combos[currentPositionCombo]
                var listInv =
                    data?.getParcelableArrayListExtra<Inv>("INVS")
                if (listInv == null) {
                    listInv = arrayListOf()
                }
                // Kotlin's filter collects into an ArrayList, which is why this cast succeeds.
                invsCombo = invsCombo.filter { it.productCode != item.productCode } as ArrayList<Inv>
                invsCombo.addAll(listInv)

                Log.d("COMBOLOG", "invs: " + Gson().toJson(invsCombo))
                var invCode = ""
                var qty = 0f
                // Joins the picked warehouses with commas and sums their quantities. Example: W1
                // qty 2 and W2 qty 3 → invCode "W1,W2", qty 5. saveClick later requires this qty
                // to equal qtyChange.
                listInv.forEachIndexed { index, inv ->
                    invCode += if (index < listInv.size - 1) "${inv.invCode}," else inv.invCode
                    qty += inv.qty ?: 0f
                }
                item.invCode = invCode
                item.qty = qty

                // Only the edited row is redrawn.
                comboAdapter.notifyItemChanged(currentPositionCombo)
            }

        }
    }


    override fun onDestroy() {
        // Presenter is disposed before super.onDestroy so no response reaches the view after it is
        // destroyed.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tvAddLot).setOnClickListener { addLotClick() }
        findViewById<TextView>(R.id.tvAddSerial).setOnClickListener { addSerialClick() }
        findViewById<TextView>(R.id.tvAddInv).setOnClickListener { addInvClick() }

        findViewById<LinearLayout>(R.id.llUnit).setOnClickListener { unitChangeClick() }

        findViewById<ImageView>(R.id.ivSave).setOnClickListener { saveClick() }

        // Any edit to the price or the discount recomputes the total immediately.
        findViewById<EditText>(R.id.edProductPrice)
            .addTextChangedListener(productPriceChange())
        findViewById<EditText>(R.id.edPriceDiscount)
            .addTextChangedListener(priceDiscountChange())
        // On Enter or Done, hides the keyboard and rescales every component as qtyChange =
        // comboQty × qtyInit. The new value is copied into the invsCombo rows that share the
        // component's productCode.
        findViewById<EditText>(R.id.edQtyCombo)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Enter key or IME "done" action
                    if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {

                        val imm: InputMethodManager =
                            v?.context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v!!.windowToken, 0)

                        var value = findViewById<EditText>(R.id.edQtyCombo).text.toString().trim()

                        // With a reference document, the combo quantity must be non-empty and no
                        // more than the cover qty. Example: cover qty 3, qtyInit 2, typed 2 →
                        // qtyChange 4; typed 4 → toast, the field resets to 3 and qtyChange
                        // becomes 6.
                        if (InvOutCreateActivity.inventoryOut.refNo() != "") {
                            if (value != "" && (value.toFloat()) <= (productCover?.qty ?: 0f)) {
                                combos.forEach { item ->
                                    Log.d("COMBOLOG", "combo: " + Gson().toJson(item))
                                    item.qtyChange = value.toFloat() * item.qtyInit()


                                    invsCombo.forEach {

                                        if (it.productCode == item.productCode) {

                                            it?.qty = item.qtyChange
                                        }
                                    }
                                }

                                comboAdapter.notifyDataSetChanged()

                                calcQtyCombo()
                            } else {
                                Toast.makeText(
                                    this@InvOutProductDetailActivity,
                                    "S\u1ed1 l\u01b0\u1ee3ng combo ph\u1ea3i nh\u1ecf h\u01a1n ho\u1eb7c b\u1eb1ng s\u1ed1 l\u01b0\u1ee3ng trong \u0111\u01a1n h\u00e0ng",
                                    Toast.LENGTH_SHORT
                                ).show()
                                findViewById<EditText>(R.id.edQtyCombo).setText("${productCover?.qty ?: 0f}")

                                combos.forEach { item ->
                                    Log.d("COMBOLOG", "combo: " + Gson().toJson(item))
                                    item.qtyChange = item.qtyInit() * (productCover?.qty ?: 0f)


                                    invsCombo.forEach {

                                        if (it.productCode == item.productCode) {

                                            it?.qty = item.qtyChange
                                        }
                                    }
                                }

                                comboAdapter.notifyDataSetChanged()

                                calcQtyCombo()
                            }
                        } else {
                            // Without a reference, an empty or non-numeric value counts as 1, so
                            // each qtyChange falls back to its qtyInit.
                            combos.forEach { item ->
                                Log.d("COMBOLOG", "combo: " + Gson().toJson(item))
                                item.qtyChange = (value.toFloatOrNull() ?: 1f) * item.qtyInit()


                                invsCombo.forEach {

                                    if (it.productCode == item.productCode) {

                                        it?.qty = item.qtyChange
                                    }
                                }
                            }

                            comboAdapter.notifyDataSetChanged()

                            calcQtyCombo()
                        }


                        // Returning false leaves the event unconsumed, so the default IME handling
                        // still runs.
                        return false

                    }
                    return false
                }
            })


    }


    /**
     * Searches by internal product code, page 0 with size 100. The result arrives in
     * showInvProduct.
     */
    private fun loadProduct(productCode: String) {
        var body = ProductGetBody(
            userCode = getUserCode(),
            productCodeUser = "",
            productCodeRoot = "",
            productType = "",
            productCode = productCode,
            isAvailGroup = null,
            isOnlyUnitBase = null,
            serialNo = "",
            productGroupCode = null,
            productFlagSerial = null,
            productFlagLot = null,
            productCodeBase = "",
            pageIndex = 0, pageSize = 100
        )

        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Searches by user-facing product code instead. It shares the showInvProduct callback, which
     * tells the two requests apart only by whether combos is already filled.
     */
    private fun loadProductCombo(productCode: String) {
        var body = ProductGetBody(
            userCode = getUserCode(),
            productCodeUser = productCode,
            productCodeRoot = null,
            productType = "",
            productCode = null,
            isAvailGroup = null,
            isOnlyUnitBase = null,
            serialNo = null,
            productGroupCode = null,
            productFlagSerial = null,
            productFlagLot = null,
            productCodeBase = null,
            pageIndex = 0, pageSize = 100
        )

        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Requests balances for the product's base code in the document's out warehouse. An unset code
     * or warehouse is sent as an empty string.
     */
    private fun getInventoryBalance() {
        val body = BalanceInvBody(
            getUserCode(),
            product?.productCodeBase ?: "",
            InvOutCreateActivity.inventoryOut.invCodeOut ?: "",
            0, 100
        )

        inventoryPresenter.getInventoryBalance(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Remembers the row for the ADD_COMBO result, then opens the warehouse picker with the
     * component's conversion value, base code and the Bom itself.
     */
    override fun productComboClick(position: Int) {
        currentPositionCombo = position

        val item = combos[position]
        Log.d("QTYY", Gson().toJson(item))
        val intent = Intent(this, InvOutInventoryBalanceActivity::class.java)
        intent.putExtra(VAL_CONVERT, item.mp_ValConvert)
        intent.putExtra(PRODUCT_CODE_BASE, item.mp_ProductCodeBase)
        intent.putExtra(COMBO, item)
        startActivityForResult(intent, ADD_COMBO)

    }

    /**
     * Lot quantity edit. The new qty must not exceed the row's qtyInv (0 when unknown). When the
     * document has a refNo, it must also not exceed the cover qty. Example: qtyInv 10, cover qty
     * 4, refNo set, entering 6 → the second check rejects it.
     */
    override fun qtyClick(position: Int) {

        val qtyInv = lots[position].qtyInv ?: 0f

        val dialog = UpdateQtyDialog()
        dialog.setListener(object : UpdateQtyDialog.UpdateQtyListener {
            override fun updateQty(qty: Float) {
                if (qty > qtyInv) {
                    Toast.makeText(
                        this@InvOutProductDetailActivity,
                        "S\u1ed1 l\u01b0\u1ee3ng xu\u1ea5t kh\u00f4ng \u0111\u01b0\u1ee3c qu\u00e1 s\u1ed1 l\u01b0\u1ee3ng t\u1ed3n kho",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val inventoyOut = InvOutCreateActivity.inventoryOut

                // Nếu có refNo thì m_qty trong lot phải bằng hoặc nhỏ hơn trên phiếu
                if (qty > (productCover?.qty ?: 0f) && (inventoyOut.refNo ?: "") != "") {
                    Toast.makeText(
                        this@InvOutProductDetailActivity,
                        "S\u1ed1 l\u01b0\u1ee3ng xu\u1ea5t kh\u00f4ng \u0111\u01b0\u1ee3c qu\u00e1 s\u1ed1 l\u01b0\u1ee3ng c\u00f2n \u0111\u01b0\u1ee3c xu\u1ea5t trong \u0111\u01a1n h\u00e0ng",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                lots[position].qty = qty
                lotAdapter.notifyItemChanged(position)
                // The dialog is dismissed only after a valid value, so after a toast the user can
                // retry in the same dialog.
                dialog.dismiss()

                calcQtyLot()
                calcTotalPrice()
            }
        })
        dialog.show(supportFragmentManager, "")

    }

    /**
     * Rows can be removed only while the document status is "PENDING" or empty, the same rule
     * checkDisable uses.
     */
    override fun removeLotClick(position: Int) {
        if (InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "") {
            // deleteProduct removes this position from every non-empty list, not just the lot
            // list.
            deleteProduct(position)

            calcQtyLot()
            calcTotalPrice()
        }
    }

    override fun removeSerialClick(position: Int) {
        if (InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "") {
            deleteProduct(position)

            calcQtySerial()
            calcTotalPrice()
        }
    }


    /**
     * qtyAvail is read when the row is clicked. With a refNo, the limit is the cover's qtyInit
     * rather than its qty; then the row's available stock is checked.
     */
    override fun amountClick(position: Int) {
        val qtyInv = invs[position].qtyAvail
        if (InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "") {
            val dialog = UpdateQtyDialog()
            dialog.setListener(object : UpdateQtyDialog.UpdateQtyListener {
                override fun updateQty(qty: Float) {
                    if ( qty > (productCover?.qtyInit ?: 0f)
                        && (InvOutCreateActivity.inventoryOut.refNo ?: "") != ""
                    ) {
                        Toast.makeText(
                            this@InvOutProductDetailActivity,
                            "S\u1ed1 l\u01b0\u1ee3ng xu\u1ea5t kh\u00f4ng \u0111\u01b0\u1ee3c qu\u00e1 s\u1ed1 l\u01b0\u1ee3ng trong \u0111\u01a1n h\u00e0ng",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    if ( qty > qtyInv) {
                        Toast.makeText(
                            this@InvOutProductDetailActivity,
                            "S\u1ed1 l\u01b0\u1ee3ng xu\u1ea5t kh\u00f4ng \u0111\u01b0\u1ee3c qu\u00e1 s\u1ed1 l\u01b0\u1ee3ng t\u1ed3n kho",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    invs[position].qty = qty
                    noLotSerialAdapter.notifyItemChanged(position)

                    calcQtyInv()
                    calcTotalPrice()
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "")
        }

    }

    override fun removeInvClick(position: Int) {
        if (InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "") {
            deleteProduct(position)

            calcQtyInv()
            calcTotalPrice()
        }
    }


    /**
     * Shared by both product lookups. If combos is already filled, the response only refreshes the
     * qty of matching components from the first product's boms. Otherwise the first product
     * becomes current and the view is built; an empty result shows a toast.
     */
    override fun showInvProduct(data: ProductComboData) {
        if (combos.size > 0) {

            data.products[0].boms.forEach { bom ->

                combos.forEach {
                    if (it.productCode == bom.productCode) {
                        it.qty = bom.qty
                    }
                }

            }
        } else {
            if (data.products.size > 0) {
                product = data.products[0]
                getInventoryBalance()
                createView()
                fillData()
            } else {
                Toast.makeText(
                    this,
                    "S\u1ea3n ph\u1ea9m kh\u00f4ng c\u00f3 tr\u00ean h\u1ec7 th\u1ed1ng",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun showInventoryBalance(data: InventoryBalanceData) {
        // Balances are sorted by invCode before being appended, so rows seeded from them appear in
        // warehouse-code order.
        val listBalance = data.inventoryBalance.sortedWith(compareBy<InventoryBalance> { it.invCode })

        invBalances.addAll(listBalance)

        // Balances are requested only after product is set, which the !! relies on. Each response
        // runs checkProduct again.
        checkProduct(product!!)


        calcTotalPrice()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun addLotClick() {
        // Each picker needs a chosen out warehouse. The cover qty is passed as the limit the
        // picker may apply.
        if ((InvOutCreateActivity.inventoryOut.invCodeOut) != "") {
            val intent = Intent(this, InvOutInventoryBalanceLotActivity::class.java)
            intent.putExtra(VAL_CONVERT, product?.valConvert)
            intent.putExtra(PRODUCT_CODE_BASE, product?.productCodeBase)
            intent.putExtra(PRODUCT_CODE, product?.productCode)
            intent.putExtra(PRODUCT_CODE_ROOT, product?.productCodeRoot)
            intent.putExtra(QTY_LOT, productCover?.qty)

            startActivityForResult(intent, ADD_LOT)
        } else {
            Toast.makeText(this, "Y\u00eau c\u1ea7u ch\u1ecdn kho", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addSerialClick() {
        if (InvOutCreateActivity.inventoryOut.invCodeOut != "") {
            val intent =
                Intent(this, InvOutInventoryBalanceSerialActivity::class.java)
            intent.putExtra(VAL_CONVERT, product?.valConvert)
            intent.putExtra(PRODUCT_CODE_BASE, product?.productCodeBase)
            intent.putExtra(PRODUCT_CODE, product?.productCode)
            intent.putExtra(PRODUCT_CODE_ROOT, product?.productCodeRoot)
            intent.putExtra(QTY_SERI, productCover?.qty ?: 0f)
            // The serial picker, unlike the lot picker, also receives the document's refNo.
            intent.putExtra(REF_NO, (InvOutCreateActivity.inventoryOut.refNo ?: ""))

            startActivityForResult(intent, ADD_SERIAL)
        } else {
            Toast.makeText(this, "Y\u00eau c\u1ea7u ch\u1ecdn kho", Toast.LENGTH_SHORT).show()
        }

    }

    private fun addInvClick() {
        if (InvOutCreateActivity.inventoryOut.invCodeOut != "") {
            val intent = Intent(this, InvOutInventoryBalanceActivity::class.java)
            intent.putExtra(VAL_CONVERT, product?.valConvert)
            intent.putExtra(PRODUCT_CODE_BASE, product?.productCodeBase)
            intent.putExtra(PRODUCT_CODE, product?.productCode)
            intent.putExtra(PRODUCT_CODE_ROOT, product?.productCodeRoot)
            intent.putExtra(QTY_INV, productCover?.qty)
            // The per-warehouse picker receives both the quantity limit and the refNo.
            intent.putExtra(REF_NO, InvOutCreateActivity.inventoryOut.refNo ?: "")

            startActivityForResult(intent, ADD_INV)
        } else {
            Toast.makeText(this, "Y\u00eau c\u1ea7u ch\u1ecdn kho", Toast.LENGTH_SHORT).show()
        }
    }

    private fun unitChangeClick() {
        // A unit change is refused when refNo is anything other than an empty string, and also
        // when the status is neither "PENDING" nor empty.
        if (InvOutCreateActivity.inventoryOut.refNo != "") return
        if (InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "") {
            val bundle = Bundle()
            bundle.putString(PRODUCT_CODE, product?.productCodeBase())
            val dialog = InvProductUnitDialog()
            dialog.arguments = bundle
            dialog.setListener(object : InvProductUnitDialog.DialogListener {
                // The product chosen in the dialog replaces the current one; changeProduct then
                // resets the lists and the view.
                override fun getProduct(product: Product) {
                    this@InvOutProductDetailActivity.product = product
                    changeProduct()
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }

    private fun saveClick() {

        // A combo can be saved only if at least one component has a warehouse chosen (see
        // isOutedBom).
        if (combos.size > 0) {
            if (!isOutedBom()) {
                Toast.makeText(
                    this,
                    "Y\u00eau c\u1ea7u ch\u1ecdn kho xu\u1ea5t cho s\u1ea3n ph\u1ea9m combo",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }

        // Cleared first, because a validation failure below returns after dtlSaves has already
        // been partly filled.
        dtlSaves.clear()
        var price = findViewById<EditText>(R.id.edProductPrice).text.toString().trim()
        price = if (price == "") "0" else price
        var discount = findViewById<EditText>(R.id.edPriceDiscount).text.toString().trim()
        discount = if (discount != "") discount else "0"

        val productPrice = PriceUtils.convertToPrice(price)
        val priceDiscount = PriceUtils.convertToPrice(discount)
        val remark = findViewById<EditText>(R.id.edRemark).text.toString().trim()

        // qtyInLot and qtyInvLot are compared after the loops to check the lot quantities against
        // available stock.
        var qtyInLot = 0f
        var qtyInvLot = 0f
        var qty = 0f
        var listInvCode = ""
        var isCombo = false

        Log.d("LOTLOG", "lot:  " + Gson().toJson(lots))
        if (lots.size > 0) {
            lots.forEachIndexed { index, lot ->
                qtyInLot += lot.qty
                qtyInvLot += lot.qtyInv ?: 0f

                // The warehouse list gets a code appended only if the joined string does not
                // already contain it; this is a substring test on the whole string. "!@#" stands
                // in for a null code in that test.
                if (!listInvCode.contains(lot.invCodeOutActual ?: "!@#"))
                listInvCode += if (index < lots.size - 1) "${lot.invCodeOutActual}," else lot.invCodeOutActual

                qty += lot.qty
                // Each lot goes through getDtl; a lot with no qtyInv records 1 as the detail's
                // qtyInv.
                getDtl(lot.invCodeOutActual ?: "", lot.qty, lot.qtyInv ?: 1f)
            }
        }
        if (serials.size>0){
            serials.forEachIndexed { index, serial ->
                if (!listInvCode.contains(serial.invCodeOutActual ?: "!@#"))
                listInvCode += if (index < serials.size - 1) "${serial.invCodeOutActual}," else serial.invCodeOutActual

                // Each serial adds 1 to the quantity and to its warehouse's detail row.
                qty += 1f
                getDtl(serial.invCodeOutActual ?: "", 1f, 0f)
            }
        }

        if (invs.size > 0) {
            invs.forEachIndexed { index, inv ->
                if (!listInvCode.contains(inv.invCode ?: "!@#"))
                listInvCode += if (index < invs.size - 1) "${inv.invCode}," else inv.invCode

                qty += inv.qty ?: 0f
                getDtl(inv.invCode ?: "", inv.qty ?: 0f, inv.qtyAvail ?: 0f)
            }
        }

        if (combos.size > 0) {

            combos.forEachIndexed { index, bom ->
                if (!listInvCode.contains(bom.invCode ?: "!@#"))
                listInvCode += if (index < combos.size - 1) "${bom.invCode}," else bom.invCode
            }

            // For combos, the typed combo quantity replaces the quantity summed above, and an
            // empty field counts as 1.
            var qtyCombo = findViewById<EditText>(R.id.edQtyCombo).text.toString().trim()
            qty = if (qtyCombo != "") {
                qtyCombo.toFloat()
            } else {
                1f
            }

            Log.d("INV_LOG", "invCode: " + Gson().toJson(combos))
            var isCheck = false
            combos.forEach { bom -> // combo

                val invCodeList = bom.invCode?.split(",") ?: listOf()

                // isCheck turns true at the first component whose picked qty differs from
                // qtyChange or whose invCode is empty, and it stays true. Later components are
                // then skipped and the save aborts. Example: qtyChange 4 with 3 picked → abort
                // with toast.
                if (bom.qty != bom.qtyChange || bom.invCode == "") {
                    isCheck = true
                }
                if (!isCheck) {
                    invCodeList.forEach { invCode ->
                        invsCombo.forEach { inv -> // inven
                            if (inv.productCode == bom.productCode && inv.invCode == invCode) {
                                Log.d("DTLJSONLOGCOMBO", "invCode: " + Gson().toJson(bom))

                                // For each warehouse listed on a component, the matching invsCombo
                                // pick becomes or updates a detail row.
                                getComboDetails(bom, invCode, inv.qty ?: 0f)
                            }
                        }
                    }
                }


            }
            isCombo = isCheck
        }

        // validate

        if (!isCombo) {
            // The sum of lot quantities must not exceed the sum of their stock. Example: lots 3
            // and 2 with qtyInv 4 and 0 → 5 > 4, so the save is rejected.
            if (qtyInLot > qtyInvLot) {
                Toast.makeText(
                    this,
                    "S\u1ed1 l\u01b0\u1ee3ng lot l\u1edbn h\u01a1n s\u1ed1 l\u01b0\u1ee3ng trong \u0111\u01a1n h\u00e0ng",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        } else {
            Toast.makeText(
                this,
                "Ch\u01b0a nh\u1eadp \u0111\u1ee7 s\u1ed1 l\u01b0\u1ee3ng c\u1ea7n xu\u1ea5t trong combo",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Earlier entries for this product are removed from the shared collections first, so
        // saving an edited line replaces it instead of adding a second copy.
        removeData()
        val inventoyOutCover =
            InventoryOutCover()
        inventoyOutCover?.mp_root_ProductName = this.product?.productName() ?: ""
        inventoyOutCover?.listInvCodeOutActual = listInvCode

        inventoyOutCover?.productCodeRoot = this.product?.productCode ?: ""
        inventoyOutCover?.mp_root_ProductCodeUser = this.product?.productCodeUser() ?: ""
        inventoyOutCover?.qty = qty
        inventoyOutCover?.uPOut = productPrice
        inventoyOutCover?.uPOutDesc = priceDiscount
        inventoyOutCover?.valOutDesc = priceDiscount
        // Line value is qty × (price − discount). Example: qty 2, price 100, discount 10 → 180,
        // the same formula calcTotalPrice shows.
        inventoyOutCover?.valOutAfterDesc = qty * (inventoyOutCover!!.uPOut - inventoyOutCover!!.uPOutDesc)
        inventoyOutCover?.unitCode = this.product?.unitCode  ?: ""
        inventoyOutCover?.remark = remark
        inventoyOutCover?.mp_root_ProductCodeBase = this.product?.productCodeBase() ?: ""
        inventoyOutCover?.flagLot = this.product?.flagLot() ?: ""
        inventoyOutCover?.flagSerial = this.product?.flagSerial() ?: ""
        inventoyOutCover?.valConvert = this.product?.valConvert ?: 0f
        inventoyOutCover?.productType = this.product?.productType() ?: ""

        // The new cover and details are appended to the shared collections on
        // InvOutCreateActivity, which outlive this screen.
        InvOutCreateActivity.inventoryOutCover.add(inventoyOutCover)
        InvOutCreateActivity.inventoryOutDtl.addAll(dtlSaves)

        InvOutCreateActivity.inventoryOutLot.addAll(lots)
        InvOutCreateActivity.inventoryOutSerial.addAll(serials)
        InvOutCreateActivity.inventoryOutInv.addAll(invs)

        Log.d("DTLJSONLOG", Gson().toJson(InvOutCreateActivity.inventoryOutDtl))

        finish()
    }

    private fun productPriceChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                calcTotalPrice()
            }
        }
    }

    private fun priceDiscountChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                calcTotalPrice()
            }
        }
    }

    /**
     * Recomputes via calcQtyCombo on every text change. This watcher is not attached in
     * setViewEvent.
     */
    private fun qtyComboChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                calcQtyCombo()
            }
        }
    }

    /**
     * Runs after balances arrive and again from changeProduct. It shows or hides the add buttons
     * by status, then picks a section in this order: COMBO type, both flags "0", lot flag "1",
     * serial flag "1".
     */
    @SuppressLint("SetTextI18n")
    private fun checkProduct(product: Product) {
        if (InvOutCreateActivity.invOutStatus != "PENDING" && InvOutCreateActivity.invOutStatus != "") {
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddLot).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddLot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.VISIBLE
        }
        // combo
        if (product.productType() == "COMBO") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.VISIBLE
            Log.d("INV_OUT", Gson().toJson(product.boms))
            // Components are appended, not set, which is why changeProduct clears combos first.
            // qtyInit holds the per-unit amount and qtyChange scales it by the product qty (1 if
            // null). Example: bom qty 2, product qty 3 → qtyChange 6.
            combos.addAll(product.boms)
            combos.forEach {
                it.qtyInit = it.qty()
                it.qtyChange = it.qty() * (product.qty ?: 1f)
            }

            val inventoryOutDetail = InvOutCreateActivity.inventoryOutDtl
            Log.d("INV_OUT", Gson().toJson(inventoryOutDetail))

            // Saved detail rows are folded back in. A row whose code and parent match a component
            // adds its qty to qty and qtyChange and appends its warehouse to invCode. A row under
            // this root with no match becomes a new component. Every detail row is also added to
            // invsCombo.
            inventoryOutDetail.forEach { dtl ->
                var isCombo = false
                combos.forEach { bom ->
                    if (dtl.productCode == bom.productCode() && dtl.productCodeRoot == bom.productCodeParent) {
                        bom?.qty = (bom.qty ?: 0f) + dtl.qty
                        bom?.qtyChange = bom.qtyChange + dtl.qty
                        bom.invCode += "," + dtl.invCodeOutActual
                        isCombo = true
                    }
                }
                if (!isCombo && (dtl.productCodeRoot == product.productCodeRoot)) {
                    val item =
                        Bom(
                            mp_ProductName = dtl.mp_ProductName,
                            productCode = dtl.productCode,
                            invCode = dtl.invCodeOutActual,
                            mp_ProductCodeBase = dtl.mp_ProductCodeBase,
                            mp_ProductCodeUser = dtl.mp_ProductCodeUser,
                            qty = dtl.qty, qtyInit = dtl.qtyInit, qtyChange = dtl.qty,
                            productCodeParent = dtl.productCode,
                            mp_ProductCode = dtl.productCodeRoot,
                            mp_UnitCode = dtl.unitCode,
                            mp_ValConvert = dtl.valConvert
                        )
                    combos.add(item)
                }
                invsCombo.add(
                    Inv(
                        qty = dtl.qty,
                        productCodeRoot = dtl.productCodeRoot,
                        productCode = dtl.productCode,
                        invCode = dtl.invCodeOutActual,
                        qtyAvail = dtl.qtyInv,
                        qtyInit = dtl.qtyInit
                    )
                )
            }
            Log.d("INV_LOG_COMBO", Gson().toJson(combos))
            comboAdapter.notifyDataSetChanged()
        }
        // no-serial no-lot
        else if (product.flagSerial() == "0" && product.flagLot() == "0") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

            // Restores rows saved earlier for this product, which have productCode equal to
            // productCodeRoot, and refreshes each row's qtyAvail from the balance's qtyTotalOk.
            var productDtls = InvOutCreateActivity.inventoryOutDtl.filter {
                it.productCode == product.productCode
                        && (it.productCode == it.productCodeRoot)
            }
            val invOutCode = InvOutCreateActivity.inventoryOut.invCodeOut ?: ""

            if (productDtls.isNotEmpty()) {

                productDtls.forEach {
                    if (it.productCode == product.productCodeRoot) {
                        invs.add(
                            Inv(
                                productCode = it.productCode,
                                productCodeRoot = it.productCodeRoot,
                                qty = it.qty,
                                invCode = it.invCodeOutActual,
                                qtyAvail = it.qtyInv
                            )
                        )

                        invBalances.forEach { b ->
                            invs.forEach { inv ->
                                if (b.invCode == inv.invCode) {
                                    inv.qtyAvail = b.qtyTotalOk()
                                }

                            }
                        }
                    }
                }
            } else {
                // With nothing saved, one row is seeded for each balance entry in the document's
                // out warehouse, preset to the product qty.
                invBalances.forEach {
                    if (it.invCode == invOutCode) {
                        invs.add(
                            Inv(
                                productCode = product.productCode,
                                productCodeRoot = product.productCodeRoot,
                                qty = product.qty,
                                invCode = it.invCode,
                                qtyAvail = it.qtyTotalOk()
                            )
                        )
                    }
                }
            }
            noLotSerialAdapter.notifyDataSetChanged()


        } /* Lot */
        else if (product.flagLot() == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

            // Restores lots saved earlier for this product. qtyInv is then refreshed from
            // qtyAvailOk, whereas plain rows use qtyTotalOk.
            val listLot =
                InvOutCreateActivity.inventoryOutLot.filter { it.productCode == product.productCode }
            listLot.forEach { lot -> lots.add(lot) }

            invBalances.forEach { b ->
                lots.forEach { lot ->
                    if (b.invCode == lot.invCodeOutActual) {
                        lot.qtyInv = b.qtyAvailOk()
                    }

                }


            }
            lotAdapter.notifyDataSetChanged()
        } /*Serial No Lot */
        else if (product.flagSerial() == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

            // Saved serials are restored only when the screen was opened with a cover.
            productCover?.let {
                InvOutCreateActivity.inventoryOutSerial.filter {
                    it.productCode == product.productCode

                }.forEach {
                    serials.add(it)
                }
                serialAdapter.notifyDataSetChanged()
            }
        } else {
            calcTotalPrice()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun fillData() {
        findViewById<TextView>(R.id.tvProductCode).text =
            "${product?.productCodeUser()}: "
        findViewById<TextView>(R.id.tvProductName).text = product?.productName()
        findViewById<EditText>(R.id.edProductPrice)
            .setText(PriceUtils.formatDecimal(product?.priceSell() ?: 0))

        findViewById<TextView>(R.id.tvProductUnit).text = product?.unitCode
    }

    private fun changeProduct() {
        // combos is cleared because checkProduct appends to it. The lot, serial and plain lists
        // that checkProduct fills are cleared right after, so after a unit change only combo rows
        // stay populated.
        combos.clear()
        val product = this.product!!
        checkProduct(product)
        fillData()

        lots.clear()
        serials.clear()
        invs.clear()
        lotAdapter.notifyDataSetChanged()
        serialAdapter.notifyDataSetChanged()
        noLotSerialAdapter.notifyDataSetChanged()
        comboAdapter.notifyDataSetChanged()

        calcQtyLot()
        calcQtySerial()
        calcQtyInv()
        calcTotalPrice()
    }

    @SuppressLint("SetTextI18n")
    private fun calcQtyLot() {
        // Writes the summed lot quantity into the field and refreshes the total.
        var sum = 0f
        lots.forEach { sum += it.qty }

        findViewById<EditText>(R.id.edQtyLot).setText("$sum")
        calcTotalPrice()
    }

    @SuppressLint("SetTextI18n")
    private fun calcQtySerial() {
        // Counts serials one each; this method leaves the total to its callers.
        var sum = 0
        serials.forEach { sum++ }

        findViewById<EditText>(R.id.edQtySerial).setText("$sum")
    }

    @SuppressLint("SetTextI18n")
    private fun calcQtyInv() {
        // A null qty counts as 0 in the sum.
        var sum = 0f
        invs.forEach { sum += it.qty ?: 0f }

        findViewById<TextView>(R.id.tvQtyInv).text = "$sum"
        calcTotalPrice()
    }

    @SuppressLint("SetTextI18n")
    private fun calcQtyCombo() {
        // Delegates to calcTotalPrice; the combo quantity is read from its field there.
        calcTotalPrice()
    }

    @SuppressLint("SetTextI18n")
    private fun calcTotalPrice() {
        // Total = qty × (price − discount). qty is the sum of lot quantities, serial count and
        // plain row quantities, and a non-empty combo field replaces it when combos exist.
        // Example: lots 2 and 1.5, price 100, discount 20 → 3.5 × 80 = 280.
        var price = findViewById<EditText>(R.id.edProductPrice).text.toString().trim()
        price = if (price == "") "0" else price
        var discount = findViewById<EditText>(R.id.edPriceDiscount).text.toString().trim()
        discount = if (discount != "") discount else "0"

        val productPrice = PriceUtils.convertToPrice(price)
        val priceDiscount = PriceUtils.convertToPrice(discount)

        var qty: Float = 0f
        if (lots.size > 0) {
            lots.forEach { qty += it.qty }
        }
        if (serials.size > 0) {
            serials.forEach { qty += 1 }
        }
        if (invs.size > 0) {
            invs.forEach { qty += it.qty ?: 0f }
        }
        if (combos.size > 0) {
            val qtyCombo = findViewById<EditText>(R.id.edQtyCombo).text.toString().trim()

            if (qtyCombo != "") {
                qty = qtyCombo.toFloat()
            }
        }
        findViewById<TextView>(R.id.tvTotalPrice).text =
            PriceUtils.formatDecimal(qty * (productPrice - priceDiscount))
    }
// dtl = Bom
    private fun getComboDetails(dtl: Bom, invCode: String, qty: Float) {

        // Merges by component code plus warehouse, adding qty to an existing row. Otherwise it
        // adds a detail row whose productCodeRoot is the component's parent, so removeData can
        // later drop it by root.
        var exits = false

        dtlSaves.forEach { child ->
            if (child.productCode == dtl.productCode && child.invCodeOutActual == invCode) {
                exits = true
                child.qty += qty
            }
        }

        if (!exits) {

            dtlSaves.add(
                InventoryOutDtl(
                    productCodeRoot = dtl.productCodeParent ?: "",
                    productCode = dtl.productCode ?: "",
                    qty = qty,
                    qtyInit = dtl.qtyInit(),
                    invCodeOutActual = invCode,
                    unitCode = dtl.mp_UnitCode ?: "",
                    mp_ProductCodeUser = dtl.mp_ProductCodeUser ?: "",
                    mp_ProductCodeBase = dtl.mp_ProductCodeBase ?: "",
                    mp_ProductName = dtl.mp_ProductName ?: ""
                )
            )
            Log.d("DTLJSONLOGCOMBO", "invCode: " + Gson().toJson(dtlSaves))
        }
    }


    private fun getDtl(invCode: String, qty: Float, qtyInv: Float) {
        // update

        var exits = false

        // Merges by warehouse alone, since every row built here belongs to the current product.
        // Example: two serials and a lot of 3 in W1 → one detail qty 5 that keeps the first row's
        // qtyInv.
        dtlSaves.forEach { child ->
            if (child.invCodeOutActual == invCode) {
                exits = true
                child.qty += qty

            }
        }


        if (!exits)
            dtlSaves.add(
                InventoryOutDtl(
                    invCodeOutActual = invCode,
                    productCodeRoot = product?.productCode() ?: "",
                    productCode = product?.productCode() ?: "",
                    qty = qty,
                    qtyInv = qtyInv,
                    unitCode = product?.unitCode ?: "",
                    mp_ProductCodeUser = product?.productCodeUser() ?: "",
                    mp_ProductCodeBase = product?.productCodeBase() ?: ""
                )
            )
    }

    /**
     * Removes the given position from each non-empty list, relying on only one section's list
     * being populated for a product.
     */
    private fun deleteProduct(position: Int) {
        if (lots.size > 0) {
            lots.removeAt(position)

            lotAdapter.notifyDataSetChanged()
        }

        if (serials.size > 0) {
            serials.removeAt(position)

            serialAdapter.notifyDataSetChanged()
        }

        if (invs.size > 0) {
            invs.removeAt(position)

            noLotSerialAdapter.notifyDataSetChanged()
        }
    }

    private fun removeData() {
        // Each filter-and-cast replaces the shared list with a new ArrayList that holds every
        // entry except those for this product code.
        InvOutCreateActivity.inventoryOutCover =
            InvOutCreateActivity.inventoryOutCover.filter {
                it.productCodeRoot != product?.productCode
            } as ArrayList<InventoryOutCover>

        InvOutCreateActivity.inventoryOutLot = InvOutCreateActivity.inventoryOutLot.filter {
            it.productCode != product?.productCode
        } as ArrayList<InventoryOutInstLot>

        InvOutCreateActivity.inventoryOutSerial =
            InvOutCreateActivity.inventoryOutSerial.filter {
                it.productCode != product?.productCode
            } as ArrayList<InventoryOutInstSerial>

        if (combos.size > 0) {
            // Remove DetailChild
            InvOutCreateActivity.inventoryOutDtl =
                InvOutCreateActivity.inventoryOutDtl.filter {
                    it.productCodeRoot != product?.productCode
                } as ArrayList<InventoryOutDtl>
            Log.d("COMBOLOG", Gson().toJson(InvOutCreateActivity.inventoryOutDtl))

        } else {
            // Remove Detail
            val details = InvOutCreateActivity.inventoryOutDtl
                .filter { it.productCodeRoot != it.productCode } as ArrayList<InventoryOutDtl>
            // For a plain product, every row with this product code is dropped, and then rows that
            // were combo components (root differs from code) are put back if no matching code and
            // root pair remains. Example: a row with code P under combo C is removed here and
            // restored below.
            InvOutCreateActivity.inventoryOutDtl =
                InvOutCreateActivity.inventoryOutDtl.filter {
                    it.productCode != product?.productCode
                } as ArrayList<InventoryOutDtl>

            details.forEach { dtl ->
                var exist = false
                InvOutCreateActivity.inventoryOutDtl.forEach {
                    if (it.productCode == dtl.productCode && it.productCodeRoot == dtl.productCodeRoot) {
                        exist = true

                    }
                }
                if (!exist) {
                    InvOutCreateActivity.inventoryOutDtl.add(dtl)
                }
            }

        }

    }

    private fun checkDisable() {
        // When the status is neither "PENDING" nor empty, price, discount, add buttons and unit
        // selection are locked.
        if (InvOutCreateActivity.invOutStatus != "PENDING" && InvOutCreateActivity.invOutStatus != "") {
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = false
            findViewById<EditText>(R.id.edProductPrice).isEnabled = false

            findViewById<TextView>(R.id.tvAddLot).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.GONE

            findViewById<LinearLayout>(R.id.llUnit).isEnabled = false
        } else {
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = true
            findViewById<EditText>(R.id.edProductPrice).isEnabled = true

            findViewById<TextView>(R.id.tvAddLot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.llUnit).isEnabled = true
        }
    }

    private fun createView() {
        // Picks the section from the flags before balances arrive; the lot flag wins over the
        // serial flag. COMBO products are handled only by checkProduct.
        if (this.product?.flagSerial() == "0" && this.product?.flagLot() == "0") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

        } else if (this.product?.flagLot() == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

        } else if (this.product?.flagSerial() == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llCombo).visibility = View.GONE

        }
    }

    private fun isOutedBom(): Boolean {
        // Returns true as soon as any component has a non-empty invCode; an empty list returns
        // false.
        combos.forEach { bom ->
            if (bom.invCode != "") {
                return true
            }
        }
        return false
    }
}
