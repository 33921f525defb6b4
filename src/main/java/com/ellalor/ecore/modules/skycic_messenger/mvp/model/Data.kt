/*
 * Holds a single Id; GroupChatResponse uses it as its Data payload.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class Data(
    val Id: Long
)
