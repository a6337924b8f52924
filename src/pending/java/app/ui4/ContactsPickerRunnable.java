/*
 * Holds two completion actions for the contacts picker, picked by an integer code. Code 0 reloads
 * the current group and, if any contacts were selected, sends one add-user request that invites
 * them all as parents to the group id GroupManager last recorded. Any other code sends one SMS
 * invite listing the phone numbers of the selected contacts that have no e-mail. It then returns
 * result -1 (RESULT_OK) and closes the picker.
 */
package app.ui4;

import com.brilabex.garvivo.android.ContactsPickerActivity;
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest;
import com.brilabex.garvivo.android.data.model.ContactEntry;
import com.brilabex.garvivo.android.data.model.InviteMember;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.utils.AppPreferences;

import io.reactivex.functions.Action;
import text.StringJoiner;

import java.util.ArrayList;
import java.util.Map;

import api.ApiClient;
import app.analytics.events.Analytics;
import app.analytics.events.InviteScreenMessageEvent;
import app.background.GroupManager;
import app.util4.GeneralHelpers;
import debuglog.DebugLogger;
import debuglog.LogLevel;

public final class ContactsPickerRunnable implements Action {
    // Selects which of the merged callbacks this instance runs.
    public final int action;
    public final ContactsPickerActivity state;

    @Override
    public final void run() {
        int i = this.action;
        ContactsPickerActivity state = this.state;
        switch (i) {
            case 0:
                int i2 = ContactsPickerActivity.REQUEST_CODE;
                LogLevel logLevel = LogLevel.FL_DEBUG_LOGGER;
                DebugLogger.logFlDebug("insertGroups processSuccessfulLoginData success!");
                AppPreferences appPreferences = GroupManager.prefs;
                // The SMS branch below reads state.currentGroup, so this refresh also decides
                // which group a later SMS invite names.
                state.currentGroup = GroupManager.getCurrentGroup();
                ArrayList arrayList = new ArrayList();
                for (Map.Entry<String, ContactEntry> entry : state.selectedContacts.entrySet()) {
                    ContactEntry value = entry.getValue();
                    // Every selected contact is invited with the PARENT role and a null last
                    // argument, whether or not it has an e-mail.
                    arrayList.add(new InviteMember(value.getName(), value.getEmail(), value.getPhone(), MemberRole.PARENT, null));
                }
                // With no contacts selected, no request is sent and the action ends here.
                if (arrayList.size() != 0) {
                    // The group id comes from GroupManager.lastGroupId, not from the group just
                    // stored in currentGroup.
                    new ApiClient(state, false).enqueue(state, new FamilyAddUserRequest(state.getSettings().getLoggedUser().UserHash, GroupManager.lastGroupId, arrayList));
                    return;
                }
                return;
            default:
                // Joins the phone numbers of contacts without an e-mail, each followed by ';'
                String str = "";
                for (Map.Entry<String, ContactEntry> entry2 : state.selectedContacts.entrySet()) {
                    ContactEntry value2 = entry2.getValue();
                    if (value2.getEmail() == null) {
                        str = StringJoiner.builder(str).append(value2.getPhone()).append(";").toString();
                    }
                }
                // If no selected contact lacks an e-mail, the joined string stays empty and maps
                // to null, so the SMS step below is skipped.
                String str2 = str.equals("") ? null : GeneralHelpers.trimEnd(1, 0, str);
                if (str2 != null) {
                    // smsSent is set before the invite call, so it records that an SMS was
                    // attempted.
                    state.smsSent = true;
                    ContactsPickerActivity.sendSmsInvite(state, str2, state.currentGroup);
                    Analytics.track(new InviteScreenMessageEvent("send"));
                }
                // The result is set and the picker finishes whether or not an SMS was sent.
                state.setResult(-1);
                state.finish();
                return;
        }
    }

    public ContactsPickerRunnable(ContactsPickerActivity contactsPickerActivity, int i) {
        this.action = i;
        this.state = contactsPickerActivity;
    }
}
