package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Detail lines are untyped; both fields default to non-null empties but may still be set to null.
 */
data class ApproveOrderSR(
    var Lst_Ord_OrderSRDtl: List<Any>? = arrayListOf(),
    var Ord_OrderSR: OrdOrderSR? = OrdOrderSR()
)
