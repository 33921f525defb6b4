/*
 * Sell-out order view callbacks: show an order, and report save, approve and delete success, each
 * empty by default.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse

interface OrderSellOutViewPresenter : View {
    fun showOrderSO(response: OrderSellOutResponse){}
    fun saveOrderSOSuccess() {}
    fun approveOrderSOSuccess() {}
    fun deleteOrderSOSuccess() {}
}
