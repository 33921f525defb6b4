/*
 * Holds read-only, nullable price-detail filter and paging values that are fixed at construction
 * and default to empty or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.body

class PrdPriceDetailGetBody(
    val WAUserCode: String? = "",
    val productCode: String? = "",
    val prdPriceCode: String? = "",
    val effDateStart: String? = "",
    val effDateEnd: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0
)
