/*
 * Mutable search parameters: user code, price and product codes, page 0 of 100.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class ProductBomSearchBody(
    var WAUserCode: String = "",
    var strMst_PrdPrice: String = "",
    var productCode: String = "",
    var pageIndex:Int=0,
    var pageSize:Int=100
)
