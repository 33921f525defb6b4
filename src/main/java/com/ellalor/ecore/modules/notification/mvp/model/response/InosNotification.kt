/*
 * Holds one notification as read from a response, with every field nullable; the accessors give
 * callers non-null values by turning a missing field into an empty string, zero or empty params.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

class InosNotification (
        var Id: Long?,
        var NetworkId: Long?,
        var SolutionCode: String?,
        var TypeCode: String?,
        var SubType: String?,
        var UserId: Long?,
        var Detail: String?,
        var SendUserId: Long?,
        var Params: NotificationParams?,
        var Status: Int?,
        var EmailStatus: Int?,
        var FirebaseStatus: Int?,
        var CreateDTime: String?
) {
        fun solutionCode(): String = SolutionCode ?: ""
        fun subType(): String = SubType ?: ""
        fun desc(): String = Detail ?: ""
        fun createTime(): String = CreateDTime ?: ""
        fun status(): Int = Status ?: 0
        /**
         * A null Params yields a new NotificationParams with all fields set to empty strings, and
         * that object is not stored back into Params.
         */
        fun params(): NotificationParams = Params ?: NotificationParams()
}
