/*
 * Lists knowledge-base articles, filtered by a category spinner and a search box, through the
 * injected ChatPresenter. loadKBList asks for categories, and showKBCateGory fills the spinner and
 * picks the first one. Each category pick or text edit then calls loadKnowledgebase, whose result
 * lands in showKBSearch and replaces the RecyclerView rows. The progress dialog opens for each
 * search and closes in showKBSearch or showError. The first category request waits until the
 * fragment is visible to the user.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryListResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Knowledgebase
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.CategoriesAdapter
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.KBSearchAdapter
import javax.inject.Inject

class BookmarkFragment : BaseFragment(),ChatViewPresenter {
    /**
     * This is filled by the injection call in onCreateView, which must run before
     * presenter.attachView.
     */
    @Inject
    lateinit var presenter: ChatPresenter

    private lateinit var kbSearchAdapter: KBSearchAdapter
    private lateinit var categoriesAdapter: CategoriesAdapter

    private var progressDialog: Dialog? = null
    private var siteId: Long = 0
    private var cateId: Long = 0
    private var pageIndext = 0
    private val pageSize = 100
    /**
     * Both lists are cleared and refilled in place, never reassigned, and each refill is followed
     * by notifyDataSetChanged on the adapter built with that list.
     */
    private var arrListCategories = ArrayList<KBCategoryData>()
    private var kbSearchs = ArrayList<Knowledgebase>()
    private var keyword = ""
    /**
     * This is set only when onViewCreated has already loaded categories, so setUserVisibleHint
     * does not load them again. Nothing ever resets it.
     */
    private var isUserVisibledHint: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        getComponent(mContext!!).injection(this)

        presenter.attachView(this)

        progressDialog = progressLoadingDialog(mContext!!)

        return inflater.inflate(R.layout.fragment_chat_detail_bookmark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        siteId = ChatDetailActivity.conversation.sid()
        categoriesAdapter = CategoriesAdapter(mContext!!, arrListCategories)
        view.findViewById<Spinner>(R.id.spinnerBookmark).adapter = categoriesAdapter
        view.findViewById<Spinner>(R.id.spinnerBookmark).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, l: Long) {
                // position indexes arrListCategories, the same list given to categoriesAdapter.
                cateId = arrListCategories[position].Id
                keyword = ""
                // Clearing the box also fires afterTextChanged in the watcher from setEvent, which
                // runs loadKnowledgebase as well.
                requireView().findViewById<EditText>(R.id.edSearchKb).setText("")
                loadKnowledgebase()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        kbSearchAdapter = KBSearchAdapter(mContext!!, kbSearchs)
        requireView().findViewById<RecyclerView>(R.id.rvCategory).layoutManager = LinearLayoutManager(mContext!!)
        requireView().findViewById<RecyclerView>(R.id.rvCategory).adapter = kbSearchAdapter

        // If the fragment is visible by the time its view exists, categories load now. Otherwise
        // the load waits for setUserVisibleHint.
        if (userVisibleHint) {
            loadKBList()
            isUserVisibledHint = true
        }
        setEvent()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The load needs the fragment resumed and must not have run in onViewCreated. The
        // empty-list check also skips it once categories have arrived.
        if (isVisibleToUser && isResumed && !isUserVisibledHint) {
            if(arrListCategories.size <=0 ){
                loadKBList()
            }
        }
    }

    override fun onDestroyView() {
        // This pairs with attachView in onCreateView, and a recreated view attaches again there.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        requireView().findViewById<EditText>(R.id.edSearchKb).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so spaces alone search with an empty keyword. Every edit
                // sends a new request.
                keyword = requireView().findViewById<EditText>(R.id.edSearchKb).text.toString().trim()
                loadKnowledgebase()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun showKBCateGory(response: KBCategoryListResponse) {
        arrListCategories.clear()
        if (response.data.size > 0) {
            arrListCategories.addAll(response.data)
        }
        // Example: three categories arrive, so cateId becomes the first one's Id and a search
        // runs. With zero categories the list stays empty, no search runs, and cateId keeps its
        // old value.
        if (arrListCategories.size > 0) {
            cateId = arrListCategories[0].Id
            keyword = ""
            requireView().findViewById<EditText>(R.id.edSearchKb).setText("")
            loadKnowledgebase()
        }
        categoriesAdapter.notifyDataSetChanged()

    }

    /**
     * The list is replaced rather than appended; only page pageIndext (always 0) of up to
     * pageSize (100) items is ever shown.
     */
    override fun showKBSearch(response: KBSearchResponse) {
        kbSearchs.clear()
        // This closes the dialog that loadKnowledgebase opened for this request.
        progressDialog?.dismiss()
        if (response.data.list.size > 0) {
            kbSearchs.addAll(response.data.list)
        }
        kbSearchAdapter.notifyDataSetChanged()
    }

    /**
     * A failure in either request only hides the progress dialog, and both lists keep what they
     * showed before.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    private fun loadKBList() {
        // The answer arrives in showKBCateGory or showError.
        presenter.getKBCategoryList(getToken(), getOrgID(), getOrgID())
    }

    private fun loadKnowledgebase() {
        progressDialog?.show()
        // The request uses the current cateId and keyword. cateId is still 0 until a category has
        // been chosen.
        presenter.getKBSearch(getToken(), getOrgID(), getOrgID(), cateId, keyword, pageIndext, pageSize)
    }
}
