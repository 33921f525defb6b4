/*
 * Callback that shows customer data, with an empty default body, so overriding it is optional.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData

interface DmsCustomerViewPresenter : View {
    fun showCustomer(data: CustomerData){}
}
