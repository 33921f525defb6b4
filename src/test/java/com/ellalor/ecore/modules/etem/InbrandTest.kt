/*
 * Checks what happens when the eTem tile is opened from My solutions: a minimum-version check,
 * then a device check, then a user lookup, after which InbrandFragment builds its buttons from the
 * user's access codes. The first test follows the chain to its end and reads each request it sent.
 * The second serves a newer minimum version and then an unlisted device, and checks that each one
 * stops the chain before the next request.
 */
package com.ellalor.ecore.modules.etem

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.ui.dialog.InfoInbrandDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InbrandTest : EtemTest() {
    @Test
    fun theEtemTileChecksVersionDeviceAndUserThenShowsOneButtonPerAccessCode() {
        val main = openInbrand()
        snap(main, "etem-home")
        // Unknown and empty access codes give no button; the order is the screen's own.
        assertEquals(listOf("Quản lý block", "Xuất kho theo phiếu xuất", "Sửa phiếu xuất đã lưu", "Xuất kho",
            "Xuất kho + ghép thông tin", "Ghép Hộp + QR", "Ghép Thùng + Hộp", "Ghép sản phẩm + Hộp + QR", "Ghép sản phẩm + QR"),
            rows(inbrand(main).requireView().findViewById(R.id.rvButton)).map { it[0] })
        // Each button's guide tells its scan order.
        clickRow(inbrand(main).requireView().findViewById(R.id.rvButton), "Ghép Thùng + Hộp", R.id.ivInfo)
        // The guide is an InfoInbrandDialog, opened by the row's ivInfo view instead of the row
        // itself.
        val guide = find<InfoInbrandDialog>(main).dialog!!
        assertEquals("Thứ tự quét: Mã Thùng --> Mã Hộp. Lặp lại quét Mã Hộp cho tới khi thay Mã Thùng mới",
            guide.findViewById<TextView>(R.id.tvTutorial).text.toString())
        click(guide.findViewById(R.id.btnOK))
        assertFalse(guide.isShowing)
        val device = sent("InBrand/WA_Mst_Device_GetByDeviceID")[0]
        // The device lookup carries the sign-in token as a Bearer header, with the header name
        // matched in any case, and the ANDROID_ID that EtemTest.device sets.
        assertEquals("Bearer access-1", device.headers.entries.first { it.key.equals("Authorization", true) }.value[0])
        assertEquals("dev-1", form("InBrand/WA_Mst_Device_GetByDeviceID")["DeviceID"])
        // The user lookup is keyed by the signed-in user's email.
        assertEquals("tester@ecore.local", form("InBrand/WA_Sys_User_GetForCurrentUser")["WAUserCode"])
    }

    @Test
    fun aNewerMinimumVersionOrAnUnregisteredDeviceStopsTheChain() {
        // 20210107A is newer than the app's version, while 20210106A, served further down, passes.
        serve(GATE + "WA_MstSv_Mst_Network_GetMinVersion", """{"Success":true,"Data":{"c_K_DT_Sys":{"Lst_c_K_DT_SysInfo":[{"Remark":"20210107A"}]}}}""")
        val main = startSignedIn()
        openTile(main)
        await("InBrand/WA_MstSv_Mst_Network_GetMinVersion")
        assertEquals("Phiên bản đã cũ, mời bạn cập nhật phiên bản mới.", message())
        // The chain stopped at the version check, so no device lookup was sent.
        assertEquals(0, sent("InBrand/WA_Mst_Device_GetByDeviceID").size)

        // An equal version passes; a device the server does not list gets the support dialog.
        serve(GATE + "WA_MstSv_Mst_Network_GetMinVersion", """{"Success":true,"Data":{"c_K_DT_Sys":{"Lst_c_K_DT_SysInfo":[{"Remark":"20210106A"}]}}}""")
        serve(GATE + "WA_Mst_Device_GetByDeviceID", """{"Success":true,"Data":{}}""")
        // ivHome returns to the start so that the tile can be opened again with the new replies.
        click(main.findViewById(R.id.ivHome))
        openTile(main)
        await("InBrand/WA_Mst_Device_GetByDeviceID")
        assertTrue(message().startsWith("Thiết bị của bạn chưa được đăng ký IMEI để tác nghiệp tại xưởng, Mã IMEI của bạn là: dev-1 "))
        // An unlisted device stops the chain before the user lookup.
        assertEquals(0, sent("InBrand/WA_Sys_User_GetForCurrentUser").size)
        // Answering the dialog sends a support email that carries the device id.
        answer()
        await("emailapi/send")
        assertTrue(sent("emailapi/send").last().body.contains("imei: dev-1"))
        assertEquals("Cảm ơn bạn đã gửi phản hồi.", toast())
        // With the chain stopped, no buttons are built.
        assertEquals(0, rows(inbrand(main).requireView().findViewById(R.id.rvButton)).size)
    }

    private fun openTile(main: MainActivity) {
        waitFor { (main.findViewById<RecyclerView>(R.id.rvMySolution)?.adapter?.itemCount ?: 0) > 0 }
        clickRow(main.findViewById(R.id.rvMySolution), "eTem")
    }
}
