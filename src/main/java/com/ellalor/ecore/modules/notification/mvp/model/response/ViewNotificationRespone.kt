package com.ellalor.ecore.modules.notification.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data may be null, so callers must check it before using the accessors.
 */
data class ViewNotificationRespone (
        val Data: ViewNotificationData?
): MyResponse()
