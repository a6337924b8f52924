/*
 * Runs a group chat screen: it pages messages from the server into a list, sends typed or quick
 * messages, and reloads when a push broadcast arrives. loadMessages sends a MessagesRequest and
 * onResponse merges each page into the adapter, keeping the scroll position when older pages are
 * prepended. The adapter holds messages plus one null row for the loading indicator, and that
 * row's presence drives both the page index and the scroll maths. Sends go out through ApiClient,
 * while the message is added to the list and the selected group at once, before any reply.
 */
package com.brilabex.garvivo.android

import android.animation.LayoutTransition
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.content.BroadcastReceiver
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.p0_2
import analytics.events.Analytics
import analytics.events.ChatMessageSentEvent
import analytics.events.ChatOpenedEvent
import api.ApiClient
import api.ApiResponseListener
import androidx.core.content.ContextCompat
import app.dispatch5.DispatchFunction
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import app.listeners.MessagesAdapter
import com.brilabex.garvivo.android.data.api.MessageSendRequest
import com.brilabex.garvivo.android.data.api.MessagesRequest
import com.brilabex.garvivo.android.data.api.MessagesResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.Message
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.QuickMessageAnimation
import io.reactivex.schedulers.Schedulers

class MessagesActivity : BaseActivity(), ApiResponseListener {

    /**
     * Bound in onCreate and used by every handler, so no handler may run before setContentView and
     * these lookups.
     */
    lateinit var messageList : ListView
    lateinit var quickMessageButton : ImageButton
    lateinit var messageInput : EditText
    lateinit var sendButton : ImageButton
    lateinit var quickMessageLayout : View
    lateinit var quickMessageList : ListView

    lateinit var messageAdapter : MessagesAdapter
    lateinit var quickMessageAdapter: ArrayAdapter<String>

    var pushReceiver : BroadcastReceiver? = null
    /**
     * Guards loadMessages against overlapping page requests; cleared when the current request
     * answers or when a push arrives.
     */
    var isLoading: Boolean = false
    private var currentRequest: MessagesRequest? = null

    companion object {
        @JvmField
        var isActive = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_messages)
        quickMessageList    = findViewById(R.id.listView_quickmessages)
        quickMessageLayout  = findViewById(R.id.layout_quickmessage)
        sendButton          = findViewById(R.id.button_send)
        messageList         = findViewById(R.id.listView)
        quickMessageButton  = findViewById(R.id.button_quickmessage)
        messageInput        = findViewById(R.id.editText_message)

        supportActionBar!!.n(true)
        messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The send button stays disabled while the input is empty or whitespace only, matching
            // the trim check in onButtonSend.
            override fun afterTextChanged(s: Editable?) { sendButton.isEnabled = !s.isNullOrBlank() }
        })

        // Zero start delays make the input row's layout changes animate at once instead of after
        // the default pause.
        val transition = (messageInput.parent as ViewGroup).layoutTransition
        transition?.apply {
            setStartDelay(LayoutTransition.APPEARING, 0)
            setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
            setStartDelay(LayoutTransition.DISAPPEARING, 0)
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            setStartDelay(LayoutTransition.CHANGING, 0)
        }

        // A push reloads the newest page from scratch.
        pushReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                isLoading = false
                messageAdapter.clear(); messageAdapter.add(null); loadMessages()
            }
        }
        onBackPressedDispatcher.addCallback(this, p0_2(3, this, false))
        messageAdapter = MessagesAdapter(this, this)
        messageList.adapter = messageAdapter

        // Picking a quick message fills the input and sends it straight away through the same path
        // as the send button.
        quickMessageList.setOnItemClickListener { _, view, position, _ ->
            messageInput.setText(quickMessageAdapter.getItem(position)); onButtonSend(view)
        }

        loadMessages()
        Analytics.track(ChatOpenedEvent)
    }

    override fun onDestroy() {
        super.onDestroy()

        pushReceiver = null
    }

    public override fun onPause() {
        super.onPause()

        isActive = false
        unregisterReceiver(pushReceiver)
    }

    public override fun onResume() {
        super.onResume()

        ContextCompat.registerReceiver(this, pushReceiver,
                                         IntentFilter("com.brilabex.garvivo.android.action.PUSH3"),
                                         "com.brilabex.garvivo.android.permission.PUSH", null, 4)

        // Rebuilt from session.quickMessages on each resume, so edits made while the screen was
        // paused show up.
        quickMessageAdapter = ArrayAdapter(this, R.layout.listitem_quickmessage, session.quickMessages)
        quickMessageList.adapter = quickMessageAdapter
        isActive = true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        return true
    }

    /**
     * Only the latest page request is tracked; the flag is cleared in onResponse for that
     * MessagesRequest, including one that failed, and a push restarts loading.
     */
    fun loadMessages() {
       if (isLoading) {
           return
       }

        isLoading = true
        // The page index is the adapter count minus the null loading row; after a push reset the
        // count is 1, so the request asks from index 0.
        val id = messageAdapter.count - 1
        val request = MessagesRequest(
                (applicationContext as App).userSession.loginResponse.UserHash, GroupManager.selectedGroupId, id)
        currentRequest = request
        ApiClient(this, false).send(this, request)
    }

    /**
     * Stale MessagesRequest answers are dropped by identity, so a reply to a request replaced by a
     * push reload cannot reset isLoading or insert rows.
     */
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (request is MessagesRequest) {
            if (request !== currentRequest) return
            isLoading = false
        } else if (request is MessageSendRequest) {
            setProgressVisible(false)
        }

        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(response.Error)
        } else if (response is MessagesResponse) {
            val messages = response.messages!!

            var firstId         = -1
            var scrollOffset    = 0

            // More than one row means an older page is being prepended, so the current message
            // count and the loading row's bottom edge are saved to restore the scroll. Exactly one
            // row (the null) means this is the first page, which is also stored on the selected
            // group.
            if (messageAdapter.count > 1) {
                firstId  = messageAdapter.count - 2
                scrollOffset = messageList.findViewById<View>(R.id.listItem_loading)?.bottom ?: 0

            } else if (messageAdapter.count == 1) {
                val group = GroupManager.getSelectedGroup()!!
                group.messages = messages
                disposables.add(GroupManager.updateGroup(group).subscribeOn(Schedulers.io()).subscribe())
            }

            // Notifications stay off until all removals, additions and the sort are done, so the
            // list redraws once.
            messageAdapter.setNotifyOnChange(false)

            // A page shorter than 20 means there are no older messages, so the loading row is
            // removed and no further page loads are triggered through it.
            if (messages.size < 20) {
                messageAdapter.remove(null)
            }

            for (message in messages) {
                // getPosition skips messages already present, such as the local copy of a sent
                // message if it compares equal to the server's copy.
                if (messageAdapter.getPosition(message) == -1) {
                    messageAdapter.add(message)
                }
            }

            // Sorted oldest first by Sent; the null loading row maps to Long.MIN_VALUE, so it
            // always sorts to the top.
            messageAdapter.sort(compareBy<Any?> { (it as Message?)?.Sent ?: Long.MIN_VALUE })
            messageAdapter.notifyDataSetChanged()

            // Example: null plus 20 messages gives count 21 and firstId 19; after 20 older ones
            // arrive the count is 41 and the selection goes to 41-1-19 = 21, the old first
            // message. If the null row was removed, the count is 40 and position 20 is that same
            // message.
            if (firstId != -1) {
                messageList.setSelectionFromTop(messageAdapter.count - 1 - firstId, scrollOffset)
            }

            // Loading any page marks the group as read and persists that in the background.
            val group = GroupManager.getSelectedGroup()!!
            group.apply {
                messageCount = 0
                lastUnreadMessage = null
            }
            disposables.add(GroupManager.updateGroup(group).subscribeOn(Schedulers.io()).subscribe())
            NotificationManagerCompat.from(this).cancel(3)
        }
    }

    override fun onFinished() {

    }

    fun onButtonEditQuickMessages(view: View) {
        startActivity(Intent(this, MessagesEditActivity::class.java))
    }

    fun onButtonQuickMessage(view: View) {
        // A running animation makes taps ignored, so the panel cannot be toggled mid-animation.
        if (quickMessageLayout.animation != null) {
            return /*** Animation already running */
        }
        quickMessageButton.setImageResource(if (quickMessageLayout.visibility == View.VISIBLE) R.drawable.ic_quickmessage_close
                                            else R.drawable.ic_quickmessage_open)

        // The panel is shown when it is not currently visible and hidden otherwise, over 200 ms at
        // constant speed.
        QuickMessageAnimation(quickMessageLayout, quickMessageLayout.visibility != View.VISIBLE,
                              LinearInterpolator(), 200L)
    }

    fun onButtonSend(view: View) {
        val message = messageInput.text.toString().trim()

        // Compared after trim, so whitespace-only input sends nothing.
        if (message == "") {
            return
        }

        val location: Location? = LocationUtils.lastLocation
        setProgressVisible(true)

        // Without a last known location both coordinates are sent as 0.0.
        ApiClient(this, false).send(this,
                MessageSendRequest(
                        (applicationContext as App).userSession.loginResponse.UserHash, GroupManager.selectedGroupId,
                        message, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
        )
        // A local copy is shown before the server replies; Sent is in seconds, matching the unit
        // used for sorting.
        val sentMessage = Message().apply {
            FromID = session.loginResponse.ID
            From = session.loginResponse.Name
            val member = findMember(session.loginResponse.ID)
            // The group member's image takes precedence over the image from the login response.
            FromImageURL = if (member != null) member.imageURL else session.loginResponse.ImageUrl
            Sent = System.currentTimeMillis() / 1000L
            Content = message
        }
        messageAdapter.add(sentMessage)

        // The sent message is also folded into the selected group and saved on the io scheduler;
        // both outcomes are discarded.
        disposables.add(GroupManager.observeSelectedGroup().map { DispatchFunction(sentMessage, 0)(it) as MemberGroup }
                .flatMapCompletable { GroupManager.updateGroup(it) }
                .subscribeOn(Schedulers.io()).subscribe({}, {}))

        messageInput.setText("")
        Analytics.track(ChatMessageSentEvent)
    }
}
