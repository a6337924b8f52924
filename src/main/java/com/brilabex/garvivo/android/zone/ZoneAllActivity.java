/*
 * Shows the zones of every group the user belongs to except child-role groups, one row per group,
 * and keeps that list current. onCreate fills the list at once from the groups GroupManager
 * already holds, then sends a Sync5Request through a SyncManager whose listener is this activity;
 * onSyncComplete rebuilds the list and hides the progress indicator. A ZonesChanged event also
 * rebuilds it through reloadZones. A zone-removal response updates the group's zones and saves the
 * group on an I/O thread, and the save's subscription joins the shared disposables container, as
 * do the background tasks started by onGroupUpdated. The editMode flag is set from the options
 * menu, which then redraws both the menu and the list.
 */
package com.brilabex.garvivo.android.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MemberZoneRefreshTask;

import com.google.firebase.messaging.r_2;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.Sync5Request;
import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest;
import com.brilabex.garvivo.android.data.api.ZoneRemoveResponse;
import com.brilabex.garvivo.android.data.api.ZoneResponseBase;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.utils.SyncCallback;
import com.brilabex.garvivo.android.utils.SyncManager;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.utils.EventType;

import billing.FamilyZonesAdapter;
import billing.ZonesAdapter;

import api.ApiResponseListener;
import api.ApiClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.dispatch5.GroupManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import actions.CompletionAction;

import app.callback.DelayedTask;

import membersync.MemberZoneSyncTask;

/**
 * Besides being a screen, the activity is the SyncCallback, the event listener registered for
 * ZonesChanged and the ApiResponseListener whose onResponse expects zone-removal pairs.
 */
public class ZoneAllActivity extends BaseActivity implements SyncCallback, EventListener2, ApiResponseListener {
    /** The request code the zone editor is started with (see onActivityResult). */
    public static final int requestCode = 19501;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds groups and zoneAdapters as parallel lists: reloadZones adds one ZonesAdapter per group
     * at the same index.
     */
    public FamilyZonesAdapter adapter;
    /**
     * True only while action_edit is the last item chosen; onPrepareOptionsMenu swaps menu items
     * by it, and the adapter is told to redraw whenever it changes.
     */
    public boolean editMode = false;
    /** Set while a zone change is being sent; the zone list shows its loading state. */
    public boolean loading = false;
    public RecyclerView groupsRecycler;

    @Override
    public final void onEvent(MemberEvent appEvent) {
        // Other event types are ignored; only ZonesChanged, the type registered in onCreate,
        // rebuilds the list.
        if (appEvent.type == EventType.ZonesChanged) {
            reloadZones();
        }
    }

    @Override
    public final void onError(ResponseBase.ResponseError responseError, String str) {
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        // The indicator is hidden before the status check, so it also goes away when the request
        // failed.
        setProgressVisible(false);
        if (responseBase.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(responseBase.Error);
            // On error the cached group is left untouched.
            return;
        }
        // These casts accept only zone-removal requests and responses; any other pair fails with
        // ClassCastException.
        ZoneResponseBase zoneResponseBase = (ZoneRemoveResponse) responseBase;
        long groupId = ((ZoneRemoveRequest) requestBase).GroupID;
        UserPreferences userPreferences = GroupManager.preferences;
        // The group is looked up by the ID carried in the request, not by any selection on screen.
        MemberGroup group = GroupManager.getGroup(groupId);
        group.setLastZones(zoneResponseBase.LastZones);
        GroupManager.setZones(group, zoneResponseBase.Zones);
        // Saving runs on an I/O scheduler; the observer passes completion, with this activity and
        // the group, to CompletionAction.
        Completable task = GroupManager.saveGroup(group).subscribeOn(Schedulers.io());
        CompletionAction onComplete = new CompletionAction(17, this, group);
        r_2 onError = new r_2(27);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        task.subscribe(observer);
        // Keeping the observer in disposables puts the pending save in the container shared with
        // onGroupUpdated.
        this.disposables.add(observer);
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onGroupUpdated(MemberGroup memberGroup, ArrayList arrayList, boolean skipZoneSync, long lastUpdate) {
        // The refresh task runs on an I/O thread with its result delivered on the main thread; its
        // handle is kept with the others.
        Disposable handle = Single.fromCallable(new MemberZoneRefreshTask(memberGroup, arrayList, skipZoneSync, lastUpdate, 2))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
        CompositeDisposable disposables = this.disposables;
        disposables.add(handle);
        // When skipZoneSync is true only the refresh task runs; otherwise a MemberZoneSyncTask
        // follows for the same group and list.
        if (skipZoneSync) {
            return;
        }
        disposables.add(Single.fromCallable(new MemberZoneSyncTask(memberGroup, arrayList, 1))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new r_2(28), new DelayedTask(10)));
    }

    @Override
    public final void onSyncComplete() {
        // Rebuilding first means the indicator disappears only once the synced zones are shown.
        reloadZones();
        setProgressVisible(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 19501: returning from the premium screen
        if (requestCode == 19501 && resultCode == -1) {
            // Reached only for request code 19501 with result -1 (Activity.RESULT_OK); any other
            // result goes to the base class instead.
            startActivity(new Intent(this, ZoneActivity.class));
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zone_all);
        getSupportActionBar().n(true);
        getSupportActionBar().s(R.string.general_zones);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_groups);
        this.groupsRecycler = recyclerView;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed, so groups stack top to
        // bottom in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        FamilyZonesAdapter familyZonesAdapter = new FamilyZonesAdapter(this);
        this.adapter = familyZonesAdapter;
        this.groupsRecycler.setAdapter(familyZonesAdapter);
        // The indicator stays visible until onSyncComplete; meanwhile reloadZones shows the groups
        // already held locally.
        setProgressVisible(true);
        reloadZones();
        SyncManager syncManager = new SyncManager(this);
        // This activity becomes the SyncManager's listener, and the SyncManager is the response
        // receiver handed to ApiClient.send below.
        syncManager.listener = this;
        // sync every known group, each sent as an empty placeholder
        HashMap<Long, MemberGroup> groups = new HashMap<>();
        UserPreferences preferences = syncManager.prefs;
        // Keys come from the groups in the stored login response; a group ID listed twice yields a
        // single map entry.
        for (MemberGroup group : preferences.getLoginResponse().Groups) {
            groups.put(group.getID(), new MemberGroup());
        }
        // The request carries the user hash from the same login response together with the
        // ID-keyed map.
        new ApiClient(syncManager.context, false).send(syncManager, new Sync5Request(preferences.getLoginResponse().UserHash, groups));
        // This registration is what makes onEvent fire; it happens after the list and the sync are
        // set up.
        com.google.firebase.messaging.EventBus.getInstance().register(this, EventType.ZonesChanged);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.memberlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than action_edit, such as action_done, turns edit mode off.
        this.editMode = menuItem.getItemId() == R.id.action_edit;
        // Invalidating the menu makes onPrepareOptionsMenu run again with the new flag.
        supportInvalidateOptionsMenu();
        this.adapter.notifyDataSetChanged();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Items are picked by position in R.menu.memberlist, which must hold at least five: 0, 3
        // and 4 are always hidden, 1 shows outside edit mode and 2 only inside it.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(!this.editMode);
        menu.getItem(2).setVisible(this.editMode);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().d();
        // Returning true reports the up navigation as handled here.
        return true;
    }

    public final void reloadZones() {
        FamilyZonesAdapter familyZonesAdapter = this.adapter;
        // Both parallel lists are emptied together so their indices stay paired when rebuilt.
        familyZonesAdapter.groups.clear();
        familyZonesAdapter.zoneAdapters.clear();
        UserPreferences userPreferences = GroupManager.preferences;
        // A copy, so groups can be removed as they are placed without touching GroupManager's own
        // list.
        ArrayList arrayList = new ArrayList(GroupManager.getGroups());
        long[] orderOfLastSelectedGroups = getSession().getGroupsOrder();
        int position = 0;
        // recently selected groups first, in their order
        for (long groupId : orderOfLastSelectedGroups) {
            // Linear search of the remaining copy; found stays -1 when the ID is unknown or was
            // already placed, so a repeated ID in the order is skipped.
            int index = 0;
            int found = -1;
            while (true) {
                if (index >= arrayList.size()) {
                    break;
                }
                if (((MemberGroup) arrayList.get(index)).getID() == groupId) {
                    found = index;
                    break;
                }
                index++;
            }
            // Child-role groups are never shown, whether or not they appear in the order. Example:
            // groups A, B, C with order C, A give rows C, A, B.
            if (found != -1 && ((MemberGroup) arrayList.get(found)).getRole() != MemberRole.CHILD) {
                FamilyZonesAdapter groupsAdapter = this.adapter;
                MemberGroup group = (MemberGroup) arrayList.get(found);
                groupsAdapter.groups.add(group);
                groupsAdapter.zoneAdapters.add(new ZonesAdapter(groupsAdapter.activity, group));
                // Removing the placed group keeps the loop below from adding it a second time.
                arrayList.remove(arrayList.get(found));
            }
        }
        Iterator it = arrayList.iterator();
        // Groups not named in the order follow in GroupManager's order, again leaving out
        // child-role groups.
        while (it.hasNext()) {
            MemberGroup memberGroup = (MemberGroup) it.next();
            if (memberGroup.getRole() != MemberRole.CHILD) {
                FamilyZonesAdapter groupsAdapter = this.adapter;
                groupsAdapter.groups.add(memberGroup);
                groupsAdapter.zoneAdapters.add(new ZonesAdapter(groupsAdapter.activity, memberGroup));
            }
        }
        this.adapter.notifyDataSetChanged();
        FamilyZonesAdapter familyZonesAdapter2 = this.adapter;
        UserPreferences session = getSession();
        // The stored LastGroup ID, -1 if absent, is written back to the session before it is
        // looked up.
        long lastGroupId = session.prefs.getLong("LastGroup", -1L); session.setLastGroupId(lastGroupId);
        UserPreferences groupPreferences = GroupManager.preferences;
        MemberGroup lastGroup = GroupManager.getGroup(lastGroupId);
        ArrayList groups = familyZonesAdapter2.groups;
        // Example: rows C, A, B with last group A scroll to position 1; if the group is not among
        // the rows, such as a child-role group, position stays 0.
        if (groups.contains(lastGroup)) {
            position = groups.indexOf(lastGroup);
        }
        this.groupsRecycler.scrollToPosition(position);
    }
}
