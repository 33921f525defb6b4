/*
 * Checks the users action of a contract's sheet. It opens the add-user screen, which loads a page
 * of users and ticks those already in the contract. A row or checkbox click toggles a tick, and
 * saving sends the ticked users and closes the screen with a toast.
 */
package com.ellalor.ecore.modules.qcontract

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity
import com.ellalor.ecore.modules.qcontract.ui.dialog.BottomActionContractDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AddUserTest : ContractTest() {
    /** The users listed, with a + for each one ticked. */
    @Suppress("UNCHECKED_CAST")
    private fun users(list: RecyclerView): List<String> {
        // The adapter's view holder type is unknown here, hence the unchecked cast. A fresh holder
        // is created and bound for every item, so all items are read, not only the ones laid out
        // on screen.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }
            holder.itemView.findViewById<TextView>(R.id.tvUserName).text.toString() +
                if (holder.itemView.findViewById<CheckBox>(R.id.cbAdd).isChecked) "+" else ""
        }
    }

    @Test
    fun theUsersActionTicksTheContractsMembersAndSavesTheTickedOnes() {
        val detail = openDetail(openContracts())
        click(detail.view(R.id.ivMore))
        click(detail.supportFragmentManager.fragments.filterIsInstance<BottomActionContractDialog>().last().dialog!!.findViewById<View>(R.id.tvPermissionContract))
        val add: AddUserContractActivity = next(detail)
        await("QContract/WA_Sys_User_Get", 2)
        assertEquals("HD01", body(CONTRACTS).str("contractCode"))
        assertEquals(listOf("0", "100"), form("QContract/WA_Sys_User_Get").let { listOf(it["pageIndex"], it["pageSize"]) })
        val list = add.view<RecyclerView>(R.id.rvUser)
        // The second user starts ticked as a current member of the contract.
        assertEquals(listOf("Lan", "Minh+", "Hoa"), users(list))

        clickRow(list, "Lan")
        // The second user's tick is cleared through its checkbox, while the first and third are
        // ticked by clicking their rows.
        clickRow(list, "Minh", R.id.cbAdd)
        clickRow(list, "Hoa")
        assertEquals(listOf("Lan+", "Minh", "Hoa+"), users(list))
        click(add.view(R.id.tvAdd))
        await("QContract/WA_Contract_UserInContract_Save")
        assertEquals("HD01", json("QContract/WA_Contract_UserInContract_Save", "contract").str("ContractCode"))
        val saved = com.google.gson.JsonParser.parseString(form("QContract/WA_Contract_UserInContract_Save")["userInContract"]).asJsonArray
        // userInContract is a JSON array sent as a form string; only the ticked users go in, in
        // list order.
        assertEquals(listOf("u1", "u3"), saved.map { it.asJsonObject.str("UserCode") })
        assertEquals("Thêm người dùng thành công", toast())
        assertTrue(add.isFinishing)
    }
}
