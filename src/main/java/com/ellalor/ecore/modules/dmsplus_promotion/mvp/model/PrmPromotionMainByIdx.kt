/*
 * Mutable grouping of PrmPromotionMain entries under an iDx string; the list defaults to empty.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import java.util.ArrayList

data class PrmPromotionMainByIdx (var iDx: String, var list: ArrayList<PrmPromotionMain>? = ArrayList())
