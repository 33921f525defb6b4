/*
 * Retail-order search filters and paging values; unlike the dealer form, every field is required
 * and non-null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class OrderRetailGetBody(
    val WAUserCode: String,
    val prodcutName: String,
    val orderStatus:String,
    val  orderSRNoSys: String,
    val fromdate: String,
    val todate: String,
    val pageIndex: Int,
    val pageSize: Int
    )
