/*
 * Holds one commission policy record: its code, name, status and type, its customer, its effective
 * start and end, approval, stop and update stamps, and numeric NetworkID and OrgID.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

/**
 * Every property is nullable and defaults to "" or 0, so an instance can be built with no
 * arguments. A property passed null explicitly stays null and does not take its default. Date-time
 * fields are kept as unparsed strings.
 */
data class MstCommissionPolicy(
    val ApprBy: String? = "",
    val ApprDTimeUTC: String? = "",
    val CmsPolicyCodeSys: String? = "",
    val CmsPolicyName: String? = "",
    val CmsPolicyStatus: String? = "",
    val CmsPolicyType: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CustomerCodeSys: String? = "",
    val CustomerCodeSysUser: String? = "",
    val EffDTimeEnd: String? = "",
    val EffDTimeStart: String? = "",
    val LUBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: Long? = 0,
    val OrgID: Long? = 0,
    val Remark: String? = "",
    val StopBy: String? = "",
    val StopDTimeUTC: String? = "",
    val cpot_OrderType: String? = "",
    val cpt_CmsPolicyTypeName: String? = "",
    val ct_CustomerCode: String? = "",
    val ct_CustomerName: String? = ""
)
