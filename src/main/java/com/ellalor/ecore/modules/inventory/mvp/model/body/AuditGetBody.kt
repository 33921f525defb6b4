/*
 * Search parameters for audits, held in private fields and exposed through getters. Gson reads
 * fields directly rather than through getters, so each JSON key is the field name. The only
 * exception is wAUserCode, which is renamed to "WAUserCode".
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * auditStatus and auditType have no getters and default to null. Gson leaves null fields out of
 * the JSON unless null serialization is enabled. The remaining strings default to empty, and
 * paging defaults to zero.
 */
class AuditGetBody constructor(
    private @SerializedName("WAUserCode") val wAUserCode: String? = "",
    private val invAudNo: String? = "",
    private val invCodeAudit: String? = "",
    private val productKeyword: String? = "",
    private val invAuditStatus: String? = "",
    private val createDateFrom: String? = "",
    private val createDateTo: String? = "",
    private val pageIndex: Int? = 0,
    private val pageSize: Int? = 0,
    private val auditStatus: Int? = null,
    private val auditType: Int? = null,
) {

    fun getWAUserCode(): String? {
        return wAUserCode
    }

    fun getInvAudNo(): String? {
        return invAudNo
    }

    fun getInvCodeAudit(): String? {
        return invCodeAudit
    }

    fun getProductKeyword(): String? {
        return productKeyword
    }

    fun getInvAuditStatus(): String? {
        return invAuditStatus
    }

    fun getCreateDateFrom(): String? {
        return createDateFrom
    }

    fun getCreateDateTo(): String? {
        return createDateTo
    }

    fun getPageIndex(): Int? {
        return pageIndex
    }

    fun getPageSize(): Int? {
        return pageSize
    }
}
