/*
 * Carries the criteria of a promotion search as one mutable object. Every property has a default,
 * so a caller can build it with no arguments and set only the filters and paging it needs.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import androidx.annotation.Keep

@Keep
class LQDmsPromotionSearchBody(
    var WAUserCode: String = "",
    var PRMCode: String = "",
    var PRMCodeSys: String? = "",
    var prmKeyword: String ="",
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var EffDTimeStart: String = "",
    var EffDTimeEnd: String = "",
    var PRMMainType: String = "",
    var PRMPrdType: String = "",
    var PRMName: String = "",
    var RefCodeMain: String? = "",
    var RefCode: String? = "",
    var productKeyword: String = "",
    var Rt_Cols_Prm_Promotion: String? = "*",
    var Rt_Cols_Prm_PromotionMain: String? = "",
    var Rt_Cols_Prm_PromotionPrm: String? = "",
    var Rt_Cols_Prm_PromotionMainSpec: String? = "",
    var Rt_Cols_Prm_PromotionPrmSpec: String? = "",
    var Rt_Cols_Prm_MonthScope: String? = "",
    var Rt_Cols_Prm_DayScope: String? = "",
    var Rt_Cols_Prm_TimeScope: String? = "",
    var Rt_Cols_Prm_UserScope: String? = "",
    var Rt_Cols_Prm_DayOfWeekScope: String? = "",
    var Rt_Cols_Prm_CustomerGroupScope: String? = "",
    var Rt_Cols_Prm_OrgScope: String? = ""
)
