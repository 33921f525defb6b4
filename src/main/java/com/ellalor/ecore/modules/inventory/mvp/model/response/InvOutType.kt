package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Issue type entry; the accessors give empty text when a field is absent.
 */
class InvOutType(
    val OrgID:String? = "",
    val InvOutType:String? = "",
    val InvOutTypeName:String? = "",
    val FlagActive:String? = "",
    val FlagStatistic:String? = ""
) {
    fun invType(): String {
        return InvOutType ?: ""
    }

    fun invTypeName(): String {
        return InvOutTypeName ?: ""
    }
}
