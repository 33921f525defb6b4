package com.ellalor.ecore.modules.qcontract

import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment
import org.junit.After

/** The contracts of the QContract tile: what its tests share. */
abstract class ContractTest : QTest() {
    /**
     * Which data set the backend answers from for these tests.
     */
    override val dataSets = listOf("qcontract")

    @After
    fun forgetProcessState() {
        // What a new process starts with: the permission flags the list screen leaves behind.
        ContactFragment.apply {
            // These flags live in ContactFragment's companion and would carry into the next test
            // in the same process.
            accessUsers.clear(); checSign = false; checCancel = false; checCheck = false; checDelete = false
            checSend = false; checSignAndSend = false; checUpdate = false; checAddUser = false
        }
    }

    /** The QContract tile: ContactFragment with its first page of contracts. */
    fun openContracts(): MainActivity {
        val main = openTile("QContract")
        // The tile counts as open only once its first list page has been asked for.
        await("QContract/WA_Contract_Contract_Get")
        return main
    }

    /**
     * Fails with a cast error if the content area holds any other fragment.
     */
    fun contracts(main: MainActivity) = (shown(main, R.id.content) as ContactFragment).requireView()

    /** Taps the contract [code] of the list: its detail, loaded. */
    fun openDetail(main: MainActivity, code: String = "HD01"): ContractCreateActivity {
        // The detail reuses the list endpoint, so the count taken before the tap tells its query
        // from earlier ones.
        val before = sent(CONTRACTS).size
        clickRow(contracts(main).findViewById(R.id.rvContract), code)
        val detail: ContractCreateActivity = next(main)
        // Waits for one request more than before the tap: the detail's own query.
        await(CONTRACTS, before + 1)
        return detail
    }

    /** Answers the contract query with one contract HD01 in the given state, as its detail. */
    fun serveDetail(status: String, eff: String = "", flag: String = "1", org: Int = 7, checkers: String = "") = serve(GATE + CONTRACTS, """
        {"Success": true, "Data": {
         "Lst_Contract_Contract": [{"ContractCode": "HD01", "ContractNo": "01/HD", "ContractName": "Bảo trì", "ContractStatus": "$status",
          "EffStatus": "$eff", "FlagOrgCreate": "$flag", "OrgID": $org, "CurrencyCode": "VND", "ContractFilePath": "hd01.pdf"}],
         "Lst_Contract_ContractParty": [
          {"ContractCode": "HD01", "CustomerName": "Công ty An", "MST": "0101", "FlagOrgCreate": "$flag", "OrgID": $org, "ValContract": 5000, "ValPaymented": 1000, "ContractType": "RENT", "ContractTypeName": "Thuê"},
          {"ContractCode": "HD01", "CustomerName": "Công ty Bình", "MST": "0202", "FlagOrgCreate": "0", "OrgID": 5}],
         "Lst_Contract_Checker": [$checkers],
         "Lst_Contract_ContractTBody": [{"ContractCode": "HD01", "TContractBody": "<p>Điều 1</p>"}],
         "Lst_Contract_ContractDtl": [{"SpecCode": "SP1", "SpecName": "Máy bơm", "UnitName": "Cái", "UnitPrice": 12500, "Qty": 4, "DiscountRate": 5, "ValDiscount": 2500, "ValContract": 47500}],
         "Lst_Contract_Contract_HistAction": [{"UserName": "Lan", "LogLUDTimeUTC": "2021-03-02 01:00:00", "Description": "Tạo hợp đồng", "Version": 1, "Remark": "bản đầu"}]
        }}""")

    /** A checker row of the contract: the step [idx] of [user], an approver ("0") or a checker ("1"). */
    fun checker(user: String, flagChecker: String, idx: String) =
        """{"ContractCode": "HD01", "UserCode": "$user", "FlagChecker": "$flagChecker", "Idx": "$idx", "LogLUDTimeUTC": "2021-03-01 00:00:00"}"""

    companion object {
        /**
         * Answers are served under this prefix; sent requests are looked up by their path alone.
         */
        const val GATE = "mobile.backend.example/gate/"
        const val CONTRACTS = "QContract/WA_Contract_Contract_Get"
    }
}
