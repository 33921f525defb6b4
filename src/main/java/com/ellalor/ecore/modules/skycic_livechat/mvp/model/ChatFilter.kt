package com.ellalor.ecore.modules.skycic_livechat.mvp.model

/**
 * Data class sử dụng cho chức năng chat
 */
data class ChatFilter(
    //Mã visit
    var VisitId: Long?,
    //Mã đơn vị
    var OrgId: Long?,
    //Mã bộ phận
    var DepId: Long?,
    //Mã người dùng
    var UserId: Long?,
    //Mã site
    var SiteId: Long?,
    //Trạng thái của conversation
    var Status: Int?,
    //Trạng thái kích hoạt
    var EnableStatus: Int?,
    //Lấy từ page nào?
    var PageIndex: Int?,
    //Số bản ghi mỗi page (mặc định 20)
    var PageSize: Int?,
    //Tag của conversation
    var Tag: String?,
    //Dạng ngày từ ngày
    var DateFrom: String?,
    //Dạng ngày tới ngày
    var DateTo: String?,
    //Lấy theo thứ tự gì ?
    var OrderBy: String?,
    //Từ khóa tìm kiếm
    var Keyword: String?

) {
    /**
     * Fields are var, so a null check does not smart-cast them and !! is needed. Null ids, status
     * and page index come back as 0.
     */
    fun visitId(): Long {
        return if (VisitId != null) VisitId!! else 0
    }

    fun orgId(): Long {
        return if (OrgId != null) OrgId!! else 0
    }

    fun depId(): Long {
        return if (DepId != null) DepId!! else 0
    }

    fun userId(): Long {
        return if (UserId != null) UserId!! else 0
    }

    fun siteId(): Long {
        return if (SiteId != null) SiteId!! else 0
    }

    fun status(): Int {
        return if (Status != null) Status!! else 0
    }

    fun enableStatus(): Int {
        return if (EnableStatus != null) EnableStatus!! else 0
    }

    fun pageIndex(): Int {
        return if (PageIndex != null) PageIndex!! else 0
    }

    /**
     * Unlike the other numbers, a null page size falls back to 20, not 0, matching the default
     * noted on the field.
     */
    fun pageSize(): Int {
        return if (PageSize != null) PageSize!! else 20
    }

    /**
     * Every text getter turns null into an empty string, so callers never get null.
     */
    fun tag(): String {
        return if (Tag != null) Tag!! else ""
    }

    fun dateFrom(): String {
        return if (DateFrom != null) DateFrom!! else ""
    }

    fun dateTo(): String {
        return if (DateTo != null) DateTo!! else ""
    }

    fun orderBy(): String {
        return if (OrderBy != null) OrderBy!! else ""
    }

    fun keyword(): String {
        return if (Keyword != null) Keyword!! else ""
    }
}
