/*
 * Describes one contract type record for Gson; only type and name are renamed from their JSON
 * keys, and FlagIsEndUser has no fixed type.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

data class MstContractType(
    @SerializedName("ContractType") val contractType: String,
    @SerializedName("ContractTypeName") val contractTypeName: String,
    val Description: String,
    val FlagActive: String,
    val FlagIsEndUser: Any,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String
)
