/*
 * Dealer-order search filters and paging values; each nullable field defaults to an empty string
 * or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class OrderDealerGetData(
    val  WAUserCode:String?="",
    val  prodcutName:String?="",
    val  orderStatus:String?="",
    val  orderDLNoSys:String?="",
    val  fromdate:String?="",
    val  todate:String?="",
    val   pageIndex:Int?=0,
    val  pageSize:Int ?=0
)
