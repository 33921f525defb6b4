package com.ellalor.ecore.modules.dmsplus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The dmsplus module reached as a user reaches it: the DMS Plus tile of My solutions. */
abstract class DmsTest : AppTest() {
    override val dataSets = listOf("dmsplus")

    lateinit var main: MainActivity

    /** Starts signed in, taps the DMSPLUS tile and waits for the first order tab held to load. */
    fun openDms(firstList: String = "/DMS/WA_Ord_OrderDL_Get"): DmsPlusFragment {
        main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        val mySolutions = shown(main, R.id.content)!!.childFragmentManager.findFragmentById(R.id.content)!!
        click(row(mySolutions.requireView().findViewById(R.id.rvMySolution), 0))
        await("/DMS/WA_Sys_User_GetForCurrentUser")
        await(firstList)
        return shown(main, R.id.content) as DmsPlusFragment
    }

    /** The fragment the DMS Plus screen shows above its bottom bar. */
    fun <T : Fragment> tab(dms: DmsPlusFragment): T {
        @Suppress("UNCHECKED_CAST")
        return dms.childFragmentManager.findFragmentById(R.id.content) as T
    }

    /** The view of row [position] of [list], laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        val w = if (list.width > 0) list.width else 320
        val h = if (list.height > 0) list.height else 480
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + w, list.top + h)
        return checkNotNull(list.findViewHolderForAdapterPosition(position)) { "no row $position" }.itemView
    }

    fun rows(list: RecyclerView) = list.adapter!!.itemCount

    /** Hands the result of [child], which has finished, back to [from] as Android does. */
    fun finishInto(from: Activity, child: Activity) {
        check(child.isFinishing) { "${child.javaClass.simpleName} did not finish" }
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitFor { true }
    }

    /** The dialog fragment [host] shows now. */
    fun <T : DialogFragment> dialog(host: FragmentActivity, cls: Class<T>): T =
        host.supportFragmentManager.fragments.filterIsInstance(cls).last()

    fun <T : DialogFragment> dialog(host: Fragment, cls: Class<T>): T =
        host.childFragmentManager.fragments.filterIsInstance(cls).last()

    /** The message of the error dialog [host] shows. */
    fun errorShown(host: Fragment): String =
        dialog(host, ErrorDialog::class.java).requireArguments().getParcelable<ErrorInfoData>("ERROR_INFO_DATA")!!.message

    fun errorShown(host: FragmentActivity): String =
        dialog(host, ErrorDialog::class.java).requireArguments().getParcelable<ErrorInfoData>("ERROR_INFO_DATA")!!.message

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Pulls [layout] down as a user does to refresh. */
    fun pull(layout: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { true }
    }

    /** The form fields of the last request to [endpoint], decoded. */
    fun form(endpoint: String): Map<String, String> = sent(endpoint).last().body.split("&").filter { it.isNotEmpty() }
        .associate { java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    fun started(from: Activity): Intent? = shadowOf(from).peekNextStartedActivity()
}
