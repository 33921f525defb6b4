package com.ellalor.ecore.modules.etem

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQRFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrProductFragment
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The eTEM module from the program's start: helpers shared by its tests. */
abstract class EtemTest : AppTest() {
    override val dataSets = listOf("etem")

    @Before
    fun device() {
        // The device's own id, which InbrandFragment checks with the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
    }

    @After
    fun forgetProcessState() {
        // What a new process starts with: the one Room database and the screens' companion state.
        EtemDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as EtemDatabase?)?.close()
            it.set(null, null)
        }
        // Companion state lives as long as the JVM, so a draft, grid or scan mode left here would
        // carry into the next test. These are the values a new process starts with.
        ExportInvOutCreateActivity.apply {
            products.clear(); invOutProductDtls.clear(); tems.clear(); exportInfos.clear()
            exportInfo = ExportInfo(); qtyExport = 0; checkScan = 0; isNewScan = false; isLastTem = true
        }
        ExportMapCreateActivity.apply { tems.clear(); products.clear(); orderProducts.clear(); checkScan = 0; idNoScan = true; RefNo = ""; CustomerCode = "" }
        ExportMapProductFragment.temByProducts.clear()
        ExportFragment.apply { scanCodes.clear(); customer = "" }
        MapProductQrProductFragment.apply { productBoxs.clear(); qrs.clear() }
        MapProductQrBoxProductFragment.apply { productBoxs.clear(); boxQrs.clear(); qrs.clear() }
        MapProductQRFragment.invCode = ""
        MapProductQrBoxFragment.invCode = ""
    }

    /** startSignedIn, then the eTEM tile of My solutions: InbrandFragment with its buttons loaded. */
    fun openInbrand(): MainActivity {
        val main = startSignedIn()
        // The list may not be inflated or filled yet, so a missing view or adapter counts as zero
        // rows.
        waitFor { (main.findViewById<RecyclerView>(R.id.rvMySolution)?.adapter?.itemCount ?: 0) > 0 }
        clickRow(main.findViewById(R.id.rvMySolution), "eTem")
        await("InBrand/WA_Sys_User_GetForCurrentUser")
        return main
    }

    fun inbrand(main: MainActivity) = shown(main, R.id.content) as InbrandFragment

    /** Presses the module button titled [title] on InbrandFragment. */
    fun press(main: MainActivity, title: String) = clickRow(inbrand(main).requireView().findViewById(R.id.rvButton), title, R.id.ivAvatar)

    /** The activity [from] started last, created as Android would, with its controller. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(from: Activity): ActivityController<T> {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "no activity started" }
        // Builds the started activity from its intent and takes it to resumed. The controller is
        // returned so the caller can pause, stop and destroy it as the system would.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    }

    /** Taps the row of [list] showing [text] (or its view [id]), bound as the list binds it. */
    fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        // Every row is bound, including those off screen; the first row whose texts contain [text]
        // is the one tapped.
        for (i in 0 until list.adapter!!.itemCount) {
            val row = bound(list, i)
            // An [id] of 0 means the row itself is tapped.
            if (texts(row).contains(text)) return click(if (id == 0) row else row.findViewById(id))
        }
        // No row matched; the message lists every row's texts to show what the list held instead.
        error("no row with $text in ${rows(list)}")
    }

    /** The texts of every row of [list], each bound as the list binds it (rows off screen too). */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { texts(bound(list, it)) }

    /** The hardware scanner reading [code]: the broadcast the screens register for. */
    fun scan(code: String) {
        val app = RuntimeEnvironment.getApplication()
        // The action and the extra key come from the same string resources the screens use for
        // their receivers.
        app.sendBroadcast(Intent(app.getString(R.string.activity_intent_filter_action))
            .putExtra(app.getString(R.string.datawedge_intent_key_data), code))
        waitFor { true }
    }

    /** The text of the ErrorDialog [activity] shows. */
    fun errorShown(activity: FragmentActivity) = find<ErrorDialog>(activity).requireView().findViewById<TextView>(R.id.tvError).text.toString()

    /** Picks the row titled [text] in the chooser dialog [dialog] (ChosingDialog and the like). */
    fun pick(dialog: DialogFragment, text: String) = clickRow(dialog.dialog!!.findViewById(R.id.rvChose), text)

    companion object {
        // The path prefix of the served InBrand endpoints. It also names the fixture files under
        // src/test/resources/backend/etem.
        const val GATE = "mobile.backend.example/gate/InBrand/"
        // The screens take a stamp's code from the ProdID parameter; a link without ProdID is
        // refused as invalid.
        fun stamp(code: String) = "https://stamp.example/?ProdID=$code"
    }
}
