/*
 * Shows and edits the product lines of an order being built in LQDmsCreateOrderActivity, plus a
 * second list filled from the activity's orderPrms. The fragment keeps products as a copy of the
 * activity's orderDtls. Each change made here is written back to orderDtls, then
 * createActivity.calcPrice() runs: a picker result, a price edit or a swipe delete. onResume
 * refills both local lists from the activity through fillData. createActivity is set in
 * onCreateView, so every other method depends on that having run first.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsProductOrderAdapter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsProductPrmOrderAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.UpdatePriceDialog
import kotlinx.android.synthetic.main.fragment_lqdms_order_product.view.*

import java.util.ArrayList

import javax.inject.Inject

/**
 * changePrice is the listener callback defined here, and it indexes products by the position it is
 * given.
 */
class LQDmsOrderProductFragment : BaseFragment(), LQDmsViewPresenter, LQDmsProductOrderAdapter.ChoseProductListener, LQDmsProductPrmOrderAdapter.ChoseProductListener{
    companion object {
        /**
         * Request code for the product picker started in addProductClick; onActivityResult ignores
         * results that carry any other code.
         */
        const val ADD_PRODUCT = 1
    }

    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * Cast from the host activity in onCreateView, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    private lateinit var createActivity : LQDmsCreateOrderActivity
    private lateinit var adapter: LQDmsProductOrderAdapter
    private lateinit var prmAdapter: LQDmsProductPrmOrderAdapter

    /**
     * deleteProduct removes one position from both this list and createActivity.orderDtls, so the
     * two must stay in the same order.
     */
    private var products : ArrayList<OrdOrderSRDtl> = ArrayList()
    private var orderPrmDtls : ArrayList<OrdOrderSRPrm> = ArrayList()
    /**
     * Image base URL read from tinyDB in onViewCreated, empty when unset, and handed to both
     * adapters.
     */
    var baseUrl : String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to come first, because presenter is a lateinit field that attachView on
        // the next line reads.
        getComponent(context).injection(this)
        presenter.attachView(this)
        createActivity = activity as LQDmsCreateOrderActivity
        return inflater.inflate(R.layout.fragment_lqdms_order_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseUrl = tinyDB.getString("BASE_URL_IMAGE") ?: ""

        adapter = LQDmsProductOrderAdapter(context!!, this, products, baseUrl)
        requireView().rvProduct.layoutManager = LinearLayoutManager(context)
        requireView().rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16F))
        requireView().rvProduct.adapter = adapter


        // Swiping a product row asks to remove it from the order
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                deleteProduct(position)
            }
        }

        // The swipe gesture is attached to rvProduct only; rows in rvProductPrm cannot be swiped
        // away.
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().rvProduct)

        prmAdapter = LQDmsProductPrmOrderAdapter(context!!, this, orderPrmDtls, baseUrl)
        requireView().rvProductPrm.layoutManager = LinearLayoutManager(context)
        requireView().rvProductPrm.addItemDecoration(VerticalSpaceItemDecoration(16F))
        requireView().rvProductPrm.adapter = prmAdapter

        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == LQDmsOrderProductFragment.ADD_PRODUCT) {
            // This local list shadows the products field; a missing extra gives an empty list,
            // which still clears the order below.
            val products = data?.getParcelableArrayListExtra<OrdOrderSRDtl>("PRODUCT")?:ArrayList()
            for(product in products){
                // Every commission policy with a matching productCode sets commissionRate, so a
                // later match overwrites an earlier one and a null rate becomes 0; products with
                // no match keep their own rate.
                for(commissionPolicy in createActivity.commissionPolicys) {
                   if(product.productCode == commissionPolicy.productCode){
                       product.commissionRate = commissionPolicy.commissionRate?:0f
                   }
                }
            }
            Log.d("PRODUCTLOG", Gson().toJson(products))
            // The picker result replaces the whole list rather than appending. orderDtls is
            // rebuilt from it before calcPrice, so the totals use the new lines.
            this.products.clear()
            createActivity.orderDtls.clear()
            this.products.addAll(products)
            createActivity.orderDtls.addAll(this.products)
            createActivity.calcPrice()
            adapter.notifyDataSetChanged()
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes the activity made to orderDtls or orderPrms
        // while this fragment was not shown.
        fillData()
    }

    override fun showError(message: String, error: ErrorData?) {
    }


    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent(){
        requireView().fabAdd.setOnClickListener{
            addProductClick()
        }
    }



    override fun changePrice(position: Int) {
        val dialog = UpdatePriceDialog()
        dialog.setListener(object : UpdatePriceDialog.UpdatePriceListener{
            override fun updatePrice(price: Double) {
                Log.d("PRICELOG", price.toString())

                // Example: price 100 with UPDiffer 5 and UPDc 10 gives UPAppr 100, UPActual and
                // UPOrd 105, and UPPrdPrice 90.
                val differ = products[position].UPDiffer
                val dc = products[position].UPDc

                products[position].UPAppr = price
                products[position].UPActual = price + differ
                products[position].UPOrd = price + differ
                products[position].UPPrdPrice = price - dc

                adapter.notifyDataSetChanged()
                // orderDtls is rebuilt wholesale from products rather than patched at one index,
                // then calcPrice recomputes the totals from it.
                createActivity.orderDtls.clear()
                createActivity.orderDtls.addAll(products)
                Log.d("PRICELOG", "1" + Gson().toJson(createActivity.orderDtls))
                createActivity.calcPrice()
                dialog.dismiss()
            }

        })
        dialog.show(childFragmentManager, "")
    }

    private fun addProductClick() {
        // Without a price code the picker is not opened; a toast warns the user and the method
        // returns.
        if(createActivity.prdPriceCode == ""){
            Toast.makeText(context, "Yêu cầu chọn đầy đủ thông tin trước khi chọn sản phẩm", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(context, LQDmsProductActivity::class.java)
        // The current lines and the price code go to LQDmsProductActivity, and its result comes
        // back to onActivityResult under ADD_PRODUCT.
        intent.putParcelableArrayListExtra("PRODUCTS", products)
        intent.putExtra("PRDPRICECODE",  createActivity.prdPriceCode)
        startActivityForResult(intent, LQDmsOrderProductFragment.ADD_PRODUCT)
    }

    private fun deleteProduct(position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Thông báo")
        builder.setMessage("Bạn có chắc chắn muốn xoá sản phẩm này không?")
        builder.setPositiveButton("OK", DialogInterface.OnClickListener { di, i ->
            this.products.removeAt(position)
            // The same index is removed from orderDtls as from products, which is correct only
            // while both lists keep the same order.
            createActivity.orderDtls.removeAt(position)

            // Deleting any product empties all three promotion lists on the activity, so no
            // promotion data survives a deletion.
            createActivity.orderDtlPrms.clear()
            createActivity.orderOrderPrms.clear()
            createActivity.orderPrms.clear()

            createActivity.calcPrice()
            adapter.notifyDataSetChanged()
        })
        builder.setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, which ->
                    adapter.notifyDataSetChanged()
                })
        val dialog: AlertDialog = builder.create()
        // An outside tap cannot close the dialog, so a stray tap cannot leave the swiped row
        // hidden without an OK or Cancel choice.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun fillData(){
        // The list objects given to the adapters in onViewCreated are cleared and refilled in
        // place, not replaced, so each notify call refers to the data just copied from the
        // activity.
        products.clear()
        orderPrmDtls.clear()

        Log.d("PRICELOG","2" + Gson().toJson(createActivity.orderDtls))
        products.addAll(createActivity.orderDtls)
        adapter.notifyDataSetChanged()

        Log.d("PRICELOG","2" + Gson().toJson(createActivity.orderPrms))
        orderPrmDtls.addAll(createActivity.orderPrms)
        prmAdapter.notifyDataSetChanged()
    }
}
