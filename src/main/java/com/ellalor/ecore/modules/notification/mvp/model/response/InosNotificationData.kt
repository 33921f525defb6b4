/*
 * Holds one page of notifications with paging counts and an unread count.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

import java.util.ArrayList

class InosNotificationData (
        var List: ArrayList<InosNotification>?,
        var PageIndex: Int?,
        var PageSize: Int?,
        var UnreadCount: Int?,
        var PageCount: Int?,
        var ItemCount: Int?
) {
        /**
         * A null List yields a new empty list on every read, so items added to it are lost.
         */
        val notifications: ArrayList<InosNotification> get() = List ?: arrayListOf()
        fun pageCount(): Int = PageCount ?: 0
}
