/*
 * Holds one system login user's record as read from JSON with Gson. Properties without
 * @SerializedName map to JSON keys spelled exactly like them; the annotated ones read differently
 * cased keys such as "EMail" or "UserName" into camelCase properties. Properties typed Any take
 * whatever runtime type the JSON value has. The two accessor methods give callers non-null
 * customer code strings.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Model user login hệ thống
 */
data class SysUser(val DepartmentCode: String,
                   @SerializedName("EMail") val eMail: String,
                   val FlagActive: String,
                   val FlagDLAdmin: String,
                   val FlagNNTAdmin: Any,
                   val FlagSysAdmin: String,
                   val FlagUserInosExits: Any,
                   val LogLUBy: Any,
                   val LogLUDTimeUTC: Any,
                   val MST: String,
                   val NetworkID: Long? = 0,
                   val OrganCode: Any,
                   val OrgID: Long? = 0,
                   @SerializedName("PhoneNo") val phoneNo: Any,
                   val Position: Any,
                   val UUID: Any,
                   @SerializedName("UserCode") val userCode: String,
                   @SerializedName("UserName") val userName: String,
                   val UserPassword: Any,
                   val UserPasswordNew: Any,
                   val mdept_DepartmentCode: String,
                   val mdept_DepartmentName: String,
                   val mnnt_OrgID: Any,
                   val mo_OrganCode: Any,
                   val mo_OrganName: Any,
                   @SerializedName("CustomerCodeSys") val customerCodeSys: String? = "",
                   val ctitctg_CustomerCodeSys: String? = ""){
    /**
     * Returns customerCodeSys, or an empty string when it is null, for example when the JSON holds
     * null.
     */
    fun customerCodeSys() : String{
        return customerCodeSys ?: ""
    }
    /**
     * Reads ctitctg_CustomerCodeSys, not customerCodeSys, and returns an empty string when it is
     * null.
     */
    fun customerGrpCode() : String{
        return ctitctg_CustomerCodeSys ?: ""
    }
}
