/*
 * Gson maps the Lst_Ord_OrderSODtl and Ord_OrderSO keys onto these nullable, defaulted properties.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

data class ApproveOrder(
    @SerializedName("Lst_Ord_OrderSODtl") var lst_Ord_OrderSODtl: List<Any>? = arrayListOf(),
    @SerializedName("Ord_OrderSO") var ord_OrderSO: OrdOrderSO? = OrdOrderSO()
)
