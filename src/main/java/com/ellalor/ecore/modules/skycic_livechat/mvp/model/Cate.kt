package com.ellalor.ecore.modules.skycic_livechat.mvp.model

/**
 * Pairs a numeric Id with a Name; as a data class, equality compares both.
 */
data class Cate(
    val Id: Long,
    val Name: String
)
