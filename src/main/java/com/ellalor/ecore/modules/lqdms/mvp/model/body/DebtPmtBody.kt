/*
 * Mutable holder for a paged debt-payment query; every field defaults to empty or zero, and only
 * debtPmtNoSys accepts null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class DebtPmtBody(
    var WAUserCode: String = "",
    var debtPmtNoSys: String? = "",
    var debtPmtNo: String = "",
    var paidDateFrom: String = "",
    var paidDateTo: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var Rt_Cols_Cms_DebtPmt: String = "",
    var Rt_Cols_Cms_DebtPmtDtl: String = ""
)
