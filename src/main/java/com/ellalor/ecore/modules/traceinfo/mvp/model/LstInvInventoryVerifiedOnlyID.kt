/*
 * Holds nullable strings filled by Gson, with customerName and contactPhone read from the keys
 * "CustomerName" and "ContactPhone".
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

class LstInvInventoryVerifiedOnlyID(
        val IDNo: String? = "",
        @SerializedName("CustomerName") val customerName: String? = "",
        val NNTFullName: String? = "",
        val NNTPhone: String? = "",
        @SerializedName("ContactPhone") val contactPhone: String? = "",
        val NNTMobile: String? = "") {


    /**
     * Returns IDNo, or an empty string when it is null, so callers never see null.
     */
    fun idNo(): String {
        return IDNo ?: ""
    }
}
