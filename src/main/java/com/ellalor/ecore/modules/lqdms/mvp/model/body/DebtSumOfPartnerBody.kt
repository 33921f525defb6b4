/*
 * Only pageIndex and pageSize are var, so paging can reuse one instance while the filters stay
 * fixed; Rt_Cols_Ord_OrderSR accepts null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class DebtSumOfPartnerBody(
    val WAUserCode: String = "",
    val fromDate: String = "",
    val toDate: String = "",
    val lstPartner: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    val Rt_Cols_Rpt_DebtSum_OfPartner: String = "*",
    val Rt_Cols_Ord_OrderSR: String? = "",
)
