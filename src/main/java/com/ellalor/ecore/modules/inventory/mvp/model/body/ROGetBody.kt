package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * pageSize defaults to 1 while pageIndex defaults to 0.
 */
class ROGetBody(
    @SerializedName("WAUserCode") var wAUserCode: String = "",
    var roNo: String = "",
    var roNoSys: String? = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 1,
)
