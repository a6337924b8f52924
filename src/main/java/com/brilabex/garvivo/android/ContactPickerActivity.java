/*
 * Shows a single contact passed as JSON in an intent extra: its name as the title, its photo or a
 * default avatar, and a list of its email addresses followed by its phone numbers. Clicks on that
 * list go to an ItemClickHandler. As an ApiResponseListener it receives a request result and hides
 * progress first. On success, the response and the group selected in GroupManager are handed to a
 * TaskCallable and a GroupLoader, with Schedulers.io() supplied and an observer stored in
 * disposables; on failure the error text is shown.
 */
package com.brilabex.garvivo.android;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import api.ApiResponseListener;

import app.listeners.GroupLoader;
import app.ui4.ItemClickHandler;
import app.listeners.TaskCallable;

import com.google.gson.Gson;
import com.brilabex.garvivo.android.data.api.FamilyAddUserResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.ContactEntry;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.utils.ContactPhotoTransformation;
import com.brilabex.garvivo.android.utils.UserPreferences;

import app.callback.CallbackAdapter;
import app.callback.DelayedTask;

import app.dispatch5.GroupManager;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import xt.h_2;
import xt.j_2;

import zo.f0_2;
import zo.z_2;

public class ContactPickerActivity extends BaseActivity implements ApiResponseListener {
    /** The flag the contact task reads before it updates the group. */
    public static final int defaultFlag = 0;

    public static final int DEFAULT_ID;
    /**
     * Null until onCreate parses the extra, and left null when onCreate finishes early.
     */
    public ContactEntry contact;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactpicker);

        getSupportActionBar().n(true);

        String contactString = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_CONTACT");
        // Without the extra, or when Gson yields null (as for the JSON literal null), the activity
        // finishes and returns, so nothing below runs on a null contact.
        if (contactString == null) {
            finish();
            return;
        }
        contact = new Gson().fromJson(contactString, ContactEntry.class);
        if (contact == null) {
            finish();
            return;
        }

        setTitle(contact.getName());

        ImageView imageView = (ImageView) findViewById(R.id.imageView_contact);
        // Only a contact with a photo URI gets an image request; otherwise the default avatar is
        // set directly.
        if (contact.getPhoto() != null) {
            f0_2 request = new f0_2(z_2.d(), Uri.parse(contact.getPhoto()), 0);
            request.c = R.drawable.ic_avatar_default;
            request.d = R.drawable.ic_avatar_default;
            request.c(new ContactPhotoTransformation());
            request.a(imageView, null);
        }
        else
            imageView.setImageResource(R.drawable.ic_avatar_default);

        // Emails come first, then phones, and the click handler gets this same list, so a position
        // maps into it. With 2 emails and 1 phone, positions 0 and 1 are emails and 2 is the
        // phone.
        ArrayList<String> listItems = new ArrayList<>(contact.getEmails());
        listItems.addAll(contact.getPhones());

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listItems));
        listView.setOnItemClickListener(new ItemClickHandler(this, listItems, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().d();
        return false;
    }

    /**
     * No work is done here; progress is hidden in onResponse instead.
     */
    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {

        setProgressVisible(false);

        if (response.getStatus() == ResponseBase.ResponseStatus.SUCCESS) {
            // A successful response is taken to be a FamilyAddUserResponse; any other type throws
            // ClassCastException here.
            FamilyAddUserResponse addResponse = (FamilyAddUserResponse)response;
            UserPreferences prefs = GroupManager.prefs;
            MemberGroup selectedGroup = GroupManager.getSelectedGroup();

            // RxJava's CallbackCompletableObserver takes the error consumer first and the
            // completion action second. So DelayedTask(10) receives errors, and
            // CallbackAdapter(this, 2) runs on completion.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new DelayedTask(10), new CallbackAdapter(this, 2));
            new j_2(new xt.b_2(
                new h_2(new TaskCallable(this, selectedGroup, addResponse, 0)),
                new xt.e_2(new GroupLoader(selectedGroup, 0))),
                pt.b_2.a())
                    .e(Schedulers.io())
                    .c(observer);
            // The observer is kept in disposables alongside the activity's other subscriptions.
            disposables.add(observer);
        }
        else
            showNotificationText(response.getError());
    }

    /**
     * Lets other code toggle the progress indicator through this activity.
     */
    public void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    public com.brilabex.garvivo.android.utils.UserPreferences preferences() {
        return getSession();
    }
}
