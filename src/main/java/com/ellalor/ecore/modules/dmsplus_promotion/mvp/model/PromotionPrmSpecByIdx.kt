/*
 * Pairs an index string with its promotion spec list, which defaults empty.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PromotionPrmSpecByIdx(var iDx: String,
                                 val list: ArrayList<PrmPromotionPrmSpec>? = ArrayList())
