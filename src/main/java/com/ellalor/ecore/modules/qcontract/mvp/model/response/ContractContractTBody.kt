/*
 * Holds a contract's body text and attached file details, plus two flag strings. The raw getters
 * return the stored, possibly null values. The lower-case accessors below substitute defaults so
 * callers always get non-null strings.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

data class ContractContractTBody(
    private val ContractCode: String? = "",
    private val TContractBody: String? = "",
    private val ContractFileSpec: String? = "",
    private val ContractFilePath: String? = "",
    private val ContractFileName: String? = "",
    private val FlagIsFilePath: String? = "",
    private val FlagContractAvailable: String? = ""
) {
    fun getContractCode(): String? {
        return ContractCode
    }

    fun getTContractBody(): String? {
        return TContractBody
    }

    fun getContractFileSpec(): String? {
        return ContractFileSpec
    }

    fun getContractFilePath(): String? {
        return ContractFilePath
    }

    fun getContractFileName(): String? {
        return ContractFileName
    }

    fun getFlagIsFilePath(): String? {
        return FlagIsFilePath
    }

    fun getFlagContractAvailable(): String? {
        return FlagContractAvailable
    }

    /**
     * These five accessors never return null: a null or empty value becomes "", so the !! only
     * runs on a non-empty value.
     */
    fun contractCode() = if (ContractCode.isNullOrEmpty()) "" else ContractCode!!
    fun tContractBody() = if (TContractBody.isNullOrEmpty()) "" else TContractBody!!
    fun contractFileSpec() = if (ContractFileSpec.isNullOrEmpty()) "" else ContractFileSpec!!
    fun contractFilePath() = if (ContractFilePath.isNullOrEmpty()) "" else ContractFilePath!!
    fun contractFileName() = if (ContractFileName.isNullOrEmpty()) "" else ContractFileName!!
    /**
     * Unlike the accessors above, only null falls back here, to "1" and "0". An empty string
     * passes through unchanged, so "" stays "".
     */
    fun flagIsFilePath() = FlagIsFilePath ?: "1"
    fun flagContractAvailable() =
        FlagContractAvailable ?: "0"
}
