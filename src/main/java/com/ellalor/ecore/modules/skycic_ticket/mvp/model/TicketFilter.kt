/*
 * Mutable set of ticket search criteria: org, department and user scope, source and status codes,
 * paging, type, tag, date ranges, follow filter, ordering, keyword and ticket ids.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

    /**
     * As a data class it gets copy() and equals(); only StatusDesc and RefCode have defaults, both
     * empty strings.
     */
    data class TicketFilter(
        var OrgId: Long,
        var DepId: Long,
        var UserId: Long,
        var Source: Int,
        var Status: Int,
        var PageIndex: Int,
        var PageSize: Int,
        var TypeId: Long,
        var Tag: String?,
        var DateFrom: String?,
        var DateTo: String?,
        var ExpDateFrom: String?,
        var ExpDateTo: String?,
        var FollowingOnly: String?,
        var OrderBy: String?,
        var Keyword: String?,
        var TicketId: Long,
        var OriginalId: Long,
        var StatusDesc: String = "",
        var RefCode: String? = ""

    )
