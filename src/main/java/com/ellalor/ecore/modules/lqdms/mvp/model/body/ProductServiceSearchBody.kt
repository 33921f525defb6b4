/*
 * Mutable holder of paging and filter parameters, all with defaults.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * A plain class rather than a data class, so equality is by reference.
 */
class ProductServiceSearchBody (
    var WAUserCode                      : String = "",
    var strMst_PrdPrice                 : String = "",
    var pageIndex                       : Int = 0,
    var pageSize                        : Int = 100
)
