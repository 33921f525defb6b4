package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * The defaults only apply when the constructor is called from Kotlin; explicit nulls still need
 * the getters.
 */
class InventoryType(

    @SerializedName("InvInType") val invInType: String? = "",
    val InvInTypeName: String? = "",
    @SerializedName("FlagActive") val flagActive: String? = ""

) {

    /**
     * A null value reads as an empty string.
     */
    fun invInType(): String {
        return invInType ?: ""
    }

    fun invInTypeName(): String {
        return InvInTypeName ?: ""
    }
}
