/*
 * Holds deployment totals as one flat record; Gson matches each JSON key to its exact property
 * name, capitals included.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

data class CooDeploymentTotalData(
    val TongSoDoanhNghiep: Int,
    val TongSoCanBo: Int,
    val CanBoDangPhoiHop: Int,
    val DoanhNghiepCBGioiThieu: Int,
    val DealDaChot: Int,
    val DNTiemNang: Int,
    val TyLeChotDeal: String,
    val ThoiGianPHTK: Int,
    val TKBenKhac: Int,
    val IDNLienHe: Int,
    val HoaHong: Float
)
