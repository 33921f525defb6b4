package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * All fields are nullable but default to an empty string, so a field missing from the payload
 * reads as empty, while an explicit null stays null. The accessor functions below turn null into
 * an empty string for display.
 */
data class LstRptInvFInventoryOutHistInstSerialForSearch(
    // region Data
    val AreaName: String? = "",
    val CustomerCode: String? = "",
    val CustomerName: String? = "",
    val DriverName: String? = "",
    val DriverPhoneNo: String? = "",
    val IF_InvOutHistNo: String? = "",
    val InvInDTime: String? = "",
    val InvOutDTime: String? = "",
    val MoocNo: String? = "",
    val NetworkID: String? = "",
    val PackageDate: String? = "",
    val PlateNo: String? = "",
    val ProvinceCode: String? = "",
    val ProvinceName: String? = "",
    val CustomerAddress: String? = "",
    val CustomerPhoneNo: String? = ""
// endregion
) {
    // region Value
    fun customerAddress(): String = CustomerAddress ?: ""
    /**
     * Each accessor returns a non-null string, so callers can bind it to views without null
     * checks.
     */
    fun customerName(): String = CustomerName ?: ""
    // Số điện thoại xuất xăng HOẶC số điện thoại nhận hàng HOẶC số điện thoại nhận không
    fun customerPhoneNo(): String = DriverPhoneNo ?: ""
    // Vùng
    fun areaName(): String = AreaName ?: ""
    // Thời gian xuất
    fun invOutDTime(): String = InvOutDTime ?: ""
// endregion
}
