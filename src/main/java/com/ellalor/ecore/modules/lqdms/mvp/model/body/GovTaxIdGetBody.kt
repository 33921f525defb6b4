/*
 * Mutable paged query holder with no defaults, so every field must be passed at construction.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class GovTaxIdGetBody(
    var WAUserCode: String,
    var provinceCode: String,
    var districtCode: String,
    var pageIndex: Int,
    var pageSize: Int,
    var Rt_Cols_Mst_GovTaxID: String
)
