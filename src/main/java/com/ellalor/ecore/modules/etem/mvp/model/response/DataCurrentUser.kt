/*
 * Response payload with SysUser, SysAcces and group lists plus a MySummaryTable.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class DataCurrentUser(
        val Lst_Sys_Access: ArrayList<SysAcces>? = arrayListOf(),
        val Lst_Sys_User: ArrayList<SysUser>? = arrayListOf(),
        val Lst_Sys_UserInGroup: List<Any>,
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
) {
    /**
     * Each read returns the list, or a new empty one when it is null.
     */
    val user get() = Lst_Sys_User?:ArrayList()
    val access get() = Lst_Sys_Access?:ArrayList()
}
