/*
 * Extends View with eleven methods, each with an empty default body, so an implementing class
 * overrides only the ones it uses and calls to the rest do nothing.
 */
package com.ellalor.ecore.modules.etem.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.etem.mvp.model.ExportInfoAndProduct
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData

interface ExportDataLocalViewPresenter:View {
    fun addSuccess(){

    }
    fun addAllTemSuccess(){

    }
    fun getTemsSuccess(idNos:List<TemData>){

    }
    fun getProductSuccess(lstProduct:List<InvVerifiedIDInOut>){

    }
    fun getAllExportTempSuccess(infos:List<ExportInfo>){

    }
    fun getExportTempSuccess(infos:List<ExportInfo>){

    }
    fun deleteExportTempSuccess(){}
    fun deleteProductSuccess(){}
    fun deleteTemSuccess(){}
    /**
     * Takes combined ExportInfoAndProduct entries rather than the plain ExportInfo list that the
     * two getter methods above receive.
     */
    fun getExportTempInCarSuccess(datas:List<ExportInfoAndProduct>){

    }
    fun updateSuccess(){}
}
