/*
 * Builds ContactPickerActivity for a contact passed as JSON in an extra, with one e-mail and one
 * phone, while Ann is logged in on the local backend. The test checks that the e-mail is row 0 and
 * taps it. It expects the picker to finish after starting a mailto intent, then polls the
 * backend's e-mail check until Dan's address shows Ann's group as a pending invitation.
 */
package com.brilabex.garvivo.android

import android.content.Intent
import android.widget.ListView
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.UserCheckEmailRequest
import com.brilabex.garvivo.android.data.api.UserCheckEmailResponse
import com.brilabex.garvivo.android.data.model.ContactEntry
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A contact's screen lists its e-mails, then its phones; the tapped one is invited to the group. */
@RunWith(RobolectricTestRunner::class)
class ContactPickerActivityTest {
    companion object {
        /**
         * Read on each use, after startBackend has run.
         */
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aTappedEmailIsInvitedByMail() {
        val family = Family(backend).logIn()
        // A nanoTime suffix keeps the address new on a backend shared by every test in the
        // process.
        val dan = "dan.${System.nanoTime()}@example.org"
        val contact = ContactEntry(8L, name = "Dan", emails = setOf(dan), phones = setOf("+420555017800"))
        val picker = Robolectric.buildActivity(ContactPickerActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            ContactPickerActivity::class.java).putExtra("com.brilabex.garvivo.android.EXTRA_CONTACT", Gson().toJson(contact))).setup().get()
        val list = picker.findViewById<ListView>(R.id.listView)
        assertEquals(dan, list.adapter.getItem(0))
        // The row's own view from the adapter is passed, as a real tap would pass it.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        assertTrue(picker.isFinishing)
        assertEquals("mailto:$dan", shadowOf(picker).nextStartedActivity?.dataString)
        // Whoever checks Dan's e-mail finds the invitation.
        assertTrue(waitUntil { call<UserCheckEmailResponse>(UserCheckEmailRequest(dan)).pendingFamilyID == family.groupId })
    }
}
