/*
 * Holds a URL reply's data: an untyped user list and a summary table.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class UrlContractData(
    val Lst_MstSv_Sys_User: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: CKDTSys
)
