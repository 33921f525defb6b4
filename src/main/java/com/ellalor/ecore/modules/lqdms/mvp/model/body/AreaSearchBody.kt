/*
 * Area search parameters; pageIndex defaults to 0 and pageSize defaults to 100.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class AreaSearchBody(
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var keyword: String = "",
    var Rt_Cols_Mst_Area: String = "*"
)
