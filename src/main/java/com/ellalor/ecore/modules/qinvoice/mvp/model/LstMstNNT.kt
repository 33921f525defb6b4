/*
 * Holds one taxpayer record as a Kotlin data class whose properties Gson fills from JSON, plus two
 * read-only accessors that turn nullable fields into non-null strings. Property names match JSON
 * keys as written, except the one annotated to read "FlagActive" into flagActive. Every field is
 * nullable and defaults to an empty string, or to 0 for QtyLicense.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, the class can be built with no arguments. A
 * key that is present in the JSON as null still leaves its property null, so callers that need a
 * non-null value should use the accessors below. NNTFullName is the only var and can be reassigned
 * after parsing.
 */
data class LstMstNNT(
    val AccHolder: String?="",
    val AccNo: String?="",
    val BankName: String?="",
    val BizFieldCode: String?="",
    val BizSizeCode: String?="",
    val BizType: String?="",
    val BusinessRegNo: String?="",
    val CAEffDTimeUTCEnd: String?="",
    val CAEffDTimeUTCStart: String?="",
    val CANumber: String?="",
    val CAOrg: String?="",
    val CTSPath: String?="",
    val CTSPwd: String?="",
    val ContactEmail: String?="",
    val ContactName: String?="",
    val ContactPhone: String?="",
    val CreateBy: String?="",
    val CreateDTime: String?="",
    val CreateDTimeUTC: String?="",
    val CreatedDate: String?="",
    val DLCode: String?="",
    val DepartmentCode: String?="",
    val DepartmentName: String?="",
    val DistrictCode: String?="",
    @SerializedName("FlagActive") val flagActive: String?="",
    val GovTaxID: String?="",
    val MST: String?="",
    val MSTBUCode: String?="",
    val MSTBUPattern: String?="",
    val MSTLevel: String?="",
    val MSTParent: String?="",
    val NNTAddress: String?="",
    val NNTFax: String?="",
    var NNTFullName: String?="",
    val NNTMobile: String?="",
    val NNTPhone: String?="",
    val NNTPosition: String?="",
    val NetworkID: String?="",
    val OrgID: String?="",
    val PackageCode: String?="",
    val PresentBy: String?="",
    val PresentIDNo: String?="",
    val PresentIDType: String?="",
    val ProvinceCode: String?="",
    val QtyLicense: Int?=0,
    val RegisterStatus: String?="",
    val Remark: String?="",
    val TCTStatus: String?="",
    val UserName: String?="",
    val UserPassword: String?="",
    val UserPasswordRepeat: String?="",
    val Website: String?="",
    val ipmio_Commission: String?="",
    val ipmio_DiscountAmount: String?="",
    val ipmio_DiscountCode: String?="",
    val ipmio_DiscountType: String?="",
    val ipmio_OrderId: String?="",
    val ipmio_Status: String?="",
    val ipmio_TotalCost: String?="",
    val md_DistrictCode: String?="",
    val md_DistrictName: String?="",
    val mgt_GovTaxID: String?="",
    val mgt_GovTaxName: String?="",
    val mio_NetworkID: String?="",
    val mio_OrgID: String?="",
    val mp_ProvinceCode: String?="",
    val mp_ProvinceName: String?="",
    val msio_MST: String?="",
    val msio_OrderId: String?=""

    ){
        // Recomputed on each read from MST, so a null MST yields "" rather than null.
        val mst:String get(){
            return MST ?: ""
        }
       // Reads NNTFullName at call time, so a later reassignment of that var shows up here, and
       // null becomes "".
       val NNTName:String get(){
           return NNTFullName?:""
       }
}
