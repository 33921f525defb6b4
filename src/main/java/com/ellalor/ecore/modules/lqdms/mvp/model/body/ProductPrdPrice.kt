/*
 * Wraps one price code, empty by default, for ProductGetByPrdPriceBody.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class ProductPrdPrice(
	val PrdPriceCode: String = "",
)
