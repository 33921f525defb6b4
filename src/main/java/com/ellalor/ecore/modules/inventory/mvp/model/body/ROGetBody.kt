/*
 * Holds the fields for a paged request-order lookup.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * pageSize defaults to 1.
 */
class ROGetBody(
    var WAUserCode: String = "",
    var roNo: String = "",
    var roNoSys: String? = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 1,
)
