/*
 * Shows one contract loaded by its code and runs the sign, send, check, update, cancel, delete and
 * user-permission actions on it through QContractPresenter. onCreate asks the presenter for the
 * contract, and getContractsSuccess copies the reply into the companion-object lists before
 * building the tabs. Every action after that reads from those shared lists, serializes a body with
 * Gson and shows the progress dialog. Each success callback and showError dismisses that dialog,
 * and the success callbacks close the screen. The action menu only opens after a contract has
 * loaded.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.qcontract.enums.QContractStatus
import com.ellalor.ecore.modules.qcontract.mvp.model.body.QContractGetBody
import com.ellalor.ecore.modules.qcontract.mvp.model.body.SendContractBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractChecker
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractTBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractDetail
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractESign
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractFile
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractFileAttach
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractHistoryAction
import com.ellalor.ecore.modules.qcontract.mvp.model.response.UpdateAffterApproved
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractCreatePagerAdapter
import com.ellalor.ecore.modules.qcontract.ui.dialog.BottomActionContractDialog
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractContentFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractHistoryFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractProductFragment

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Implements QContractViewPresenter, so the presenter reports results through the *Success
 * callbacks and showError below.
 */
class ContractCreateActivity : BaseActivity(), QContractViewPresenter {

    @Inject
    lateinit var contractPresenter: QContractPresenter

    /**
     * Shown before every presenter request and dismissed in every callback, so at most one request
     * runs per visible spinner.
     */
    private var progressDialog: Dialog? = null

    /**
     * Org ID of the party whose flagOrgCreate is "1", set in getContractsSuccess. It stays 0 if no
     * contract has loaded, and it is passed to the cancel and update-after-approval requests.
     */
    private var networkIDCreate: Long = 0

    /**
     * Tax code from the launching intent, empty when absent. It selects which party's values fill
     * valContract and valPaymented, and it identifies this side in cancel and update requests.
     */
    private var mst: String = ""

    /**
     * The full last reply, non-null only after a non-empty load. showBottomActionDialog relies on
     * this to open the menu, deleteContract serializes all of it, and permissionUserClick reads
     * its first contract.
     */
    private var contractData: ContractData? = null

    /**
     * Contract state lives in the companion, so it outlives this instance and other classes can
     * reach it without a reference to the activity. A new load overwrites it.
     */
    companion object {
        const val CONTRACT_CODE: String = "CONTRACT_CODE"

        const val MST: String = "MST"

        /**
         * Replaced by the first contract of each successful load. signContractSuccess and
         * signAndSendContractSuccess change its status in place.
         */
        var contract: ContractContract = ContractContract()

        var parties: ArrayList<ContractContractParty> = arrayListOf()
        var checkers: ArrayList<ContractChecker> = arrayListOf()
        var histories: ArrayList<ContractHistoryAction> = arrayListOf()
        var files: ArrayList<ContractFileAttach> = arrayListOf()
        var details: ArrayList<ContractDetail> = arrayListOf()
        /**
         * Signing reads only element 0, so signContract needs at least one entry after a load.
         */
        var tBodys: ArrayList<ContractContractTBody> = arrayListOf()

        var remark: String = ""

        /**
         * valContract and valPaymented are written only when a party's MST matches mst. Otherwise
         * they keep whatever the companion held before this screen opened.
         */
        var valContract: Double = 0.0

        var valPaymented: Double = 0.0

        var contractType: String = ""
        var contractTypeName: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_create)
        // Injection must come before attachView, because contractPresenter is a lateinit field and
        // touching it earlier throws.
        component.injection(this)
        contractPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        var contractCode = intent?.getStringExtra(CONTRACT_CODE) ?: ""
        mst = intent?.getStringExtra(MST) ?: ""

        // With no contract code nothing is fetched, so contractData stays null and the more button
        // does nothing.
        if (contractCode != "") {
            findViewById<TextView>(R.id.tvTitle).text = "Chi tiết hợp đồng"
            getContract(contractCode)
        }

        setViewEvent()
    }

    private fun setViewEvent(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            showBottomActionDialog()
        }
    }

    private fun getContract(contractCode: String) {
        progressDialog?.show()
        var body = QContractGetBody(getUserCode(),
            "",
            "",
            contractCode = contractCode,
            contractName = "",
            effStatus = "",
            contractStatus = "",
            contractType = "",
            contractKeyword = "",
            pageIndex = 0,
            pageSize = 1)
        // The body filters by contract code alone with pageSize 1. The result arrives in
        // getContractsSuccess or showError.
        contractPresenter.getContracts(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Builds a ContractESign from the loaded contract, its first tBody, parties, details, checkers
     * and attached files. It then sends that as JSON to either signAndSendContract or
     * signContract, chosen by isSignSend.
     */
    private fun signContract(isSignSend: Boolean) {
        progressDialog?.show()

        var lstChecker = arrayListOf<ContractChecker>()

        // Checkers whose idx is "-1" are left out of the signing payload but stay in the shared
        // list.
        for (value in checkers) {
            if (value.idx != "-1") {
                lstChecker.add(value)
            }
        }
        /////////////////
        var tContractCode = contract.tContractCode
        var contractCode = contract.contractCode
        var contractName = contract.contractName
        var contracNo = contract.contractNo
        var contractDateUTC = contract.contractDateUTC
        var flagOrgCreate = contract.flagOrgCreate
        var contracSta = contract.contractStatus
        var flagContractAnnex = contract.flagContractAnnex
        /////////////////
        var valContract = contract.valContract
        var valExchange = contract.valExchange
        var valPaymented = contract.valPaymented
        var valRemain = contract.valRemain
        /////////////////
        var flagContractAvailable = false
        // Converts the text flag to a Boolean: only "1" gives true, so "0", empty or anything else
        // gives false.
        if (tBodys[0].flagContractAvailable() == "1") {
            flagContractAvailable = true
        }

        var flagContractFileMerge = true
        var contractFileName = tBodys[0].contractFileName()
        // contractFileNameAll takes the same value as contractFileName.
        var contractFileNameAll = tBodys[0].contractFileName()
        var contractFilePath = tBodys[0].contractFilePath()
        var contracFileSpec = tBodys[0].contractFileSpec()
        var contracFileVersion = contract.contractFileVersion
        /////////////////

        var tContractBody = tBodys[0].tContractBody()
        /////////////////

        var parties = parties
        var detail = details

        var data = ContractESign(tContractCode,
            contractCode,
            contractName,
            contracNo,
            contractRefNo = contract.contractRefNo,
            contractDateUTC,
            effStartDate = contract.effDateStart,
            contractType = contract.contractType,
            effEndDate = contract.effDateEnd,
            currencyCode = contract.currencyCode,
            currencyName = contract.currencyName,
            currencyRate = contract.currencyRate,
            tContractBody,
            valContract,
            valExchange,
            valPaymented,
            flagOrgCreate,
            contracSta,
            flagContractAnnex,
            contractFileSpec = contracFileSpec,
            valRemain = valRemain,
            contractFileName = contractFileName,
            flagContractFileMerge = flagContractFileMerge,
            flagContractAvailable = flagContractAvailable,
            contractFileNameAll = contractFileNameAll,
            contractFilePath = contractFilePath,
            contractFileVersion = contracFileVersion,
            contractPartyList = parties,
            contractCheck = lstChecker,
            contractDetailList = detail
        )

        // When the first tBody carries no file name, the contract's own file path, spec and name
        // are used instead, with null turned into empty text.
        if (data.contractFileName == "") {
            data.contractFilePath = contract.contractFilePath ?: ""
            data.contractFileSpec = contract.contractFileSpec ?: ""
            data.contractFileName = contract.contractFileName ?: ""
        }

        // Example: when the contract's flagOrgCreate is "0", flagFileContract becomes "1" and
        // flagBuyer "0". Any other value gives flagBuyer "1", with flagFileContract "1" only when
        // tBody 0 has a non-empty file path.
        var flagBuyer = "0"
        if (contract.flagOrgCreate == "0") {
            data.flagFileContract = "1"
            flagBuyer = "0"
        } else {
            if (tBodys[0].contractFilePath() != "") {
                data.flagFileContract = "1"
            } else {
                data.flagFileContract = "0"
            }
            flagBuyer = "1"
        }

        // Each attached file becomes a ContractFile whose name also serves as its full name, with
        // the last argument fixed to true.
        for (value in files) {

            var contractFileNameF = value.contractFileName
            var contractFileNameAllF = value.contractFileName
            var contractFilePathF = value.contractFilePath
            var contracFileDescF = value.contractFileDesc

            var file = ContractFile(contractFileNameF,
                contractFilePathF,
                contractFileNameAllF,
                contracFileDescF,
                true)
            data.fileList.add(file)
        }


        // This local name hides the companion's contract from here on. It holds the JSON text sent
        // to the presenter.
        var contract = Gson().toJson(data)
        Log.d("GSONNN", contract)

        // The user's time zone saved earlier in TinyDB is sent with the request.
        val timeZone = getTinyDB().getInt("USER_TIME_ZONE")

        if (isSignSend) {
            contractPresenter.signAndSendContract(getToken(),
                getNetworkID(),
                getOrgID(),
                getUserCode(),
                flagBuyer,
                timeZone,
                contract)
        } else {
            contractPresenter.signContract(getToken(),
                getNetworkID(),
                getOrgID(),
                getUserCode(),
                flagBuyer,
                timeZone,
                contract)
        }

    }

    /**
     * Sends the contract by mail with every shared list included as loaded, unfiltered, and with
     * the fixed flag "0".
     */
    private fun sendContract() {
        progressDialog?.show()

        val timeZone = getTinyDB().getInt("USER_TIME_ZONE")

        var data = SendContractBody()

        // The safe calls mean that if SendContractBody leaves a list null, that section is skipped
        // silently.
        data.lst_Contract_Checker?.addAll(checkers)

        data.lst_Contract_Contract?.add(contract)

        data.lst_Contract_ContractParty?.addAll(parties)

        data.lst_Contract_ContractTBody?.addAll(tBodys)

        data.lst_Contract_Contract_HistAction?.addAll(histories)

        val json = Gson().toJson(data)
        Log.d("SENDCONTRACTLOG", "LOG: $json")

        contractPresenter.sendMailContract(getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "0",
            timeZone,
            json)

    }

    private fun checkerAccept(contractChecker: String) {
        progressDialog?.show()
        contractPresenter.checkerAccept(getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            contractChecker)
    }

    private fun updateAffterAprroved(updateData: String) {
        progressDialog?.show()
        // Logs networkIDCreate, which stays 0 if no creator party was found.
        Log.d("UpdateAffterApproved", networkIDCreate.toString())
        contractPresenter.updateAffterApproved(getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            updateData,
            networkIDCreate)
    }

    /**
     * Identifies the cancelling party by contract code plus this screen's tax code, and sends the
     * creator's org ID along with it.
     */
    private fun cancelContract() {
        val data = ContractContractParty(contractCode = contract.contractCode,
            MST = mst)

        val json = Gson().toJson(data)
        progressDialog?.show()
        contractPresenter.contractPartyCancel(getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            json,
            networkIDCreate)
    }

    private fun deleteContract() {
        progressDialog?.show()
        // Serializes the whole ContractData from the last load, null if nothing loaded, and sends
        // it with flag "1".
        val json = Gson().toJson(contractData)
        Log.d("RESPONE", json)
        contractPresenter.deleteContract(getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "1",
            json)
    }

    //Presenter callback
    override fun getContractsSuccess(data: ContractData) {
        progressDialog?.dismiss()
        // An empty result only dismisses the spinner: no state changes and no tabs are built.
        if (data.contracts.size > 0) {
            contractData = data
            contract = data.contracts[0]
            details = data.contractDetail
            parties = data.contractParties
            // Sorts checkers by idx in descending order as text, for example "2", "1", "-1", so
            // "-1" entries end up last. A null idx throws here.
            data.contractCheckers.sortWith(Comparator { o1, o2 -> o2.idx!!.compareTo(o1.idx!!) })

            // The shared lists are cleared and refilled rather than replaced, while contract,
            // details and parties get the reply's own objects.
            histories.clear()
            checkers.clear()
            files.clear()
            tBodys.clear()
            tBodys.addAll(data.contractTBody)
            checkers.addAll(data.contractCheckers)
            histories.addAll(data.contractHistory)
            files.addAll(data.contractFiles)

            // If several parties are marked as creator, the last one wins. A creator with a null
            // orgID throws.
            for (value in parties) {
                if (value.flagOrgCreate == "1") {
                    networkIDCreate = value.orgID!!
                }
            }

            for (value in data.contractParties) {
                if (value.MST == mst) {
                    valContract = value.valContract()
                    valPaymented = value.valPaymented()
                }
            }
            createView()
        }
    }

    override fun signContractSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Ký hợp đồng thành công", Toast.LENGTH_LONG).show()
        // Only the local copy's status changes, with no reload, before the screen closes.
        contract.contractStatus = "APPROVE"
        onBackPressed()
        finish()
    }

    override fun sendContractSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Gửi hợp đồng thành công", Toast.LENGTH_LONG).show()
        onBackPressed()
        finish()
    }

    override fun signAndSendContractSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Ký và gửi hợp đồng thành công", Toast.LENGTH_LONG).show()
        contract.contractStatus = "APPROVE"
        onBackPressed()
        finish()
    }

    override fun checkerAcceptSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Kiểm tra thành công", Toast.LENGTH_LONG).show()
        onBackPressed()
        finish()
    }

    override fun updateAffterApprovedSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Cập nhật thành công", Toast.LENGTH_LONG).show()
        onBackPressed()
        finish()
    }

    override fun contractPartyCancelSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Huỷ thành công", Toast.LENGTH_LONG).show()
        onBackPressed()
        finish()
    }

    override fun deleteContractSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xóa thành công", Toast.LENGTH_LONG).show()
        onBackPressed()
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Builds the checker confirmation for the current user with FlagCheck "1". The flow reaches
     * here only through the CHECK confirmation.
     */
    private fun checkerAcceptClick() {
        val data = ContractChecker(ContractCode = contract.contractCode,
            FlagCheck = "1",
            UserCode = getUserCode())

        val json = Gson().toJson(data)
        Log.d("CHECKERLOG", json)

        checkerAccept(json)
    }

    /**
     * Sends the edited type, remark and amounts for this tax code. BigDecimal via toString avoids
     * exponent notation: 1.5E7 becomes "15000000".
     */
    private fun updateAffterApprovedClick() {
        val data = UpdateAffterApproved(contractCode = contract.contractCode ?: "",
            taxCode = mst,
            contractType = contractType,
            contractTypeName = contractTypeName,
            valContract = BigDecimal(valContract.toString()).toPlainString(),
            valPaymented = BigDecimal(valPaymented.toString()).toPlainString(),
            remark = remark)

        val json = Gson().toJson(data)
        Log.d("UpdateAffterApproved", json)
        updateAffterAprroved(json)
    }

    private fun cancelContractPartyClick() {
        cancelContract()
    }

    private fun signContractClick(isSignSend: Boolean) {
        signContract(isSignSend)
    }

    private fun deleteContractClick() {
        deleteContract()
    }

    /**
     * Safe only because the menu is reachable only after contractData is set by a non-empty load.
     */
    private fun permissionUserClick() {
        val intent = Intent(this, AddUserContractActivity::class.java)
        intent.putExtra(CONTRACT_CODE, contractData?.contracts!![0].contractCode)
        startActivity(intent)
    }

    /**
     * Info and content tabs always appear. Product and history tabs are added only when
     * flagOrgCreate is "1", which gives two or four tabs.
     */
    private fun createView() {
        val adapter: ContractCreatePagerAdapter = ContractCreatePagerAdapter(supportFragmentManager)
        adapter.addFragments(ContractInfoFragment(), "Thông tin chung")
        adapter.addFragments(ContractContentFragment(), "Nội dung")
        if (contract.flagOrgCreate == "1") {
            adapter.addFragments(ContractProductFragment(), "Hàng hoá/Công việc")
            adapter.addFragments(ContractHistoryFragment(), "Lịch sử hợp đồng")
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

    }

    /**
     * Opens the action menu only when a contract is loaded, not finished-and-confirmed or
     * canceled, and, for creator-side contracts, only when the contract's orgID equals this user's
     * org or network ID.
     */
    private fun showBottomActionDialog() {
        if (contractData == null) {
            return
        }
        val contractNo = contract.contractNo ?: ""

        if ((contract.contractStatus == QContractStatus.CONFIRMED.value && contract.effStatus == QContractStatus.FINISHED.value) || contract.contractStatus == QContractStatus.CANCELED.value) {
            return
        }

        if (contract.flagOrgCreate == "1" && !(contract.orgID == getOrgID() || contract.orgID == getNetworkID())) {
            return
        }

        val data = Bundle()
        data.putString("CONTRACT_STATUS", contract.contractStatus)
        data.putString("EFF_STATUS", contract.effStatus)
        data.putString("FLAG_ORG_CREATE", contract.flagOrgCreate)
        // The action flags come from ContactFragment's static fields as they currently stand,
        // together with the contract's statuses and the checker list.
        data.putBoolean("CHECK_SIGN", ContactFragment.checSign)
        data.putBoolean("CHECK_CHECKER", ContactFragment.checCheck)
        data.putBoolean("CHECK_UPDATE", ContactFragment.checUpdate)
        data.putBoolean("CHECK_CANCEL", ContactFragment.checCancel)
        data.putBoolean("CHECK_SIGN_SEND", ContactFragment.checSignAndSend)
        data.putBoolean("CHECK_SEND", ContactFragment.checSend)
        data.putBoolean("CHECK_DELETE", ContactFragment.checDelete)
        data.putBoolean("CHECK_ADD_USER", ContactFragment.checAddUser)
        data.putParcelableArrayList("CHECKERS", checkers)

        val dialog = BottomActionContractDialog()
        dialog.arguments = data
        dialog.setListener(object : BottomActionContractDialog.BottomActionContractListener {
            override fun checkerClick() {
                showConfirmDialog("Bạn có muốn xác nhận đã kiểm tra hợp đồng $contractNo ?",
                    "CHECK")
            }

            // Update, send, cancel, delete and permission run at once. Only check and the two sign
            // actions go through showConfirmDialog.
            override fun updateClick() {
                updateAffterApprovedClick()
            }

            override fun signAndSendClick() {
                showConfirmDialog("Bạn có muốn ký hợp đồng $contractNo ?", "SIGNSEND")
            }

            override fun signContract() {
                showConfirmDialog("Bạn có muốn ký hợp đồng $contractNo ?", "SIGN")
            }

            override fun sendMail() {
                sendContract()
            }

            override fun cancelClick() {
                cancelContractPartyClick()
            }

            override fun deleteClick() {
                deleteContractClick()
            }

            override fun permissionClick() {
                permissionUserClick()
            }

        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so only the two buttons close it. An
     * event other than CHECK, SIGN or SIGNSEND does nothing on the positive button.
     */
    private fun showConfirmDialog(message: String, event: String) {
        val builder = AlertDialog.Builder(this)

        builder.setMessage(message)

        builder.setCancelable(false)

        builder.setPositiveButton("Có") { dialog, _ ->
            when (event) {
                "CHECK" -> checkerAcceptClick()
                "SIGN" -> signContractClick(false)
                "SIGNSEND" -> signContractClick(true)
            }
            dialog.cancel()
        }

        builder.setNegativeButton("Không") { dialog, _ ->
            dialog.cancel()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }
}
