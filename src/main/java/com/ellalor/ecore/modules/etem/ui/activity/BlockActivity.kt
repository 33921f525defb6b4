/*
 * Shows a two-page pager for creating and editing blocks, with two header tabs whose text colour
 * and underline view mark the active page. onCreate inflates the layout, attaches a local
 * presenter, wires the click listeners and builds the pager. One second later it selects the tab
 * at navIndex. Each switch between pages asks for confirmation first and then goes through
 * tabClick, which keeps navIndex, the pager page and the tab styling in step. The presenter
 * reports local deletes back through deleteTemLocalSuccess, and it is disposed in onDestroy.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import com.ellalor.ecore.modules.etem.mvp.presenter.BlockLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.view.BlockLocalViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.BlockPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment
import kotlinx.android.synthetic.main.activity_block.*

class BlockActivity : BaseActivity(), BlockLocalViewPresenter {

    // Assigned in createView, so it is only usable after onCreate has run that method.
    private lateinit var blockPagerAdapter: BlockPagerAdapter

    // Built once in onCreate by progressLoadingDialog from the base activity.
    private var progressDialog: Dialog? = null

    private lateinit var localPresenter: BlockLocalPresenter

    // Both fragments are created in createView; deleteTemLocalSuccess reads createFragment, so a
    // callback that arrives before createView would throw on this uninitialized lateinit.
    private lateinit var createFragment: BlockCreateFragment
    private lateinit var editFragment: BlockEditFragment
    // Index of the active page: 0 is create and 1 is edit, matching the order in which createView
    // adds the fragments.
    var navIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_block)
        localPresenter = BlockLocalPresenter(this)
        // The presenter is constructed with this activity as context and then gets it again as its
        // view, so its callbacks land in deleteTemLocalSuccess.
        localPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)


        // Both calls touch synthetic view references, so they must run after setContentView has
        // inflated activity_block.
        setEvent()
        createView()
        // After 1000 ms this styles the starting tab; with navIndex 0 it clears tab 0, moves the
        // pager to page 0 and marks tab 0 again.
        Handler().postDelayed(Runnable {
            tabClick(navIndex)
        }, 1000)

    }

    // Back from the system or from ivBack opens a non-cancelable confirmation, so only the
    // positive button leaves the screen.
    override fun onBackPressed() {
        val dialogBuilder = AlertDialog.Builder(this)

        // set message of alert dialog
        dialogBuilder.setMessage("Bạn có chắc chắn muốn thoát Block không ?")
            .setCancelable(false)
            .setPositiveButton("Có", DialogInterface.OnClickListener {
                    dialog, id -> super.onBackPressed()
                this.finish()
                dialog.cancel()
            })
            .setNegativeButton("Không", DialogInterface.OnClickListener {
                    dialog, id -> dialog.cancel()
            })

        // create dialog box
        val alert = dialogBuilder.create()
        alert.show()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the presenter stops its work while the activity is
        // still alive.
        localPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivMore.setOnClickListener {
            ivMoreClick()
        }
        llCreateBlock.setOnClickListener {
            llCreateBlockClick()
        }
        llEditBlock.setOnClickListener {
            llEditBlockClick()
        }
    }

    // Called by the presenter after a local delete; it reloads the block list shown in the create
    // page.
    override fun deleteTemLocalSuccess() {
        Log.d("BlockActivity", "delete block success")
        createFragment.loadBlockLocal()
    }

    private fun ivMoreClick() {
        // The popup is anchored to ivMore, and its listener returns false for every item.
        val popupMenu = PopupMenu(this, ivMore)
        popupMenu.menuInflater.inflate(R.menu.menu_etem_block_actions, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            // no menu action is handled yet
            when (menuItem.itemId) {
            }
            false
        }
        popupMenu.show()
    }

    private fun llCreateBlockClick() {
        // Tapping the tab that is already active opens no dialog; otherwise tabClick(0) runs only
        // on the positive button.
        if(navIndex == 0) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(this)

        // set message of alert dialog
        dialogBuilder.setMessage("Bạn có chắc chắn chuyển không?")
            .setCancelable(false)
            .setPositiveButton("Chuyển", DialogInterface.OnClickListener {
                    _, _ -> tabClick(0)
            })
            .setNegativeButton("Không", DialogInterface.OnClickListener {
                    _, _ ->
            })

        // create dialog box
        val alert = dialogBuilder.create()
        alert.show()
    }

    private fun llEditBlockClick() {
        // Mirrors llCreateBlockClick for the edit page at index 1.
        if(navIndex == 1) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(this)

        // set message of alert dialog
        dialogBuilder.setMessage("Bạn có chắc chắn chuyển không?")
            .setCancelable(false)
            .setPositiveButton("Chuyển", DialogInterface.OnClickListener {
                    _, _ -> tabClick(1)
            })
            .setNegativeButton("Không", DialogInterface.OnClickListener {
                    _, _ ->
            })

        // create dialog box
        val alert = dialogBuilder.create()
        alert.show()
    }

    private fun createView() {
        val fragments = ArrayList<Fragment>()

        createFragment = BlockCreateFragment()
        editFragment = BlockEditFragment()

        fragments.add(createFragment)
        fragments.add(editFragment)

        // The list order fixes the page positions, so index 0 is createFragment and index 1 is
        // editFragment.
        blockPagerAdapter = BlockPagerAdapter(supportFragmentManager, fragments)

        vpBlock.adapter = blockPagerAdapter
        blockPagerAdapter.notifyDataSetChanged()

    }

    private fun tabClick(pos: Int) {
        // Order matters because tabUnSelected reads the old navIndex: going from 0 to 1 greys the
        // create tab, sets navIndex to 1, shows page 1 and marks the edit tab.
        tabUnSelected()
        navIndex = pos
        vpBlock.currentItem = pos
        tabSelected()
    }


    private fun tabSelected() {
        // Any navIndex other than 0 or 1 matches no branch, so no tab is marked.
        when (navIndex) {
            0 -> {
                tvCreateBlock.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                vCreateBlock.visibility = View.VISIBLE
            }
            1 -> {
                tvEditBlock.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                vEditBlock.visibility = View.VISIBLE
            }


        }
    }

    private fun tabUnSelected() {
        // Greys and hides the underline of the tab that navIndex currently names.
        when (navIndex) {
            0 -> {
                tvCreateBlock.setTextColor(ContextCompat.getColor(this, R.color.colorGrayLight))
                vCreateBlock.visibility = View.GONE
            }
            1 -> {
                tvEditBlock.setTextColor(ContextCompat.getColor(this, R.color.colorGrayLight))
                vEditBlock.visibility = View.GONE
            }


        }
    }
}
