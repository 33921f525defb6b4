/*
 * Describes one order type entry of a Gson-parsed response, with every field nullable.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class LQDmsOrderType(
    val FlagActive: String? = "",
    val FlagSellDealer: String? = "",
    val FlagSellDetail: String? = "",
    val FlagSellOut: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: Long? = 0L,
    @SerializedName("OrderType") val orderType: String? = "",
    @SerializedName("OrderTypeName") val orderTypeName: String? = "",
    val OrgID: Long? = 0L
)
