/*
 * Response type that extends MyResponse and maps the JSON key Data to a NotificationData page.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SearchNotificationRespone (
    @SerializedName("Data") val data: NotificationData
): MyResponse()
