/*
 * Sends a sync request for the selected group and applies the reply to that MemberGroup, then
 * reports to a SyncCallback. requestSync stores the callback, records the sync time and sends the
 * request with the group's last-seen markers. onResponse applies the reply through
 * handleSyncResponse or, for multi-group replies, per group on the io scheduler. onFinished
 * reports completion and drops the callback, so requestSync must come first on each round.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.CallbackDispatcher;

import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.Sync5Response;
import com.brilabex.garvivo.android.data.api.SyncRequest;
import com.brilabex.garvivo.android.data.api.SyncResponse;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;

import io.reactivex.schedulers.Schedulers;

import api.ApiClient;
import api.ApiResponseListener;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Observable;
import io.reactivex.Completable;



import app.callback.DelayedTask;

public class SyncManager implements ApiResponseListener {
    public final Context context;
    /**
     * Read once at construction; a later change of selected group is not seen by this instance.
     */
    public MemberGroup group;
    public SyncCallback listener;
    public final UserPreferences prefs;

    public SyncManager(Context activity) {
        this.context = activity;
        this.prefs = UserPreferences.getInstance(activity);
        this.group = GroupManager.getSelectedGroup();
    }

    /**
     * If no group was selected, this returns without calling the listener, so onSyncComplete comes
     * only from onFinished.
     */
    public final void handleSyncResponse(ResponseBase response) {
        MemberGroup memberGroup = this.group;
        if (memberGroup == null) {
            return;
        }
        SyncResponse r = (SyncResponse) response;
        memberGroup.setAnonymousInvites(r.getAnonymousInvites());
        // Zones are replaced only when the list is non-empty; a null or empty list keeps the
        // current zones.
        if (r.getZones() != null && r.getZones().size() > 0) {
            this.group.setLastZones(r.getLastZones());
            MemberGroup updatedGroup = this.group;
            GroupManager.updateZones(updatedGroup, r.getZones());
            this.group = updatedGroup;
        }
        // Full member data wins over location-only data; when both are present, the location list
        // is ignored.
        if (r.getFamilyMembers() != null) {
            MemberManager.updateGroupMembers(this.group, r.getFamilyMembers(), false, this.prefs.getLoginResponse().ID);
            this.group.setLastFamilyMembers(r.getLastFamilyMembers());
            this.listener.onGroupUpdated(this.group, r.getFamilyMembers(), false, this.prefs.getLoginResponse().ID);
        } else if (r.getFamilyLoc() != null) {
            MemberManager.updateGroupMembers(this.group, r.getFamilyLoc(), true, this.prefs.getLoginResponse().ID);
            this.group.setLastFamilyLoc(r.getLastFamilyLoc());
            this.listener.onGroupUpdated(this.group, r.getFamilyLoc(), true, this.prefs.getLoginResponse().ID);
        }
        // On this path the listener can get onSyncComplete twice: here and again from onFinished.
        this.listener.onSyncComplete();
    }

    public final void requestSync(SyncCallback parent) {
        long groupID = GroupManager.selectedGroupId;
        // The callback must be set before the reply arrives, because onResponse and onFinished
        // call it without a null check.
        this.listener = parent;
        UserPreferences userPreferences = this.prefs;
        if (userPreferences != null) {
            SharedPreferences sharedPreferences = userPreferences.getSharedPreferences();
            if (sharedPreferences != null) {
                // Stored in whole seconds since the epoch.
                sharedPreferences.edit().putLong("last_sync_data_time", System.currentTimeMillis() / 1000).apply();
            }
        }
        // Each marker is 0 when no group is selected, so the server is asked for everything.
        new ApiClient(this.context, false).send(this, new SyncRequest(this.prefs.getLoginResponse().UserHash, groupID, this.group != null ? this.group.getLastFamilyMembers().longValue() : 0L, this.group != null ? this.group.getLastFamilyLoc().longValue() : 0L, this.group != null ? this.group.getLastZones().longValue() : 0L));
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // An error reply goes only to onError and skips all group updates.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            this.listener.onError(response.ErrorCode, response.Error);
            return;
        }
        if (response instanceof SyncResponse) {
            handleSyncResponse(response);
        } else if (response instanceof Sync5Response) {
            Sync5Response r = (Sync5Response) response;
            // Each group's result is handled on the io scheduler.
            for (final Long key : r.getGroups().keySet()) {
                final ResponseBase sub = r.getGroups().get(key);
                Observable source = GroupManager.observeGroup(key.longValue());
                // CallbackDispatcher gets this manager and the group's reply; subscribeOn(io)
                // moves the work off the thread that delivered the response.
                Completable scheduled = source.flatMapCompletable(new CallbackDispatcher(12, this, sub)).subscribeOn(Schedulers.io());
                scheduled.subscribe(new CallbackCompletableObserver(new DelayedTask(10), new com.google.firebase.messaging.r_2(16)));
            }
        }
    }

    @Override
    public final void onFinished() {
        this.listener.onSyncComplete();
        // Cleared so the finished callback is not kept; a new requestSync must set it again.
        this.listener = null;
    }
}
