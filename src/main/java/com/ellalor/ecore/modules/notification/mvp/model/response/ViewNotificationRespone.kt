/*
 * Response type that extends MyResponse and maps the JSON key Data to viewed-notification details.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ViewNotificationRespone (
        @SerializedName("Data") val data: ViewNotificationData?
): MyResponse()
