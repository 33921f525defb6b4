package com.ellalor.ecore.modules.skycic_ticket.enums

/**
 * Codes are not in declaration order: Solved is 2, Processing is 3, All is 10.
 */
enum class TicketStatus(val code: Int) {
    All(10),//Tất cả phiếu
    Open(1),//Mở
    Processing(3),//Đang xử lý
    Solved(2),//Đã giải quyết
    Closed(4),//Đóng
    Cancelled(5),//Huỷ bỏ
    ExpNow(6),//Hết hạn trong ngày
    ExpYesterday(7),//Hết hạn ngày hôm trước
    Following(8)//Đang chú ý
}
