/*
 * Carries order search filters, paging and column-selection strings as a mutable object that Gson
 * turns into JSON; only the WAUserCode key is renamed explicitly through an annotation.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Every argument has a default, so callers set just the filters they need; Rt_Cols_Ord_OrderSR
 * alone starts at "*", the other strings start empty, and pageIndex and pageSize start at zero.
 */
class LQDmsOrderSearchBody(
    @SerializedName("WAUserCode") var wAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var orderNo: String = "",
    var invoiceCode: String? = "",
    var contractCode: String? = "",
    var orderType: String? = "",
    var orderStatus: String? = "",
    var customerCode: String? = "",
    var customerName: String? = "",
    var mst: String? = "",
    var acemail: String = "",
    var acName: String = "",
    var keyword: String = "",
    var userCode: String? = "",
    var fromDate: String? = "",
    var toDate: String? = "",
    var luuNhap: String? = "",
    var daDuyet: String = "",
    var dangTrienKhai: String? = "",
    var hoanThanh: String? = "",
    var daHuy: String? = "",
    var daThanhToan: String? = "",
    var Rt_Cols_Ord_OrderSR: String? = "*",
    var Rt_Cols_Ord_OrderSRDtl: String? = "",
    var Rt_Cols_Ord_OrderSRPrm: String? = "",
    var Rt_Cols_Ord_OrderSRDtlPrm: String? = "",
    var Rt_Cols_Ord_OrderSROrdPrm: String? = ""
)
