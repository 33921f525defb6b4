/*
 * Opens a contract detail, reads which actions its bottom sheet offers and presses them. Each test
 * checks the confirm question, the request the action sends, the toast and whether the detail
 * closes. The offered actions depend on the served contract status, on serveDetail's flag, org and
 * checker arguments, and on the user's access list, which one test replaces to drop delete and
 * send. more taps the more icon and turns the sheet's visible entries into short labels. press
 * then taps an entry on the last sheet opened, so more must run before press on each detail.
 */
package com.ellalor.ecore.modules.qcontract

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.dialog.BottomActionContractDialog
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ContractActionTest : ContractTest() {
    /**
     * linkedMapOf keeps this order, so more lists labels in this fixed order whatever the sheet's
     * layout, and an expected list must follow it.
     */
    private val actions = linkedMapOf(R.id.tvCheckerContract to "check", R.id.tvUpdateApproveContract to "update",
        R.id.tvSignContract to "sign", R.id.tvSendContract to "send", R.id.tvSignAndSendContract to "sign+send",
        R.id.tvCancelContract to "cancel", R.id.tvPermissionContract to "users", R.id.tvDeleteContract to "delete")

    /** Opens the action sheet of [detail]: the actions it offers, or null when none opens. */
    private fun more(detail: ContractCreateActivity): List<String>? {
        click(detail.view(R.id.ivMore))
        // No sheet fragment after the tap means the detail offers no actions, which the tests
        // expect as null. An empty list instead means a sheet opened with every entry hidden.
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<BottomActionContractDialog>().lastOrNull() ?: return null
        return actions.filterKeys { sheet.dialog!!.findViewById<View>(it).visibility == View.VISIBLE }.values.toList()
    }

    private fun press(detail: ContractCreateActivity, action: Int) =
        click(detail.supportFragmentManager.fragments.filterIsInstance<BottomActionContractDialog>().last().dialog!!.findViewById(action))

    @Test
    fun signAsksFirstThenSendsTheContractAndClosesTheDetail() {
        val detail = openDetail(openContracts())
        assertEquals(listOf("update", "sign", "cancel", "users"), more(detail))
        press(detail, R.id.tvSignContract)
        assertEquals("Bạn có muốn ký hợp đồng 01/HD ?", message())
        // The sign request is awaited only after the question is answered.
        answer()
        await("QContract/WA_Contract_SaveAndSign")
        val form = form("QContract/WA_Contract_SaveAndSign")
        // Sign alone sends flagIsDelete 0, whereas sign and send below sends 1.
        assertEquals(listOf("tester@ecore.local", "0", "7"), listOf(form["WAUserCode"], form["flagIsDelete"], form["utcOffset"]))
        val sign = json("QContract/WA_Contract_SaveAndSign", "contractSign")
        assertEquals(listOf("HD01", "01/HD", "<p>Điều 1</p>", "1", "hd01.pdf"),
            listOf("ContractCode", "ContractNo", "ContractBody", "FlagFileContract", "ContractFilePath").map { sign.str(it) })
        // Every party the answer holds.
        assertEquals(3, sign.getAsJsonArray("PartyList").size())
        assertEquals("Ký hợp đồng thành công", toast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun actionsFollowTheStatusTheCreatorAndThePermissions() {
        // This user may not delete nor send.
        serve(GATE + "QContract/WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {"Lst_Sys_User": [{"MST": "0101"}], "Lst_Sys_Access": [
            {"ObjectCode": "BTN_CONTRACT_SIGN"}, {"ObjectCode": "BTN_CONTRACT_CANCEL"}, {"ObjectCode": "BTN_CONTRACT_UPDATE"},
            {"ObjectCode": "BTN_CONTRACT_ADD_USER"}, {"ObjectCode": "BTN_CONTRACT_SIGN_AND_SEND"}]}}""")
        val main = openContracts()
        fun offered(status: String, eff: String = "", flag: String = "1", org: Int = 7, checkers: String = ""): List<String>? {
            serveDetail(status, eff, flag, org, checkers)
            return more(openDetail(main))
        }
        // With the full access list an approved contract also offers send. Here send drops out for
        // lack of its access code, and sign and users appear only with flag 0 and org 5.
        assertEquals(listOf("update", "cancel"), offered("APPROVED"))
        assertEquals(listOf("update", "sign", "cancel", "users"), offered("APPROVED", flag = "0", org = 5))
        // The user's own steps (whatever the case of the code): a check step and an approval step.
        assertEquals(listOf("check", "sign+send"), offered("PENDING",
            checkers = listOf(checker("Tester@Ecore.Local", "1", "1"), checker("tester@ecore.local", "0", "2"), checker("b@x", "1", "3")).joinToString()))
        // The user's only step has -1 as idx and the other step belongs to someone else, so a
        // sheet opens with nothing in it.
        assertEquals(listOf<String>(), offered("PENDING", checkers = listOf(checker("tester@ecore.local", "1", "-1"), checker("b@x", "0", "2")).joinToString()))
        assertEquals(listOf("update"), offered("CONFIRMED", "PROCESSING"))
        assertEquals(listOf("update", "users"), offered("CONFIRMED", "PROCESSING", flag = "0"))
        // No sheet at all for a finished or cancelled contract, nor for one another org created.
        assertEquals(null, offered("CONFIRMED", "FINISHED"))
        assertEquals(null, offered("CANCELED", flag = "0"))
        // Org 5 alone, with the default flag 1, is enough to withhold the sheet for an approved
        // contract.
        assertEquals(null, offered("APPROVED", org = 5))
    }

    @Test
    fun checkSignAndSendAndDeleteOfAPendingContractSendWhatTheCodeBuilt() {
        val main = openContracts()
        // Each openDetail below reopens this same pending contract from the list.
        serveDetail("PENDING", checkers = listOf(checker("a@x", "-1", "-1"), checker("tester@ecore.local", "1", "1"), checker("tester@ecore.local", "0", "2")).joinToString())
        var detail = openDetail(main)
        // With the full access list, delete appears next to the check and sign+send that the
        // restricted user got.
        assertEquals(listOf("check", "sign+send", "delete"), more(detail))
        press(detail, R.id.tvCheckerContract)
        assertEquals("Bạn có muốn xác nhận đã kiểm tra hợp đồng 01/HD ?", message())
        answer()
        await("QContract/WA_Contract_Checker_Accept")
        val check = json("QContract/WA_Contract_Checker_Accept", "contractChecker")
        assertEquals(listOf("HD01", "1", "tester@ecore.local"), listOf("ContractCode", "FlagCheck", "UserCode").map { check.str(it) })
        assertEquals("Kiểm tra thành công", toast())
        // Each action here finishes the detail, so the contract is opened anew before the next
        // action.
        assertTrue(detail.isFinishing)

        detail = openDetail(main)
        more(detail)
        press(detail, R.id.tvSignAndSendContract)
        answer()
        await("QContract/WA_Contract_SaveAndSignAndSendMail")
        assertEquals("1", form("QContract/WA_Contract_SaveAndSignAndSendMail")["flagIsDelete"])
        val sign = json("QContract/WA_Contract_SaveAndSignAndSendMail", "contractSign")
        // The creator's step is left out; the org that created it signs without a file of its own.
        assertEquals(listOf("2", "1"), sign.getAsJsonArray("CheckerList").map { it.asJsonObject.str("Idx") })
        assertEquals("0", sign.str("FlagFileContract"))
        assertEquals("Ký và gửi hợp đồng thành công", toast())

        detail = openDetail(main)
        more(detail)
        // Delete is awaited with no answer call before it, and its form key FlagIsDelete is
        // capitalised, unlike in the other requests.
        press(detail, R.id.tvDeleteContract)
        await("QContract/WA_Contract_Contract_Save")
        assertEquals("1", form("QContract/WA_Contract_Contract_Save")["FlagIsDelete"])
        val deleted = json("QContract/WA_Contract_Contract_Save", "contract")
        assertEquals("HD01", deleted.getAsJsonArray("Lst_Contract_Contract")[0].asJsonObject.str("ContractCode"))
        assertEquals("Xóa thành công", toast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun cancelAndSendOfAnApprovedContractGoToItsCreatorsOrg() {
        val main = openContracts()
        serveDetail("APPROVED")
        var detail = openDetail(main)
        assertEquals(listOf("update", "send", "cancel"), more(detail))
        press(detail, R.id.tvCancelContract)
        await("QContract/WA_Contract_ContractParty_Cancel")
        // networkIDCreate carries org 7, which created the approved contract.
        assertEquals("7", form("QContract/WA_Contract_ContractParty_Cancel")["networkIDCreate"])
        val party = json("QContract/WA_Contract_ContractParty_Cancel", "contractParty")
        assertEquals(listOf("HD01", "0101"), listOf(party.str("ContractCode"), party.str("MST")))
        assertEquals("Huỷ thành công", toast())

        detail = openDetail(main)
        more(detail)
        press(detail, R.id.tvSendContract)
        await("QContract/WA_Contract_SendMail")
        assertEquals(listOf("0", "7"), form("QContract/WA_Contract_SendMail").let { listOf(it["flagIsDelete"], it["utcOffset"]) })
        val mail = json("QContract/WA_Contract_SendMail", "strRT_Contract_Contract")
        assertEquals("APPROVED", mail.getAsJsonArray("Lst_Contract_Contract")[0].asJsonObject.str("ContractStatus"))
        // The mail body carries the contract with its status and both of its parties.
        assertEquals(2, mail.getAsJsonArray("Lst_Contract_ContractParty").size())
        assertEquals("Gửi hợp đồng thành công", toast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun updateSendsTheChosenContractTypeAndTheEditedAmounts() {
        val detail = openDetail(openContracts())
        val info = find<ContractInfoFragment>(detail).requireView()
        click(info.findViewById(R.id.tvContractType))
        await("QContract/WA_Mst_ContractType_Get")
        // Choosing the type by its name sends its code, BUY, together with the name.
        clickRow(find<ContractTypeDialog>(detail).dialog!!.findViewById(R.id.rvChose), "Mua bán")
        assertEquals("Mua bán", info.findViewById<TextView>(R.id.tvContractType).text.toString())
        // Grouping commas are dropped and the decimal is kept: 2,500 goes out as 2500.0 and
        // 1,000.5 as 1000.5. The remark is sent trimmed.
        info.findViewById<EditText>(R.id.edValContract).setText("2,500")
        info.findViewById<EditText>(R.id.edValPaymented).setText("1,000.5")
        info.findViewById<EditText>(R.id.edRemark).setText(" đã thu ")
        more(detail)
        press(detail, R.id.tvUpdateApproveContract)
        await("QContract/WA_Contract_ContractParty_UpdAfterApproved")
        val form = form("QContract/WA_Contract_ContractParty_UpdAfterApproved")
        // The party the org created (Công ty Bình, org 5) receives it.
        assertEquals("5", form["networkIDCreate"])
        val party = json("QContract/WA_Contract_ContractParty_UpdAfterApproved", "contractParty")
        assertEquals(listOf("HD01", "0101", "BUY", "Mua bán", "2500.0", "1000.5", "đã thu"),
            listOf("ContractCode", "MST", "ContractType", "ContractTypeName", "ValContract", "ValPaymented", "Remark").map { party.str(it) })
        assertEquals("Cập nhật thành công", toast())
    }

    @Test
    fun aRefusedActionShowsTheServersMessageAndKeepsTheDetailOpen() {
        // Only the sign request is refused; the error's Message is what the detail shows in its
        // ErrorDialog.
        serve(GATE + "QContract/WA_Contract_SaveAndSign", """{"Success": false, "ErrorData": {"ErrorCode": "E1", "Message": "Chứng thư số đã hết hạn"}}""")
        val detail = openDetail(openContracts())
        more(detail)
        press(detail, R.id.tvSignContract)
        answer()
        await("QContract/WA_Contract_SaveAndSign")
        assertEquals("Chứng thư số đã hết hạn", errorShown(detail))
        assertFalse(detail.isFinishing)
    }
}
