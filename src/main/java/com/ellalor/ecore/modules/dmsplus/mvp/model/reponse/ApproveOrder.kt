package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Detail lines are untyped, so their shape is not checked here; both fields default to non-null
 * empties but may still be set to null.
 */
data class ApproveOrder(
    var Lst_Ord_OrderSODtl: List<Any>? = arrayListOf(),
    var Ord_OrderSO: OrdOrderSO? = OrdOrderSO()
)
