/*
 * Holds one part line of an RO, tied to its header by RONoSys, with Qty, unit price UP,
 * DiscountRate and UnitCode, all nullable.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InvROPart(
    var RONoSys: String?,
    @SerializedName("ProductCodePart") var productCodePart: String?,
    var ProductCodeUserPart: String?,
    var ProductNamePart: String?,
    @SerializedName("Qty") var qty: Float?,
    var UP: Double?,
    var DiscountRate: Float?,
    @SerializedName("UnitCode") var unitCode: String?
)
