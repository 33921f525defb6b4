/*
 * Mutable paged query holder; pageSize defaults to 100, Rt_Cols_Rpt_DebtSum_OfLQ to "*", and only
 * Rt_Cols_Ord_OrderSR accepts null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class DebtSumOfLQBody(
    var WAUserCode: String = "",
    var fromDate: String = "",
    var toDate: String = "",
    var lstPartner: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Rpt_DebtSum_OfLQ: String = "*",
    var Rt_Cols_Ord_OrderSR: String? = ""
)
