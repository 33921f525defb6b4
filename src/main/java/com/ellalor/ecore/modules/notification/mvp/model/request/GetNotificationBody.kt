/*
 * Request body for fetching notifications, holding user code, solution code, status filter, page
 * index and page size, each defaulting to an empty string or zero.
 */
package com.ellalor.ecore.modules.notification.mvp.model.request

class GetNotificationBody (
        var WAUserCode: String = "",
        var SolutionCode: String = "",
        var Status: Int = 0,
        var pageIndex: Int = 0,
        var pageSize: Int = 0
)
