/*
 * Request body holding only the audit number, which defaults to empty.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

data class InvFInvAuditSave (
    val IF_InvAudNo: String? = ""
    )
