/*
 * Holds the filters and paging for a user lookup; each property has a default, so it can be built
 * with no arguments.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import androidx.annotation.Keep

/**
 * pageSize defaults to 100, while pageIndex starts at 0.
 */
@Keep
class LQDmsSysUserGetBody(
    var WAUserCode: String = "",
    var flagBG: String = "",
    var userCode: String = "",
    var customerCodeSys: String = "",
    var orgIdSearch: String? = "",
    var keyword: String = "",
    var pageIndex:Int = 0,
    var pageSize: Int = 100)
