/*
 * Response type that extends MyResponse and maps the JSON key Data to a page of notifications.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InosNotificationResponse (
        @SerializedName("Data") var data: InosNotificationData
) : MyResponse()
