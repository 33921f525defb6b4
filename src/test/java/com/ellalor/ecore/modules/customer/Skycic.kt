package com.ellalor.ecore.modules.customer

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.WorkSpaceFragment
import org.robolectric.shadows.ShadowDialog

/**
 * The user's way into the Skycic hub: the program's start with SKYCIC among My solutions, then its
 * tile on the workspace.
 */
fun AppTest.openSkycic(): SkycicFragment {
    // SKYCIC as the only solution puts its tile at row 0 of My solutions.
    serve("mobile.backend.example/gate/INOS/GetCurrentUserSolutions",
        """{"Success":true,"Data":{"Lst_Inos_LicOrgSolution":[{"Name":"Skycic","SolutionCode":"SKYCIC"}]}}""")
    val main = startSignedIn()
    await("INOS/GetCurrentUserSolutions")
    val home = shown(main, R.id.content) as WorkSpaceFragment
    // My solutions sits in a child fragment of the workspace, not in the workspace's own view.
    click(home.childFragmentManager.findFragmentById(R.id.content)!!.requireView().findViewById<RecyclerView>(R.id.rvMySolution).row(0))
    return shown(main, R.id.content) as SkycicFragment
}

/** Taps the hub's bottom-bar button [id] and returns the screen it shows. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> AppTest.tab(skycic: SkycicFragment, id: Int): T {
    click(skycic.requireView().findViewById(id))
    // T is erased, so a wrong type fails where the caller uses the result, not here.
    return skycic.childFragmentManager.findFragmentById(R.id.content) as T
}

/** Picks the row [name] of the chooser dialog shown last through [fm]. */
fun AppTest.pick(fm: FragmentManager, name: String) {
    // Takes the last chooser so one left attached from earlier is not used.
    val rows = fm.fragments.filterIsInstance<ChosingDialog>().last().dialog!!.findViewById<RecyclerView>(R.id.rvChose)
    // A missing name fails here with the rows listed, rather than tapping row -1.
    click(rows.row(rows.texts().indexOf(name).also { check(it >= 0) { "no $name in ${rows.texts()}" } }))
}

/** Swipes row [i] of this list to the left as a finger does, and lets the swipe animation end. */
fun AppTest.swipeLeft(list: RecyclerView, i: Int) {
    val row = list.row(i)
    val y = row.top + row.height / 2f
    // The finger starts halfway down the row, 10 px inside the list's right edge.
    val x = list.width - 10f
    val t = SystemClock.uptimeMillis()
    fun touch(action: Int, k: Int) {
        // Each step is 10 ms later and 9% of the width further left: at width 320 that is 28.8 px
        // a step and 288 px over 10 steps.
        val e = MotionEvent.obtain(t, t + 10L * k, action, x - k * list.width * 0.09f, y, 0)
        list.dispatchTouchEvent(e)
        e.recycle()
    }
    touch(MotionEvent.ACTION_DOWN, 0)
    for (k in 1..10) touch(MotionEvent.ACTION_MOVE, k)
    touch(MotionEvent.ACTION_UP, 10)
    // Lets the swipe animation finish before the caller looks for its dialog.
    later(1000)
}

/** Taps the item [id] of the (appcompat) popup menu shown last: its list is the newest window's. */
fun AppTest.menuItem(id: Int) {
    // Reflection on WindowManagerGlobal's root views of all windows, the newest last.
    val global = Class.forName("android.view.WindowManagerGlobal")
    @Suppress("UNCHECKED_CAST")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    // Depth-first search for the first ListView under a window's root.
    fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
    val items = windows.reversed().firstNotNullOf { list(it) }
    // The position comes from matching the item id; first throws if the menu has no such item.
    items.performItemClick(null, (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    waitFor { true }
}

/** Picks [y]-[m]-[d] (month from 1) in the date picker that the view [id] of [screen] opens. */
fun AppTest.pickDate(screen: Activity, id: Int, y: Int, m: Int, d: Int) {
    click(screen.findViewById(id))
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    // DatePicker months count from 0.
    picker.updateDate(y, m - 1, d)
    click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
}
