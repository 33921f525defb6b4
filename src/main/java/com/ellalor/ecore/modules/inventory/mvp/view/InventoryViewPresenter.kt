/*
 * Declares the callbacks an inventory screen receives from its presenter: lists, details, document
 * numbers, and completion signals for save, approve, cancel, delete and finish actions. Each
 * callback has an empty default body, so an implementing screen overrides only the ones its flow
 * uses, and the rest quietly do nothing. Error and session-expiry handling comes from View, whose
 * default implementations the three overrides call straight through.
 */
package com.ellalor.ecore.modules.inventory.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductGroupTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ROGetData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ReportInventoryBalanceResponse

interface InventoryViewPresenter : View {

    fun showInventory(data: InventoryData) {

    }

    fun showProductGroupType(response: ProductGroupTypeResponse) {

    }

    fun showInvProduct(data: ProductComboData) {

    }

    fun showOrderRT(respone: OrderRetailResponse){}

    fun showOrderDL(data : OrderDealerData){}

    fun showInvAudit(data: InvAuditData) {

    }

    fun showOrderSO(response: OrderSellOutResponse) {}

    fun showInvMove(data: InvMoveData) {

    }

    fun showInventoryIn(data: InventoryInData) {

    }

    /**
     * Despite their get names, these three are callbacks that receive a document number as a
     * String and return nothing.
     */
    fun getInventoryOutNo(invOutNo : String) {}

    fun getInventoryInNo(invInNo : String) {}

    fun getInvMoveNo(invMoveNo : String) {}

    /**
     * Receives fetched RO data despite the Success name; the default ignores it.
     */
    fun getInvROSuccess(data : ROGetData) {}

    fun showInventoryInDtl(data: InventoryInDetailData) {

    }

    fun approveInventoryInSuccess() {}

    fun showInventoryOuts(data: InventoryOutData) {}

    fun showInventoryBalance(data: InventoryBalanceData) {}

    fun showInventoryBalanceSerial(data: InvOutSerialData) {}

    /**
     * Named like a getter, but it receives lot balance data from the presenter.
     */
    fun getInventoryBalanceLot(data: InvOutLotData) {}

    fun showCustomers(data: CustomerData) {}

    /**
     * Takes a plain error string, separate from the View-level showError overloads below.
     */
    fun showErrorDetail(error: String) {}

    /**
     * Both showError overloads and showSessionExpire only call the View default, so behaviour
     * matches View unless an implementing screen overrides them again.
     */
    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    /**
     * The Success callbacks carry no payload; they only signal that the action finished.
     */
    fun saveInventoryInSuccess() {

    }

    fun saveInventoryOutSuccess() {}

    fun approveInventoryOutSuccess() {}

    fun approveMoveSuccess() {}

    fun showInventoryOutType(data: InventoryOutTypeData) {}

    fun showInventoryInType(data: InventoryInTypeData) {}

    fun showOrderSummary(data: OrderSummary) {}

    /**
     * Shared by delete actions; with no argument, this call alone does not say which record was
     * removed.
     */
    fun deleteSuccess() {

    }

    fun flagAuditSpecail() {

    }

    fun finishInvAuditSuccess() {}

    fun approveInvAuditSuccess() {}

    fun cancelInvAuditSuccess() {}

    fun showCurrentUser(data: DataCurrentUser) {}

    fun saveMoveSuccess() {}

    fun cancelMoveSuccess() {}

    /**
     * Receives the whole report response, unlike showInventoryBalance, which takes
     * InventoryBalanceData.
     */
    fun showReportBalance(response: ReportInventoryBalanceResponse) {}

    fun cancelInventoryInSuccess() {}

    fun cancelInventoryOutSuccess() {}
}
