/*
 * Tests the workspace screens end to end against canned answers: the inventory report
 * (permissions, totals, chart, date, dealer and product filters), a product search that fails, and
 * ticket creation with and without an attachment. Each scenario signs in through `workspace()` or
 * `startSignedIn()`. It then reaches fragments through the nested `R.id.content` containers and
 * drives the UI by clicks. Checks compare the requests sent to the endpoints, parsed as form
 * fields or JSON. The `choose` and `pick` helpers complete the chooser activities and dialogs;
 * `choose` needs `main` set first.
 */
package com.ellalor.ecore.modules.workspace

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.skycic_messenger.PickedFiles
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportMenuFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.WorkSpaceFragment
import com.ellalor.ecore.utils.TimeUtils
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

class WorkspaceTest : AppTest() {
    override val dataSets = listOf("shell")

    /**
     * Report endpoint whose requests carry the period, user and `rptPivotSpecial` filters checked
     * below.
     */
    private val report = "Inventory/WA_Rpt_Summary_In_Out_Sup_PivotSpecial"
    /**
     * Set by `workspace()` and the ticket tests; `choose` hands chooser results back to this
     * activity, so it must be assigned before.
     */
    private lateinit var main: MainActivity

    /** Signed in with the workspace permissions [codes]: the workspace's first screen. */
    private fun workspace(vararg codes: String): Fragment {
        // Each code becomes one permission object, e.g. codes "A","B" give
        // `[{"Code":"A"},{"Code":"B"}]`; it is served before `startSignedIn()` so the sign-in that
        // follows sees these permissions.
        serve("mobile.backend.example/gate/INOS/GetUserPermissions",
            """{"Success":true,"Data":{"Lst_InosPermission":[${codes.joinToString(",") { """{"Code":"$it"}""" }}]}}""")
        main = startSignedIn()
        val home = shown(main, R.id.content) as WorkSpaceFragment
        // The returned fragment is the one nested inside `WorkSpaceFragment`'s own content, e.g.
        // the `ReportFragment`, not the workspace itself.
        return home.childFragmentManager.findFragmentById(R.id.content)!!
    }

    /**
     * Throws through `!!` when nothing is shown in the container.
     */
    private fun Fragment.child() = childFragmentManager.findFragmentById(R.id.content)!!

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    private val user = "Inventory/WA_Sys_User_GetForCurrentUser"

    /**
     * The inventory report of a user with its permission, once it shows. The workspace shows its
     * report tab twice at start (WorkSpaceFragment: onViewCreated, then checkPermission), so the
     * user is asked for twice; the report shown is the second one's.
     */
    private fun inventoryReport(): ReportInventoryFragment {
        // `parentFragment` climbs back to the `WorkSpaceFragment`, so `home.child().child()` is
        // workspace, then report tab, then inventory report.
        val home = workspace("MENU_DASHBOARD", "MENU_DASHBOARD_BAO_CAO_XUAT_KHO").parentFragment!!
        var shown: ReportInventoryFragment? = null
        // `shown` is looked up again on each pass because the report fragment shown can change
        // while waiting; the total label starting with "Tổng" means the report data has been
        // drawn.
        waitFor {
            shown = home.child().child() as? ReportInventoryFragment
            shown?.view != null && shown!!.text(R.id.tvTotalQty).text.startsWith("Tổng")
        }
        return shown!!
    }

    @Test
    fun reportMenuOffersTheInventoryReportOnlyWithItsPermission() {
        // With the dashboard permission alone, the report tab opens on its menu and the inventory
        // card is gone.
        var reports = workspace("MENU_DASHBOARD") as ReportFragment
        val menu = reports.child() as ReportMenuFragment
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.cvRptInventory).visibility)
        // the side menu is folded until its toggle is pressed
        assertEquals(View.GONE, reports.requireView().findViewById<View>(R.id.llMenu).visibility)
        click(reports.requireView().findViewById(R.id.ivToggleView))
        assertEquals(View.VISIBLE, reports.requireView().findViewById<View>(R.id.llMenu).visibility)
        // with it: the inventory report first, and its card on the menu leads back to it
        reports = workspace("MENU_DASHBOARD", "MENU_DASHBOARD_BAO_CAO_XUAT_KHO") as ReportFragment
        assertTrue(reports.child() is ReportInventoryFragment)
        // `ivMenuGray` switches the report tab back to its menu, where the inventory card now
        // shows.
        click(reports.requireView().findViewById(R.id.ivMenuGray))
        val card = (reports.child() as ReportMenuFragment).requireView().findViewById<View>(R.id.cvRptInventory)
        assertEquals(View.VISIBLE, card.visibility)
        click(card)
        assertTrue(reports.child() is ReportInventoryFragment)
    }

    @Test
    fun inventoryReportTotalsTheMonthsExportsByDealer() {
        val inventory = inventoryReport()
        // The user lookup is sent with the signed-in user's code.
        assertEquals("tester@ecore.local", formFields(sent(user).last().body)["WAUserCode"])
        val month = TimeUtils.thisMonth(7)
        val asked = formFields(sent(report).last().body)
        // Without a chosen period the report covers this month, `month[0]` to `month[1]`.
        assertEquals(listOf("tester@ecore.local", "tester@ecore.local", month[0], month[1]),
            listOf(asked["WAUserCode"], asked["UserCode"], asked["ApprDTimeUTCFrom"], asked["ApprDTimeUTCTo"]))
        // Parsed JSON is compared so key order and spacing don't matter; with nothing chosen all
        // four filter lists are empty.
        assertEquals(JsonParser.parseString("""{"Lst_Mst_Product":[],"Lst_Mst_Inventory":[],"Lst_Mst_ProductGroup":[],"Lst_Mst_Customer":[]}"""),
            JsonParser.parseString(asked["rptPivotSpecial"]))
        // 12.75 is the sum of the two dealers' bars, 10.25 + 2.5.
        assertEquals("Tổng số lượng xuất: 12.75 kg", inventory.text(R.id.tvTotalQty).text.toString())
        // one bar a dealer, smallest first, labelled with its area and quantity
        val chart = inventory.requireView().findViewById<BarChart>(R.id.barChart)
        // Bars are sorted by quantity, so 2.5 is at x 0 and 10.25 at x 1; a dealer with an area
        // gets it on a second line in parentheses.
        assertEquals(listOf("Đại lý Nam - 2.5", "Đại lý Bắc\n(Vùng Miền Bắc) - 10.25"),
            listOf(0f, 1f).map { chart.xAxis.valueFormatter.getFormattedValue(it) })
        snap(main, "inventory-report")
        // another period from the date menu
        click(inventory.text(R.id.tvDateSearch))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The count is taken before the click so `await` waits for exactly one more report
        // request.
        val reported = sent(report).size
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.today))
        await(report, reported + 1)
        assertEquals("Hôm nay", inventory.text(R.id.tvDateSearch).text.toString())
        // Choosing today moves the start of the period to today's start.
        assertEquals(TimeUtils.today(7)[0], formFields(sent(report).last().body)["ApprDTimeUTCFrom"])
        // a user bound to one customer gets no dealer chooser, and the report of that customer
        serve("mobile.backend.example/gate/Inventory/WA_Sys_User_GetForCurrentUser", """{"Success":true,"Data":{"Lst_Sys_User":[{"CustomerCodeSys":"DL09"}]}}""")
        val bound = inventoryReport()
        assertEquals(View.GONE, bound.text(R.id.tvDealerSearch).visibility)
        // The bound customer's code with OrgID 7 is the only customer filter sent.
        assertEquals(JsonParser.parseString("""[{"CustomerCodeSys":"DL09","OrgID":7}]"""),
            JsonParser.parseString(formFields(sent(report).last().body)["rptPivotSpecial"]).asJsonObject["Lst_Mst_Customer"])
    }

    @Test
    fun dealerAndProductChoosersNarrowTheReport() {
        val inventory = inventoryReport()
        click(inventory.text(R.id.tvDealerSearch))
        val dealers: WSDealerChosingActivity = next(main)
        await("Inventory/WA_Mst_Customer_Get")
        // The dealer list is asked for with a page size of 1000.
        assertEquals(1000, JsonParser.parseString(sent("Inventory/WA_Mst_Customer_Get").single().body).asJsonObject["pageSize"].asInt)
        val list = dealers.findViewById<RecyclerView>(R.id.rvDealer)
        // Each row's text is cut at " |" to keep only the dealer name.
        assertEquals(listOf("Đại lý Bắc", "Đại lý Nam"), list.texts().map { it.substringBefore(" |") })
        // The second row is the dealer whose code DL02 appears in the filter below.
        click(list.row(1))
        var reported = sent(report).size
        choose(dealers)
        await(report, reported + 1)
        // Each chosen name is followed by a comma, even a single one.
        assertEquals("Đại lý Nam,", inventory.text(R.id.tvDealerSearch).text.toString())
        assertEquals(JsonParser.parseString("""[{"CustomerCodeSys":"DL02","OrgID":7}]"""),
            JsonParser.parseString(formFields(sent(report).last().body)["rptPivotSpecial"]).asJsonObject["Lst_Mst_Customer"])
        // products: searched by keyword, the chosen one added to the dealer already chosen
        click(inventory.text(R.id.tvProductSearch))
        val products: WSProductChoseActivity = next(main)
        await("Inventory/WA_Mst_Product_Get")
        products.findViewById<TextView>(R.id.edKeyWord).text = "phân bón"
        click(products.findViewById(R.id.ivSearch))
        // The first product request is the chooser's initial load; the second is the keyword
        // search checked next.
        await("Inventory/WA_Mst_Product_Get", 2)
        val search = JsonParser.parseString(sent("Inventory/WA_Mst_Product_Get")[1].body).asJsonObject
        assertEquals(listOf("phân bón", "ROOTPRD"), listOf(search["productKeyword"].asString, search["productLevelSys"].asString))
        click(products.findViewById<RecyclerView>(R.id.rvProduct).row(0))
        reported = sent(report).size
        choose(products)
        await(report, reported + 1)
        assertEquals("Phân bón A,", inventory.text(R.id.tvProductSearch).text.toString())
        val narrowed = JsonParser.parseString(formFields(sent(report).last().body)["rptPivotSpecial"]).asJsonObject
        assertEquals(JsonParser.parseString("""[{"ProductCodeUser":"SP01","OrgID":7}]"""), narrowed["Lst_Mst_Product"])
        // The dealer chosen earlier stays in the filter beside the new product.
        assertEquals(1, narrowed["Lst_Mst_Customer"].asJsonArray.size())
    }

    @Test
    fun aFailedProductSearchLeavesNoOldRows() {
        click(inventoryReport().text(R.id.tvProductSearch))
        val products: WSProductChoseActivity = next(main)
        await("Inventory/WA_Mst_Product_Get")
        val list = products.findViewById<RecyclerView>(R.id.rvProduct)
        // Makes sure a first row from the initial load is there before the search that fails.
        list.row(0)
        // The server reads a `.status` file beside the answer at each request, so every later
        // product request is answered with status 500.
        java.io.File(data, "mobile.backend.example/gate/Inventory/WA_Mst_Product_Get.status").writeText("500")
        click(products.findViewById(R.id.ivSearch))
        await("Inventory/WA_Mst_Product_Get", 2)
        // Lets the failed answer be handled before the row count is checked.
        settle()
        assertEquals(0, list.childCount)
    }

    @Test
    fun ticketIsCreatedFromTheWorkspace() {
        // Signs in without served permissions and opens the ticket form from the workspace's
        // ticket icon.
        val home = shown(startSignedIn().also { main = it }, R.id.content) as WorkSpaceFragment
        click(home.requireView().findViewById(R.id.ivTicketGray))
        val ticket = home.child() as TicketCreateFragment
        await("/agent/TicketApi/GetAllTicketType2s")
        // The form is filled from the loaded organisation, ticket types and signed-in user before
        // any input.
        assertEquals(listOf("Ecore Hà Nội", "Kỹ thuật", "An", "ecore.example", "Hỏi đáp", "Phần mềm", "Tester", "tester@ecore.local"),
            listOf(R.id.tvOrg, R.id.tvDepartment, R.id.tvAssign, R.id.tvWebsite, R.id.tvTypeTicket, R.id.tvType2Ticket,
                R.id.edRequireUserName, R.id.edRequireUserEmail).map { ticket.text(it).text.toString() })
        click(ticket.text(R.id.tvSave))
        // The title is checked before the content, so each empty field gets its own message in
        // turn.
        assertEquals("Yêu cầu nhập tiêu đề", toast())
        ticket.text(R.id.edTitle).text = "Không in được hoá đơn"
        click(ticket.text(R.id.tvSave))
        assertEquals("Yêu cầu nhập nội dung", toast())
        ticket.text(R.id.edContent).text = "Máy in báo lỗi"
        // Changes the department and priority from their defaults through the chooser dialogs.
        pick(ticket, R.id.tvDepartment, "Kinh doanh")
        pick(ticket, R.id.tvPriority, "Cao")
        click(ticket.text(R.id.tvSave))
        await("/agent/TicketApi/Create")
        val created = JsonParser.parseString(sent("/agent/TicketApi/Create").single().body).asJsonObject
        assertEquals(listOf("Không in được hoá đơn", "Máy in báo lỗi", "All", "Tester", "tester@ecore.local"),
            listOf("Subject", "Message", "TicketSource", "RecipientName", "RecipientEmail").map { created[it].asString })
        // Ids and priority are sent as numbers taken from the rows chosen in the form.
        assertEquals(listOf(7L, 32L, 51L, 61L, 71L, 4000L),
            listOf("OrgId", "DepId", "SiteId", "TypeId", "Type2Id", "Priority").map { created[it].asLong })
        assertEquals("Tạo Ticket thành công", toast())
    }

    @Test
    fun attachmentRemovedBeforeSavingIsNotSentWithTheTicket() {
        // The upload answer must be in place before the file is picked, since picking triggers the
        // upload.
        serve("agent/TicketApi/UploadFile", """{"Success":true,"Data":{"Url":"/Upload/bao-gia.pdf","FileId":"f9","FileName":"bao-gia.pdf"}}""")
        val file = temp.newFile("bao-gia.pdf").apply { writeText("pdf") }
        PickedFiles.install()
        val home = shown(startSignedIn().also { main = it }, R.id.content) as WorkSpaceFragment
        click(home.requireView().findViewById(R.id.ivTicketGray))
        val ticket = home.child() as TicketCreateFragment
        await("/agent/TicketApi/GetAllTicketType2s")
        click(ticket.text(R.id.tvFile))
        // The first item of the attach dialog starts the file picker whose result is handed back
        // on the next line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PickedFiles.picked(file))
        await("/agent/TicketApi/UploadFile")
        val uploads = ticket.requireView().findViewById<RecyclerView>(R.id.rvFileUpload)
        // Clearing the only uploaded row empties the list before saving.
        click(uploads.row(0).findViewById(R.id.imgClear))
        assertEquals(0, uploads.adapter!!.itemCount)
        ticket.text(R.id.edTitle).text = "Không in được hoá đơn"
        ticket.text(R.id.edContent).text = "Máy in báo lỗi"
        click(ticket.text(R.id.tvSave))
        await("/agent/TicketApi/Create")
        // `AttachString` holds the attachments as a JSON string; after the removal it is an empty
        // array.
        assertEquals("[]", JsonParser.parseString(sent("/agent/TicketApi/Create").single().body).asJsonObject["AttachString"].asString)
    }

    /** Presses the chooser's done button and hands its result back to the report, as Android does. */
    private fun choose(chooser: Activity) {
        // Pressing done must finish the chooser; its result code and intent are then delivered to
        // `main` by hand.
        click(chooser.findViewById(R.id.tvDone))
        assertTrue(chooser.isFinishing)
        shadowOf(main).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // Waits once so the report can act on the delivered result before the caller counts
        // requests.
        waitFor { true }
    }

    /** Opens the chooser dialog of the field [id] and picks the row [name]. */
    private fun pick(ticket: TicketCreateFragment, id: Int, name: String) {
        click(ticket.text(id))
        // The last `ChosingDialog` is the one just opened by this click.
        val rows = ticket.childFragmentManager.fragments.filterIsInstance<ChosingDialog>().last()
            .dialog!!.findViewById<RecyclerView>(R.id.rvChose)
        click(rows.row(rows.texts().indexOf(name)))
        assertEquals(name, ticket.text(id).text.toString())
    }
}
