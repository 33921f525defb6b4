/*
 * Mutable paged search parameters, with pageIndex starting at 0 and pageSize defaulting to 100.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Rt_Cols_Mst_Province defaults to "*" and keyword to empty.
 */
class ProvinceSearchBody(
    var WAUserCode                      : String = "",
    var pageIndex                       : Int = 0,
    var pageSize                        : Int = 100,
    var Rt_Cols_Mst_Province            : String = "*",
    var keyword                         : String = "",
)
