/*
 * Edits how one product is moved between inventory locations inside the move order kept in the
 * static lists of InvMoveCreateActivity. It starts from a product or detail row passed in the
 * intent, or from a product code looked up through the presenter. The presenter's callbacks fill
 * the header, the location choices and the stock balances. The product's lot and serial flags
 * choose one of three row lists (lots, serials or plain location rows in invs), each shown by its
 * own adapter over the same ArrayList and edited through adapter callbacks, dialogs and add
 * screens started for a result. updateUI recomputes totals and location summaries after each edit,
 * and saveClick folds the rows into detail lines, writes them back to the shared lists and
 * finishes.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveProDetailLotAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveProDetailNoLotSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveProDetailSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.containerStr

import kotlinx.android.synthetic.main.activity_inv_move_product_detail.*

import java.io.Serializable

import javax.inject.Inject

/**
 * Acts as the presenter's view for product, inventory and balance results, and as the listener of
 * all three row adapters, so row taps come back here as positions in lots, serials or invs.
 */
class InvMoveProductDetailActivity : BaseActivity(), InventoryViewPresenter, InvMoveProDetailLotAdapter.InvMoveProDetailLotListener, InvMoveProDetailSerialAdapter.InvMoveProDetailSerialListener, InvMoveProDetailNoLotSerialAdapter.ProductNoLotSerialListener {

    /**
     * Set only by component.injection(this) in onCreate, so nothing may use it before that call;
     * attachView registers this activity for results and dispose in onDestroy releases it.
     */
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * The three adapters are built in onCreate over lots, serials and invs themselves, so every
     * change to one of those lists needs a notify call on the matching adapter before the screen
     * shows it.
     */
    private lateinit var lotAdapter: InvMoveProDetailLotAdapter
    private lateinit var serialAdapter: InvMoveProDetailSerialAdapter
    private lateinit var noLotSerialAdapter: InvMoveProDetailNoLotSerialAdapter

    /**
     * Replaced by the "PRODUCT" extra, by the first result of showInvProduct or by the unit
     * dialog, and each time productDetail is rebuilt from it.
     */
    private var product: Product? = null
    /**
     * The current product as a detail row; it supplies codes, flags, unit and conversion value to
     * the header, add screens, balance request and save, and several paths dereference it with !!.
     */
    private var productDetail: InvFMoveOrdDtl? = null
    /**
     * Read from the POSITION extra, with 0 when the extra is absent.
     */
    private var currentPosition: Int? = null

    /**
     * Active inventories from showInventory as (name, code) pairs, passed as "LIST" to every
     * ChosingDialog that picks an in-location.
     */
    private val inventoriesChose: ArrayList<ChoseModel> = ArrayList()
    /**
     * Row lists for the serial, lot and plain sections; checkProduct and onActivityResult fill
     * them, and the adapters show them directly.
     */
    private val serials: ArrayList<InvFMoveOrdInstSerial> = ArrayList()
    private val lots: ArrayList<InvFMoveOrdInstLot> = ArrayList()
    private val invs: ArrayList<InvFMoveOrdDtl> = ArrayList()
    /**
     * Stock balances of the product at the move's out-location; showInventoryBalance only appends,
     * and rows look up their qtyInv here by matching invCode against their invCodeOut.
     */
    private val invBalances: ArrayList<InventoryBalance> = ArrayList()
    private var invCode: String = ""
    /**
     * Rows taken out by deleteProduct are kept in these lists, one per row type.
     */
    private val invsRemove: ArrayList<InvFMoveOrdDtl> = ArrayList()
    private val lotsRemove: ArrayList<InvFMoveOrdInstLot> = ArrayList()
    private val serialsRemove: ArrayList<InvFMoveOrdInstSerial> = ArrayList()

    /**
     * Detail lines built by saveClick through getDetail; cleared at the start of every save so
     * lines from an earlier refused save do not carry over.
     */
    private val dtls: ArrayList<InvFMoveOrdDtl> = ArrayList()

    /**
     * The order matters: the layout must exist before synthetic views are touched, injection must
     * come before the presenter is used, and the adapters must exist before any callback notifies
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_move_product_detail)

        component.injection(this)
        inventoryPresenter.attachView(this)

        KeyboardManager.setupTouchHideKeybroad(this, view)

        lotAdapter = InvMoveProDetailLotAdapter(this, lots)
        rvLot.adapter = lotAdapter
        rvLot.layoutManager = LinearLayoutManager(this)
        rvLot.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        serialAdapter = InvMoveProDetailSerialAdapter(this, serials)
        rvSerial.adapter = serialAdapter
        rvSerial.layoutManager = LinearLayoutManager(this)
        rvSerial.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        noLotSerialAdapter = InvMoveProDetailNoLotSerialAdapter(this, invs)
        rvNoLotSerial.adapter = noLotSerialAdapter
        rvNoLotSerial.layoutManager = LinearLayoutManager(this)
        rvNoLotSerial.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        // A "PRODUCT" extra wins over PRODUCT_DETAIL, because the let block below rebuilds
        // productDetail from it.
        product = intent?.getParcelableExtra("PRODUCT")
        productDetail = intent.getParcelableExtra(PRODUCT_DETAIL)
        currentPosition = intent.getIntExtra(POSITION, 0)
        val proCode = intent?.getStringExtra("CODE")
        product?.let {
            // Only the in-location from invCodeInActual, the product codes, qty, remark, unit,
            // flags, names and valConvert are filled; the other constructor slots stay null.
            productDetail = InvFMoveOrdDtl(null, null, null,it.invCodeInActual, null, null, null, null, it.productCode(), product?.qty!!, product?.qty?:0F,
                it.remark, it.unitCode, it.flagLot(), it.flagSerial(), it.productCode(), it.productCodeUser(), it.productCodeBase,
                it.productName(), it.productNameEN, it.valConvert)
        }

        Log.d("VALCONVERTLOG","1: " + productDetail?.mp_ValConvert)

         // With a detail present, the header is filled and balances are requested; checkProduct
         // runs later in showInventoryBalance, once balances exist, and all three quantity fields
         // start at the detail's qty.
         productDetail?.let {
             fillData()
             getInventoryBalance()
             val qtyStr = productDetail!!.qty().toString()
             edQtyCombo.setText(qtyStr)
             edQtyLot.setText(qtyStr)
             edQtySerial.setText(qtyStr)


         }
        // A "CODE" extra starts a product lookup whose reply, showInvProduct, replaces
        // productDetail and refreshes the screen.
        proCode?.let { loadProduct(it) }

        // The inventory list is loaded on every start, so the in-location pickers have choices
        // whichever start path was taken.
        loadInventory()

        setViewEvent()

    }

    override fun onDestroy() {
        // Disposing before super releases presenter work while the activity is still valid.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener{ onBackPressed() }
        tvAddLot.setOnClickListener { addLotClick() }
        tvAddSerial.setOnClickListener { addSerialClick() }
        tvAddInv.setOnClickListener { addInvClick() }
        llUnit.setOnClickListener { unitChangeClick() }
        ivSave.setOnClickListener { saveClick() }

    }

    /**
     * Searches by product code alone, with the other filter fields empty, and takes page 0 of up
     * to 100 results.
     */
    private fun loadProduct(productCode: String){
        val body = ProductGetBody(getUserCode(), "", "", "", "", productCode, pageIndex = 0, pageSize = 100)
        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Lists up to 100 inventories under the move's in-location code from InvMoveCreateActivity,
     * page 0.
     */
    private fun loadInventory(){
        val body = InventorySearchBody(getUserCode(), InvMoveCreateActivity.invCodeIn, "", "", 0, 100)
        inventoryPresenter.getInventory(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Asks for the product's balances at the move's out-location, up to 100 on page 0; with no
     * productDetail the product code is sent empty.
     */
    private fun getInventoryBalance(){
        val body = BalanceInvBody(getUserCode(),
                productDetail?.productCode?:"", InvMoveCreateActivity.invCodeOut, 0, 100)
        inventoryPresenter.getInventoryBalance(getToken(),getNetworkID(), getOrgID(), body)
    }

    /**
     * Balances are appended without clearing, so a repeated reply adds the same entries again;
     * since qtyInv is set by matching invCode, a repeated entry yields the same value.
     */
    override fun showInventoryBalance(data: InventoryBalanceData) {
        if (data.inventoryBalance.size > 0){
            invBalances.addAll(data.inventoryBalance)
        }

        // checkProduct reruns here so that rows get their qtyInv from the balances just received;
        // productDetail must already be set.
        checkProduct(productDetail!!)
    }


    /**
     * invCode takes the first inventory's code even if that entry is inactive, while the choice
     * list keeps only entries whose flagActive is "1".
     */
    override fun showInventory(data: InventoryData) {
        if (data.iventory.isNotEmpty()){
            invCode = data.iventory[0].invCode()

        }
        // Clearing first keeps repeated loads from listing the same inventory twice.
        inventoriesChose.clear()
        data.iventory.forEach { if (it.flagActive == "1"){inventoriesChose.add(ChoseModel(it.invName(), it.invCode()))} }

    }


    /**
     * Only the first matching product is used; unlike the intent path, the second quantity slot is
     * 0F and qty is passed without !!.
     */
    override fun showInvProduct(data: ProductComboData) {

        if (data.products.size > 0){
            product = data.products[0]
            productDetail = InvFMoveOrdDtl(null, null, null,product?.invCodeInActual, null,
                null, null,null, product?.productCode(), product?.qty, 0F,
                product?.remark, product?.unitCode, product?.flagLot(), product?.flagSerial(), product?.productCode(),
                product?.productCodeUser(), product?.productCodeBase(), product?.productName(), product?.productNameEN, product?.valConvert)
            Log.d("VALCONVERTLOG","2: " + productDetail?.mp_ValConvert)
            // checkProduct runs first with whatever balances are already held, then a fresh
            // balance request is sent whose reply runs checkProduct again.
            checkProduct(productDetail!!)
            getInventoryBalance()
            fillData()
        }else{
            // No product found: a short toast is shown and the screen keeps its previous state.
            Toast.makeText(this, "Sản phẩm không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    /**
     * Edits a lot row's quantity; a value is accepted only up to the row's qtyInv (null counts as
     * 0), e.g. with qtyInv 5 the value 5 is accepted and 5.5 is refused with a toast while the
     * dialog stays open.
     */
    override fun qtyClick(position: Int) {
        val qtyDlg = UpdateQtyDialog()
        qtyDlg.setListener(object : UpdateQtyDialog.UpdateQtyListener{
            override fun updateQty(qty: Float) {
                if (qty <= (lots[position].qtyInv ?: 0F)){
                    lots[position].qty = qty
                    lotAdapter.notifyItemChanged(position)
                    updateUI()
                    qtyDlg.dismiss()
                }else{
                    Toast.makeText(this@InvMoveProductDetailActivity, "Số lượng xuất không được quá số lượng tồn kho", Toast.LENGTH_SHORT).show()
                }

            }

        })

        // The listener is set before show, so the first confirm already reaches it.
        qtyDlg.show(supportFragmentManager, "")
    }

    override fun removeLotClick(position: Int) {
        // Totals and location summaries are recalculated after the row is gone.
        deleteProduct(position)
        updateUI()
    }

    /**
     * Lets the user pick the in-location of a lot row from the active inventories loaded by
     * showInventory.
     */
    override fun invInClick(position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventoriesChose)


        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {

                // Choosing the row's own out-location is refused with a toast; either way the
                // dialog closes after the choice.
                if (choseModel.id != lots[position].invCodeOut){
                    lots[position].invCodeIn = choseModel.id
                    lotAdapter.notifyItemChanged(position)
                    updateUI()
                }else{
                    Toast.makeText(this@InvMoveProductDetailActivity, "Trùng vị trí hiện tại", Toast.LENGTH_SHORT).show()
                }

                dialog.dismiss()
            }

        })

    }

    /**
     * updateUI is not called here, so the shown totals change at the next call to it.
     */
    override fun removeSerialClick(position: Int) {
        deleteProduct(position)
    }

    /**
     * Same location choice as for lot rows, applied to a serial row.
     */
    override fun invInSerialClick(position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventoriesChose)

        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {

                if (choseModel.id != serials[position].invCodeOut){
                    serials[position].invCodeIn = choseModel.id
                    serialAdapter.notifyItemChanged(position)
                    updateUI()
                }else{
                    Toast.makeText(this@InvMoveProductDetailActivity, "Trùng vị trí hiện tại", Toast.LENGTH_SHORT).show()
                }

                dialog.dismiss()
            }

        })

    }

    override fun amountClick(position: Int) {
        // The limit is read when the row is tapped, before the dialog opens, and is compared
        // directly as the upper bound.
        val qtyDf = invs[position].qtyInv
        // Quantities are editable only while the move is "PENDING" or has no status yet. Otherwise
        // the tap does nothing.
        if (InvMoveCreateActivity.iinvMoveStatus == "PENDING" || InvMoveCreateActivity.iinvMoveStatus == ""){
            val qtyDlg = UpdateQtyDialog()
            qtyDlg.setListener(object : UpdateQtyDialog.UpdateQtyListener{
                override fun updateQty(qty: Float) {
                    // E.g. with qtyInv 4, entering 4 updates the row and closes the dialog, while
                    // 6 keeps it open with a toast.
                    if (qty <= qtyDf){
                        invs[position].qty = qty
                        noLotSerialAdapter.notifyItemChanged(position)
                        updateUI()
                        qtyDlg.dismiss()
                    }else{
                        Toast.makeText(this@InvMoveProductDetailActivity, "Số lượng điều chuyển không được quá số lượng tồn kho", Toast.LENGTH_SHORT).show()
                    }
                }

            })

            qtyDlg.show(supportFragmentManager, "")
        }

    }

    override fun removeInvClick(position: Int) {
        deleteProduct(position)
        updateUI()
    }

    /**
     * Same location choice as for lot rows, applied to a plain location row in invs.
     */
    override fun invInNoClick(position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventoriesChose)

        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {

                if (choseModel.id != invs[position].invCodeOut){
                    invs[position].invCodeIn = choseModel.id
                    noLotSerialAdapter.notifyItemChanged(position)
                    updateUI()
                }else{
                    Toast.makeText(this@InvMoveProductDetailActivity, "Trùng vị trí hiện tại", Toast.LENGTH_SHORT).show()
                }

                dialog.dismiss()
            }

        })
    }


    /**
     * Opens the lot picker with the base code, product code and conversion value; the picked lots
     * come back in onActivityResult under ADD_LOT.
     */
    private fun addLotClick(){
        val intent = Intent(this, InvMoveProductAddLotActivity::class.java)
        intent.putExtra(PRODUCT_CODE_BASE, productDetail?.mp_ProductCodeBase)
        intent.putExtra(PRODUCT_CODE, productDetail?.mp_ProductCode)
        Log.d("VALCONVERTLOG","3: " + productDetail?.mp_ValConvert)
        // The cast lets putExtra take the conversion value as a Serializable extra.
        intent.putExtra(VAL_CONVERT, productDetail?.mp_ValConvert as Serializable?)
        startActivityForResult(intent, ADD_LOT)
    }
    /**
     * Opens the serial picker with the same three extras; results return under ADD_SERIAL.
     */
    private fun addSerialClick(){
        val intent = Intent(this, InvMoveProductAddSerialActivity::class.java)
        intent.putExtra(PRODUCT_CODE_BASE, productDetail?.mp_ProductCodeBase)
        intent.putExtra(PRODUCT_CODE, productDetail?.mp_ProductCode)
        Log.d("VALCONVERTLOG","4: " + productDetail?.mp_ValConvert)
        intent.putExtra(VAL_CONVERT, productDetail?.mp_ValConvert as Serializable?)
        startActivityForResult(intent, ADD_SERIAL)
    }
    /**
     * Opens the plain location picker with the same three extras; results return under ADD_INV.
     */
    private fun addInvClick(){
        val intent = Intent(this, InvMoveProductAddActivity::class.java)
        intent.putExtra(PRODUCT_CODE_BASE, productDetail?.mp_ProductCodeBase)
        intent.putExtra(PRODUCT_CODE, productDetail?.mp_ProductCode)
        Log.d("VALCONVERTLOG","5: " + productDetail?.mp_ValConvert)
        intent.putExtra(VAL_CONVERT, productDetail?.mp_ValConvert as Serializable?)
        startActivityForResult(intent, ADD_INV)
    }

    /**
     * Lists units of the base product code, sent under the PRODUCT_CODE key; the chosen product
     * replaces product and productDetail, with 0F in the second quantity slot, and then
     * changeProduct refreshes the screen.
     */
    private fun unitChangeClick(){
        val bundle = Bundle()
        bundle.putString(PRODUCT_CODE, productDetail?.mp_ProductCodeBase)

        val unitDialog = InvProductUnitDialog()
        unitDialog.arguments = bundle

        unitDialog.setListener(object : InvProductUnitDialog.DialogListener{
            override fun getProduct(product: Product) {
                this@InvMoveProductDetailActivity.product = product
                productDetail = InvFMoveOrdDtl(
                    null,
                    null,
                    null,
                    product.invCodeInActual,
                    null,
                    null,
                    null,
                    null,
                    product.productCode(), product.qty, 0F,
                    product.remark, product.unitCode, product.flagLot(), product.flagSerial(), product.productCode(),
                    product.productCodeUser(), product.productCodeBase, product.productName(), product.productNameEN, product.valConvert
                )
                Log.d("VALCONVERTLOG","6: " + productDetail?.mp_ValConvert)
                changeProduct()
            }

        })
        unitDialog.show(supportFragmentManager, "")

    }

    /**
     * The given position is applied to every list that has rows, not only to the list whose
     * adapter reported it; each removed row is moved to the matching remove list and its adapter
     * is fully refreshed.
     */
    private fun deleteProduct(position: Int){
        // Check LOT
        if (lots.size > 0){
            val remove = lots[position]
            lotsRemove.add(remove)
            lots.removeAt(position)
            lotAdapter.notifyDataSetChanged()
        }
        // Check Serial
        if (serials.size > 0){
            val remove = serials[position]
            serialsRemove.add(remove)
            serials.removeAt(position)
            serialAdapter.notifyDataSetChanged()
        }
        // Check No Lot No Serial
        if (invs.size > 0){
            val remove = invs[position]
            invsRemove.add(remove)
            invs.removeAt(position)
            noLotSerialAdapter.notifyDataSetChanged()
        }



    }

    /**
     * Turns every lot, serial and plain row into a call to getDetail, so rows sharing an in/out
     * pair end up in one detail line, and saves only when no row has its in-location equal to its
     * out-location.
     */
    private fun saveClick(){
        dtls.clear()
        //Lấy remark và strim khoảng trắng
        val remark = edRemark.text.toString().trim()
        //True nếu fai ở và vi trí được trùng
        var inOutSame = false
        //Luu ca INVIN
        var invIns: String = ""
        //Luu ca INV OUT
        var invOuts: String = ""

        // check LOT
        if (lots.size > 0){
            var position = 0
            lots.forEach {

                // Once any row has matching in and out codes, the flag stays true for the rest of
                // the save.
                inOutSame = inOutSame || it.invCodeIn == it.invCodeOut
                if (!(invIns.contains(it.invCodeIn + ","))){
                    invIns += if (position < lots.size - 1) it.invCodeIn + "," else it.invCodeIn
                }
                //Nếu Mã vị trí chưa tồn tại thì add vào davs string
                if (!(invOuts.contains(it.invCodeOut + ","))){
                    invOuts += if (position < lots.size - 1) it.invCodeOut + "," else it.invCodeOut
                }

                //Them một phan phan vao dtls
                getDetail(invIn = it.invCodeIn ?: "", invOut = it.invCodeOut?:"",
                    qty =  it.qty?:0F , remark = remark, qtyInv = it.qtyInv?:0F)

                position++
            }
        }


        // check SERIAL
        if (serials.size > 0){
            var position = 0
            serials.forEach {
                inOutSame = inOutSame || it.invCodeIn == it.invCodeOut

                //Nếu Mã vị trí chưa tồn tại thì add vào davs string
                if (!(invIns.contains(it.invCodeIn + ","))){
                    invIns += if (position < serials.size - 1) it.invCodeIn + "," else it.invCodeIn
                }
                invOuts = if (!(invOuts.contains(it.invCodeOut + ","))) invOuts + (if (position < lots.size - 1) it.invCodeOut + "," else it.invCodeOut) else invOuts

                //Them một phan phan vao dtls
                getDetail(invIn = it.invCodeIn ?: "", invOut = it.invCodeOut ?:"",
                    qty =  1F , remark = remark, qtyInv = 1F)
                position++
            }
        }

        // check NO LOT NO SERIAL (combo)
        if (invs.size > 0){
            var position = 0
            invs.forEach {

                inOutSame = inOutSame || it.invCodeIn == it.invCodeOut
                if (!(invIns.contains(it.invCodeIn + ","))){
                    invIns += if (position < invs.size - 1) it.invCodeIn + "," else it.invCodeIn
                }
                //Nếu Mã vị trí chưa tồn tại thì add vào davs string
                invOuts = if (!(invOuts.contains(it.invCodeOut + ","))) invOuts + (if (position < lots.size - 1) it.invCodeOut + "," else it.invCodeOut) else invOuts


                //Them một phan phan vao dtls
                getDetail(invIn = it.invCodeIn ?: "", invOut = it.invCodeOut ?: "",
                    qty =  it.qty?:0F , remark = remark, qtyInv = it.qtyInv)
                position++
            }
        }

        // kiểm tra vị trí vào và ra
        if (!inOutSame){
            //xóa data đang tồn tại của sản phảm cùng mã
            removeData()
            val dataAdd = ArrayList<InvFMoveOrdDtl>()
            InvMoveCreateActivity.invMoveDtl.forEach { order ->
                dtls.forEach {
                    if (order.productCode == it.productCode && order.invCodeOut == it.invCodeOut){
                        dataAdd.add(order)
                    }
                }
            }

            // The caller reads these static lists after finish; no result intent is set.
            InvMoveCreateActivity.invMoveDtl.addAll(dtls)
            InvMoveCreateActivity.invMoveLot.addAll(lots)
            InvMoveCreateActivity.invMoveSerial.addAll(serials)
            finish()
        }else{
            // Any row with equal in and out codes blocks the whole save, and the screen stays open
            // for correction.
            Toast.makeText(this, "Vị trí nhập không được trùng vị trí xuất", Toast.LENGTH_SHORT).show()
        }




    }

    /**
     * Each view is written inside let on a nullable reference, so a null view is skipped; a null
     * code or name shows as "null" in the header because nullable strings are joined with plus.
     */
    private fun fillData(){
        tvProductName?.let {
            it.text = productDetail?.mp_ProductCodeUser + " : " + productDetail?.mp_ProductName
        }
        tvProductUnit?.let {
            it.text = productDetail?.unitCode
        }
        tvInvOut?.let {
            it.text = productDetail?.invCodeOut
        }
        tvInvIn?.let {
            it.text = productDetail?.invCodeIn
        }
        edRemark?.let {
            it.setText(productDetail?.remark ?: null)
        }
    }


    /**
     * The add buttons are shown only while the move's status is "PENDING" or empty.
     * The product flags decide which section is visible. flagLot "1" shows lots, flagSerial "1"
     * shows serials, and both "0" shows the plain location list. Rows already saved for this
     * product code are reloaded from the shared lists. Their qtyInv is then taken from the balance
     * whose invCode equals the row's invCodeOut.
     */
    private fun checkProduct(product: InvFMoveOrdDtl){

        if (InvMoveCreateActivity.iinvMoveStatus == "PENDING" || InvMoveCreateActivity.iinvMoveStatus == ""){
            tvAddSerial.visibility = View.VISIBLE
            tvAddLot.visibility = View.VISIBLE
            tvAddInv.visibility = View.VISIBLE
        }else{
            tvAddSerial.visibility = View.GONE
            tvAddLot.visibility = View.GONE
            tvAddInv.visibility = View.GONE
        }

        // This branch covers products with neither lots nor serials; it fills invs from the shared
        // detail lines.
        if (product.flagSerial()=="0" && product.flagLot() == "0"){
            if (productDetail == null) {
                val dtl = InvFMoveOrdDtl()
                dtl.productCode = product.productCode
                dtl.qty = 10F
                dtl.invCodeOut = productDetail?.invCodeOut
                dtl.invCodeIn = productDetail?.invCodeIn
                invs.add(dtl)

                //Add so Luong ton kho
                invBalances.forEach { hand ->
                    invs.forEach {
                        if (hand.invCode == it.invCodeIn){
                            it.qtyInv = hand.qtyTotalOk()
                        }
                    }
                }
                noLotSerialAdapter.notifyDataSetChanged()
            }

            llNoSerialNoLot.visibility = View.VISIBLE
            llLot.visibility = View.GONE
            llSerial.visibility = View.GONE

            InvMoveCreateActivity.invMoveDtl.forEach {
                // The identity check (===) keeps the same shared object from being added twice
                // when checkProduct runs again; a distinct object with equal fields would still be
                // added.
                if (it.productCode == product.productCode && invs.none { row -> row === it }){
                    invs.add(it)
                }
            }

            // Each plain row's qtyInv becomes the balance total of the location it moves out of.
            invBalances.forEach { hand ->
                invs.forEach {
                    if (hand.invCode == it.invCodeOut){
                        it.qtyInv = hand.qtyTotalOk()
                    }
                }
            }
            noLotSerialAdapter.notifyDataSetChanged()
        }
        if (product.flagLot()=="1"){
            llNoSerialNoLot.visibility = View.GONE
            llLot.visibility = View.VISIBLE
            llSerial.visibility = View.GONE


            InvMoveCreateActivity.invMoveLot.forEach {
                // Lots already saved for this product code are reloaded by identity, in the same
                // way as the plain rows above.
                if (it.productCode == product.productCode && lots.none { row -> row === it }){
                    lots.add(it)
                }
            }

            invBalances.forEach { hand ->
                lots.forEach {
                    if (hand.invCode == it.invCodeOut){
                        it.qtyInv = hand.qtyTotalOk()
                    }
                }
            }
            lotAdapter.notifyDataSetChanged()
        }
        if (product.flagSerial()=="1") {
            llNoSerialNoLot.visibility = View.GONE
            llLot.visibility = View.GONE
            llSerial.visibility = View.VISIBLE

            // Serial rows are reloaded but get no qtyInv from the balances.
            InvMoveCreateActivity.invMoveSerial.forEach {
                if (it.productCode == product.productCode && serials.none { row -> row === it }){
                    serials.add(it)
                }
            }
            serialAdapter.notifyDataSetChanged()
        }

        // Recalculates totals and location summaries from the reloaded rows.
        updateUI()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK replies are handled; a cancelled add screen leaves all lists unchanged.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode== ADD_LOT){
                // Lots are merged by lot number: an existing lot takes the returned qty, and new
                // numbers are appended, e.g. held L1 qty 2 plus returned L1 qty 5 and L2 gives L1
                // with qty 5 and a new L2.
                val lotAdds =  data?.getParcelableArrayListExtra<InvFMoveOrdInstLot>("LOTS") as ArrayList<InvFMoveOrdInstLot>
                val newLots = java.util.ArrayList<InvFMoveOrdInstLot>()
                lotAdds.forEach {
                    var isExisting = false
                    lots.forEach { existing ->
                        if (existing.productLotNo == it.productLotNo){
                            existing.qty = it.qty
                            isExisting = true
                        }

                    }
                    if (!isExisting){
                        newLots.add(it)
                    }
                }
                lots.addAll(newLots)
                lotAdapter.notifyDataSetChanged()
                updateUI()
            }

            if (requestCode== ADD_SERIAL){
                // Serials are deduplicated by serial number; an existing serial is kept as it is
                // and a missing extra counts as an empty list.
                val addSerials =  data?.getParcelableArrayListExtra<InvFMoveOrdInstSerial>("SERIALS") ?: ArrayList()
                val newSerials = ArrayList<InvFMoveOrdInstSerial>()
                addSerials.forEach {
                    var isExisting = false
                    serials.forEach { existing ->
                        if (existing.serialNo == it.serialNo){
                            isExisting = true
                        }
                    }
                    if (!isExisting){
                        newSerials.add(it)
                    }
                }
                serials.addAll(newSerials)
                // The serial count written here is overwritten by updateUI right after, which sets
                // all quantity fields to its total.
                edQtyLot.setText(serials.size.toString())
                serialAdapter.notifyDataSetChanged()
                updateUI()
            }

            if (requestCode== ADD_INV){
                // Plain rows are matched by out-location; a match takes the returned qty and
                // qtyInv, and other rows are appended.
                val addInvs =  data?.getParcelableArrayListExtra<InvFMoveOrdDtl>("INVS") ?: ArrayList()
                val newInvs = ArrayList<InvFMoveOrdDtl>()
                addInvs.forEach {
                    var isExisting = false

                    invs.forEach { existing ->
                        if (existing.invCodeOut == it.invCodeOut){
                            existing.qty = it.qty
                            existing.qtyInv = it.qtyInv
                            isExisting = true
                        }
                    }
                    if (!isExisting){
                        newInvs.add(it)
                    }
                }
                invs.addAll(newInvs)
                noLotSerialAdapter.notifyDataSetChanged()
                updateUI()
            }

        }
    }

    /**
     * Replaces each static list with a new filtered list holding the other products' entries, so
     * any other holder of the old list object keeps the old contents.
     */
    private fun removeData(){

        //lot remove
        InvMoveCreateActivity.invMoveLot = InvMoveCreateActivity.invMoveLot.filter { it.productCode!= productDetail?.productCode } as ArrayList<InvFMoveOrdInstLot>

        //serial remove
        InvMoveCreateActivity.invMoveSerial = InvMoveCreateActivity.invMoveSerial.filter { it.productCode!= productDetail?.productCode } as ArrayList<InvFMoveOrdInstSerial>

        //dtl remove
        InvMoveCreateActivity.invMoveDtl = InvMoveCreateActivity.invMoveDtl.filter { it.productCode!= productDetail?.productCode } as ArrayList<InvFMoveOrdDtl>



    }

    /**
     * Merges by the (in, out) pair: a matching line adds qty and keeps its first qtyInv, e.g. lots
     * A→B 2 and A→B 3 give one line with qty 5; otherwise a new line copies names, codes, unit,
     * flags and conversion from productDetail.
     */
    private fun getDetail(invIn: String, invOut: String, qty: Float, remark: String, qtyInv: Float){
        var isExisting = false
        dtls.forEach {
            if (it.invCodeIn == invIn && it.invCodeOut == invOut){
                isExisting = true
                it.qty = it.qty()?.plus(qty)
            }
        }
        if (!isExisting){
            val model = InvFMoveOrdDtl()
            model.mp_ProductName = productDetail?.mp_ProductName
            model.invCodeIn = invIn
            model.invCodeOut = invOut
            model.productCode = productDetail?.productCode
            model.mp_ProductCodeUser = productDetail?.mp_ProductCodeUser
            model.qty = qty
            model.qtyInv = qtyInv
            model.remark = remark
            model.networkID = getNetworkID()
            model.orgID = getOrgID()
            model.mp_ProductCodeBase = productDetail?.mp_ProductCodeBase
            model.unitCode = productDetail?.unitCode ?:""
            model.mp_FlagLot = productDetail?.mp_FlagLot
            model.mp_FlagSerial = productDetail?.mp_FlagSerial
            model.mp_ValConvert = productDetail?.mp_ValConvert

            dtls.add(model)

        }
    }

    /**
     * checkProduct sets visibility and reloads rows while the old rows are still in place; the
     * three lists are cleared after it, with no notify call.
     */
    private fun changeProduct(){
        checkProduct(productDetail!!)
        fillData()
        lots.clear()
        serials.clear()
        invs.clear()
    }

    /**
     * Sums lot and plain quantities, while serial rows set the total to the serial count instead
     * of adding to it, so a serial list overrides lot totals.
     */
    private fun updateUI(){
        var approveQty = 0F
        var invInStr = ""
        var invOutStr = ""
        lots.forEach {
            approveQty += it.qty ?: 0F

            val invIn = it.invCodeIn ?: ""
            //Nếu Mã vị trí chưa tồn tại thì add vào davs string
            invInStr = if (!(invInStr.containerStr(invIn))) invInStr + (invIn + ",") else invInStr

            val invOut = it.invCodeOut ?: ""
            //Nếu Mã vị trí chưa tồn tại thì add vào davs string
            invOutStr = if (!(invOutStr.containerStr(invOut))) invOutStr + (invOut + ",") else invOutStr

        }
        serials.forEach {
            approveQty = serials.size.toFloat() ?: 0F

            val invIn = it.invCodeIn ?: ""
            //Nếu Mã vị trí chưa tồn tại thì add vào davs string
            invInStr = if (!(invInStr.containerStr(invIn))) invInStr + (invIn + ",") else invInStr

            val invOut = it.invCodeOut ?: ""
            invOutStr = if (!(invOutStr.containerStr(invOut))) invOutStr + (invOut + ",") else invOutStr

        }
        invs.forEach {

            approveQty += it.qty?.toFloat() ?: 0F

            val invIn = it.invCodeIn ?: ""
            //Nếu Mã vị trí chưa tồn tại thì add vào davs string
            invInStr = if (!(invInStr.containerStr(invIn))) invInStr + (invIn + ",") else invInStr

            val invOut = it.invCodeOut ?: ""
            //Nếu Mã vị trí chưa tồn tại thì add vào davs string
            invOutStr = if (!(invOutStr.containerStr(invOut))) invOutStr + (invOut + ",") else invOutStr

        }

        // The header locations are rewritten only when plain rows exist; lot and serial sections
        // keep the text from fillData.
        if (invs.size > 0){

            // substring up to lastIndex drops the final comma, so "X,Y," is shown as "X,Y".
            tvInvOut.text = invOutStr.substring(0, invOutStr.lastIndex)
            tvInvIn.text = invInStr.substring(0, invInStr.lastIndex)
        }


        // The same total goes into all three quantity fields, whichever section is visible.
        edQtyNoLotNoSeri.setText(approveQty.toString())
        edQtySerial.setText(approveQty.toString())
        edQtyLot.setText(approveQty.toString())
    }

    /**
     * Intent extra keys shared with the screens that start or are started by this activity.
     */
    companion object{
        const val PRODUCT_CODE_BASE = "PRODUCT_CODE_BASE"
        const val PRODUCT_CODE = "PRODUCT_CODE"
        const val PRODUCT_DETAIL = "PRODUCT_DETAIL"
        const val POSITION = "POSITION"
        const val VAL_CONVERT = "VAL_CONVERT"

        /**
         * Request codes that tell apart, in onActivityResult, which add screen returned.
         */
        const val ADD_LOT = 1
        const val ADD_SERIAL = 2
        const val ADD_INV = 3
    }

}
