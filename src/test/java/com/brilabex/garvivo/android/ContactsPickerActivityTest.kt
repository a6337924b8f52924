/*
 * Drives the members screen's add action through to an invitation. A fake contacts provider is
 * registered under the contacts authority and Ann logs in. MemberListActivity opens for her group,
 * and the intent its add menu item starts builds ContactsPickerActivity. The test expects one row,
 * selects it and presses invite. It waits for the picker to finish with an smsto intent to Carol's
 * number, then logs Carol in by phone and expects exactly one invite to Ann's group.
 */
package com.brilabex.garvivo.android

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.ListView
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The members screen's "+" picks a phone contact, who is invited to the group by the backend and by SMS. */
@RunWith(RobolectricTestRunner::class)
class ContactsPickerActivityTest {
    companion object {
        private val backend get() = server.LocalBackend.server
        /**
         * Shared by the provider row and the assertions, so the SMS address and the phone login
         * match the contact the picker shows.
         */
        const val CAROL = "+420555017700"

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /** The device's address book: Carol with a phone number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with the same single row, whatever the URI, projection, selection or
         * order; the phone MIME type marks data1 as a phone number.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf("contact_id", "display_name", "mimetype", "data1"))
                .apply { addRow(arrayOf(7L, "Carol", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CAROL)) }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes change nothing and report no row.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aPickedContactIsInvitedByPhone() {
        // Registered before any activity starts, so the picker's contacts query reaches this
        // provider.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val family = Family(backend).logIn()
        val members = Robolectric.buildActivity(MemberListActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MemberListActivity::class.java).putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", family.groupId)).setup().get()
        shadowOf(members).clickMenuItem(R.id.action_add)
        val picker = Robolectric.buildActivity(ContactsPickerActivity::class.java, shadowOf(members).nextStartedActivity).setup().get()
        val list = picker.findViewById<ListView>(R.id.listView)
        assertEquals(1, list.adapter.count)
        // The row is tapped before the invite button is pressed, the order a user would follow.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        picker.findViewById<android.view.View>(R.id.btn_invite).performClick()

        assertTrue(waitUntil { picker.isFinishing })
        assertEquals("smsto:$CAROL", shadowOf(picker).nextStartedActivity.dataString)
        // Whoever signs in with Carol's number finds the invitation.
        val carol: UserLoginResponse = call(UserLoginRequest("udid-carol", "Carol", CAROL, null, null, 0))
        assertEquals(family.groupId, carol.Invites.single().GroupID)
    }
}
