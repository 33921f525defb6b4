/*
 * Holds one notification item whose private fields are read through accessors that give zero or an
 * empty string when a value is missing.
 */
package com.ellalor.ecore.modules.notification.mvp.model.response

data class Notification (
        private val id: Long?,
        private val oId: Long?,
        private val type: Int?,
        var status: Int?,
        private val desc: String?,
        private val date: String?
){
        fun id(): Long = id ?: 0
        fun oId(): Long = oId ?: 0
        fun type(): Int = type ?: 0
        fun status(): Int = status ?: 0
        fun desc(): String = desc ?: ""
        fun date(): String = date ?: ""
}
