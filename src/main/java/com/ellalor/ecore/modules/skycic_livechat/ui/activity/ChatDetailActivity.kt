/*
 * Shows the detail screen for one live-chat conversation. onCreate builds a Conversation from
 * whichever of three intent extras is present, publishes it and a messaging flag in
 * companion-object statics, and hosts a tabbed ViewPager whose tabs get icons and selection tints.
 * Each instance keeps its own copy of those statics and writes it back in onResume, so another
 * detail screen opened in between cannot leave its values behind. The overflow popup offers ticket
 * creation and, outside messaging mode, leaving the chat through ChatPresenter, whose leaveSuccess
 * callback closes the screen. sendData passes text from InstantMessageFragment to the
 * MessageFragment on the first page.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu

import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ConversationMessaging
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.ChatDetailPagerAdapter
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessageFragment
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_chat_detail.*

class ChatDetailActivity : BaseModuleActivity(), ChatViewPresenter, InstantMessageFragment.SendMessage {
    // Set by component.injection in onCreate; being lateinit, any use before that throws.
    @Inject
    lateinit var chatPresenter: ChatPresenter
    // Organization id read from the "ORG" key (0 if absent) and sent with leaveChat.
    private var orgHeaderID: Long = 0
    companion object {
        /**
         * Extra key under which moreClick passes conversation.vid to TicketCreateActivity.
         */
        const val VISITORID = "VISITORID"
        /**
         * Only the messaging branch sets this true; the monitoring and plain-conversation branches
         * set it false.
         */
        var isMessaging: Boolean = false
        /**
         * Set on every onCreate that receives a non-null intent and read by the popup menu as
         * shared static state; each screen puts its own conversation back here when it resumes.
         */
        lateinit var conversation: Conversation
    }
    // Snapshot of the statics taken in onCreate; it stays null when the intent was null, and
    // onResume then leaves the statics untouched.
    private var ownConversation: Conversation? = null
    private var ownIsMessaging: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_detail)
        // Injection has to run before attachView because chatPresenter is lateinit.
        component.injection(this)
        chatPresenter.attachView(this)

        orgHeaderID = tinyDB.getLong("ORG", 0)
        if (intent != null) {
            // Extras are checked in a fixed order: messaging, then monitoring, then plain
            // conversation, and the first non-null one wins. The elvis fallbacks after each get
            // are never reached in the first two branches.
            if(intent.getParcelableExtra<ConversationMessaging>("CONVERSATIONMESSAGING") != null) {
                val convMessagin = intent.getParcelableExtra<ConversationMessaging>("CONVERSATIONMESSAGING") ?: ConversationMessaging()
                ChatDetailActivity.conversation = Conversation(
                    id = convMessagin.id(),
                    vid = convMessagin.vid(),
                    vin = convMessagin.vin(),
                    phone = convMessagin.phone(),
                    sid = convMessagin.sid(),
                    site = convMessagin.site(),
                    agents = convMessagin.agents(),
                    0,
                    false,
                    false
                )
                ChatDetailActivity.isMessaging = true
            } else if (intent.getParcelableExtra<OnlineVisitor>("CONVERSATIONMONITORING") != null) {
                    val convMonitoring = intent.getParcelableExtra<OnlineVisitor>("CONVERSATIONMONITORING") ?: OnlineVisitor()
                        // OnlineVisitor supplies no phone or sid, so they are filled with "" and
                        // 0.
                        ChatDetailActivity.conversation = Conversation(
                            id = convMonitoring.id,
                            vid = convMonitoring.vid,
                            vin = convMonitoring.vin,
                            phone = "",
                            sid = 0,
                            site = convMonitoring.site,
                            agents = convMonitoring.agents,
                            0,
                            false,
                            false
                    )
                ChatDetailActivity.isMessaging = false
            } else {
                ChatDetailActivity.isMessaging = false
                // Without a CONVERSATION extra a default Conversation() is used, so the lateinit
                // static is always initialized once a non-null intent arrives.
                ChatDetailActivity.conversation = intent.getParcelableExtra<Conversation>("CONVERSATION") ?: Conversation()
            }
            // Captured after the branch so onResume can restore exactly these values.
            ownConversation = ChatDetailActivity.conversation
            ownIsMessaging = ChatDetailActivity.isMessaging

            // The title uses vin and falls back to vid only when vin is the empty string.
            if (ChatDetailActivity.conversation.vin() !="") {
                tvTitle.text = ChatDetailActivity.conversation.vin()
            } else {
                tvTitle.text = ChatDetailActivity.conversation.vid()
            }
            val nameAgent = tinyDB.getString("USER_NAME")!!

            // This only ever sets joined to true and never clears it, so a true value already in
            // the passed Conversation is kept.
            if(ChatDetailActivity.conversation.agents().contains(nameAgent)) {
                ChatDetailActivity.conversation.joined = true
            }
        }

        val adapter =
            ChatDetailPagerAdapter(
                supportFragmentManager
            )
        vpChatDetail.adapter = adapter
        // A limit of 4 keeps up to four pages on each side of the current one alive, so switching
        // tabs does not destroy the first-page MessageFragment that sendData looks up by tag.
        vpChatDetail.offscreenPageLimit = 4
        // The tabs are created from the adapter here, so this must come before setupTabLayout,
        // which fetches tabs by index; getTabAt returns null for missing indexes, hence the safe
        // calls.
        tlChatDetail.setupWithViewPager(vpChatDetail)

        setupTabLayout()
        setEventClick()
    }

    override fun onResume() {
        super.onResume()
        // Null only when onCreate received no intent.
        ownConversation?.let {
            ChatDetailActivity.conversation = it
            ChatDetailActivity.isMessaging = ownIsMessaging
        }
    }

    private fun setupTabLayout() {
        tlChatDetail.getTabAt(0)?.setIcon(R.drawable.ic_chitietchat)
        tlChatDetail.getTabAt(1)?.setIcon(R.drawable.ic_thongtinchitiet)
        tlChatDetail.getTabAt(2)?.setIcon(R.drawable.ic_shortcut)
        tlChatDetail.getTabAt(3)?.setIcon(R.drawable.ic_knowledgebase)

        // The listener is added after tab 0 is already selected, so its selected tint is applied
        // by hand here.
        tlChatDetail.getTabAt(0)?.icon?.setColorFilter(Color.parseColor("#098850"), PorterDuff.Mode.SRC_IN)
        tlChatDetail.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(Color.parseColor("#098850"), PorterDuff.Mode.SRC_IN)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(Color.parseColor("#939393"), PorterDuff.Mode.SRC_IN)
            }
        })
    }

    private fun setEventClick() {
        ivBack.setOnClickListener {
            backClick()
        }

        ivMore.setOnClickListener {
            moreClick()
        }
    }

    override fun showNoInternet(isConnect: Boolean) {
        super.showNoInternet(isConnect)
        // tvNoInternet is hidden when connected and shown otherwise.
        isConnect.let {  if (it) tvNoInternet.visibility = android.view.View.GONE else tvNoInternet.visibility = android.view.View.VISIBLE}
    }

    // Called by the presenter after leaveChat succeeds: it shows a short toast, then closes the
    // screen.
    override fun leaveSuccess() {
        Toast.makeText(this, "Đã rời cuộc trò chuyện", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun sendMessageSuccess() {

    }

    // Shows only the message; ErrorData is ignored.
    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {

    }

    private fun backClick() {
        onBackPressed()
        finish()

    }

    // This reads the static isMessaging, which onResume has reset to this screen's own value.
    // Messaging mode inflates a menu handled only for create_ticket. The other mode also handles
    // leaveConversation.
    private fun moreClick() {
        val popup = PopupMenu(this, ivMore)
        if (isMessaging){
            popup.menuInflater.inflate(R.menu.menu_messaging_detail_chat, popup.menu)
            popup.setOnMenuItemClickListener {

                when (it.itemId) {
                    R.id.create_ticket -> {
                        val intent = Intent(this, TicketCreateActivity::class.java)
                        intent.putExtra( VISITORID, conversation.vid)
                        startActivity(intent)
                    }
                }
                // Returns false for every item.
                false
            }
        } else {
            popup.menuInflater.inflate(R.menu.menu_chat_detail_more, popup.menu)
            popup.setOnMenuItemClickListener {

                when (it.itemId) {
                    R.id.create_ticket -> {
                        val intent = Intent(this, TicketCreateActivity::class.java)
                        intent.putExtra( VISITORID, conversation.vid)
                        startActivity(intent)

                    }
                    R.id.leaveConversation -> {
                        // Sends a Bearer header built from the stored ACCESS_TOKEN, the org id and
                        // the conversation id. The result comes back through leaveSuccess or
                        // showError.
                        chatPresenter.leaveChat("Bearer ${tinyDB.getString("ACCESS_TOKEN")}", orgHeaderID, conversation.id())

                    }
                }
                false
            }
        }

        popup.show()
    }

    // Moves the pager to the first page with a smooth scroll.
    fun shortCutFill(){
        vpChatDetail.setCurrentItem(0, true)
    }

    // When no fragment is found under that tag, the safe call makes this a no-op.
    override fun sendData(message: String?) {
        // Tag that FragmentPagerAdapter gives the first page of vpChatDetail
        val myFragment: MessageFragment? = supportFragmentManager.findFragmentByTag("android:switcher:" + com.ellalor.ecore.R.id.vpChatDetail + ":" + 0) as MessageFragment?
        myFragment?.fillData(message!!)
    }
}
