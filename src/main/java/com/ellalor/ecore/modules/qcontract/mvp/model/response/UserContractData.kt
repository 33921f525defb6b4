/*
 * Holds the Data payload of the user-contract response: a typed user list, a summary table, and
 * untyped Any fields.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class UserContractData(
        val Lst_Sys_Access: Any,
        val Lst_Sys_User: ArrayList<SysUserContract>,
        val Lst_Sys_UserInGroup: Any,
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
)
