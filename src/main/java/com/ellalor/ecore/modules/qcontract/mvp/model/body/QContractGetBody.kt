package com.ellalor.ecore.modules.qcontract.mvp.model.body

/**
 * Every filter defaults to an empty string rather than null, and both paging fields default to 0.
 * A caller must set pageIndex and pageSize explicitly. The fields are mutable so one instance can
 * be filled in step by step before sending.
 */
class QContractGetBody(
    var WAUserCode: String = "",
    var contractNo: String = "", // Số hợp đồng
    var contractRefNo: String = "", // Số hợp đồng tham chiếu
    var contractCode: String = "", // Mã hợp đồng
    var contractName: String = "", // Tên hợp đồng
    var createTimeFrom: String = "", // Từ ngày tạo
    var createTimeTo: String = "", // Đến ngày tạo
    var contractKeyword: String = "", // Từ khóa
    var customerName: String? = "", // Tên khách hàng
    var partnerKeyword: String? = "", // Từ người ký
    var keywordPartner: String? = "", // Mã khách hàng - Tên khách hàng
    var contractType: String = "", // Loại hợp đồng
    var signBy: String = "",
    var contractDateFrom: String = "", // Từ ngày ký
    var contractDateTo: String = "", // Đến ngày ký
    var contractStatus: String = "", // Trạng thái hợp đồng
    var effStatus: String = "", // Đang hiệu lực
    var pageIndex: Int? = 0, // Trang thứ mấy
    var pageSize: Int? = 0 // Chiều dài
)
