/*
 * Retail order view callbacks: show an order, and report save, approve and delete success, each
 * empty by default.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse

interface OrderRetailViewPresenter : View {
    fun showOrderSR(response: OrderRetailResponse){}
    fun saveOrderSRSuccess() {}
    fun approveOrderSRSuccess() {}
    fun deleteOrderSRSuccess(){}
}
