package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * Every field is nullable with a zero or empty default, so any field may be omitted at
 * construction.
 */
data class ContractFiles (
    val AutoID : Int? = 0,
    val ContractCode : String? = "",
    val ContractFileDesc : String?= "",
    val ContractFileName : String?= "",
    val ContractFilePath : String?= "",
    val ContractFileSpec : String?= "",
    val FlagActive : String?= "",
    val FlagIsFilePath : String?= "",
    val FlagPublic : String?= "",
    val Idx : Int?= 0,
    val NetworkID : String?= "",
    val OrgID : String?= ""
)
