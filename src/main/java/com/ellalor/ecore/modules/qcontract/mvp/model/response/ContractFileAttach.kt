package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Unlike ContractFile, flags arrive as strings, not booleans, and no field has a default, so each
 * must be supplied, even as null.
 */
data class ContractFileAttach(
    val AutoID: Int?,
    val ContractCode: String?,
    val ContractFileDesc: String?,
    val ContractFileName: String?,
    val ContractFilePath: String?,
    val ContractFileSpec: String?,
    val FlagActive: String?,
    val FlagIsFilePath: String?,
    val Idx: Int?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val NetworkID: String?,
    val OrgID: String?

)
