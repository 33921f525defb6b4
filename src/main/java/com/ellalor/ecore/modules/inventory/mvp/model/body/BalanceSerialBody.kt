/*
 * Serial balance query whose "WAUserCode" key comes straight from the field name.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

class BalanceSerialBody constructor(
    var WAUserCode: String,
    var productCode: String,
    var invCode: String,
    var pageIndex: Int,
    var pageSize: Int
)
