/*
 * Covers the chat screen and its quick-message editor against a local backend. The first test
 * plants a message from Bob, opens the chat as Ann and reads what the list shows through shown. It
 * then sends a reply and checks it through Bob's view of the backend. The second test edits the
 * presets in MessagesEditActivity, built from the intent the chat starts, then resumes the chat to
 * see the edits kept in order.
 */
package com.brilabex.garvivo.android

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.find
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.MessageSendRequest
import com.brilabex.garvivo.android.data.api.MessagesRequest
import com.brilabex.garvivo.android.data.api.MessagesResponse
import com.brilabex.garvivo.android.data.api.ResponseBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The family chat (the map's chat button) and its quick messages. */
@RunWith(RobolectricTestRunner::class)
class MessagesActivityTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Positions whose adapter item is null are skipped. The texts of every other row's view are
     * gathered into one flat list, so a match can be any text in a row.
     */
    private fun shown(list: ListView): List<String> =
        (0 until list.adapter.count).filter { list.adapter.getItem(it) != null }.flatMap { texts(list.adapter.getView(it, null, list)) }

    @Test
    fun theFamilysMessagesAreReadAndAnswered() {
        val family = Family(backend)
        // Bob sends before Ann logs in, so the message already exists when the chat first loads.
        call<ResponseBase>(MessageSendRequest(family.bob.UserHash, family.groupId, "On my way", 0.0, 0.0))
        family.logIn()
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        assertTrue(waitUntil { "On my way" in shown(list) })

        activity.findViewById<EditText>(R.id.editText_message).setText("See you soon")
        activity.findViewById<View>(R.id.button_send).performClick()

        // The progress view hiding marks the send as done before the backend is read.
        assertTrue(waitUntil { activity.progressView?.visibility != View.VISIBLE })
        val bobs: MessagesResponse = call(MessagesRequest(family.bob.UserHash, family.groupId, 0))
        // The test expects the first entry to be Ann's reply rather than Bob's earlier message.
        val answer = bobs.messages!!.first()
        assertEquals("See you soon", answer.Content)
        assertEquals(family.me.ID, answer.FromID)
        assertTrue("See you soon" in shown(list))
    }

    @Test
    fun quickMessagesAreEditedAndOffered() {
        Family(backend).logIn()
        val chat = Robolectric.buildActivity(MessagesActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        chat.get().findViewById<View>(R.id.button_quickmessage).performClick()
        // The edit button is found by its text anywhere in the window's view tree, not by id.
        // Clicking it starts the editor, whose intent is read on the next line.
        find(chat.get().window.decorView) { it is Button && it.text == app.getString(R.string.general_edit) }!!.performClick()
        val editor = Robolectric.buildActivity(MessagesEditActivity::class.java, shadowOf(chat.get()).nextStartedActivity).setup()
        val rows = editor.get().findViewById<LinearLayout>(R.id.list)
        // The three presets and a blank row for a new one.
        assertEquals(4, rows.childCount)
        // Row 0 overwrites the first preset, and row 3, the blank row, adds a fourth message.
        rows.getChildAt(0).findViewById<EditText>(R.id.editText_message).setText("Pick me up")
        rows.getChildAt(3).findViewById<EditText>(R.id.editText_message).setText("Dinner is ready")
        // No save button is pressed, so the edits must be kept while the editor goes through
        // pause, stop and destroy.
        editor.pause().stop().destroy()

        // Pausing and resuming gives the chat the chance to reload its quick messages before the
        // list is read.
        chat.pause().resume()
        val quick = chat.get().findViewById<ListView>(R.id.listView_quickmessages)
        // The expected order is the edited first preset, presets two and three unchanged, then the
        // new message last.
        assertEquals(
            listOf("Pick me up", app.getString(R.string.quickmessages_preset2), app.getString(R.string.quickmessages_preset3), "Dinner is ready"),
            (0 until quick.adapter.count).map { quick.adapter.getItem(it) as String }
        )
    }
}
