/*
 * Runs one of two follow-up actions for ContactsPickerActivity, chosen by the type code. Type 0
 * stores the selected group on the activity. When contacts are selected, it sends one
 * FamilyAddUserRequest that adds each of them with the parent role. Any other type joins the phone
 * numbers of selected contacts that have no email into one SMS invite, then closes the activity.
 * Both branches read the activity's selectedContacts map. The SMS branch passes the activity's
 * group field, which type 0 sets.
 */
package app.listeners;

import com.brilabex.garvivo.android.ContactsPickerActivity;
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest;
import com.brilabex.garvivo.android.data.model.ContactEntry;
import com.brilabex.garvivo.android.data.model.InviteMember;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.utils.UserPreferences;

import analytics.events.Analytics;
import analytics.events.InviteScreenMessageEvent;
import api.ApiClient;
import app.ui.AppUtilsKt;
import io.reactivex.functions.Action;
import logging.DebugLogger;
import app.dispatch5.GroupManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class InviteRunnable implements Action {
    public final int type;
    public final ContactsPickerActivity activity;

    public InviteRunnable(ContactsPickerActivity contactsPickerActivity, int type) {
        this.type = type;
        this.activity = contactsPickerActivity;
    }

    @Override
    public final void run() {
        String str;
        int type = this.type;
        ContactsPickerActivity contactsPickerActivity = this.activity;
        switch (type) {
            case 0:
                int defaultCode = ContactsPickerActivity.DEFAULT_CODE;
                DebugLogger debugLogger = DebugLogger.FL_DEBUG_LOGGER;
                AppUtilsKt.logDebugInfo("insertGroups processSuccessfulLoginData success!");
                UserPreferences preferences = GroupManager.preferences;
                contactsPickerActivity.group = GroupManager.getSelectedGroup();
                ArrayList<InviteMember> arrayList2 = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) (Set) contactsPickerActivity.selectedContacts.entrySet()) {
                    ContactEntry contactEntry = (ContactEntry) entry.getValue();
                    arrayList2.add(new InviteMember(contactEntry.getName(), contactEntry.getEmail(), contactEntry.getPhone(), MemberRole.PARENT, null));
                }
                // With no contacts selected, no request is sent.
                if (arrayList2.size() != 0) {
                    new ApiClient(contactsPickerActivity, false).send(contactsPickerActivity, new FamilyAddUserRequest(contactsPickerActivity.getSession().getLoginResponse().UserHash, GroupManager.selectedGroupId, arrayList2));
                }
                return;
            default:
                String str2 = "";
                for (Map.Entry entry2 : (Set<Map.Entry>) (Set) contactsPickerActivity.selectedContacts.entrySet()) {
                    ContactEntry contactEntry2 = (ContactEntry) entry2.getValue();
                    // Only contacts without an email are invited by SMS. Their phone numbers are
                    // joined with semicolons.
                    if (contactEntry2.getEmail() != null) {
                        continue;
                    }
                    StringBuilder builder = new StringBuilder(str2);
                    builder.append(contactEntry2.getPhone());
                    builder.append(";");
                    str2 = builder.toString();
                }
                if (str2.equals("")) {
                    str = null;
                } else {
                    // The trailing separator is dropped: phones 111 and 222 build "111;222;" and
                    // send "111;222". If no contact qualifies, no SMS is sent and nothing is
                    // tracked.
                    str = str2.substring(0, str2.length() - 1);
                }
                if (str != null) {
                    contactsPickerActivity.smsInviteSent = true;
                    ContactsPickerActivity.sendSmsInvite(contactsPickerActivity, str, contactsPickerActivity.group);
                    Analytics.track(new InviteScreenMessageEvent("send"));
                }
                // The activity finishes with result code -1 whether or not an SMS went out.
                contactsPickerActivity.setResult(-1);
                contactsPickerActivity.finish();
                return;
        }
    }
}
