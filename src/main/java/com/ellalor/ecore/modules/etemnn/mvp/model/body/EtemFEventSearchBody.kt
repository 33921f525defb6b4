/*
 * Date-ranged, paged search parameters for one CTECode. Unlike the other search bodies, pageSize
 * defaults to 0 and the second column selector defaults to empty.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.body

class EtemFEventSearchBody(
    var WAUserCode: String = "",
    var CTECode: String = "",
    var datefrom: String = "",
    var dateto: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var Rt_Cols_Event_Event: String = "*",
    var Rt_Cols_Event_EventSpec: String = ""
)
