/*
 * Groups promotion rate records under a single text index key.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import java.util.ArrayList

data class PrmPromotionPrmByIdx(
    var iDx: String,
    var list: ArrayList<PrmPromotionPrm>? = ArrayList()
)
