/*
 * Payload model that pairs an untyped user list with typed MySummaryTable and c_K_DT_Sys values.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class SysUserInvoiceData(
    val Lst_MstSv_Sys_User: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: CKDTSys
)
