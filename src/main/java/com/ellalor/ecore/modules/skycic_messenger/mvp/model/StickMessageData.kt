/*
 * Carries only the Id, which Gson reads under the key Id.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class StickMessageData(
    val Id: Long
)
