package com.ellalor.ecore.modules.traceinfo.mvp.model

class LstInvInventoryVerifiedOnlyID(
        val IDNo: String? = "",
        val CustomerName: String? = "",
        val NNTFullName: String? = "",
        val NNTPhone: String? = "",
        val ContactPhone: String? = "",
        val NNTMobile: String? = "") {


    /**
     * Returns an empty string in place of a null IDNo, so callers never handle null.
     */
    fun idNo(): String {
        return IDNo ?: ""
    }
}
