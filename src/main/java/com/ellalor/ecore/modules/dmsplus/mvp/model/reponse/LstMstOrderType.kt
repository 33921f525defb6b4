package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Every field is a non-null String, so each one must be present in the parsed response.
 */
data class LstMstOrderType(
    val FlagActive: String,
    val FlagSellDealer: String,
    val FlagSellDetail: String,
    val FlagSellOut: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrderType: String,
    val OrderTypeName: String,
    val OrgID: String
)
