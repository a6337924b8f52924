/*
 * Bundles five unrelated background jobs behind one Callable. Each job is picked by the type code
 * and fed by three untyped arguments whose meaning depends on that code. Type 0 applies a
 * FamilyAddUserResponse to a MemberGroup, and type 1 submits work to an executor. Type 2 reads
 * work tags and specs from WorkDatabase, and type 3 loads a square thumbnail for a photo. Any
 * other code reads phone contacts from the contacts provider. The arguments must match the types
 * each branch casts them to, or the call throws ClassCastException.
 */
package app.listeners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;

import com.brilabex.garvivo.android.ContactPickerActivity;
import com.brilabex.garvivo.android.data.api.FamilyAddUserResponse;
import com.brilabex.garvivo.android.data.model.ContactEntry;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity;
import com.brilabex.garvivo.android.utils.ImageUtils;

import app.transport.ListenerAdapter;
import app.ui.AppUtilsKt;
import concurrent.ExecutorHolder;
import app.dispatch5.MemberManager;
import app.task.TaskRunnable;
import work.WorkRuntime;
import workdb.WorkSpecStore;
import workdb.WorkTagStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int type;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public TaskCallable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final Object call() {
        int type = this.type;
        Object third = this.thirdArg;
        final Object second = this.secondArg;
        final Object first = this.firstArg;
        switch (type) {
            case 0:
                ContactPickerActivity contactPickerActivity = (ContactPickerActivity) first;
                MemberGroup memberGroup = (MemberGroup) second;
                FamilyAddUserResponse familyAddUserResponse = (FamilyAddUserResponse) third;
                int defaultFlag = ContactPickerActivity.defaultFlag;
                TaskRunnable taskRunnable = MemberManager.task;
                // The group's members are updated from the response, using the logged-in user's
                // ID. The group's last members and anonymous invites are then copied over, and
                // this branch returns TRUE.
                MemberManager.updateGroupMembers(memberGroup, familyAddUserResponse.getFamilyMembers(), false, contactPickerActivity.getSession().getLoginResponse().ID);
                memberGroup.setLastFamilyMembers(familyAddUserResponse.getLastFamilyMembers());
                memberGroup.setAnonymousInvites(familyAddUserResponse.getAnonymousInvites());
                return Boolean.TRUE;
            case 1:
                ExecutorHolder executorHolder = (ExecutorHolder) first;
                Callable callable = (Callable) second;
                ListenerAdapter listenerAdapter = (ListenerAdapter) third;
                // The Future from submit is returned straight away; this call does not wait for
                // the submitted task.
                return executorHolder.executor.submit(new com.mbridge.msdk.setting.n_2(29, callable, listenerAdapter));
            case 2:
                WorkRuntime workRuntime = (WorkRuntime) first;
                ArrayList arrayList = (ArrayList) second;
                String str = (String) third;
                WorkDatabase workDatabase = workRuntime.workDatabase;
                // Tags for the given string go into the caller's list as a side effect, and the
                // specs are the return value, so the caller gets both from one call.
                arrayList.addAll(((WorkTagStore) workDatabase.workTagDao()).getTags(str));
                return ((WorkSpecStore) workDatabase.workSpecDao()).getSpecs(str);
            case 3:
                LoginFragmentAddPhoto loginFragmentAddPhoto = (LoginFragmentAddPhoto) first;
                Uri uri = (Uri) second;
                Rect rect = (Rect) third;
                try {
                    // An IOException while reading the image is logged and becomes a null result,
                    // so callers must handle null.
                    return ImageUtils.loadSquareThumbnail(loginFragmentAddPhoto.getActivity(), uri, true, rect);
                } catch (IOException e) {
                    AppUtilsKt.logFlError("Can't open selected gallery photo", e);
                    return null;
                }
            default:
                PhoneContactsPickerActivity phoneContactsPickerActivity = (PhoneContactsPickerActivity) first;
                String[] projection = (String[]) second;
                String[] selectionArgs = (String[]) third;
                int noFlag = PhoneContactsPickerActivity.NO_FLAG;
                ArrayList arrayList2 = new ArrayList();
                ContentResolver contentResolver = phoneContactsPickerActivity.getContentResolver();
                // Only contacts with a phone number are queried, matching the two mimetypes in
                // selectionArgs. Sorting by contact_id keeps each contact's rows together. Within
                // a contact, the super-primary row comes first, because is_super_primary=0 is
                // false for it and false sorts first.
                final Cursor cursorQuery = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, "has_phone_number=1 AND (mimetype=? OR mimetype=?)", selectionArgs, "contact_id ASC, is_super_primary=0 ASC, _id ASC");
                if (cursorQuery != null) {
                    ContactEntry contactEntry = null;
                    try {
                        // rows are sorted by contact, so consecutive rows are merged into one entry
                        while (cursorQuery.moveToNext()) {
                            // Column positions follow the caller's projection: 0 is the lookup
                            // key, 1 the contact ID, 2 the photo, 3 the name, 4 the data value, 5
                            // the mimetype, and 6 a number folded into the version.
                            final long contactId = cursorQuery.getLong(1);
                            phoneContactsPickerActivity.maxContactId = Math.max(contactId, phoneContactsPickerActivity.maxContactId);
                            // A change of contact ID closes the current entry. This merging relies
                            // on the sort order, because unsorted rows would split one contact
                            // into several entries.
                            if (contactEntry != null && contactEntry.getId() != contactId) {
                                arrayList2.add(contactEntry);
                                contactEntry = null;
                            }
                            if (contactEntry == null) {
                                contactEntry = new ContactEntry();
                                contactEntry.setId(contactId);
                                contactEntry.setLookup(cursorQuery.getString(0));
                                contactEntry.setName(cursorQuery.getString(3));
                                contactEntry.setPhoto(cursorQuery.getString(2));
                            }
                            // Each row folds its column 6 value into the version as version × 31 +
                            // value. Starting from 0, rows with 3 and then 4 give 3 and then 97.
                            contactEntry.setVersion(contactEntry.getVersion() * 31L + cursorQuery.getLong(6));
                            String string = cursorQuery.getString(5);
                            String string2 = cursorQuery.getString(4);
                            if (!TextUtils.isEmpty(string2)) {
                                // Only rows of the phone mimetype add a number. Rows of the other
                                // queried mimetype still create the entry and change its version.
                                if (string.equals("vnd.android.cursor.item/phone_v2")) {
                                    contactEntry.getPhones().add(string2);
                                }
                            }
                        }
                        // The last contact has no following row to close it, so it is added after
                        // the loop.
                        if (contactEntry != null) {
                            arrayList2.add(contactEntry);
                        }
                    } catch (Throwable error) {
                        try {
                            cursorQuery.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                }
                if (cursorQuery != null) {
                    cursorQuery.close();
                }
                return arrayList2;
        }
    }
}
