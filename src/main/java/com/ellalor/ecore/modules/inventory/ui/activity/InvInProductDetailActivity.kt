/*
 * Collects the receipt details for one product in the inventory-in document that
 * InvInCreateActivity is building. The product comes from the intent, either as an existing detail
 * row, as a Product, or as a code that the presenter looks up. Its flags decide how quantities are
 * kept: as lots, as serials, or as plain per-warehouse rows. Each kind is held in a list bound to
 * its own adapter, and adapter callbacks, dialogs and sub-activity results edit those lists and
 * then recompute the counters and the total. Saving replaces this product's rows in
 * InvInCreateActivity's shared static lists and returns RESULT_OK, and edits are allowed only
 * while invInStatus is "PENDING" or empty.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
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
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvInProDetailLotAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvInProDetailNoLotSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvInProDetailSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils

import javax.inject.Inject

/**
 * Acts as the listener for all three row adapters and as the presenter's view, so clicks on rows
 * and network results both come back into this activity's lists.
 */
class InvInProductDetailActivity : BaseActivity(), InvInProDetailSerialAdapter.ProductSerialListener, InvInProDetailNoLotSerialAdapter.ProductNoLotSerialListener,
    InvInProDetailLotAdapter.ProDetailLotListener, InventoryViewPresenter {

    /**
     * Attached to this activity in onCreate right after injection and disposed in onDestroy, and
     * its results arrive through showInventory, showInvProduct and showError.
     */
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private lateinit var serialAdapter: InvInProDetailSerialAdapter
    private lateinit var noLotSerialAdapter: InvInProDetailNoLotSerialAdapter
    private lateinit var lotAdapter: InvInProDetailLotAdapter
    /**
     * The product being edited; it is null until it is read from the intent or returned by the
     * lookup, and several handlers return early or use safe calls while it is null.
     */
    private var product: Product? = null
    /**
     * Set when the screen opens an existing detail row; product is then rebuilt from its fields so
     * that the rest of the screen works only from product.
     */
    private var productDetail: InventoryInDtl? = null

    /**
     * Active warehouses, as name and code pairs, offered by ChosingDialog when a serial or plain
     * row changes warehouse; filled by showInventory.
     */
    private val inventoriesChose = arrayListOf<ChoseModel>()
    /**
     * Warehouse code given to rows added with the add-warehouse button; showInventory sets it to
     * the first warehouse returned, and it stays empty until then.
     */
    private var invCode = ""
    /**
     * Detail rows rebuilt on each save, one per distinct warehouse code, by getDetail; they are
     * cleared at the start of saveClick.
     */
    private val dtls = arrayListOf<InventoryInDtl>()

    /**
     * These three lists are handed to the adapters in onCreate and only cleared or changed in
     * place afterwards, so each adapter keeps showing the same list object.
     */
    private var serialDtls = arrayListOf<InventoryInInstSerial>()
    private var lotDtls = arrayListOf<InventoryInInstLot>()
    private var invDtls = arrayListOf<Inv>()

    private var currentPositionCover: Int? = null
    /**
     * Identity reference to the lot row opened for editing; onActivityResult compares against it
     * with === so that only that exact row is overwritten.
     */
    private var editingLot: InventoryInInstLot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_in_product_detail)

        // Injection must happen before attachView, because inventoryPresenter is lateinit and is
        // only set by the component.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        val layout = findViewById<NestedScrollView>(R.id.layout)
        KeyboardManager.setupTouchHideKeybroad(this@InvInProductDetailActivity, layout)
        product = intent?.getParcelableExtra("PRODUCT")
        productDetail = intent.getParcelableExtra(PRODUCT_DETAIL)
        currentPositionCover = intent.getIntExtra("POSITION", 0)
        // An existing detail row takes precedence: its fields are copied into a new Product,
        // replacing any PRODUCT extra read just above.
        productDetail?.let {
            product = Product(
                productCode = it.productCode,
                productCodeBase = it.productCodeBase(),
                productCodeUser = it.productCodeUser(),
                productName = it.productName(),
                invCodeInActual = it.invCodeInActual,
                qty = it.qty,
                UPBuy = it.uPIn,
                unitCode = it.unitCode,
                flagSerial = it.flagSerial(),
                flagLot = it.flagLot(),
                remark = it.remark,
                uPInDesc = it.uPInDesc,
                valInAfterDesc = it.valInAfterDesc
            )
        }
        val code = intent?.getStringExtra("CODE")

        // The adapters must exist before checkProduct runs below, since checkProduct fills their
        // lists and notifies them.
        noLotSerialAdapter = InvInProDetailNoLotSerialAdapter(this, invDtls)
        findViewById<RecyclerView>(R.id.rvNoLotSerial).adapter = noLotSerialAdapter
        findViewById<RecyclerView>(R.id.rvNoLotSerial).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvNoLotSerial).addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this@InvInProductDetailActivity, 8)))

        serialAdapter = InvInProDetailSerialAdapter(this, serialDtls)
        findViewById<RecyclerView>(R.id.rvSerial).adapter = serialAdapter
        findViewById<RecyclerView>(R.id.rvSerial).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSerial).addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this@InvInProductDetailActivity, 8)))

        lotAdapter = InvInProDetailLotAdapter(this, lotDtls)
        findViewById<RecyclerView>(R.id.rvLot).adapter = lotAdapter
        findViewById<RecyclerView>(R.id.rvLot).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvLot).addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this@InvInProductDetailActivity, 8)))

        // Both branches do the same thing; with neither a detail row nor a product, the fields and
        // sections stay as the layout defines them until a lookup result arrives.
        if (productDetail != null) {
            fillData()
            checkProduct(product!!)
        } else {
            if (product != null) {
                fillData()
                checkProduct(product!!)
            }
        }

        // A CODE extra starts a product lookup whose result goes to showInvProduct, which fills
        // the screen once the product is known.
        code?.let {
            loadProduct(it)
        }
        loadInventory()
        setViewEvent()
        // Runs last so the status lock also covers the unit picker, the remark and the save
        // button, which checkProduct does not touch.
        checkDisable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Lot results come from InvInProductAddLotActivity, either as a new lot or as an edit
            // of the row saved in editingLot by itemClick.
            if (requestCode == ADD_LOT) {
                val lot = data?.getParcelableExtra<InventoryInInstLot>("LOT")
                val isEdit = data?.getBooleanExtra("IS_EDIT", false)
                var isDuplicate = false
                for (item in lotDtls) {
                    // When editing, the row that was opened is updated in place.
                    // Marking it as a duplicate stops it from being appended a second time.
                    if (isEdit == true) {
                        if (item.productLotNo == lot?.productLotNo && item === editingLot) {
                            item.invCodeInActual = lot.invCodeInActual
                            item.qty = lot.qty
                            item.expiredDate = lot.expiredDate
                            item.productionDate = lot.productionDate
                            lotAdapter.notifyDataSetChanged()
                            calcAmountLot()
                            isDuplicate = true
                        }
                    } else {
                        // On add, a lot counts as already present only when both the lot number
                        // and the warehouse match, so the same lot number can be listed once per
                        // warehouse.
                        if (item.productLotNo == lot?.productLotNo && item.invCodeInActual == lot.invCodeInActual) {
                            Toast.makeText(this@InvInProductDetailActivity, "Lô đã tồn tại trên lưới", Toast.LENGTH_SHORT).show()
                            isDuplicate = true
                            break
                        }
                    }
                }

                // If the edited row no longer matches its lot number, the result is appended as a
                // new row instead.
                if (!isDuplicate) {
                    lotDtls.add(lot!!)
                }
                lotAdapter.notifyDataSetChanged()
                calcAmountLot()
            }

            if (requestCode == ADD_SERIAL) {
                // A result with no SERIAL extra falls back to a default-constructed serial, which
                // then goes through the same duplicate check as any other.
                val serial = data?.getParcelableExtra<InventoryInInstSerial>("SERIAL") ?: InventoryInInstSerial()
                var isDuplicate = false
                for (item in serialDtls) {
                    // Serials are unique by serial number alone, whatever their warehouse.
                    if (item.serialNo == serial.serialNo) {
                        Toast.makeText(this@InvInProductDetailActivity, "Serial đã tồn tại trên lưới", Toast.LENGTH_SHORT).show()
                        isDuplicate = true
                        break
                    }
                }
                if (!isDuplicate) {
                    serialDtls.add(serial)
                    serialAdapter.notifyDataSetChanged()
                }
                // The serial counter is the list size, since each serial stands for a quantity of
                // one.
                findViewById<EditText>(R.id.edQtySerial).setText("${serialDtls.size}")
                calcTotalPrice()
            }
        }
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Wires the buttons and attaches the price and discount watchers; onCreate calls it after
     * fillData, so that first fill does not fire the watchers.
     */
    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tvAddLot).setOnClickListener {
            addLotClick()
        }

        findViewById<TextView>(R.id.tvAddSerial).setOnClickListener {
            addSerialClick()
        }

        findViewById<TextView>(R.id.tvAddInv).setOnClickListener {
            addInvClick()
        }

        findViewById<LinearLayout>(R.id.llUnit).setOnClickListener {
            unitChangeClick()
        }

        findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            saveClick()
        }

        findViewById<EditText>(R.id.edProductPrice).addTextChangedListener(productPriceChange())
        findViewById<EditText>(R.id.edPriceDiscount).addTextChangedListener(priceDiscountChange())
    }

    /**
     * Asks for up to 100 products matching the user-facing code; showInvProduct uses only the
     * first one returned.
     */
    private fun loadProduct(code: String) {
        val body = ProductGetBody(userCode = getUserCode(), productCodeUser = code, pageIndex = 0, pageSize = 100)
        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Lists the warehouses for the header's warehouse code, and showInventory receives the result.
     */
    private fun loadInventory() {
        val body = InventorySearchBody(getUserCode(), InvInCreateActivity.inventoryIn.invCodeIn, "", "", 0, 100)
        inventoryPresenter.getInventory(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * All row edits here check the same status rule: allowed only when
     * InvInCreateActivity.invInStatus is "PENDING" or empty, and silently ignored otherwise.
     */
    override fun removeLotClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            lotDtls.removeAt(position)
            lotAdapter.notifyDataSetChanged()
            calcAmountLot()
        }
    }

    /**
     * Opens the lot editor on the chosen row; the result returns to onActivityResult with IS_EDIT
     * set, where editingLot identifies the row to update.
     */
    override fun itemClick(position: Int) {
        val intent = Intent(this, InvInProductAddLotActivity::class.java)
        editingLot = lotDtls[position]
        intent.putExtra(LOT_DETAIL, lotDtls[position])
        startActivityForResult(intent, ADD_LOT)
    }

    override fun removeSerialClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            serialDtls.removeAt(position)
            serialAdapter.notifyDataSetChanged()
            findViewById<EditText>(R.id.edQtySerial).setText("${serialDtls.size}")
            calcTotalPrice()
        }
    }

    /**
     * Shows the active warehouses and, once one is chosen, moves the serial at this position to
     * that warehouse.
     */
    override fun invSerialClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", inventoriesChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    // The quantity does not change here; calcAmountInv only refreshes the
                    // plain-row counter and the total.
                    serialDtls[position].invCodeInActual = choseModel.id
                    serialAdapter.notifyItemChanged(position)
                    calcAmountInv()
                    dialog.dismiss()
                }
            })
        }
    }

    /**
     * Asks for a new quantity for the plain row at this position, then refreshes the plain-row
     * counter and the total.
     */
    override fun amountClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            val dialog = UpdateQtyDialog()
            dialog.setListener(object : UpdateQtyDialog.UpdateQtyListener {
                override fun updateQty(qty: Float) {
                    invDtls[position].qty = qty
                    noLotSerialAdapter.notifyItemChanged(position)
                    calcAmountInv()
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Changes the warehouse of the plain row at this position to the one chosen from the active
     * warehouses.
     */
    override fun invClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", inventoriesChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    invDtls[position].invCode = choseModel.id
                    noLotSerialAdapter.notifyItemChanged(position)
                    calcAmountInv()
                    dialog.dismiss()
                }
            })
        }
    }

    override fun removeInvClick(position: Int) {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            invDtls.removeAt(position)
            noLotSerialAdapter.notifyDataSetChanged()
            calcAmountInv()
        }
    }

    /**
     * The default warehouse is taken from the first entry even if that entry is inactive, while
     * the picker list keeps only entries whose flagActive is "1".
     */
    override fun showInventory(data: InventoryData) {
        if (data.iventory.isNotEmpty()) {
            invCode = data.iventory[0].invCode()
        }
        inventoriesChose.clear()
        data.iventory.forEach {
            if (it.flagActive == "1") {
                inventoriesChose.add(ChoseModel(it.invName(), it.invCode()))
            }
        }
    }

    /**
     * checkProduct runs before fillData here, so the new counters and total are computed against
     * the price fields as they were, and the price watchers then recompute the total once fillData
     * writes the new prices.
     */
    override fun showInvProduct(data: ProductComboData) {
        if (data.products.size > 0) {
            product = data.products[0]
            checkProduct(product!!)
            fillData()
        } else {
            Toast.makeText(this@InvInProductDetailActivity, "Sản phẩm không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    /**
     * Adding lots or serials needs a warehouse on the header (invCodeIn not empty); without one, a
     * toast is shown and nothing is opened.
     */
    private fun addLotClick() {
        if (InvInCreateActivity.inventoryIn.invCodeIn != "") {
            val intent = Intent(this, InvInProductAddLotActivity::class.java)
            intent.putExtra(PRODUCT_CODE, product?.productCode())
            startActivityForResult(intent, ADD_LOT)
        } else {
            Toast.makeText(this@InvInProductDetailActivity, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addSerialClick() {
        if (InvInCreateActivity.inventoryIn.invCodeIn != "") {
            val intent = Intent(this, InvInProductAddSerialActivity::class.java)
            intent.putExtra(PRODUCT_CODE, product?.productCode())
            startActivityForResult(intent, ADD_SERIAL)
        } else {
            Toast.makeText(this@InvInProductDetailActivity, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds a plain row with quantity 1 in the default warehouse from showInventory, and the user
     * can then change it with amountClick and invClick.
     */
    private fun addInvClick() {
        if (product == null) return
        if (InvInCreateActivity.inventoryIn.invCodeIn != "") {
            val inv = Inv().apply {
                this.productCode = product!!.productCode
                qty = 1.0f
                invCode = this@InvInProductDetailActivity.invCode
            }
            invDtls.add(inv)
            noLotSerialAdapter.notifyDataSetChanged()
            calcAmountInv()
        } else {
            Toast.makeText(this@InvInProductDetailActivity, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The unit dialog is given the base product code and returns a Product for the chosen unit,
     * which replaces the current one and resets every row through changeProduct.
     */
    private fun unitChangeClick() {
        if (InvInCreateActivity.invInStatus == "PENDING" || InvInCreateActivity.invInStatus == "") {
            val bunlde = Bundle()
            bunlde.putString("PRODUCT_CODE", product?.productCodeBase)
            val dialog = InvProductUnitDialog()
            dialog.arguments = bunlde
            dialog.setListener(object : InvProductUnitDialog.DialogListener {
                override fun getProduct(product: Product) {
                    this@InvInProductDetailActivity.product = product
                    changeProduct()
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Turns the screen's rows into shared document data: old rows for this product are removed,
     * per-warehouse detail rows are rebuilt, and everything is appended to InvInCreateActivity's
     * lists.
     */
    private fun saveClick() {
        if (product == null) return
        // This must come before the addAll calls at the end; otherwise, reopening and saving the
        // same product would leave both the old and the new rows.
        removeData()
        dtls.clear()
        val priceString = findViewById<EditText>(R.id.edProductPrice).text.toString().trim()
        val discountString = findViewById<EditText>(R.id.edPriceDiscount).text.toString().trim()
        // A blank field is read as "0", so an empty price or discount adds nothing to the values.
        val price = PriceUtils.convertToPrice(if (priceString == "") "0" else priceString)
        val discount = PriceUtils.convertToPrice(if (discountString == "") "0" else discountString)
        val remark = findViewById<EditText>(R.id.edRemark).text.toString().trim()
        var inv = ""
        var qty = 0.0f
        // A code is added to inv only when the string does not already contain it; it is followed
        // by a comma unless its row is the last in its list.
        if (lotDtls.size > 0) {
            lotDtls.forEachIndexed { index, lot ->
                if (!inv.contains(lot.invCodeInActual)) {
                    inv += "${if (index < lotDtls.size - 1) "${lot.invCodeInActual}," else "${lot.invCodeInActual}"}"
                }
                qty += lot.qty
                // Each lot adds its own quantity to the detail row for its warehouse, and
                // getDetail merges rows that share a warehouse.
                getDetail(lot.invCodeInActual, lot.qty, price, discount, remark)
            }
        }

        if (serialDtls.size > 0) {
            serialDtls.forEachIndexed { index, serial ->
                if (!inv.contains(serial.invCodeInActual)) {
                    inv += "${if (index < serialDtls.size - 1) "${serial.invCodeInActual}," else serial.invCodeInActual}"
                }
                qty += 1f
                // Each serial adds a quantity of one to the detail row for its warehouse.
                getDetail(serial.invCodeInActual, 1f, price, discount, remark)
            }
        }
        if (invDtls.size > 0) {
            invDtls.forEachIndexed { index, item ->
                if (!inv.contains(item.invCode!!)) {
                    inv += "${if (index < invDtls.size - 1) "${item.invCode}," else item.invCode}"
                }
                qty += item.qty ?: 0f
                // Plain rows with no warehouse go into a detail row keyed by an empty code, and a
                // missing quantity counts as 0.
                getDetail(item.invCode ?: "", item.qty ?: 0f, price, discount, remark)
            }
        }

        Log.d("PRODUCELOG", Gson().toJson(product))
        val dtl = InventoryInDtl(
            mp_ProductName = product!!.productName(),
            invCodeInActual = inv,
            productCode = product!!.productCode(),
            mp_ProductCodeUser = product!!.productCodeUser(),
            mp_ProductCodeBase = product!!.productCodeBase!!,
            qty = qty,
            uPIn = price,
            uPInDesc = discount,
            valInAfterDesc = (qty * (price - discount)),
            unitCode = product!!.unitCode ?: "",
            remark = remark,
            mp_FlagLot = product!!.flagLot(),
            mp_FlagSerial = product!!.flagSerial()
        )
        Log.d("PRODUCELOG", Gson().toJson(dtl))

        // The shared lists receive the rows themselves, not copies, so later edits to these
        // objects on this screen show up in the shared lists too.
        InvInCreateActivity.inventoryInDtl.addAll(dtls)
        InvInCreateActivity.inventoryInLot.addAll(lotDtls)
        InvInCreateActivity.inventoryInSerial.addAll(serialDtls)
        InvInCreateActivity.inventoryInInv.addAll(invDtls)
        // The returned intent carries no extras; the caller reads the result from
        // InvInCreateActivity's static lists.
        setResult(RESULT_OK, Intent())
        finish()
    }

    // Recalculates the total whenever the unit price is edited
    private fun productPriceChange(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            calcTotalPrice()
        }
    }

    // Recalculates the total whenever the discount is edited
    private fun priceDiscountChange(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            calcTotalPrice()
        }
    }


    /**
     * Sets the editable state from the status, then loads this product's existing rows from the
     * shared lists into the section that its flags select, and recomputes every counter and the
     * total.
     */
    private fun checkProduct(product: Product) {
        if (InvInCreateActivity.invInStatus != "PENDING" && InvInCreateActivity.invInStatus != "") {
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddLot).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.GONE
            findViewById<EditText>(R.id.edProductPrice).isEnabled = false
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddLot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.VISIBLE
            findViewById<EditText>(R.id.edProductPrice).isEnabled = true
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = true
        }

        // Both flags "0" means a plain product: each shared detail row for this product code
        // becomes one plain row, keeping its warehouse and quantity.
        if (product.flagSerial == "0" && product.flagLot == "0") {
            val visibleDetail =
                InvInCreateActivity.inventoryInDtl.filter { it.productCode == product.productCode }
            visibleDetail.forEach {
                if (it.productCode == product.productCode) {
                    val inv = Inv()
                    inv.productCode = product.productCode
                    inv.invCode = it.invCodeInActual
                    inv.qty = it.qty
                    invDtls.add(inv)
                }
            }
            // With no earlier rows, one default row is created with quantity 1 in the header's
            // warehouse, so a plain product always shows at least one row.
            if (invDtls.size == 0) {
                val inv = Inv()
                inv.productCode = product.productCode
                inv.qty = 1f
                inv.invCode = InvInCreateActivity.inventoryIn.invCodeIn
                invDtls.add(inv)
                noLotSerialAdapter.notifyDataSetChanged()
                calcAmountInv()
            }
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            noLotSerialAdapter.notifyDataSetChanged()

        }

        // Rows are appended without clearing, so changeProduct clears the lists before calling
        // this.
        if (product.flagLot == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.GONE
            val visibleLot =
                InvInCreateActivity.inventoryInLot.filter { it.productCode == product.productCode }
            visibleLot.forEach { lot ->
                if (lot.productCode == product.productCode) {
                    lotDtls.add(lot)
                }
            }
            lotAdapter.notifyDataSetChanged()
        }
        // This check runs after the lot one, so when both flags are "1" the serial section is
        // shown and the lot section is hidden, even though lotDtls was still filled.
        if (product.flagSerial == "1") {
            findViewById<LinearLayout>(R.id.llNoSerialNoLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSerial).visibility = View.VISIBLE
            val visibleSerial =
                InvInCreateActivity.inventoryInSerial.filter { it.productCode == product.productCode }
            visibleSerial.forEach {
                if (it.productCode == product.productCode) {
                    serialDtls.add(it)
                }
            }
            serialAdapter.notifyDataSetChanged()
        }
        calcAmountSerial()
        calcAmountInv()
        calcAmountLot()
        calcTotalPrice()
    }

    /**
     * Writes the product into the form; once setViewEvent has run, setting the price and discount
     * fields fires their watchers, which recompute the total.
     */
    private fun fillData() {
        findViewById<TextView>(R.id.tvProductName).text = "${product?.productCodeUser()} : ${product?.productName()}"
        findViewById<EditText>(R.id.edProductPrice).setText("${PriceUtils.formatDecimal(product?.priceBuy() ?: 0)}")
        findViewById<TextView>(R.id.tvProductUnit).text = product?.unitCode
        findViewById<EditText>(R.id.edPriceDiscount).setText("${PriceUtils.formatDecimal(product?.uPInDesc ?: 0)}")
        findViewById<EditText>(R.id.edRemark).setText("${product?.remark ?: ""}")
    }

    /**
     * Clearing the lists in place keeps the adapters bound to them, and checkProduct then reloads
     * any shared rows stored under the new product code.
     */
    private fun changeProduct() {
        lotDtls.clear()
        serialDtls.clear()
        invDtls.clear()
        fillData()
        checkProduct(product = product!!)
        calcAmountLot()
        calcAmountSerial()
        calcAmountInv()
        calcTotalPrice()
    }

    /**
     * Sums the lot quantities into the lot counter; for lots of 2 and 3.5 it shows 5.5.
     */
    private fun calcAmountLot() {
        var amount = 0f
        lotDtls.forEach {
            amount += it.qty
        }
        findViewById<EditText>(R.id.edQtyLot).setText("$amount")
        calcTotalPrice()
    }

    /**
     * Unlike the other counters, this one does not recompute the total.
     */
    private fun calcAmountSerial() {
        findViewById<EditText>(R.id.edQtySerial).setText("${serialDtls.size}")
    }

    private fun calcAmountInv() {
        var amount = 0f
        invDtls.forEach {
            amount += it.qty ?: 0f
        }
        findViewById<TextView>(R.id.tvQtyInv).text = "${amount}"
        calcTotalPrice()
    }

    /**
     * The total quantity counts each lot's qty, one per serial and each plain row's qty (with null
     * counted as 0), and is multiplied by price minus discount.
     */
    internal fun calcTotalPrice() {
        val priceString = findViewById<EditText>(R.id.edProductPrice).text.toString().trim()
        val discountString = findViewById<EditText>(R.id.edPriceDiscount).text.toString().trim()
        val price = PriceUtils.convertToPrice(if (priceString == "") "0" else priceString)
        val discount = PriceUtils.convertToPrice(if (discountString == "") "0" else discountString)
        var qty = 0f

        if (lotDtls.size > 0) {
            lotDtls.forEach {
                qty += it.qty
            }
        }
        if (serialDtls.size > 0) {
            serialDtls.forEach {
                qty += 1f
            }
        }
        if (invDtls.size > 0) {
            invDtls.forEach {
                qty += it.qty ?: 0f
            }
        }

        findViewById<TextView>(R.id.tvTotalPrice).text = "${PriceUtils.formatDecimal(qty * (price - discount))}"
    }

    /**
     * Applies the status lock to the whole form, including the unit picker, remark and save
     * button; checkProduct handles only the add buttons and price fields.
     */
    private fun checkDisable() {
        if (InvInCreateActivity.invInStatus != "PENDING" && InvInCreateActivity.invInStatus != "") {
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = false
            findViewById<EditText>(R.id.edProductPrice).isEnabled = false
            findViewById<TextView>(R.id.tvAddLot).visibility = View.GONE

            findViewById<TextView>(R.id.tvAddSerial).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llUnit).isEnabled = false
            findViewById<EditText>(R.id.edRemark).isEnabled = false
            findViewById<ImageView>(R.id.ivSave).visibility = View.GONE
        } else {
            findViewById<EditText>(R.id.edPriceDiscount).isEnabled = true
            findViewById<EditText>(R.id.edProductPrice).isEnabled = true
            findViewById<TextView>(R.id.tvAddLot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddSerial).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddInv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llUnit).isEnabled = true
            findViewById<EditText>(R.id.edRemark).isEnabled = true
            findViewById<ImageView>(R.id.ivSave).visibility = View.VISIBLE
        }
    }

    /**
     * Adds qty to the detail row whose invCodeInActual equals inv, or creates one; the value after
     * discount is recomputed from the running quantity.
     */
    private fun getDetail(inv: String, qty: Float, price: Double, priceDesc: Double, remark: String) {
        var isExisted = false
        dtls.forEachIndexed { index, invDtl ->
            if (invDtl.invCodeInActual == inv) {
                isExisted = true
                invDtl.qty += qty
                invDtl.valInAfterDesc = invDtl.qty * (price - priceDesc)
            }
        }

        if (!isExisted) {
            val dtl = InventoryInDtl(
                mp_ProductName = product?.productName(),
                invCodeInActual = inv,
                productCode = product?.productCode() ?: "",
                qty = qty,
                uPIn = price,
                uPInDesc = priceDesc,
                valInAfterDesc = (qty * (price - priceDesc)),
                unitCode = product?.unitCode ?: "",
                remark = remark,
                mp_ProductCodeUser = product?.productCodeUser(),
                mp_FlagLot = product?.flagLot(),
                mp_FlagSerial = product?.flagSerial(),
                mp_ProductCodeBase = product?.productCodeBase()
            )
            dtls.add(dtl)
        }
    }

    /**
     * Drops every lot, serial and detail row for this product from the shared InvInCreateActivity
     * lists so the save can re-add the current set without duplicating rows. Earlier Inv rows for
     * the product are also removed from inventoryInInv.
     */
    private fun removeData() {
        // The shared lot, serial and detail lists are replaced by new filtered lists, while
        // inventoryInInv is changed in place by removeAll.
        InvInCreateActivity.inventoryInLot = InvInCreateActivity.inventoryInLot.filter {
            it.productCode != (product?.productCode ?: null)
        } as ArrayList<InventoryInInstLot>

        InvInCreateActivity.inventoryInSerial = InvInCreateActivity.inventoryInSerial.filter {
            it.productCode != product?.productCode
        } as ArrayList<InventoryInInstSerial>

        InvInCreateActivity.inventoryInDtl = InvInCreateActivity.inventoryInDtl.filter {
            it.productCode != product?.productCode
        } as ArrayList<InventoryInDtl>
        InvInCreateActivity.inventoryInInv.removeAll { it.productCode == product?.productCode }

    }

    /**
     * ADD_LOT and ADD_SERIAL tell the two sub-activity results apart in onActivityResult, and the
     * string constants are intent extra keys shared with those activities.
     */
    companion object {
        const val PRODUCT_CODE = "PRODUCT_CODE"
        const val PRODUCT_DETAIL = "PRODUCT_DETAIL"
        const val LOT_DETAIL = "LOT_DETAIL"
        const val ADD_LOT = 1
        const val ADD_SERIAL = 2
    }
}
