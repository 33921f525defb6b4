/*
 * Paged search parameters narrowed to one CTECode. The defaults are page 0, 100 rows and columns
 * "*".
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.body

class EtemFEventKDESearchBody(
    var WAUserCode: String = "",
    var CTECode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_CTE_KDE: String = "*"
)
