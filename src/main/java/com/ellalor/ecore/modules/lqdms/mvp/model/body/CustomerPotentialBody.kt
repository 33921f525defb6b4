/*
 * Collects filter, date-range and paging values for a potential-customer query in one mutable
 * object whose fields all carry defaults.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Not a data class, so it has no generated equals, hashCode or copy.
 */
class CustomerPotentialBody(
    var WAUserCode: String = "",
    var keyword: String = "",
    var mst: String = "",
    var customerCode: String = "",
    var customerName: String = "",
    var saleManCode: String = "",
    var customerCodeSysPartner: String = "",
    var dealCode: String = "",
    var dealStatus: String = "",
    var fromDate: String = "",
    var toDate: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_Customer_Potential: String = "",
    var Rt_Cols_Mst_Customer_PotentialDtl: String = "",
)
