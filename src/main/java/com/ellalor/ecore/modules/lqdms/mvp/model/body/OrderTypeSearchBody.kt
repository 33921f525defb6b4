/*
 * Mutable search parameters with defaults: page 0, size 20, nullable orderType, column field "*".
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class OrderTypeSearchBody (
    var WAUserCode: String="",
    var orgIDSearch : Long = 0,
    var orderType : String? = "",
    var pageIndex : Int = 0,
    var pageSize : Int = 20,
    var Rt_Cols_Mst_OrderType: String = "*"
)
