/*
 * Shows an organization's aliases in a list with pull-to-refresh, swipe-to-delete and taps that
 * open an editor screen. On create it injects the presenter, attaches itself as the view, binds
 * the adapter to the alias list and requests the aliases. The presenter answers through showAlias,
 * showDeleteSuccess or the showError overloads. A swipe only queues the alias and asks the
 * presenter to delete it. The row is removed later, when a success callback takes the oldest
 * queued alias. Every change to the alias list is followed by an adapter notify call.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.setting.mvp.model.Alias
import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter
import com.ellalor.ecore.modules.setting.mvp.view.AliasViewPresenter
import com.ellalor.ecore.modules.setting.ui.adapter.AliasAdapter
import kotlinx.android.synthetic.main.activity_aliases.*
import javax.inject.Inject

class AliasesActivity : BaseModuleActivity(), AliasViewPresenter, AliasAdapter.AliasListener {

    @Inject
    lateinit var aliasPresenter: AliasPresenter

    private lateinit var adapter: AliasAdapter

    /**
     * The list handed to the adapter. showAlias appends to it and refreshLayout clears it first,
     * so a reload without clearing would duplicate rows.
     */
    private var alias = ArrayList<Alias>()
    /**
     * Position of the row being deleted. Each swipe overwrites it, and showDeleteSuccess
     * recomputes it by id, where -1 means the alias is no longer listed.
     */
    private var currentItemDel = 0
    /**
     * First-in, first-out queue of swiped aliases waiting for a delete result. Swiping A and then
     * B queues [A, B], so the first success removes A.
     */
    private val pendingDeletes = ArrayList<Alias>()

    companion object {
        const val ALIAS = "ALIAS"
    }

    override fun showError(data: ErrorInfoData) {
        // Delegates to the implementation inherited through AliasViewPresenter.
        super<AliasViewPresenter>.showError(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aliases)

        // Injection must run before attachView, because reading the lateinit aliasPresenter
        // earlier throws UninitializedPropertyAccessException.
        getComponent().injection(this)
        aliasPresenter.attachView(this)

        val mContext = this@AliasesActivity

        adapter = AliasAdapter(alias, mContext)
        rvAliases.layoutManager = LinearLayoutManager(mContext)
        rvAliases.adapter = adapter
        // The list starts empty and is filled only when showAlias is called.
        loadAlias()

        val swipeHandler = object : SwipeToDeleteCallback(mContext) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Log.d("SWIPEDELETE", "position: " + viewHolder.adapterPosition)
                // The swiped alias is queued so the delete callback knows which row to drop.
                currentItemDel = viewHolder.adapterPosition
                val item = alias[currentItemDel]
                pendingDeletes.add(item)
                // The alias list is not changed here; the row stays in the data until
                // showDeleteSuccess removes it.
                aliasPresenter.aliasDelete(token, orgID, item.id())
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(rvAliases)

        setEventClick()

    }

    override fun onDestroy() {
        aliasPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })


        fabAddAliases.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Starts the editor without the ALIAS extra; aliasItemClick is the path that
                // passes one.
                startActivity(Intent(this@AliasesActivity, NewAliasesActivity::class.java))
            }

        })

        srlAlias.setOnRefreshListener {
            refreshLayout()
        }
    }

    override fun aliasItemClick(position: Int) {
        val intent = Intent(this, NewAliasesActivity::class.java)
        // Passing an Alias through putExtra requires Alias to be Serializable or Parcelable.
        intent.putExtra(ALIAS, alias[position])
        startActivity(intent)
    }

    override fun showAlias(alias: ArrayList<Alias>) {
        // Stops the spinner both after a pull-to-refresh and after the initial load.
        srlAlias.isRefreshing = false
        this.alias.addAll(alias)
        adapter.notifyDataSetChanged()
    }

    override fun showAddSuccess() {
    }

    override fun showEditSuccess() {
    }

    /**
     * Removes the oldest pending alias, looking up its current position by id.
     */
    override fun showDeleteSuccess() {
        // A success that arrives with nothing queued is ignored.
        if (pendingDeletes.isEmpty()) return
        val deleted = pendingDeletes.removeAt(0)
        // With the list [A, B, C] and B queued, the index is 1 and B's row is removed. If a
        // refresh already dropped B, the index is -1 and nothing changes.
        currentItemDel = alias.indexOfFirst { it.id() == deleted.id() }
        if (currentItemDel >= 0) {
            alias.removeAt(currentItemDel )
            adapter.notifyItemRemoved(currentItemDel)
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {
    }

    private fun refreshLayout() {
        // The list is cleared before reloading because showAlias appends rather than replaces.
        alias.clear()
        adapter.notifyDataSetChanged()

        srlAlias.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        loadAlias()
    }

    private fun loadAlias() {
        // Both the initial load and every refresh request the aliases through this call.
        aliasPresenter.getAlias(token, orgID)
    }

}
