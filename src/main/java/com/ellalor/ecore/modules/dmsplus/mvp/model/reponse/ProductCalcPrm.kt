/*
 * Mutable inputs for pricing one order line, with every field defaulted so an instance can start
 * empty and be filled in step by step.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class ProductCalcPrm (
    var OrderNoSys : String = "",
    var NetworkID : Long = 0,
    var OrgID : Long = 0,
    var ProductCode : String= "",
    var ProductName : String = "",
    var UnitCode : String = "",
    var QtyOrd : Float = 0F,
    var QtyAppr : Float = 0F,
    var UPOrd : Double = 0.0,
    var UPAppr : Double = 0.0,
    var TPAppr : Double = 0.0,
    var CurrencyCode : String = "VND",
    var ExchangeRate : String ="1"

)
