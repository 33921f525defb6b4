/*
 * Mutable paged query holder filtered by provinceCode and keyword, with pageSize defaulting to
 * 100.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class DistrictSearchBody(
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_District: String = "*",
    var provinceCode: String = "",
    var keyword: String = ""
)
