/*
 * Mutable set of request values: WAUserCode, pageIndex and pageSize have no defaults and must be
 * given, while every other string defaults to empty and, being non-null, cannot hold null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

class ProductInbrandBody (

    var WAUserCode: String,
    var productCode: String = "",
    var invCode: String = "",
    var productCodeBase: String = "",
    var productCodeUser: String = "",
    var productKeyword: String = "",
    var productType: String = "",
    var lstProductCode:String = "",
    var lstproductCodeUser:String = "",
    var productLevelSys:String = "",
    var flagBuy: String = "",
    var flagSell: String = "",
    var pageIndex: Int,
    var pageSize: Int
)
