/*
 * Covers sharing a group's join code from MemberListActivity and the link generation behind it.
 * The first test turns the code on with the screen's checkbox and waits for both the code and a
 * link that contains it. It then checks that the share intent's text carries both, and that the
 * link's query names the code and the sharer. The second test makes two requests for the same code
 * from each of two generators before the main looper runs, and expects four callbacks, each with a
 * link naming its code.
 */
package com.brilabex.garvivo.android.invites

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.dispatch5.GroupManager
import app.invite.InviteLinkHelper
import app.invite2.InviteLinkGenerator
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Inviting from the member list: the join code is turned on, its invite link made, and both shared as text. */
@RunWith(RobolectricTestRunner::class)
class ShareCodeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theCodeIsSharedWithItsInviteLink() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        Family.sync()
        // The drawer's "Members" item.
        val open = Intent(RuntimeEnvironment.getApplication(), MemberListActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", GroupManager.selectedGroupId)
        val activity = Robolectric.buildActivity(MemberListActivity::class.java, open).setup().get()
        // Clicking the checkbox enables the code on the server, and the screen's group receives it
        // asynchronously.
        activity.codeCheckBox.performClick()
        assertTrue(Family.waitUntil(10) { activity.currentGroup?.code != null })
        // The code is read from GroupManager's selected group, which must hold the same code the
        // screen waited for.
        val code = GroupManager.getSelectedGroup()!!.code!!
        // The link for the new code comes from AppsFlyer a moment later.
        assertTrue(Family.waitUntil { code in InviteLinkGenerator.inviteLink })

        // Sharing is called directly with a null view, and the intent it starts is captured
        // instead of opening a chooser.
        activity.onButtonShareCode(null)
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, code in text)
        // The first http or https token in the text is taken as the link, since the regex stops at
        // whitespace.
        val link = Uri.parse(Regex("https?://\\S+").find(text)!!.value)
        assertEquals(code, link.getQueryParameter("deep_link_value"))
        // deep_link_sub1 must carry the sharer's user ID as text.
        assertEquals("${ann.ID}", link.getQueryParameter("deep_link_sub1"))
    }

    @Test
    fun aRepeatWhileTheLinkIsMadeGetsThatLink() {
        val links = mutableListOf<String>()
        // Both requests go out before the looper runs, so the second one arrives while the first
        // link is still pending.
        InviteLinkGenerator.generateInviteLink("REPEAT1", 7L, "Ann") { links += it }
        InviteLinkGenerator.generateInviteLink("REPEAT1", 7L, "Ann") { links += it }
        // A shared invite makes its link the same way.
        InviteLinkHelper.generateLink("REPEAT2", 7L, "Ann") { links += it }
        InviteLinkHelper.generateLink("REPEAT2", 7L, "Ann") { links += it }
        // Idling the main looper delivers the pending results to the callbacks.
        shadowOf(Looper.getMainLooper()).idle()

        // Each of the four calls must get a link, in call order, whose deep_link_value is the code
        // it asked for.
        assertEquals(listOf("REPEAT1", "REPEAT1", "REPEAT2", "REPEAT2"), links.map { Uri.parse(it).getQueryParameter("deep_link_value") })
    }
}
