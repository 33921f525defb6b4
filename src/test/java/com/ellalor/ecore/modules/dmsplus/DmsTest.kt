package com.ellalor.ecore.modules.dmsplus

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dmsplus module reached as a user reaches it: the DMS Plus tile of My solutions. */
abstract class DmsTest : AppTest() {
    companion object {
        /**
         * The full address lets serve override the data set's answer for this request alone.
         */
        const val ORDERS_DL = "mobile.backend.example/gate/DMS/WA_Ord_OrderDL_Get"

        /** The answer for the pending order DL001 alone: Sữa 2 x 500,000 and Trà 5 x 50,000. */
        const val PENDING_ORDER = """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1},
            "Lst_Ord_OrderDL": [{"OrderDLNoSys": "DL001", "OrderNo": "DL001", "OrderStatus": "PENDING", "CustomerCodeSys": "C1", "CustomerCode": "KH1", "CustomerName": "Đại lý A", "PrdPriceCode": "BG1"}],
            "Lst_Ord_OrderDLDtl": [{"OrderDLNoSys": "DL001", "ProductCode": "P1", "ProductName": "Sữa", "QtyOrd": 2, "QtyAppr": 2, "UPOrd": 500000, "UPSell": 500000},
                {"OrderDLNoSys": "DL001", "ProductCode": "P2", "ProductName": "Trà", "QtyOrd": 5, "QtyAppr": 5, "UPOrd": 50000, "UPSell": 50000}]}}"""
    }

    /**
     * The answers this class's requests get come from the "dmsplus" data set.
     */
    override val dataSets = listOf("dmsplus")

    /**
     * Set by openDms; later screens are started from it.
     */
    lateinit var main: MainActivity

    /** Each test is a fresh start of the program: the module's process-wide fields begin empty. */
    @Before
    fun freshProcess() {
        // These live on companion objects, so the JVM keeps their values from one test to the next
        // unless reset.
        DmsPlusFragment.accessUsers.clear()
        DmsPlusFragment.isHQ = false
        DmsPlusFragment.isCN = false
        DmsPlusFragment.isDLHQ = false
        DmsPlusFragment.isUserCN = false
        DealerOrderCreateActivity.orderType = ""
        SellOutOrderCreateActivity.orderType = ""
        RetailOrderCreateActivity.orderType = ""
    }

    /** Starts signed in, taps the DMSPLUS tile and waits for the first order tab held to load. */
    fun openDms(firstList: String = "/DMS/WA_Ord_OrderDL_Get"): DmsPlusFragment {
        main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        // My solutions is a child fragment of the fragment shown in main.
        val mySolutions = shown(main, R.id.content)!!.childFragmentManager.findFragmentById(R.id.content)!!
        click(row(mySolutions.requireView().findViewById(R.id.rvMySolution), 0))
        // The user's DMS access is loaded before the first order list.
        await("/DMS/WA_Sys_User_GetForCurrentUser")
        await(firstList)
        return shown(main, R.id.content) as DmsPlusFragment
    }

    /** Opens the dealer order create screen from the dealer tab's button, its tabs built. */
    fun openDealerCreate(): DealerOrderCreateActivity {
        val dl: DealerOrderFragment = tab(openDms())
        click(dl.requireView().findViewById(R.id.fabAdd))
        val create: DealerOrderCreateActivity = next(main)
        await("/DMS/WA_Mst_OrderType_Get")
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition")
        return create
    }

    /** Opens the pending order DL001 from the dealer list, its promotions computed. */
    fun openPendingOrder(): DealerOrderCreateActivity {
        val dl: DealerOrderFragment = tab(openDms())
        // In this order the lines total 2 × 500,000 + 5 × 50,000 = 1,250,000.
        serve(ORDERS_DL, PENDING_ORDER)
        click(row(dl.requireView().findViewById(R.id.rvOrders), 0))
        // A row opens an action dialog; its repair item opens the order for editing.
        click(dialog(dl, OrderManageActionDialog::class.java).dialog!!.findViewById(R.id.tvOrderRepair))
        val order: DealerOrderCreateActivity = next(main)
        await("/DMS/WA_Ord_Order_CalcPrm")
        return order
    }

    /** Adds the product in row [position] of the search, one of it, through the products tab's add button of [create]. */
    fun addProduct(create: Activity, productsTab: View, position: Int) {
        click(productsTab.findViewById(R.id.fabAdd))
        val search: ProductSearchActivity = next(create)
        await("/DMS/WA_Mst_Product_Search")
        click(row(search.findViewById(R.id.rvProduct), position).findViewById(R.id.btnAddToCart))
        click(dialog(search, DmsProductAddDialog::class.java).dialog!!.findViewById(R.id.tvAdd))
        click(search.findViewById(R.id.btnSave))
        // Counting first means a promotion request sent while the search closes is still awaited.
        awaitNext("/DMS/WA_Ord_Order_CalcPrm") { finishInto(create, search) }
    }

    /** The fragment the DMS Plus screen shows above its bottom bar. */
    fun <T : Fragment> tab(dms: DmsPlusFragment): T {
        @Suppress("UNCHECKED_CAST")
        return dms.childFragmentManager.findFragmentById(R.id.content) as T
    }

    /** The view of row [position] of [list], laid out. */
    override fun row(list: RecyclerView, position: Int): View {
        // Scrolling alone does not create the row's view holder until a layout pass runs.
        list.scrollToPosition(position)
        // A list not laid out yet gets 320 × 480 so rows can be measured.
        val w = if (list.width > 0) list.width else 320
        val h = if (list.height > 0) list.height else 480
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + w, list.top + h)
        // Fails with the position when the row is not bound.
        return checkNotNull(list.findViewHolderForAdapterPosition(position)) { "no row $position" }.itemView
    }

    fun rows(list: RecyclerView) = list.adapter!!.itemCount

    /** The order total an order screen shows in its totals bar (the product rows above use the same id). */
    fun totalPrice(order: Activity): CharSequence =
        order.findViewById<View>(R.id.llTotals).findViewById<TextView>(R.id.tvTotalPrice).text

    /** The page of [host]'s pager (or other fragment) of type [T]. */
    inline fun <reified T : Fragment> page(host: FragmentActivity): T =
        host.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Runs [action], then waits for one more request to [endpoint] and its answer. */
    fun awaitNext(endpoint: String, action: () -> Unit) {
        // The count is taken before the action, so a request sent during it is the one awaited.
        val count = sent(endpoint).size
        action()
        await(endpoint, count + 1)
    }

    /** The JSON the last request to [endpoint] sent in its form field [field]. */
    fun json(endpoint: String, field: String): JsonObject = JsonParser.parseString(form(endpoint)[field]).asJsonObject

    /** The JSON body of the last request to [endpoint]. */
    fun body(endpoint: String): JsonObject = JsonParser.parseString(sent(endpoint).last().body).asJsonObject

    /** Picks [year]-[month]-[day] (month from 1) in the date picker shown last and confirms it. */
    fun pickDate(year: Int, month: Int, day: Int) {
        (latestDialog() as DatePickerDialog).apply { updateDate(year, month - 1, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picker's callback run before the caller checks its effect.
        waitFor { true }
    }

    /** The message of the error dialog [host] shows. */
    fun errorShown(host: Fragment): String =
        dialog(host, ErrorDialog::class.java).requireArguments().getParcelable<ErrorInfoData>("ERROR_INFO_DATA")!!.message

    fun errorShown(host: FragmentActivity): String =
        dialog(host, ErrorDialog::class.java).requireArguments().getParcelable<ErrorInfoData>("ERROR_INFO_DATA")!!.message

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Peeking leaves the intent queued, so a later next() still sees it.
     */
    fun started(from: Activity): Intent? = shadowOf(from).peekNextStartedActivity()
}
