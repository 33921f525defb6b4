/*
 * Product record of string fields defaulting to empty; only the var fields, such as BoxNo and
 * IDNo, can change after construction.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

data class DataMapProduct(
    val NetworkID: String = "",
    val OrgID: String = "",
    var ShiftInCode: String = "",
    var ProductionDate: String = "",
    var InvCode: String = "",
    var UserKCS: String = "",
    var ProductionLotNo: String = "",
    val ProductCode: String = "",
    var BoxNo: String = "",
    val CanNo: String = "",
    var IDNo: String = "",
    val ProductCodeUser: String = ""
)
