/*
 * Extends View with twenty-two methods covering blocks, inventory output, orders, customers,
 * devices and QR status, each with an empty default body. An implementing screen overrides just
 * the subset it handles, and the rest stay no-ops when called. The parameter types come from the
 * etem, inventory, dmsplus and skycic_livechat model packages.
 */
package com.ellalor.ecore.modules.etem.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.etem.mvp.model.body.OutInvData
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CheckingDeviceData
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOutData
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.StatusData
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

interface InbrandViewPresenter:View {
    fun addBlockSuccess(){}

    fun getBlockSuccess(response: BlockResponse) {
    }

    fun getInventoryOutTypeSuccess(data: InventoryOutTypeData){

    }
    fun getCurrentUserSuccess(data: DataCurrentUser){

    }
    fun getInvOutDtlSuccess(data: OutInvData){

    }
    /**
     * This and the other save and generate methods below all take the same SuccessRespone type, so
     * an implementer tells them apart by which method is invoked, not by the payload.
     */
    fun saveMapBoxQrSuccess(respone:SuccessRespone){

    }
    fun saveMapCanBoxSuccess(respone:SuccessRespone){

    }
    fun getInventorySuccess(data:InventoryData){

    }
    fun getProductInbrandSuccess(respone: ProductInbrandResponse){

    }
    fun genInvOutSuccess(respone: SuccessRespone) {
    }
    fun checkDeviceIDSuccess(data: CheckingDeviceData) {
    }

    fun saveInvOutByInvOutSuccess(respone: SuccessRespone) {

    }
    fun getOrderSummarySuccess(data: OrderSummary){

    }
    fun getCustomerSuccess(data: CustomerData){

    }
    fun getOrderDLSuccess(data: OrderDealerData){

    }
    fun updateExportInvOutSuccess(){

    }
    fun getExportInvOutSuccess(data: ExportInvOutData){

    }
    /**
     * This is the only method here that takes a bare String instead of a model object.
     */
    fun getMinVersionSuccess(minversion:String){}
    /**
     * Receives the same ExportInvOutData type as getExportInvOutSuccess, so one handler can serve
     * both if an override delegates to it.
     */
    fun searchExportInvOutSuccess(data: ExportInvOutData){}
    fun saveIportMapSuccess(respone:SuccessRespone){}
    fun updateBlockSuccess(){}
    fun getStatusQrSuccess(data:StatusData){}
}
