/*
 * Gson maps the Lst_Ord_OrderSRDtl and Ord_OrderSR keys onto these nullable, defaulted properties.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

data class ApproveOrderSR(
    @SerializedName("Lst_Ord_OrderSRDtl") var lst_Ord_OrderSRDtl: List<Any>? = arrayListOf(),
    @SerializedName("Ord_OrderSR") var ord_OrderSR: OrdOrderSR? = OrdOrderSR()
)
