/*
 * Carries paging values and two column-selection strings for a customer-type query, all with
 * defaults.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class CustomerTypeSearchBody(
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_CustomerType: String = "*",
    var Rt_Cols_Mst_CustomerTypeImages: String = "",
)
