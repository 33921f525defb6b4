/*
 * Holds a page of Notification items with page index, page count and total count, each read
 * through an accessor that falls back to zero.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

import java.util.ArrayList

data class NotificationData (
        private val List:  ArrayList<Notification>?,
        private val PageIndex: Int?,
        private val PageCount: Int?,
        private val TotalCount: Int?
){
        /**
         * A null List yields a new empty list on every call rather than a shared one.
         */
        fun list(): ArrayList<Notification> = List ?: arrayListOf()
        fun pageIndex(): Int = PageIndex ?: 0
        fun pageCount(): Int = PageCount ?: 0
        fun totalCount(): Int = TotalCount ?: 0
}
