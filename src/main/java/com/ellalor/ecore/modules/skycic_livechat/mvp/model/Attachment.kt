package com.ellalor.ecore.modules.skycic_livechat.mvp.model

/**
 * File attachment record holding a title, a path and a length.
 */
data class Attachment(
    val Title: String,
    val Path: String,
    val Length: Long
)
