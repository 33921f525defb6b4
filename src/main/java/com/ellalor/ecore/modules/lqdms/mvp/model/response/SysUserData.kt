/*
 * Holds a response's user list and its summary table.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class SysUserData(
    val Lst_Sys_User: ArrayList<SysUser>?,
    val MySummaryTable: MySummaryTable?
) {
    /**
     * Gives an empty list instead of null when the list is absent.
     */
    val sysUsers: ArrayList<SysUser> get() = Lst_Sys_User ?: arrayListOf()
}
