/*
 * Holds one system user record as Gson reads it from JSON. Most properties match their JSON keys
 * by name, and a few are renamed through SerializedName. Parcelize lets the record be passed
 * between Android components.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * isChose is the only var, so it is the one field callers can change after construction, such as
 * marking a user as selected. It is written into and read back from parcels along with the rest.
 */
@Parcelize
data class SysUser(
    @SerializedName("CustomerCodeSys") val customerCodeSys: String?,
    val DepartmentCode: String?,
    val EMail: String?,
    val FlagActive: String?,
    val FlagBG: String?,
    val FlagDLAdmin: String?,
    val FlagNNTAdmin: String?,
    val FlagSysAdmin: String?,
    val FlagUserInosExits: String?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val MST: String?,
    val NetworkID: String?,
    @SerializedName("OrgID") val orgID: Long? = 0,
    val OrganCode: String?,
    val PhoneNo: String?,
    val Position: String?,
    val UUID: String?,
    @SerializedName("UserCode") val userCode: String?,
    @SerializedName("UserName") val userName: String?,
    val UserPassword: String?,
    val UserPasswordNew: String?,
    val mdept_DepartmentCode: String?,
    val mdept_DepartmentName: String?,
    val mnnt_OrgID: String?,
    val mo_OrganCode: String?,
    val mo_OrganName: String?,
    @SerializedName("CustomerName") val customerName: String? = "",
    var isChose: Boolean = false
) : Parcelable
