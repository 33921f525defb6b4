/*
 * Holds one audited product line, with its actual quantity, unit and both inventory codes; Gson
 * maps each field to the capitalized JSON key in its annotation.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

data class LstInvFInvAuditDtl(
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("QtyActual") var qtyActual: Float? = 0f,
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("UnitCode") var unitCode: String? = ""
)
