/*
 * Paged search parameters. The defaults are page 0, 100 rows per page and column selector "*".
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.body

class EtemFCTESearchBody(
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_CTE: String = "*"
)
