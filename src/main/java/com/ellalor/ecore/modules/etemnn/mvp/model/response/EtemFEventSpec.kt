/*
 * One KDE entry of an event spec as Gson reads it from JSON, with its code, value, data type and
 * flags; accessor methods give callers a non-null String for the nullable fields.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.google.gson.annotations.SerializedName

data class EtemFEventSpec(
    var CTECode: String? = "",
    var ELTSEventId: String? = "",
    var ELTSEventSpecId: String? = "",
    var EventNo: String? = "",
    var EventStatusSpec: String? = "",
    var FlagOSOrgView: String? = "",
    var KDECode: String? = "",
    var KDEDesc: String? = "",
    @SerializedName("KDEValue") var kDEValue: String? = "",
    @SerializedName("KDEValueKeys") var kDEValueKeys: String? = "",
    var NetworkID: String? = "",
    var TableName: String? = "",
    var FlagViewOutSide: String? = "",
    var mkde_DataType: String? = "",
    var mkde_RefNoList: String? = "",
    var mkde_FlagList: String? = "",
    var ctekde_FlagKey: String? = "",
    var FlagQuery: String? = "",
    @SerializedName("KDEValueName") var kDEValueName: String = "",
) {
    /**
     * Each accessor from here through flagKey returns an empty string when its field is null.
     */
    fun kdeCode(): String {
        return KDECode ?: ""
    }

    fun kdeValue(): String {
        return kDEValue ?: ""
    }

    fun dataType(): String {
        return mkde_DataType ?: ""
    }

    fun refNoList(): String {
        return mkde_RefNoList ?: ""
    }

    fun flagList(): String {
        return mkde_FlagList ?: ""
    }

    fun kDEDesc(): String {
        return KDEDesc ?: ""
    }

    fun flagKey(): String {
        return ctekde_FlagKey ?: ""
    }

    /**
     * These two flag accessors fall back to "0" instead, so a null flag reads the same as a "0"
     * flag.
     */
    fun flagOSOrgView(): String {
        return FlagOSOrgView ?: "0"
    }

    fun flagQuery(): String {
        return FlagQuery ?: "0"
    }
}
