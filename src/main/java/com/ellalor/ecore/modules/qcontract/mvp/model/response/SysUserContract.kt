/*
 * Describes one system user record for Gson to map from JSON. Only userCode, userName and
 * flagIsExist are bound to JSON keys through SerializedName; every other property is matched by
 * its own capitalised name.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever form Gson gives the JSON value, so callers must cast them.
 * flagIsExist is the only mutable property, and it defaults to 0.
 */
data class SysUserContract(
        val DepartmentCode: Any,
        val EMail: String,
        val FlagActive: String,
        val FlagDLAdmin: String,
        val FlagNNTAdmin: String,
        val FlagSysAdmin: String,
        val FlagUserInosExits: Any,
        val LogLUBy: Any,
        val LogLUDTimeUTC: Any,
        val MST: String,
        val NetworkID: Any,
        val OrganCode: Any,
        val PhoneNo: String,
        val Position: String,
        val UUID: Any,
        @SerializedName("UserCode") val userCode: String,
        @SerializedName("UserName") val userName: String,
        val UserPassword: String,
        val UserPasswordNew: Any,
        val mdept_DepartmentCode: Any,
        val mdept_DepartmentName: Any,
        val mnnt_OrgID: Any,
        val mo_OrganCode: Any,
        val mo_OrganName: Any,
        @SerializedName("FlagIsExist") var flagIsExist : Int = 0
)
