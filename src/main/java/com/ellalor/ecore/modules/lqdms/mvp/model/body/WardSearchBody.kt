/*
 * Mutable paged search parameters narrowed by districtCode and keyword, both empty by default.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * pageIndex starts at 0 and pageSize defaults to 100.
 */
class WardSearchBody(
    var WAUserCode                      : String = "",
    var pageIndex                       : Int = 0,
    var pageSize                        : Int = 100,
    var districtCode                    : String = "",
    var keyword                         : String = "",
)
