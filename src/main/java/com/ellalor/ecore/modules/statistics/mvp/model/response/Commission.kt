/*
 * Holds one commission entry, whose accessors turn any missing field into an empty string or 0f.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

data class Commission(
    val OrderId: String?,
    val RefCode: String?,
    val CommissionVal: Float?,
    val RefType: String?,
    val MST: String?
) {
    fun orderId(): String {
        return OrderId ?: ""
    }

    fun refCode(): String {
        return RefCode ?: ""
    }

    fun commissionVal(): Float {
        return CommissionVal ?: 0f
    }

    fun refType(): String {
        return RefType ?: ""
    }

    fun mST(): String {
        return MST ?: ""
    }
}
