/*
 * Declares the callbacks a view gets when org info, product or customer searches, event, CTE or
 * KDE lookups, event saves and trace info calls succeed. Each method has an empty default body, so
 * a view overrides only the results it handles.
 */
package com.ellalor.ecore.modules.etemnn.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.etem.mvp.model.response.OrgInfoData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTEData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventKDEData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFKDEData

interface EtemFViewPresenter : View {

    fun getOrgInfoSuccess(data: OrgInfoData){

    }

    fun searchProductSuccess(data: ProductData){

    }

    fun searchCustomerSuccess(data: CustomerData){

    }

    fun searchEtemFEventSuccess(data: EtemFEventData){

    }

    /**
     * Takes the same EtemFEventData type as the event search callback.
     */
    fun getEventDetailSuccess(data: EtemFEventData){

    }

    fun searchEtemFCTESuccess(data: EtemFCTEData){

    }

    fun getEtemFKDESuccess(data: EtemFKDEData){

    }

    /**
     * Carries no data and only signals that the save finished.
     */
    fun saveEventSuccess(){

    }


    /**
     * Both trace info callbacks also take EtemFEventData.
     */
    fun searchEventTraceInfoSuccess(data: EtemFEventData){

    }

    fun getEventDetailTraceInfoSuccess(data: EtemFEventData){

    }

    fun getEtemFEventKDESuccess(data: EtemFEventKDEData){

    }
}
