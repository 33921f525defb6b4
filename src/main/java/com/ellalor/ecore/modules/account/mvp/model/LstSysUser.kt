/*
 * Holds one system user record; six code, name and flag fields are non-null String, while the
 * other twelve are typed Any.
 */
package com.ellalor.ecore.modules.account.mvp.model

/**
 * Fields typed Any need a cast before use.
 */
data class LstSysUser(
    val DealerCode: String,
    val DealerSubCode: String,
    val DeptCode: Any,
    val FlagActive: String,
    val FlagSMSReceive: Any,
    val FlagSaleMan: Any,
    val FlagSysAdmin: String,
    val LogLUBy: Any,
    val LogLUDTime: Any,
    val SMSReceivedBy: Any,
    val SMSReceivedDTime: Any,
    val UserCode: String,
    val UserEmail: Any,
    val UserName: String,
    val UserPassword: Any,
    val UserPhoneNo: Any,
    val UserStaffId: Any,
    val ViewAbilityType: Any
)
