/*
 * Immutable record of one shortcut entry, listed by ShortcutResponse.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class ShortcutData(
    val accessType: Int,
    val code: String,
    val detail: String,
    val id: Int
)
