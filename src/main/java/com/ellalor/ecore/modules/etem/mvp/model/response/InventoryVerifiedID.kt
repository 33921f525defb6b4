/*
 * Immutable record linking an IDNo to product, customer, inventory, network and organisation
 * codes.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * Every field is nullable, so readers must null-check each one.
 */
data class InventoryVerifiedID (
        val CustomerCode: String?,
        val CustomerCodeCurr: String?,
        val IDNo: String?,
        val ProductCode: String?,
        val IF_InvOutNo: String?,
        val IVerifiedIDInOutNo: String?,
        val InvCode: String?,
        val NetworkID: String?,
        val OrgID: String?
)
