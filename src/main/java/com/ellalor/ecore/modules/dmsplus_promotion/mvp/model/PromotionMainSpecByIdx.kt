/*
 * Pairs an iDx string with its PrmPromotionMainSpec list, which may be null.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PromotionMainSpecByIdx(
    var iDx: String,
    val list: ArrayList<PrmPromotionMainSpec>? = ArrayList()
)
