package com.ellalor.ecore.modules.dmsplus_payment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment

/** The DMS Plus tile of My solutions opened as a user opens it; its pay or promotion tab shown. */
abstract class DmsTabTest : AppTest() {
    lateinit var main: MainActivity

    /** Starts signed in, taps the DMS Plus tile, waits for the tab that the access list opens first and its list. */
    fun <T : Fragment> openTab(firstList: String): T {
        main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        // My solutions is nested in main's content fragment, and its first row is the DMS Plus
        // tile.
        val mySolutions = shown(main, R.id.content)!!.childFragmentManager.findFragmentById(R.id.content)!!
        click(row(mySolutions.requireView().findViewById(R.id.rvMySolution), 0))
        await("/DMS/WA_Sys_User_GetForCurrentUser")
        await(firstList)
        @Suppress("UNCHECKED_CAST")
        return (shown(main, R.id.content) as DmsPlusFragment).childFragmentManager.findFragmentById(R.id.content) as T
    }

    /** The view of row [position] of [list], laid out, once the list holds it. */
    override fun row(list: RecyclerView, position: Int): View {
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        // Rows are only bound after a measure and layout. A fixed 1080 by 4000 pixel size binds
        // each row that fits in that height, so findViewHolderForAdapterPosition can find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return checkNotNull(list.findViewHolderForAdapterPosition(position)) { "no row $position" }.itemView
    }

    /** The message of the error dialog that [fm] shows. */
    fun errorShown(fm: FragmentManager): String {
        waitFor { fm.fragments.any { it is ErrorDialog } }
        // The newest error dialog counts. Its message comes from the ERROR_INFO_DATA parcel, or
        // else from the plain ERROR string.
        return fm.fragments.filterIsInstance<ErrorDialog>().last().requireArguments()
            .let { it.getParcelable<ErrorInfoData>("ERROR_INFO_DATA")?.message ?: it.getString("ERROR")!! }
    }
}
