package com.ellalor.ecore.modules.skycic_livechat.mvp.model

/**
 * Knowledge base category data
 * @param Enabled Status
 * @param Id Category id
 * @param Name Category name
 */
data class KBCategoryData(
        val Enabled : Boolean,
        val Id      : Long,
        val Name    : String
)
