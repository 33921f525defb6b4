/*
 * Holds query values, each nullable and defaulting to an empty string or zero, so callers can pass
 * only the arguments they need by name.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

class PromotionDMSGetBody(
    val WAUserCode: String? = "",
    val PRMCode: String? = "",
    val prmKeyword: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0,
    val EffDTimeStart: String? = "",
    val EffDTimeEnd: String? = "",
    val PRMMainType: String? = "",
    val PRMPrdType: String? = "",
    val PRMName: String? = "",
    val RefCodeMain: String? = "",
    val RefCode: String? = ""
)
