/*
 * Declares the callbacks a notification screen receives with loaded data. Each has an empty
 * default body, so an implementing view overrides only the results it handles, on top of what View
 * requires.
 */
package com.ellalor.ecore.modules.notification.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.NotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationData

interface NotificationViewPresenter : View {
    fun showNotifications(data : InosNotificationData) {}

    fun showNotification(notificationData: NotificationData) {}

    fun viewedNotification(viewNotificationData: ViewNotificationData) {}

    fun updateStatusSuccess() {}
}
