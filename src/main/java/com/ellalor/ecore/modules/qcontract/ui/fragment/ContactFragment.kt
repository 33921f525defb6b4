/*
 * Shows a paged, filterable list of contracts and drives each reload through the injected
 * presenter. When the view is created, the fragment requests the current user's info. On success
 * it fills the shared permission flags, ticks the draft, signed and processing boxes, and loads
 * the first page. Checkboxes, the search field, pull-to-refresh and the advanced search result
 * each reset the offset and reload. Scrolling near the end requests the next offset. Results are
 * appended to two lists that the adapter shares, and onDestroyView disposes the presenter and
 * resets the flags.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.qcontract.mvp.model.body.QContractGetBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractData
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractAdapter
import com.ellalor.ecore.utils.KeyboardManager
import kotlinx.android.synthetic.main.fragment_contract.*

import javax.inject.Inject

class ContactFragment : BaseFragment(), QContractViewPresenter,
    ContractAdapter.ContractListener {
    /**
     * These flags and accessUsers sit on the companion, so they outlive any one fragment instance.
     * They are only ever set to true in getCurrentUserInfoSuccess and are set back to false in
     * clearDataOnDestroy.
     */
    companion object {
        var accessUsers = ArrayList<SysAcces>()
        var checSign = false
        var checCancel = false
        var checCheck = false
        var checDelete =false
        var checSend = false
        var checSignAndSend = false
        var checUpdate = false
        var checAddUser = false

        const val SCONTRACT_SEARCH = 1
    }

    @Inject
    lateinit var presenter: QContractPresenter

    lateinit var adapter: ContractAdapter
    /**
     * The adapter holds these same list instances, so they are only changed in place with clear
     * and addAll. Reassigning them would leave the adapter showing stale lists.
     */
    private var contracts = ArrayList<ContractContract>()
    private var contractPartys = ArrayList<ContractContractParty>()

    private val threshold = 3 // Số item còn lại trước khi hết danh sách để tự động phân trang
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    /**
     * Blocks new page requests while true. It is set on scroll and cleared on error, or on success
     * only while more rows remain.
     */
    private var isLoading = false
    /**
     * Holds an item offset, not a page number. With pageSize 20 the pages start at 0, 20, 40 and
     * so on.
     */
    private var pageIndex = 0


    private var contractNo = ""
    private var contractCode = ""
    private var contractName = ""
    private var partnerKeyword = ""
    private var signer = ""
    private var originalNo = ""
    private var contractType = ""
    private var dateCreate = ""
    private var dateContract = ""

    /**
     * These hold comma-terminated status lists built by getStatus.
     */
    private var statusContract = ""
    private var statusProcess = ""

    private var keyword = ""
    private var mst = ""
    private var progressDialog: Dialog? = null

    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before attachView, because presenter is a lateinit field filled in
        // by the component.
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        KeyboardManager.setupTouchHideKeybroad(requireActivity(), layout)

        // recycle view
        adapter = ContractAdapter(
            requireContext(),
            this,
            contracts,
            contractPartys
        )
        rvContract.layoutManager = LinearLayoutManager(requireActivity())
        rvContract.adapter = adapter
        rvContract.addOnScrollListener(rvContractScroll())
        setEvent()
        progressDialog?.show()
        loadAccess()
    }

    /**
     * The presenter is disposed before super so that no pending response reaches views that are
     * being torn down.
     */
    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
        clearDataOnDestroy()
    }

    /**
     * The request code is not checked, so any RESULT_OK result is read as advanced search
     * criteria. A missing extra or null data becomes an empty string, and the free-text keyword is
     * dropped before the fresh first-page load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            contractNo = data?.getStringExtra("CONTRACT_NO") ?: ""
            contractCode = data?.getStringExtra("SEARCH_NO") ?: ""
            partnerKeyword = data?.getStringExtra("PARTNER") ?: ""
            signer = data?.getStringExtra("SIGNER") ?: ""
            originalNo = data?.getStringExtra("ORIGINAL_NO") ?: ""
            contractType = data?.getStringExtra("TYPE_CONTRACT") ?: ""
            dateCreate = data?.getStringExtra("DATE_CREATE") ?: ""
            dateContract = data?.getStringExtra("DATE_CONTRACT") ?: ""
            contractName = data?.getStringExtra("CONTRACT_NAME") ?: ""
            keyword = ""
            progressDialog?.show()
            loadContract(false, statusContract, statusProcess, keyword)
        }
    }

//<editor-fold desc="Event">

    private fun setEvent() {
        srlContract.setOnRefreshListener { refreshLayout() }
        // The IME action is handled on Enter or Done. Returning false leaves the event unconsumed.
        edSearch.setOnEditorActionListener { v, source, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || source == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                keyword = edSearch.text.toString().trim()
                progressDialog?.show()
                loadContract(false, statusContract, statusProcess,keyword)
            }
            false
        }
        ivSearchAdvan.setOnClickListener { advClick() }
        cbDraft.setOnClickListener { cbDraftClick() }
        cbSigned.setOnClickListener { cbSignedClick() }
        cbProcessing.setOnClickListener { cbProcessingClick() }
        cbExpired.setOnClickListener { cbExpiredClick() }
        cbEnd.setOnClickListener { cbEndClick() }
    }

//</editor-fold>

    // <editor-fold desc="Load Data">

    private fun loadContract(isLoading: Boolean, statusContract:String, statusProcess:String, keyword: String) {
        Log.d("STATUSLOG",statusContract)
        Log.d("STATUSLOG",statusProcess)
        if (isLoading) pageIndex += pageSize else {
            contracts.clear()
            contractPartys.clear()
            pageIndex = 0

        }

        // The arguments are positional: user code, the advanced search fields, keyword, partner,
        // type, signer, contract date, the two status lists, offset and size. Some slots are
        // always "" or null here.
        val body = QContractGetBody(
            getUserCode(),
            contractNo,
            originalNo,
            contractCode,
            contractName,
            dateCreate,
            "",
            keyword,
            null,
            null,
            partnerKeyword,
            contractType,//contractType
            signer,
            dateContract,//datecontract
            "",
            statusContract,
            statusProcess,
            pageIndex,
            pageSize
        )
        Log.d("SEARCHLOG", Gson().toJson(body))
        presenter.getContracts(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun loadAccess(){
        presenter.getCurrentUserInfo(getToken(), getNetworkID(), getOrgID(), getUserCode())
    }

    /**
     * The first page waits for this response, so the initial status filter is built only after the
     * three default boxes are ticked. mst comes from the first user entry, and an empty user list
     * would throw here.
     */
    override fun getCurrentUserInfoSuccess(response: CurrentUserInfoResponse) {
        accessUsers.clear()
        accessUsers.addAll(response.data.access)
        mst = response.data.user[0].MST
        cbDraft.isChecked = true
        cbSigned.isChecked = true
        cbProcessing.isChecked = true
        // With the defaults ticked, this yields statusContract "PENDING,APPROVED," and
        // statusProcess "PROCESSING,".
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
        // Each matching access code turns its flag on. Flags are never turned off here, so they
        // only accumulate until clearDataOnDestroy.
        for(access in accessUsers){
            if(access.objectCode == "BTN_CONTRACT_SIGN"){
                checSign = true
            }
            if(access.objectCode == "BTN_CONTRACT_CANCEL"){
                checCancel = true
            }

            if(access.objectCode == "BTN_CONTRACT_UPDATE"){
                checUpdate = true
            }
            if(access.objectCode == "BTN_CONTRACT_CHECK"){
                checCheck = true
            }
            if(access.objectCode == "BTN_CONTRACT_SIGN_AND_SEND"){
                checSignAndSend = true
            }
            if(access.objectCode == "BTN_CONTRACT_SEND"){
                checSend = true
            }
            if(access.objectCode == "BTN_CONTRACT_ADD_USER"){
                checAddUser = true
            }
            if(access.objectCode == "BTN_CONTRACT_DELETE"){
                checDelete = true
            }

        }
    }

    /**
     * Pages are appended, so after a reset the lists hold only the new rows.
     */
    override fun getContractsSuccess(data: ContractData) {
        progressDialog?.dismiss()
        srlContract.isRefreshing = false
        contracts.addAll(data.contracts)
        contractPartys.addAll(data.contractParties)

        // isLoading stays true once the loaded count reaches myCount, and that stops further
        // scroll paging. For example, 40 loaded out of 45 re-enables paging, while 45 out of 45
        // does not.
        if (contracts.size < data.mySummaryTable.myCount) isLoading = false
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        srlContract.isRefreshing = false
        // Rolls back the offset that a failed page request advanced, for example 40 back to 20, so
        // the next scroll asks for the same page again.
        if (isLoading && pageIndex > 0) pageIndex -= pageSize
        isLoading = false

    }

//</editor-fold>

//<editor-fold desc="EVENT CLICK">
    override fun itemClick(position: Int) {
        // position indexes contracts directly and is passed to the create screen with the contract
        // code and the user's mst.
        val contract = contracts[position]
        startActivity(
            Intent(requireContext(), ContractCreateActivity::class.java)
                .putExtra("CONTRACT_CODE", contract.contractCode).putExtra("MST", mst)
        )
    }
    //</editor-fold>

//<editor-fold desc="Fun Handle">

    // load more khi scroll
    private fun rvContractScroll(): RecyclerView.OnScrollListener {
        // Paging triggers when the last visible row is within threshold of the end. For example,
        // with 20 items and the last visible row at 17, 17 + 3 >= 20 loads the next page. The
        // totalItemCount >= pageSize check keeps a short first page from paging.
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                    if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount
                        && totalItemCount >= pageSize
                    ) {
                        progressDialog?.show()
                        isLoading = true
                        loadContract(isLoading, statusContract, statusProcess, keyword)
                    }

            }
        }
    }

    private fun advClick() {
        startActivityForResult(
            Intent(requireContext(), ContractSearchActivity::class.java),
            SCONTRACT_SEARCH
        )
    }

    //  refresh layout
    private fun refreshLayout() {
        clearData()
        keyword=""
        cbDraft.isChecked = false
        cbExpired.isChecked = false
        cbEnd.isChecked = false
        cbSigned.isChecked = false
        cbProcessing.isChecked = false
        getStatus()
        edSearch.setText("")
        srlContract.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        contracts.clear()
        contractPartys.clear()
        pageIndex = 0
        progressDialog?.show()
        loadContract(false, statusContract, statusProcess, keyword)
    }

    // 5 event check Box
    private fun cbDraftClick() {
        clearData()
        progressDialog?.show()
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
    }
    private fun cbSignedClick() {
        clearData()
        progressDialog?.show()
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
    }
    private fun cbProcessingClick() {
        clearData()
        progressDialog?.show()
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
    }
    private fun cbExpiredClick() {
        clearData()
        progressDialog?.show()
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
    }
    private fun cbEndClick() {
        clearData()
        progressDialog?.show()
        getStatus()
        loadContract(false, statusContract, statusProcess, keyword)
    }

    /**
     * The strings are rebuilt from scratch each time, with contract statuses in the order PENDING,
     * CANCELED, APPROVED and process statuses in the order FINISHED, PROCESSING. Each entry keeps
     * a trailing comma, so draft plus expired gives "PENDING,CANCELED,". No boxes ticked gives "".
     */
    private fun getStatus(){
        statusContract = ""
        statusProcess = ""
       if(cbDraft.isChecked){
            statusContract = "${statusContract}PENDING,"
        }
        if(cbExpired.isChecked){
            statusContract = "${statusContract}CANCELED,"
        }
        if(cbEnd.isChecked){
            statusProcess = "${statusProcess}FINISHED,"
        }
        if(cbSigned.isChecked){
            statusContract = "${statusContract}APPROVED,"
        }
        if(cbProcessing.isChecked){
            statusProcess = "${statusProcess}PROCESSING,"
        }

    }
    /**
     * Only the advanced search fields are reset here; the keyword and statuses are left unchanged.
     */
    private fun clearData() {
        contractNo = ""
        contractCode = ""
        contractName = ""
        partnerKeyword = ""
        signer = ""
        originalNo = ""
        contractType = ""
        dateCreate = ""
        dateContract = ""
    }
    /**
     * Resets the companion permission flags, but accessUsers itself is left as it is.
     */
    private fun clearDataOnDestroy() {
        checSign = false
        checSend = false
        checSignAndSend = false
        checDelete = false
        checAddUser = false
        checCancel = false
        checUpdate = false
        checCheck = false
    }



//</editor-fold>

}
