/*
 * Declares an empty marker type with no fields or behaviour.
 */
package com.ellalor.ecore.modules.notification.mvp.model

class NotificationEvent
