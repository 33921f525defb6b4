package com.ellalor.ecore.modules.etem

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import dmax.dialog.SpotsDialog
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder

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
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    }

    /** Taps the row of [list] showing [text] (or its view [id]), bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            if (texts(holder.itemView).contains(text)) {
                return click(if (id == 0) holder.itemView else holder.itemView.findViewById(id))
            }
        }
        error("no row with $text in ${rows(list)}")
    }

    /** The texts of every row of [list], each bound as the list binds it (rows off screen too). */
    @Suppress("UNCHECKED_CAST")
    fun rows(list: RecyclerView): List<List<String>> {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    /** Every text shown in [view] and below it. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The hardware scanner reading [code]: the broadcast the screens register for. */
    fun scan(code: String) {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(app.getString(R.string.activity_intent_filter_action))
            .putExtra(app.getString(R.string.datawedge_intent_key_data), code))
        waitFor { true }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The AlertDialog on screen now (progress spinners aside). */
    fun alert(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it !is SpotsDialog && it.isShowing }

    fun message() = shadowOf(alert()).message.toString()

    /** Presses a button of the AlertDialog on screen. */
    fun answer(which: Int = AlertDialog.BUTTON_POSITIVE) = click(alert().getButton(which))

    /** The fragment of type [T] that [activity] shows, at any depth. */
    inline fun <reified T : Fragment> find(activity: FragmentActivity): T {
        val queue = ArrayDeque<Fragment>(activity.supportFragmentManager.fragments)
        while (queue.isNotEmpty()) {
            val fragment = queue.removeFirst()
            if (fragment is T) return fragment
            if (fragment.isAdded) queue.addAll(fragment.childFragmentManager.fragments)
        }
        error("no ${T::class.simpleName} shown")
    }

    /** The text of the ErrorDialog [activity] shows. */
    fun errorShown(activity: FragmentActivity) = find<ErrorDialog>(activity).requireView().findViewById<TextView>(R.id.tvError).text.toString()

    /** Picks the row titled [text] in the chooser dialog [dialog] (ChosingDialog and the like). */
    fun pick(dialog: DialogFragment, text: String) = clickRow(dialog.dialog!!.findViewById(R.id.rvChose), text)

    /** Hands what [child] finished with back to [parent], as Android does. */
    fun returnFrom(child: Activity, parent: Activity) {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitFor { true }
    }

    /** The form fields of the last request to [endpoint]. */
    fun form(endpoint: String): Map<String, String> = sent(endpoint).last().body.split("&").filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    companion object {
        const val GATE = "mobile.backend.example/gate/InBrand/"
        fun stamp(code: String) = "https://stamp.example/?ProdID=$code"
    }
}
