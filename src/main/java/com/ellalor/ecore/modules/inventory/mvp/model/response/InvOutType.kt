/*
 * Describes one stock-out type by code and name, each read through accessors that return "" in
 * place of null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InvOutType(
    val OrgID:String? = "",
    val InvOutType:String? = "",
    val InvOutTypeName:String? = "",
    @SerializedName("FlagActive") val flagActive:String? = "",
    val FlagStatistic:String? = ""
) {
    /**
     * InvOutType here is the property, which shadows the class name inside this body.
     */
    fun invType(): String {
        return InvOutType ?: ""
    }

    fun invTypeName(): String {
        return InvOutTypeName ?: ""
    }
}
