/*
 * Models one potential-customer deal record read from JSON by Gson, with who created, confirmed,
 * rejected or closed it and when, plus owner, status, remark and expected contract value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class CustomerPotential(val ClosedBy: String?= "",  val ClosedDTimeUTC: String?= "", val ConfirmedBy: String?= "", val ConfirmedDtimeUTC: String?= "", val CreateBy: String?= "", @SerializedName("CreateDTimeUTC") val createDTimeUTC: String?= "", var CustomerCodeSys: String?= "", @SerializedName("DealCode") var dealCode: String?= "", @SerializedName("DealStatus") val dealStatus: String?= "", var OrgID: Long?= 0, val PartnerName: String?= "", val RejectedBy: String?= "", val RejectedDTimeUTC: String?= "", @SerializedName("Remark") var remark: String?= "", @SerializedName("UserCodeOwner") var userCodeOwner: String?= "", @SerializedName("ValContractExpect") var valContractExpect: Double?= 0.0, val mc_CustomerCode: String?= "", val mc_CustomerName: String?= "", var su_CustomerCodeSys: String?= "", var su_OrgID: Long?=0, var su_UserName:String?="", var mc_MST:String?="")
