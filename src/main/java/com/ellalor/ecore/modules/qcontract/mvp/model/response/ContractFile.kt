/*
 * Holds a contract file's id, path, name, description and flags; only IsFilePath is mutable.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

data class ContractFile(
    val FileId: String? = "",
    val FilePath: String? = "",
    val FileName: String? = "",
    val Description: String? = "",
    var IsFilePath: Boolean? = false,
    val IsPublic: Boolean? = false,
)
