/*
 * Shows an inventory menu whose grid of buttons is built from the current user's access list, and
 * sends each choice to an inventory sub-screen. On view creation it asks the presenter for that
 * access list only while the button list is empty. showCurrentUser then refills the access and
 * button lists, orders the buttons and refreshes the adapter. Each sub-screen except the report
 * receives the access list under "LISTACCESS". A notification passed in arguments under
 * "NOTIFICATION_FB" is forwarded either in onViewCreated, when buttons already exist, or at the
 * end of showCurrentUser, and the arguments are then cleared.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.enums.QrBoxMenu
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.mvp.model.body.Button
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.inventory.enums.InvSysAccess
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InventoryAdapter
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData
import kotlinx.android.synthetic.main.fragment_inventory.view.*
import javax.inject.Inject

class InventoryFragment : BaseFragment(), InventoryViewPresenter,
    InventoryAdapter.InventoryListener {

    @Inject
    lateinit var presenter: InventoryPresenter

    private var progressDialog: Dialog? = null
    /**
     * Lives on the fragment instance, so it survives view recreation. A non-empty list lets
     * onViewCreated skip the access request.
     */
    private val buttons: ArrayList<Button> = arrayListOf()
    private lateinit var adapter: InventoryAdapter

    /**
     * Keeps the full access list from the response, not just the menu entries, so sub-screens
     * receive every access item.
     */
    private val listAccess = arrayListOf<SysAcces>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must run before attachView because presenter is lateinit and unset until then.
        getComponent(activity!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_inventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the user holds none of the five menu accesses, the list stays empty and every view
        // recreation requests access again.
        if(buttons.size == 0) {
            // dialog loading data
            progressDialog?.show()
            getAccess()
        }
        // view
        adapter = InventoryAdapter(mContext!!, buttons, this)
        requireView().rvButton.layoutManager = GridLayoutManager(activity, 2)
        val spacing = resources.getDimensionPixelSize(R.dimen.margin_component_tiny)
        // The span count of 2 matches the GridLayoutManager above.
        requireView().rvButton.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        requireView().rvButton.adapter = adapter
        setViewEvent()
        // navigation notification
        arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB")?.let {
            // While the access list is still loading, showCurrentUser navigates once it arrives.
            if (buttons.size == 0) return@let
            navigationNotification()
            // Clearing arguments stops the same notification from opening its screen again when
            // this view is recreated.
            arguments = null
        }
    }

    override fun onDestroyView() {
        // Detaches presenter work and closes any open loading dialog before the view goes away.
        presenter.dispose()
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().clInput.setOnClickListener { inventoryInputClick(Bundle()) }
        requireView().clOutput.setOnClickListener { inventoryOutputClick(Bundle()) }
        requireView().clTransfer.setOnClickListener { invMoveClick(Bundle()) }
        requireView().clAudit.setOnClickListener { invAuditClick(Bundle()) }
        requireView().clReport.setOnClickListener { reportClick() }
    }

    // call api
    private fun getAccess() {
        presenter.getForCurrentUserInventory(
            token = getToken(),
            networkID = getNetworkID(),
            orgID = getOrgID(),
            userCode = getUserCode()
        )
    }

    // INFO ACCESS >> CURRENT USER
    override fun showCurrentUser(data: DataCurrentUser) {
        progressDialog?.dismiss()
        // Both lists are cleared before refilling, so a repeated response does not duplicate
        // buttons.
        listAccess.clear()
        listAccess.addAll(data.access)
        buttons.clear()
        // Access objects whose code matches none of the five inventory menus add nothing. A code
        // that appears twice adds two buttons.
        data.access.forEach { sysAcces ->
            when (sysAcces.objectCode) {
                InvSysAccess.MENU_INV_IMPORT.value -> {
                    val button = Button(id = "IMPORT", name = "Nhập kho", indext = 0)
                    buttons.add(button)
                }
                InvSysAccess.MENU_INV_EXPORT.value -> {
                    val button = Button(id = "EXPORT", name = "Danh sách phiếu xuất kho", indext = 1)
                    buttons.add(button)
                }
                InvSysAccess.MENU_INV_MOVE.value -> {
                    val button = Button(id = "MOVE", name = "Điều chuyển", indext = 2)
                    buttons.add(button)
                }
                InvSysAccess.MENU_INV_AUDIT.value -> {
                    val button = Button(id = "AUDIT", name = "Kiểm kê", indext = 3)
                    buttons.add(button)
                }
                InvSysAccess.MENU_INV_REPORT.value -> {
                    val button = Button(id = "REPORT", name = "Báo cáo", indext = 4)
                    buttons.add(button)
                }
            }
        }
        // sort
        val sortedButton = buttons.sortedBy { it.indext }
        buttons.clear()
        buttons.addAll(sortedButton)
        // refresh data
        adapter.notifyDataSetChanged()
        // This checks arguments rather than buttons, so it navigates even when no menu button was
        // granted.
        if (arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB") != null) {
            navigationNotification()
            arguments = null
        }
    }

    /**
     * Only the dialog is closed. Buttons stay empty, so the next view creation retries the
     * request.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
    }

    /**
     * These ids match those assigned in showCurrentUser. Any other id is ignored.
     */
    override fun onClick(Id: String) {
        when (Id) {
            "IMPORT" -> inventoryInputClick(Bundle())
            "EXPORT" -> inventoryOutputClick(Bundle())
            "MOVE" -> invMoveClick(Bundle())
            "AUDIT" -> invAuditClick(Bundle())
            "REPORT" -> reportClick()
        }
    }

    private fun inventoryInputClick(bundle: Bundle) {
        // Every sub-screen opened this way gets the full access list under "LISTACCESS". A
        // notification bundle carries it alongside "NOTIFICATION_FB".
        bundle.putParcelableArrayList("LISTACCESS", listAccess)
        val fragment = InventoryInputFragment()
        fragment.arguments = bundle
        (activity as MainActivity).loadFragment(fragment)
    }

    private fun inventoryOutputClick(bundle: Bundle) {
        bundle.putParcelableArrayList("LISTACCESS", listAccess)
        val fragment = InventoryOutFragment()
        fragment.arguments = bundle
        (activity as MainActivity).loadFragment(fragment)
    }

    private fun invMoveClick(bundle: Bundle) {
        bundle.putParcelableArrayList("LISTACCESS", listAccess)
        val fragment = InvMoveFragment()
        fragment.arguments = bundle
        (activity as MainActivity).loadFragment(fragment)
    }

    private fun invAuditClick(bundle: Bundle) {
        bundle.putParcelableArrayList("LISTACCESS", listAccess)
        val fragment = InvAuditFragment()
        fragment.arguments = bundle
        (activity as MainActivity).loadFragment(fragment)
    }

    /**
     * The report screen is opened without arguments, so it gets neither the access list nor
     * notification data.
     */
    private fun reportClick() {
        (activity as MainActivity).loadFragment(InventoryReportBalanceFragment())
    }

    private fun navigationNotification() {
        // The notification is copied into a fresh bundle under the same key, so the target screen
        // receives it along with the access list.
        val data = arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB")
        val bundle = Bundle()
        bundle.putParcelable("NOTIFICATION_FB", data)
        // A type that matches none of the four values, including a missing one, opens no screen.
        val type = data?.type ?: ""
        when {
            type == QrBoxMenu.INV_IN.value -> inventoryInputClick(bundle)
            type == QrBoxMenu.INV_OUT.value -> inventoryOutputClick(bundle)
            type == QrBoxMenu.INV_MOVE.value -> invMoveClick(bundle)
            type == QrBoxMenu.INV_AUDIT.value -> invAuditClick(bundle)
        }
    }

}
