/*
 * Holds the INOSBizField list from a response; bizField returns a new empty list whenever
 * Lst_iNOS_Mst_BizField is null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class BizFeildData (
    val Lst_iNOS_Mst_BizField:ArrayList<INOSBizField>? = arrayListOf(),
    val MySummaryTable:Any,
    val c_K_DT_Sys:Any
){
    val bizField: ArrayList<INOSBizField> get() {
        return Lst_iNOS_Mst_BizField?: arrayListOf()
    }
}
