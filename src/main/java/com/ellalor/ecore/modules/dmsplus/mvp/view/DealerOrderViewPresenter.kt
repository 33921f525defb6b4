/*
 * View callbacks for dealer orders: show one order, and report delete and save success; each
 * defaults to an empty body.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData

interface DealerOrderViewPresenter : View {
    fun showOrderDL(data: OrderDealerData){}
    fun deleteOrderDLSuccess(){}
    fun saveOrderDLSuccess(){}
}
