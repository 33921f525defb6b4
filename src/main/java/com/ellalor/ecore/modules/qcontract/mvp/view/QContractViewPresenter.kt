/*
 * Declares the callbacks through which the contract presenter reports results back to a screen.
 * Every method has an empty default body, so a screen overrides only the results it handles and
 * ignores the rest. showError is restated only to forward to the View default, so implementers
 * that skip it keep that behaviour.
 */
package com.ellalor.ecore.modules.qcontract.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractTypeData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.CurrencyExData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.UserContractData

interface QContractViewPresenter: View {
    fun getContractsSuccess(data: ContractData) {
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    fun getContractTypeSuccess(data: ContractTypeData) {}
    fun getCurrencyExSuccess(data: CurrencyExData) {}
    fun getCurrentUserInfoSuccess(response: CurrentUserInfoResponse) {}
    fun userInContractSaveSuccess(){}
    fun sendContractSuccess(){}
    fun updateAffterApprovedSuccess(){}
    /**
     * Delivers the user list payload; AddUserContractActivity overrides this to rebuild its
     * selectable list.
     */
    fun getUserContractSuccess(data: UserContractData){}
    fun signAndSendContractSuccess(){}
    fun signContractSuccess() {}
    fun checkerAcceptSuccess() {}
    fun contractPartyCancelSuccess() {}
    fun deleteContractSuccess() {}
}
