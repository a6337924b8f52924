/*
 * Lists the device's contacts with their phones and e-mails in a multiple-choice list, optionally
 * narrowed by a name search. The chosen contacts are tracked by contact id across reloads. The
 * invite button shows progress and runs InviteRunnable 0. A successful reply then runs
 * InviteRunnable 1, and a failed one shows its error.
 */
package com.brilabex.garvivo.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import api.ApiResponseListener
import app.dispatch5.GroupManager
import app.invite2.InviteLinkGenerator
import app.listeners.EditorActionHandler
import app.listeners.InviteRunnable
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.ContactEntry
import com.brilabex.garvivo.android.data.model.MemberGroup

/**
 * Picks several phone contacts and invites them to the group: all of them through
 * FamilyAddUserRequest (InviteRunnable 0), then by SMS those without an e-mail (InviteRunnable 1),
 * which closes the picker with RESULT_OK.
 */
class ContactsPickerActivity : BaseActivity(), ApiResponseListener {

    /**
     * This is the group selected at onCreate and may be null. The invite texts then carry an empty
     * code.
     */
    @JvmField var group: MemberGroup? = null
    /**
     * Keyed by the contact id as a string; the LinkedHashMap keeps the order in which contacts
     * were checked.
     */
    @JvmField val selectedContacts = LinkedHashMap<String, ContactEntry>()
    @JvmField var smsInviteSent = false
    /**
     * When null, the query has no name condition.
     */
    var filter: String? = null
    val contacts = ArrayList<ContactEntry>()
    lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts_picker)
        group = GroupManager.getSelectedGroup()
        listView = findViewById(R.id.listView)
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.setOnItemClickListener { _, _, position, _ ->
            val contact = contacts[position]
            // The checked state is read after the tap has toggled it. Checking adds the contact
            // and unchecking removes it.
            if (listView.isItemChecked(position)) selectedContacts[contact.id.toString()] = contact
            else selectedContacts.remove(contact.id.toString())
        }
        val search = findViewById<EditText>(R.id.editText_search)
        search.setOnEditorActionListener(EditorActionHandler(this, 0))
        findViewById<android.view.View>(R.id.btn_invite).setOnClickListener { confirmSelection() }
        refreshContacts()
    }

    /** Reloads the contacts whose name contains [filter], keeping the checked ones checked. */
    fun refreshContacts() {
        val byId = LinkedHashMap<Long, ContactEntry>()
        // For example, a filter of "ann" gives "(mimetype=? OR mimetype=?) AND display_name LIKE
        // ?" with the phone type, the e-mail type and "%ann%" as arguments.
        val selection = "(mimetype=? OR mimetype=?)" + if (filter != null) " AND display_name LIKE ?" else ""
        val args = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) + listOfNotNull(filter?.let { "%$it%" })
        contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("contact_id", "display_name", "mimetype", "data1"),
            selection, args, "display_name ASC")?.use { c ->
            while (c.moveToNext()) {
                // Each row is one phone or e-mail. Rows with the same contact_id merge into one
                // entry, which keeps the first row's name.
                val entry = byId.getOrPut(c.getLong(0)) { ContactEntry(c.getLong(0), name = c.getString(1)) }
                // A row with null data is skipped, but its contact was already created above, so
                // it is still listed.
                val value = c.getString(3) ?: continue
                // Values are appended, so a contact with two numbers keeps both.
                if (c.getString(2) == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) entry.emails = entry.emails + value
                else entry.phones = entry.phones + value
            }
        }
        contacts.clear()
        contacts.addAll(byId.values)
        // A new adapter drops the check marks, and the next line restores them.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            contacts.map { "${it.name}\n${it.getVisibleEmailOrPhone()}" })
        // Checks are restored by id, not by position. A selected contact hidden by the filter
        // stays in selectedContacts and is still invited.
        contacts.forEachIndexed { i, c -> listView.setItemChecked(i, selectedContacts.containsKey(c.id.toString())) }
    }

    fun confirmSelection() {
        // With nothing selected, no request is made and no progress is shown.
        if (selectedContacts.isEmpty()) return
        setProgressVisible(true)
        InviteRunnable(this, 0).run()
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        setProgressVisible(false)
        // Only SUCCESS goes on to the SMS step. A missing error text falls back to the generic
        // connection error.
        if (response.status == ResponseBase.ResponseStatus.SUCCESS) {
            InviteRunnable(this, 1).run()
        } else {
            showNotificationText(response.error ?: getString(R.string.general_connectionError))
        }
    }

    override fun onFinished() {}

    companion object {
        const val DEFAULT_CODE = 0

        /** Opens the SMS app for [phones] ("a;b;c") with the invite link and the group's code. */
        @JvmStatic
        fun sendSmsInvite(activity: Activity, phones: String, group: MemberGroup?) {
            // The placeholders are replaced as literal text, not as format arguments.
            val text = activity.getString(R.string.invitation_by_phone_text)
                .replace("%1\$@", InviteLinkGenerator.inviteLink)
                .replace("%2\$@", group?.Code ?: "")
            // Several numbers go into one smsto URI, separated by semicolons.
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phones")).putExtra("sms_body", text))
        }

        /** Opens the mail app for [mail] with the same invite text as the SMS. */
        @JvmStatic
        fun sendInviteMailTo(activity: Activity, mail: String, group: MemberGroup?) {
            val text = activity.getString(R.string.invitation_by_phone_text)
                .replace("%1\$@", InviteLinkGenerator.inviteLink)
                .replace("%2\$@", group?.Code ?: "")
            // The mail body goes in EXTRA_TEXT, while the SMS uses sms_body.
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail")).putExtra(Intent.EXTRA_TEXT, text))
        }
    }
}
