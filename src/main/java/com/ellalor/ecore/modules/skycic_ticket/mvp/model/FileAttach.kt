/*
 * Holds attachment title, URL and size; each getter returns empty text for null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class FileAttach(private val title:String?,private val url:String?,private val size:String?) {
    fun title() = title ?: ""
    fun url() = url ?: ""
    fun size()= size ?: ""
}
