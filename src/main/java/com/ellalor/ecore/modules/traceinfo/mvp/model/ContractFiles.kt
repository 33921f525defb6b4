/*
 * Describes one file attached to a contract, with every field nullable and defaulted; Gson reads
 * several JSON keys into lowercase-first properties via @SerializedName.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class ContractFiles (
    val AutoID : Int? = 0,
    val ContractCode : String? = "",
    val ContractFileDesc : String?= "",
    val ContractFileName : String?= "",
    @SerializedName("ContractFilePath") val contractFilePath: String?= "",
    val ContractFileSpec : String?= "",
    val FlagActive : String?= "",
    val FlagIsFilePath : String?= "",
    @SerializedName("FlagPublic") val flagPublic: String?= "",
    val Idx : Int?= 0,
    @SerializedName("NetworkID") val networkID: String?= "",
    val OrgID : String?= ""
)
