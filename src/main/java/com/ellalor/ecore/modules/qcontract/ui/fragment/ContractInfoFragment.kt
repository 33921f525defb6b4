/*
 * Shows and edits the information tab of a contract form, reading the shared contract state kept
 * as static fields on ContractCreateActivity (contract, parties, checkers, files) and writing user
 * edits back to its static fields valContract, valPaymented, remark, contractType and
 * contractTypeName. onCreateView injects the presenter and attaches this fragment as its view;
 * onViewCreated then builds the three list adapters over local lists, copies the shared state into
 * the views through fillData, wires the click and text listeners, and requests the currency list.
 * The order matters: fillData notifies the adapters, so they must exist first, and the text
 * watchers are added after fillData, so its setText calls do not trigger recalculation. Five
 * section headers toggle their content between hidden and shown, and edits to the value fields
 * recompute the exchanged and remaining amounts live.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractChecker
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractFileAttach
import com.ellalor.ecore.modules.qcontract.mvp.model.response.CurrencyExData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.MstContractType
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractInfoAttachAdapter
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractInfoPartyAdapter
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractInfoProcessAdapter
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.fragment_contract_info.*
import javax.inject.Inject

/**
 * Implements QContractViewPresenter so the presenter can deliver getCurrencyExSuccess and
 * showError back to this fragment.
 */
class ContractInfoFragment : BaseFragment(), QContractViewPresenter {

    /**
     * Filled by the injection call in onCreateView, which must run before any use of this field.
     */
    @Inject
    lateinit var contractPresenter: QContractPresenter
    private lateinit var processAdapter: ContractInfoProcessAdapter
    /**
     * Backing list for processAdapter; the adapter keeps this same instance, so it is refilled in
     * place with clear and addAll rather than reassigned.
     */
    private val checkers: ArrayList<ContractChecker> = arrayListOf()

    private lateinit var attachAdapter: ContractInfoAttachAdapter
    private lateinit var partyAdapter: ContractInfoPartyAdapter
    /**
     * parties and files, like checkers, are the exact lists handed to their adapters and are only
     * ever changed in place.
     */
    private val parties: ArrayList<ContractContractParty> = arrayListOf()
    private val files: ArrayList<ContractFileAttach> = arrayListOf()
    /**
     * Name and code pairs built from the currency response; the code is stored as the ChoseModel
     * id.
     */
    private val currencyExChose: ArrayList<ChoseModel> = arrayListOf()

    /**
     * Each flag is true while its section is hidden; every header click inverts it, so the first
     * click on a section switches it to shown.
     */
    private var isHideContractDate: Boolean = true
    private var isHideContractValue: Boolean = true
    private var isHideContractProcess: Boolean = true
    private var isHideContractParty: Boolean = true
    private var isHideContractAttach: Boolean = true

    /**
     * Read once before partyAdapter is built and read again inside fillData.
     */
    private var contractStatus = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to happen before attachView, since contractPresenter is lateinit and would
        // throw if read unset.
        getComponent(requireContext()).injection(this)
        contractPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_contract_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching the root layout hides the soft keyboard.
        KeyboardManager.setupTouchHideKeybroad(requireActivity(), layout)
        processAdapter = ContractInfoProcessAdapter(requireActivity(), checkers)
        rvProcess.adapter = processAdapter
        rvProcess.layoutManager = LinearLayoutManager(requireActivity())

        attachAdapter = ContractInfoAttachAdapter(files)
        rvAttach.adapter = attachAdapter
        rvAttach.layoutManager = LinearLayoutManager(activity)

        // Taken from the shared contract with null turned into an empty string, because the party
        // adapter receives it at construction.
        contractStatus = ContractCreateActivity.contract.contractStatus.orEmpty()
        partyAdapter = ContractInfoPartyAdapter(parties, contractStatus)
        rvParty.adapter = partyAdapter
        rvParty.layoutManager = LinearLayoutManager(activity)

        // fillData runs before setViewEvent so the initial setText calls on the edit fields fire
        // no watcher and leave the shared values as fillData set them.
        fillData()
        setViewEvent()
        getCurrencyEx()
    }

    /**
     * Disposing the presenter here stops pending requests from calling back into views that are
     * being torn down.
     */
    override fun onDestroyView() {
        contractPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        llContractDate.setOnClickListener {
            contractDateClick()
        }

        llContractValue.setOnClickListener {
            contractValueClick()
        }

        llContractProcess.setOnClickListener {
            contractProcessClick()
        }

        llContractParty.setOnClickListener {
            contractPartyClick()
        }

        llContractAttach.setOnClickListener {
            contractAttachClick()
        }

        tvContractType.setOnClickListener {
            contractTypeClick()
        }

        // Value, exchange rate and paid-amount watchers all end in calcValContact; the remark
        // watcher only copies text to the shared remark.
        edValContract.addTextChangedListener(edValContractListener())
        edCurrencyExchange.addTextChangedListener(edCurrencyExchangeListener())
        edValPaymented.addTextChangedListener(edValPaymentedListener())
        edRemark.addTextChangedListener(edRemarkListener())
    }

    /**
     * Requests currencies with the fixed arguments 0 and 100; the result arrives asynchronously in
     * getCurrencyExSuccess.
     */
    private fun getCurrencyEx() {
        contractPresenter.getCurrencyEx(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            0,
            100
        )
    }

    /**
     * Clearing first means a repeated success replaces the list instead of appending duplicates;
     * null names or codes become empty strings.
     */
    override fun getCurrencyExSuccess(data: CurrencyExData) {
        currencyExChose.clear()
        for (ex in data.currencyEx) {
            currencyExChose.add(ChoseModel(ex.currencyName.orEmpty(), ex.currencyCode.orEmpty()))
        }
    }

    /**
     * The chosen type updates the label and the shared contractType and contractTypeName;
     * cancelling only closes the dialog and changes nothing.
     */
    private fun contractTypeClick() {
        val dialog = ContractTypeDialog()
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ContractTypeDialog.InventoryDialogListener {
            override fun choseClick(choseModel: MstContractType) {
                dialog.dismiss()
                tvContractType.text = choseModel.contractTypeName
                ContractCreateActivity.contractType = choseModel.contractType
                ContractCreateActivity.contractTypeName = choseModel.contractTypeName
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
    }

    private fun currencyTypeClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", currencyExChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvCurrenceType.text = choseModel.name
                if (choseModel.id == "VND") {
                    llExchangeRate.visibility = View.GONE
                } else {
                    llExchangeRate.visibility = View.VISIBLE
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * Flips the flag, then sets the date block and its icon to match: hidden uses ic_hide_layout,
     * shown uses ic_view.
     */
    private fun contractDateClick() {
        isHideContractDate = !isHideContractDate
        if (isHideContractDate) {
            dateContent.visibility = View.GONE
            ivContractDate.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_hide_layout
                )
            )
        } else {
            dateContent.visibility = View.VISIBLE
            ivContractDate.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_view
                )
            )
        }
    }

    /**
     * Same toggle pattern as the date section, applied to the value block.
     */
    private fun contractValueClick() {
        isHideContractValue = !isHideContractValue
        if (isHideContractValue) {
            valueContent.visibility = View.GONE
            ivContractValue.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_hide_layout
                )
            )
        } else {
            valueContent.visibility = View.VISIBLE
            ivContractValue.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_view
                )
            )
        }
    }

    /**
     * Same toggle pattern, hiding or showing the approval process list directly.
     */
    private fun contractProcessClick() {
        isHideContractProcess = !isHideContractProcess
        if (isHideContractProcess) {
            rvProcess.visibility = View.GONE
            ivContractProcess.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_hide_layout
                )
            )
        } else {
            rvProcess.visibility = View.VISIBLE
            ivContractProcess.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_view
                )
            )
        }
    }

    /**
     * Same toggle pattern for the party list.
     */
    private fun contractPartyClick() {
        isHideContractParty = !isHideContractParty
        if (isHideContractParty) {
            rvParty.visibility = View.GONE
            ivContractParty.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_hide_layout
                )
            )
        } else {
            rvParty.visibility = View.VISIBLE
            ivContractParty.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_view
                )
            )
        }
    }

    /**
     * Same toggle pattern for the attachment list.
     */
    private fun contractAttachClick() {
        isHideContractAttach = !isHideContractAttach
        if (isHideContractAttach) {
            rvAttach.visibility = View.GONE
            ivContractAttach.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_hide_layout
                )
            )
        } else {
            rvAttach.visibility = View.VISIBLE
            ivContractAttach.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_view
                )
            )
        }
    }

    /**
     * Any change to the exchange rate recomputes the exchanged value.
     */
    private fun edCurrencyExchangeListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                calcValContact()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        }
    }

    /**
     * Stores the paid amount in the shared state, then recomputes the remaining amount.
     */
    private fun edValPaymentedListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var valpa = edValPaymented.text.toString().trim()
                // Empty input counts as zero, so clearing the field stores 0.0 instead of failing
                // to parse.
                if (valpa == "") valpa = "0"

                valpa = valpa.replace(",", "")
                ContractCreateActivity.valPaymented = valpa.toDouble()

                calcValContact()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        }
    }

    /**
     * Editing the contract value recomputes both derived amounts and, through calcValContact, the
     * shared valContract.
     */
    private fun edValContractListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                calcValContact()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        }
    }

    /**
     * Keeps the shared remark in step with the field, trimmed of surrounding whitespace.
     */
    private fun edRemarkListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                ContractCreateActivity.remark = edRemark.text.toString().trim()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        }
    }

    /**
     * Copies the shared contract, the matching party, the checkers, the parties and the files into
     * the views and lists, and seeds the shared edit values.
     */
    private fun fillData() {
        tvContractNo.text = ContractCreateActivity.contract.contractNo
        tvContractName.text = ContractCreateActivity.contract.contractName
        tvContractCode.text = ContractCreateActivity.contract.contractCode
        tvContractNoInit.text = ContractCreateActivity.contract.contractRefNo
        tvContractDate.text = ContractCreateActivity.contract.contractDateUTC
        tvSignDate.text = ContractCreateActivity.contract.apprDTimeUTC
        tvEffectDate.text = ContractCreateActivity.contract.effDateStart
        tvEffectDateEnd.text = ContractCreateActivity.contract.effDateEnd

        // When flagContractAnnex is "1", the number, name and type labels take their alternative
        // wording; any other value, null included, uses the default wording.
        if (ContractCreateActivity.contract.flagContractAnnex == "1") {
            tvTitleContractNo.text = "Số phụ lục"
            tvTitleContractName.text = "Tên phụ lục"
            tvTitleContractType.text = "Loại phụ lục"
        } else {
            tvTitleContractNo.text = "Số hợp đồng"
            tvTitleContractName.text = "Tên hợp đồng"
            tvTitleContractType.text = "Loại hợp đồng"
        }

        tvCurrenceType.text = ContractCreateActivity.contract.currencyName

        // The exchange-rate row is hidden only for currency code VND; any other code, null
        // included, shows it.
        if (ContractCreateActivity.contract.currencyCode == "VND") {
            llExchangeRate.visibility = View.GONE
        } else {
            llExchangeRate.visibility = View.VISIBLE
        }

        // The process section and its divider are shown only when flagOrgCreate is "1".
        if (ContractCreateActivity.contract.flagOrgCreate == "1") {
            layoutContractProcess.visibility = View.VISIBLE
            vContractProcess.visibility = View.VISIBLE
        } else {
            layoutContractProcess.visibility = View.GONE
            vContractProcess.visibility = View.GONE
        }

        // Picks the last party whose flagOrgCreate equals the contract's; if none matches, an
        // empty ContractContractParty is used, so its fields supply the defaults.
        var party = ContractContractParty()
        for (p in ContractCreateActivity.parties) {
            if (p.flagOrgCreate == ContractCreateActivity.contract.flagOrgCreate) party = p
        }

        tvContractPattern.text = ContractCreateActivity.contract.tContracName
        tvContractType.text = party.contractTypeName
        // Numbers are shown through PriceUtils.formatDecimal, and the watchers strip commas again
        // before parsing.
        edCurrencyExchange.setText(PriceUtils.formatDecimal(ContractCreateActivity.contract.currencyRate()))
        edValContract.setText(PriceUtils.formatDecimal(party.valContract()))
        tvValExchange.text = PriceUtils.formatDecimal(party.valExchange())
        edValPaymented.setText(PriceUtils.formatDecimal(party.valPaymented()))
        tvValRemail.text = PriceUtils.formatDecimal(party.valRemain())
        edRemark.setText(party.remark)

        // Seeds the shared values from the chosen party so they are set even if the user never
        // edits the fields.
        ContractCreateActivity.valContract = party.valContract()
        ContractCreateActivity.valPaymented = party.valPaymented()

        ContractCreateActivity.remark = party.remark ?: ""
        ContractCreateActivity.contractType = party.contractType ?: ""

        // Locks or unlocks the editable value fields according to the contract status.
        checkEnable()

        checkers.clear()
        checkers.addAll(ContractCreateActivity.checkers)
        // Process steps are ordered by idx, ascending.
        if (checkers.size > 1) checkers.sortBy { it.idx }
        processAdapter.notifyDataSetChanged()

        // Refreshes the stored status from the shared contract.
        contractStatus = ContractCreateActivity.contract.contractStatus!!

        parties.clear()
        parties.addAll(ContractCreateActivity.parties)
        partyAdapter.notifyDataSetChanged()

        files.clear()
        files.addAll(ContractCreateActivity.files)
        attachAdapter.notifyDataSetChanged()

        // Status and effect labels show the raw strings from the contract.
        tvContractStatus.text = ContractCreateActivity.contract.contractStatus
        tvEffStatus.text = ContractCreateActivity.contract.effStatus
    }

    /**
     * Reads the three fields, strips commas, treats empty as zero, then sets exchanged value =
     * contract value × rate and remaining = contract value − paid. Example: contract "1,000", rate
     * "23,000", paid "400" gives 23,000,000 exchanged and 600 remaining.
     */
    private fun calcValContact() {
        var valContract = edValContract.text.toString().trim().replace(",", "")
        if (valContract == "") valContract = "0"
        val vValContract = valContract.toDouble()

        var valPaymented = edValPaymented.text.toString().trim().replace(",", "")
        if (valPaymented == "") valPaymented = "0"
        val vValPaymented = valPaymented.toDouble()

        var currencyEx = edCurrencyExchange.text.toString().trim().replace(",", "")
        if (currencyEx == "") currencyEx = "0"

        val valExchange = vValContract * currencyEx.toDouble()
        val valRemail = vValContract - vValPaymented

        tvValExchange.text = PriceUtils.formatDecimal(valExchange)
        tvValRemail.text = PriceUtils.formatDecimal(valRemail)

        // Only valContract is written here; valPaymented is written by its own watcher, and the
        // derived amounts are shown but not stored.
        ContractCreateActivity.valContract = vValContract
    }

    /**
     * Value fields stay read-only while the status is PENDING or CANCELED; any other status, null
     * included, enables them.
     */
    private fun checkEnable() {
        if (ContractCreateActivity.contract.contractStatus == "PENDING" || ContractCreateActivity.contract.contractStatus == "CANCELED") {
            edValContract.isEnabled = false
            edValPaymented.isEnabled = false
        } else {
            edValContract.isEnabled = true
            edValPaymented.isEnabled = true
        }
    }

    override fun showError(data: ErrorInfoData) {
    }

    /**
     * Changes only the status label to CANCELED and leaves the shared contract state untouched.
     */
    fun checkerSuccess() {
        tvContractStatus.text = "CANCELED"
    }
}
