/*
 * User query payload; only the user list and c_K_DT_Sys have concrete types.
 */
package com.ellalor.ecore.modules.account.mvp.model

import java.util.ArrayList

data class SysUserGet(
    val Lst_Sys_Access: Any,
    val Lst_Sys_User: ArrayList<LstSysUser>,
    val Lst_Sys_UserInGroup: Any,
    val MySummaryTable: Any,
    val c_K_DT_Sys: CKDTSys
)
