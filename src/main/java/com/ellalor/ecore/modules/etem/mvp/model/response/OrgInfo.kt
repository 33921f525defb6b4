/*
 * Holds one organization record read from the "Data" list of an organization response. Each
 * property is nullable, and only MSTLevel is numeric. Gson matches JSON keys to the property names
 * as written, because none of them has a SerializedName.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * Being a data class, equality and copy() cover every property, including nullable ones that are
 * still null.
 */
data class OrgInfo(
        val AccHolder: String?,
        val AccNo: String?,
        val BankName: String?,
        val BusinessRegNo: String?,
        val CANumber: String?,
        val CAOrg: String?,
        val ContactEmail: String?,
        val ContactName: String?,
        val ContactPhone: String?,
        val CreateBy: String?,
        val DLCode: String?,
        val FlagActive: String?,
        val MST: String?,
        val MSTBUCode: String?,
        val MSTBUPattern: String?,
        val MSTLevel: Int?,
        val NNTAddress: String?,
        val NNTFax: String?,
        val NNTFullName: String?,
        val NNTMobile: String?,
        val NNTPhone: String?,
        val NNTPosition: String?,
        val NetworkID: String?,
        val OrgID: String?,
        val PackageCode: String?,
        val PresentBy: String?,
        val PresentIDNo: String?,
        val PresentIDType: String?,
        val RegisterStatus: String?,
        val TCTStatus: String?,
        val Website: String?
)
