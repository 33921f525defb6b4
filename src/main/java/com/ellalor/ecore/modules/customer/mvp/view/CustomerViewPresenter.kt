/*
 * Lists the callbacks a customer screen receives: customer sources, two kinds of customer types,
 * pages of search results, and success notices for create, edit and delete. Each of these
 * callbacks has an empty default body, so an implementer overrides only the ones its screen uses.
 */
package com.ellalor.ecore.modules.customer.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerType

interface CustomerViewPresenter : View {
    fun showCustomerSource(sources: ArrayList<CustomerType>) {
    }

    fun showCustomerType(types: ArrayList<CustomerType>) {
    }

    fun showCustomerType2(types: ArrayList<CustomerType>) {
    }

    fun showCustomer(data: CustomerData) {
    }

    fun createCustomerSuccess() {
    }

    fun editCustomerSuccess() {

    }

    fun showDeleteCustomerSuccess() {

    }

    /**
     * These three error and session overrides only pass the call on to View's own defaults and add
     * nothing of their own.
     */
    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }
}
