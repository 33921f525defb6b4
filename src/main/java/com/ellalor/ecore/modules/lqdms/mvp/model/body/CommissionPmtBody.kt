/*
 * Commission payment search filters: payment numbers, a paid-date range held as strings, paging,
 * and two Rt_Cols fields, all defaulting to empty or zero.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class CommissionPmtBody(
    var WAUserCode: String = "",
    var cmsPmtNoSys: String = "",
    var cmsPmtNo: String = "",
    var paidDateFrom: String = "",
    var paidDateTo: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var Rt_Cols_Cms_CommissionPmt: String = "",
    var Rt_Cols_Cms_CommissionPmtDtl: String = ""
)
