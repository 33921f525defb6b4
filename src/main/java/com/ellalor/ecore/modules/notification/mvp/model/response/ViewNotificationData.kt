/*
 * Holds the details of one viewed notification, namely its type, user id, object id and text.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

data class ViewNotificationData (
    private val NotificationType: Int?,
    private val NotifyUserId: Long?,
    private val ObjectId: Long?,
    private val Detail: String?
){
    /**
     * Each accessor returns zero or an empty string when the parsed value is missing.
     */
    fun notificationType(): Int = NotificationType ?: 0
    fun notifyUserId(): Long = NotifyUserId ?: 0
    fun objectId(): Long = ObjectId ?: 0
    fun detail(): String = Detail ?: ""
}
