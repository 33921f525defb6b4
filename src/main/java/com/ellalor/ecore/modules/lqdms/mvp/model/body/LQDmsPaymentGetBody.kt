/*
 * Holds payment lookup filters, paging and two column-selection strings as a mutable class with no
 * serialization annotations.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * All arguments have defaults; pageSize starts at 100 and pageIndex at zero.
 */
class LQDmsPaymentGetBody(
    var WAUserCode: String = "",
    var pmtOrdNoSys: String = "",
    var orderNo: String = "",
    var keyword: String? = "",
    var customerCode: String = "",
    var customerName: String = "",
    var mst: String = "",
    var fromDate: String? = "",
    var toDate: String? = "",
    var pmtStatus: String = "",
    var apprDateFrom: String = "",
    var apprDateTo: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,

    var Rt_Cols_Pmt_PaymentOrder: String = "",
    var Rt_Cols_Pmt_PaymentOrderVoucher: String = ""
)
