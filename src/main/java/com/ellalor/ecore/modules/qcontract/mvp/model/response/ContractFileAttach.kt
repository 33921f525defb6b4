/*
 * Holds one file attached to a contract as parsed by Gson, with its name, path and description,
 * and active and path flags kept as strings.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only the ContractFile fields are renamed; the other properties read keys matching their exact
 * names.
 */
data class ContractFileAttach(
    val AutoID: Int?,
    val ContractCode: String?,
    @SerializedName("ContractFileDesc") val contractFileDesc: String?,
    @SerializedName("ContractFileName") val contractFileName: String?,
    @SerializedName("ContractFilePath") val contractFilePath: String?,
    val ContractFileSpec: String?,
    val FlagActive: String?,
    val FlagIsFilePath: String?,
    val Idx: Int?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val NetworkID: String?,
    val OrgID: String?

)
