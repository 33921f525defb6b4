/*
 * Holds the object id and links attached to a notification, with each field defaulting to an empty
 * string.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

class NotificationParams (
        var ObjectId: String? = "",
        var Url: String? = "",
        var ApiUrl: String? = "",
        var Buttons: String? = ""
) {
        fun objectId(): String = ObjectId ?: ""
}
