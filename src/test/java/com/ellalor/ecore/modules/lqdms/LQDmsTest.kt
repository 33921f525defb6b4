package com.ellalor.ecore.modules.lqdms

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerMoreInfoUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerMoreInfo
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.robolectric.Shadows.shadowOf

/** The LQ DMS module from the program's start: helpers shared by its tests. */
abstract class LQDmsTest : AppTest() {
    override val dataSets = listOf("lqdms")

    /**
     * Values held in companions outlive each activity in the test JVM; without this reset, one
     * test's draft or access list would reach the next test.
     */
    @After
    fun forgetProcessState() {
        // What a new process starts with: the customer draft and the access list kept in companions.
        LQDmsCustomerCreateActivity.apply {
            customerDetail = LQDmsCustomer(); user = LQDmsCustomerMoreInfoUser(); moreInfo = LQDmsMstCustomerMoreInfo(); customerCodeSys = ""
            saleMans.clear(); userOwnerCustomers.clear(); customerMoreInfos.clear(); customerInCustomerGroups.clear(); orderUsers.clear()
        }
        LQDmsFragment.accessUsers.clear()
    }

    /**
     * startSignedIn; LQDMS being the user's only solution, My solutions opens LQDmsFragment, which
     * loads the user's access list and the image base URL.
     */
    fun openLQDms(): MainActivity {
        val main = startSignedIn()
        await("LQDMS/WA_Sys_User_GetForCurrentUser")
        await("InBrand/WA_MstSv_ProductCenter_ApiUrl_Get")
        return main
    }

    /** Presses the LQDmsFragment button titled [title]; returns the fragment MainActivity then shows. */
    fun press(main: MainActivity, title: String): Fragment {
        // The button list lives in the fragment shown in R.id.content; once pressed, that
        // container holds the new fragment.
        click(rowWith(shown(main, R.id.content)!!.requireView().findViewById(R.id.rvModule), title))
        return shown(main, R.id.content)!!
    }

    /** The row of [list] holding a TextView with [text]. */
    fun rowWith(list: RecyclerView, text: String): View {
        for (row in rowViews(list)) if (texts(row).contains(text)) return row
        // The item count and size are in the message because a list that was never laid out shows
        // no rows even when it has items.
        error("no row with $text in ${rows(list)} (${list.adapter?.itemCount} items, ${list.width}x${list.height})")
    }

    /** The texts of each row [list] shows. */
    fun rows(list: RecyclerView): List<List<String>> = rowViews(list).map { texts(it) }

    /** The rows [list] shows once the next frame has laid it out. */
    private fun rowViews(list: RecyclerView): List<View> {
        // childCount covers only the rows laid out, so rows scrolled off screen are not returned.
        later(20)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Hands the result [child] finished with back to [parent], as Android does: through a Parcel,
     * so the caller gets its own copy of what the result holds.
     */
    fun back(parent: Activity, child: Activity) {
        // A result is handed back only after the child has finished.
        check(child.isFinishing) { "${child.javaClass.simpleName} did not finish" }
        // A child that set no result hands back null data, with its result code unchanged.
        val result = shadowOf(child).resultIntent?.let {
            val parcel = Parcel.obtain()
            try {
                it.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                Intent.CREATOR.createFromParcel(parcel)
            } finally {
                // The Parcel goes back to the pool even when writing or reading throws.
                parcel.recycle()
            }
        }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, result)
        waitFor { true }
    }

    /** The list of the shown dialog fragment of type [type] in [fm]. */
    fun dialogList(fm: FragmentManager, type: Class<out DialogFragment>, id: Int): RecyclerView {
        waitFor { true }
        // This throws when no dialog of that type has been added.
        val dialog = fm.fragments.first { type.isInstance(it) } as DialogFragment
        return dialog.dialog!!.findViewById(id)
    }

    /** The message of the latest AlertDialog. */
    fun shadowMessage(): String = shadowOf(alert()).message.toString()

    /** The text of the ErrorDialog [activity] shows, if any. */
    fun errorShown(activity: FragmentActivity): String? {
        fun find(fm: FragmentManager): ErrorDialog? = fm.fragments.firstNotNullOfOrNull {
            // Only added fragments are searched; asking a fragment that is not attached for its
            // childFragmentManager throws.
            it as? ErrorDialog ?: if (it.isAdded) find(it.childFragmentManager) else null
        }
        return find(activity.supportFragmentManager)?.requireView()?.findViewById<TextView>(R.id.tvError)?.text?.toString()
    }

    /** The JSON body of the last request to [endpoint]. */
    fun json(endpoint: String): JsonObject = JsonParser.parseString(sent(endpoint).last().body).asJsonObject

    /** A JSON string held in a form field or a body field, parsed. */
    fun parse(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    companion object {
        const val LQ = "mobile.backend.example/gate/LQDMS/"
    }
}
