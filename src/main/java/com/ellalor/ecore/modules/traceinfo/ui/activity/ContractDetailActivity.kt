/*
 * Shows one contract, looked up by the code passed in the "CONTRACT" extra, and lets the user open
 * or download its files. onCreate asks the presenter for the contract. getContractSuccess stores
 * the reply in contractData, and fillData fills the labels, the status buttons and two lists.
 * Every PDF action first calls getBaseUrl. getUrlContractSuccess then builds
 * "<base>/api/file/<path>" and uses isDownload and linkPDf, set before the request, to either
 * offer a download or open ViewPdfActivity. The progress dialog is shown before each presenter
 * request and dismissed in both the success and the error callbacks.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractContractRef
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractFiles
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractSearchData
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter
import com.ellalor.ecore.modules.traceinfo.mvp.view.ScanInfoViewPresenter
import com.ellalor.ecore.modules.traceinfo.ui.adapter.ContractFileAdapter
import com.ellalor.ecore.modules.traceinfo.ui.adapter.ContractRelateAdapter
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.activity_contract_detail.*

import javax.inject.Inject

/**
 * Serves as the presenter's view and as the click listener for both adapters, so the two itemClick
 * overloads are told apart only by their parameter type.
 */
class ContractDetailActivity: BaseActivity(), ScanInfoViewPresenter, ContractFileAdapter.ContractFileListener,
    ContractRelateAdapter.ContractRelateListener{
    private lateinit var fileAdapter: ContractFileAdapter
    private lateinit var contractRelateAdapter: ContractRelateAdapter

    private var progressDialog: AlertDialog?= null

    @Inject
    lateinit var presenter: ScanInfoPresenter
    private var contractCode = ""
    /**
     * Overwritten by each getUrlContractSuccess and used as the prefix of every file URL built
     * afterwards.
     */
    private var baseUrlContract = ""
    /**
     * Set only in getContractSuccess. Click handlers that read it return early until the first
     * response has arrived.
     */
    private lateinit var contractData: ContractSearchData

    /**
     * isDownload and linkPDf are set by click handlers before getBaseUrl and read only when the
     * URL reply arrives, so the values from the last click before that reply decide what happens.
     */
    private var isDownload = false
    private var linkPDf = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_detail)
        // Injection must run before attachView, because presenter is a lateinit field filled by
        // the component; reversing the two calls throws UninitializedPropertyAccessException.
        component.injection(this@ContractDetailActivity)
        presenter.attachView(this@ContractDetailActivity)

        progressDialog = progressDialog("Loading ....")
        contractCode = intent.getStringExtra("CONTRACT") ?: ""

        getCOntract()

        setEventClick()
        // Both lists start collapsed, so only their "view" buttons are visible until the user
        // expands them.
        hideContract()
        hideDocument()
    }

    private fun setEventClick(){
        ivBack.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }

        btShowPDF.setOnClickListener {
            if (!::contractData.isInitialized) return@setOnClickListener
            // Clearing the flag sends the coming URL reply to the viewer branch rather than the
            // download dialog.
            isDownload = false
            val networkID = contractData.contract[0].networkID
            getBaseUrl(networkID ?: 0)
        }

        btDownload.setOnClickListener {
            if (!::contractData.isInitialized) return@setOnClickListener
            // Prefers the contract's contractfilePart, then the first tBody entry's contractFile.
            // If both are empty, this click leaves linkPDf and isDownload as they were.
            if(contractData.contract[0].contractfilePart != ""){
                linkPDf = contractData.contract[0].contractfilePart
                isDownload = true
            }else{
                if(contractData.tBody[0].contractFile != ""){
                    linkPDf = contractData.tBody[0].contractFile
                    isDownload = true
                }
            }
            // Unlike btShowPDF, this takes the network ID from the first party. Without a first
            // party or a numeric networkID, the contract's own is used.
            val networkID = contractData.contractParties.getOrNull(0)?.networkID?.toLongOrNull() ?: contractData.contract[0].networkID ?: 0
            getBaseUrl(networkID)

        }

        btnCancel.setOnClickListener {
            Toast.makeText(this,"Bạn chưa khai báo thông tin chữ ký số",Toast.LENGTH_SHORT).show()
        }
        btnSignApprove.setOnClickListener {
            Toast.makeText(this,"Bạn chưa khai báo thông tin chữ ký số",Toast.LENGTH_SHORT).show()
        }

        btnApprove.setOnClickListener {
            Toast.makeText(this,"Bạn chưa khai báo thông tin chữ ký số",Toast.LENGTH_SHORT).show()
        }
        btnViewDocument.setOnClickListener {
            showDocument()
        }
        btnHideDocument.setOnClickListener {
            hideDocument()
        }

        btnViewContract.setOnClickListener {
            showContract()
        }
        btnHideContract.setOnClickListener {
            hideContract()
        }


    }

    /**
     * The result arrives later through getContractSuccess or showError, and both dismiss the
     * dialog shown here.
     */
    private fun getCOntract(){
        progressDialog?.show()
        presenter.getQContract(contractCode)
    }

    private fun getBaseUrl(networkID: Long){
        progressDialog?.show()
        presenter.getUrlContract(networkID)
    }

    /**
     * Each reply replaces contractData and rebuilds both adapters from it.
     */
    override fun getContractSuccess(data: ContractSearchResponse) {
        progressDialog?.dismiss()
        contractData = data.data
        fillData()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    private fun fillData(){
        tvContractCode.setText(contractData.contract[0].contractCode)
        tvContractNo.setText(contractData.contract[0].contractNo)
        tvContractName.setText(contractData.contract[0].contractName)
        tvContractDate.setText(contractData.contract[0].contractDateUTC)
        // Each party label is filled only when that party exists.
        if(contractData.contractParties.size > 0){
            tvPartA.setText("Bên A:"+contractData.contractParties[0].customerName)
        }
        if(contractData.contractParties.size > 1){
            tvPartB.setText("Bên B:"+contractData.contractParties[1].customerName)
        }
        // Any status other than the four listed leaves the label with whatever text it already
        // has.
        when(contractData.contract[0].contractStatus){
            "PENDING" -> { tvStatusContract.setText("Bản nháp")}
            "CONFIRMED" -> { tvStatusContract.setText("Đã ký")}
            "APPROVED" -> { tvStatusContract.setText("Đã duyệt")}
            "CANCELED" -> { tvStatusContract.setText("Hủy")}
        }

        if(contractData.contract[0].effStatus == "PROCESSING"){
            tvStatus.setText("Đang tiến hành")
        }else if(contractData.contract[0].effStatus == "FINISHED"){
            tvStatus.setText("Kết thúc")
        }

        // Related contracts exclude drafts and the contract itself. For example, with refs A (this
        // code), B (PENDING) and C (CONFIRMED), only C is listed.
        val listRelate: ArrayList<ContractContractRef> = ArrayList()
        for(item in contractData.contractRef){
            if(item.contractStatus != "PENDING" && item.contractCode != contractCode ){
                listRelate.add(item)
            }
        }
        // Only files whose flagPublic is exactly "1" are listed; any other value, including null,
        // is dropped.
        val listFile: ArrayList<ContractFiles> = ArrayList()
        for(item in contractData.contractFile){
            if(item.flagPublic == "1" ){
                listFile.add(item)
            }
        }

        rvDocument.layoutManager = LinearLayoutManager(this)
        fileAdapter = ContractFileAdapter(listFile, this)
        rvDocument.adapter = fileAdapter
        fileAdapter.notifyDataSetChanged()

        rvContract.layoutManager = LinearLayoutManager(this)
        contractRelateAdapter = ContractRelateAdapter(listRelate, this)
        rvContract.adapter = contractRelateAdapter
        contractRelateAdapter.notifyDataSetChanged()


        // Null statuses are passed as "", which matches no branch in setNavigation, so no extra
        // button is shown.
        setNavigation(contractData.contract[0].contractStatus?:"" ,contractData.contract[0].effStatus?:"")
    }

    override fun getUrlContractSuccess(response: UrlResponse) {

        progressDialog?.dismiss()
        // Only the first url entry's remark is used as the base address.
        baseUrlContract = response.data.c_K_DT_Sys.url[0].remark
        if(isDownload){
            downloadFile(linkPDf, isDownload)
        }else{
            // The viewer always opens the contract's contractFilePath; linkPDf is ignored on this
            // branch.
            val linkPdf = contractData.contract[0].contractFilePath

            val intent = Intent(this, ViewPdfActivity::class.java)
            Log.d("PDFURL","url: " + "$linkPdf")
            intent.putExtra("PDFURL", "$baseUrlContract/api/file/$linkPdf")
            intent.putExtra("ISINVOICE", false)
            startActivity(intent)
        }

    }

    /**
     * With isDownload true, asks for confirmation and hands "<base>/api/file/<link>" to
     * DownloadManager only if the user confirms; Cancel does nothing. With isDownload false, shows
     * a toast.
     */
    private fun downloadFile(link: String, isDownload: Boolean){
        if(isDownload){
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Download")
            builder.setMessage("Bạn có muốn tải file ?")

            builder.setPositiveButton("Download"){dialog, which ->
                val url: String = "$baseUrlContract/api/file/$link"
                Log.d("URLLOG", "url: " + "$url")
                DownloadManager.downloadFileFromUrl(this, url)
            }

            builder.setNegativeButton("Cancel"){ dialog, which ->

            }

            val dialog: AlertDialog = builder.create()

            dialog.show()

        }else{
            Toast.makeText(this,"Chưa có file tải về",Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Only ever makes buttons visible and never hides them. APPROVED reveals cancel and
     * sign-approve, and PROCESSING reveals finish.
     */
    private fun setNavigation(contractStatus: String, effStatus: String){
        if(contractStatus == "APPROVED"){
            btnCancel.visibility = View.VISIBLE
            btnSignApprove.visibility = View.VISIBLE
        }
        if(effStatus == "PROCESSING"){
            btnFinish.visibility = View.VISIBLE
        }
    }

    /**
     * A file row always goes to the download path. A networkID of "12" gives 12; "abc" or null
     * falls back to the contract's networkID, then to 0.
     */
    override fun itemClick(file: ContractFiles) {
        // A null or non-numeric networkID falls back to the contract's own.
        val networkID = (file.networkID?:"").toLongOrNull() ?: contractData.contract[0].networkID ?: 0
        // A null path becomes "", which is still treated as a download of "<base>/api/file/".
        linkPDf = file.contractFilePath?:""
        isDownload = true
        getBaseUrl(networkID)
    }

    /**
     * Opens a new instance of this screen for the related contract, which loads its own data; this
     * screen stays in the back stack.
     */
    override fun itemClick(file: ContractContractRef) {
        val intent = Intent(this, ContractDetailActivity::class.java)
        intent.putExtra("CONTRACT",file.contractCode)
        startActivity(intent)
    }

    /**
     * Each show/hide pair swaps which of its two buttons is visible and toggles the matching list.
     */
    private fun showDocument(){
        btnHideDocument.visibility = View.VISIBLE
        btnViewDocument.visibility = View.GONE
        rvDocument.visibility = View.VISIBLE
    }
    private fun hideDocument(){
        btnHideDocument.visibility = View.GONE
        btnViewDocument.visibility = View.VISIBLE
        rvDocument.visibility = View.GONE
    }

    private fun showContract(){
        btnHideContract.visibility = View.VISIBLE
        btnViewContract.visibility = View.GONE
        rvContract.visibility = View.VISIBLE
    }
    private fun hideContract(){
        btnHideContract.visibility = View.GONE
        btnViewContract.visibility = View.VISIBLE
        rvContract.visibility = View.GONE
    }
}
