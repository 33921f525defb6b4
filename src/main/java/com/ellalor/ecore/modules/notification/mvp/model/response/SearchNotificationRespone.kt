package com.ellalor.ecore.modules.notification.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Search result wrapper; Data is declared non-null.
 */
data class SearchNotificationRespone (
    val Data: NotificationData
): MyResponse()
