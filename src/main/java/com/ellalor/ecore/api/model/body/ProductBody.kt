/*
 * Paging parameters with organization id, spec code and an optional, nullable product id.
 */
package com.ellalor.ecore.api.model.body

data class ProductBody(
    var orgId : Long,
    var specCode : String,
    var productId: String?,
    var pageIdex : Int,
    var pageSize : Int
)
