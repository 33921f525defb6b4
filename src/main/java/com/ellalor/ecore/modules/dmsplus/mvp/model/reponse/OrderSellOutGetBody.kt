/*
 * Carries sell-out order filters and paging values; every field is nullable and defaults to an
 * empty string or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class OrderSellOutGetBody(
    val WAUserCode: String? = "",
    val prodcutName: String? = "",
    val orderStatus: String? = "",
    val orderSONoSys: String? = "",
    val fromdate: String? = "",
    val todate: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0
) {

}
