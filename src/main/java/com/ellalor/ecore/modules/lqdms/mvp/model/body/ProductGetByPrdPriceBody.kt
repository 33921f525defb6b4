/*
 * Immutable paged query naming one price record, page 0 of 100 by default.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class ProductGetByPrdPriceBody(
	val Mst_PrdPrice: ProductPrdPrice = ProductPrdPrice(),
	val WAUserCode: String  = "",
	val pageIndex: Int = 0,
	val pageSize: Int = 100

)
