/*
 * Holds mutable, nullable price filter, date-range and paging fields, each defaulting to an empty
 * string or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.body

class PrdPriceGetBody (
    var WAUserCode: String? = "",
    var productCode: String? = "",
    var flagCommon: String? = "",
    var effDateStart: String? = "",
    var effDateEnd: String? = "",
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0
)
