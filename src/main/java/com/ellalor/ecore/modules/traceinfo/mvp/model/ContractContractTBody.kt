/*
 * Holds one contract's code, audit fields, untyped body and file path.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

data class ContractContractTBody(
    val ContractCode: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val TContractBody: Any,
    val ContractFilePath: String? = ""
) {
    /**
     * Never null: a null ContractFilePath yields an empty string.
     */
    val contractFile: String
        get() = this.ContractFilePath ?: ""
}
