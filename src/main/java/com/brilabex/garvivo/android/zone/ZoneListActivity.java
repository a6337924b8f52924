/*
 * Lists the zones of the currently selected group in a grid and lets admins add or delete them.
 * onCreate requests a sync through SyncManager with the progress indicator shown and the grid
 * disabled; onSyncComplete and onResume each rebuild the grid from the selected group's zones.
 * Adding a zone is allowed for premium users or below the free-zone limit from the login response,
 * otherwise the premium screen opens first. The edit item sets both the activity's editing flag
 * and the adapter's editable flag, which shows per-zone delete buttons that open a confirmation
 * dialog. A zone-removal response stores the new zones, saves the group on an I/O thread and
 * completes on the main thread.
 */
package com.brilabex.garvivo.android.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.p0_2;

import app.listeners.ItemClickListener2;
import app.listeners.MemberZoneRefreshTask;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.ZoneRemoveResponse;
import com.brilabex.garvivo.android.data.api.ZoneResponseBase;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.utils.SyncCallback;
import com.brilabex.garvivo.android.utils.SyncManager;
import com.brilabex.garvivo.android.views.HttpImageView;

import analytics.events.Analytics;
import analytics.events.AddNewZoneClickedEvent;
import analytics.events.InviteSource;

import app.transport.ActionDispatcher;

import billing.ResultCallback;

import billing2.BillingManager;

import api.ApiResponseListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dispatch5.GroupManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.internal.operators.completable.CompletableObserveOn;


import io.reactivex.disposables.Disposable;

import app.callback.DelayedTask;

import membersync.MemberZoneSyncTask;

public class ZoneListActivity extends BaseActivity implements SyncCallback, ApiResponseListener {
    /** The flag the zone dispatcher reads before it reloads the zones. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Backs the grid; reloadZones refills it from the selected group's zones.
     */
    public ZoneAdapter adapter;
    /**
     * Set by the edit and done items; drives onPrepareOptionsMenu and is mirrored into
     * adapter.editable.
     */
    public boolean editing;
    public GridView gridView;
    /**
     * The selected group, re-read from GroupManager on each reload; null when no group is
     * selected.
     */
    public MemberGroup group;
    public TextView noneInfoView;

    @Override
    public final void onError(ResponseBase.ResponseError responseError, String str) {
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        setProgressVisible(false);
        if (responseBase.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(responseBase.Error);
            return;
        }
        // Only zone-removal responses are accepted here; the update goes to this.group rather than
        // a group looked up from the request.
        ZoneResponseBase zoneResponseBase = (ZoneRemoveResponse) responseBase;
        this.group.setLastZones(zoneResponseBase.LastZones);
        UserPreferences userPreferences = GroupManager.preferences;
        MemberGroup group = this.group;
        GroupManager.setZones(group, zoneResponseBase.Zones);
        this.group = group;
        Completable subscribeOnTask = GroupManager.saveGroup(group).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Unlike subscribeOn, this moves the completion callback back to the main thread, so the
        // ActionDispatcher runs there.
        Completable task = new CompletableObserveOn(subscribeOnTask, mainThread);
        ActionDispatcher onComplete = new ActionDispatcher(this, 11);
        ResultCallback onError = new ResultCallback(0);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        task.subscribe(observer);
        // The observer joins the disposables container shared with onGroupUpdated.
        this.disposables.add(observer);
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onGroupUpdated(MemberGroup memberGroup, ArrayList arrayList, boolean skipZoneSync, long lastUpdate) {
        // Both tasks are subscribed on an I/O thread with no observeOn, so their results are
        // delivered on that thread.
        Disposable handle = Single.fromCallable(new MemberZoneRefreshTask(memberGroup, arrayList, skipZoneSync, lastUpdate, 3))
                .subscribeOn(Schedulers.io()).subscribe();
        CompositeDisposable disposables = this.disposables;
        disposables.add(handle);
        // skipZoneSync limits the work to the refresh task; otherwise a MemberZoneSyncTask
        // follows.
        if (skipZoneSync) {
            return;
        }
        disposables.add(Single.fromCallable(new MemberZoneSyncTask(memberGroup, arrayList, 2)).subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback(1), new DelayedTask(10)));
    }

    @Override
    public final void onSyncComplete() {
        // Hiding the progress first re-enables the grid before it is refilled.
        setProgressVisible(false);
        reloadZones();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 19501: returning from the premium screen
        if (requestCode == 19501 && resultCode == -1) {
            // Reached when the premium screen started from the add item returns -1
            // (Activity.RESULT_OK); here the base class is called in every case.
            startActivity(new Intent(this, ZoneActivity.class));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserPreferences userPreferences = GroupManager.preferences;
        // Without a selected group there is nothing to list, so the activity finishes before any
        // view is set up.
        if ((this.group = GroupManager.getSelectedGroup()) == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_editablelist);
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.noneInfoView = (TextView) findViewById(R.id.textView_noneInfo);
        getSupportActionBar().n(true);
        // Admins see the add prompt; any other role gets a different empty message.
        this.noneInfoView.setText(this.group.getRole() == MemberRole.ADMIN ? R.string.map_menu_zones_add : R.string.zoneList_empty_parent);
        ArrayList<Zone> arrayList = new ArrayList<>();
        // Starts empty; reloadZones fills it from onResume and onSyncComplete.
        ZoneAdapter zoneAdapter = new ZoneAdapter(this, arrayList);
        this.adapter = zoneAdapter;
        this.gridView.setAdapter(zoneAdapter);
        if (this.group.getRole() == MemberRole.ADMIN) {
            // Only admins get a click listener, so taps on zones do nothing for other roles.
            this.gridView.setOnItemClickListener(new ItemClickListener2(this, 3));
        }
        this.group = GroupManager.getSelectedGroup();
        getOnBackPressedDispatcher().a(this, new p0_2(9, this, false));
        // The grid stays disabled until onSyncComplete hides the indicator.
        setProgressVisible(true);
        // This activity is passed as the SyncCallback for the requested sync.
        new SyncManager(this).requestSync(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.memberlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                Analytics.track(AddNewZoneClickedEvent.INSTANCE);
                BillingManager billingManager = BillingManager.INSTANCE;
                // Premium users can always add; others only below FreeZonesLimit. Example: a limit
                // of 3 with 2 zones opens ZoneActivity, with 3 zones it opens the premium screen.
                if (BillingManager.isPremium() || getSession().getLoginResponse().FreeZonesLimit > this.group.getZones().size()) {
                    startActivity(new Intent(this, ZoneActivity.class));
                    break;
                } else {
                    // Request code 19501 lets onActivityResult open ZoneActivity once the premium
                    // screen returns RESULT_OK.
                    startActivityForResult(PremiumActivity.Companion.createIntent(this, InviteSource.LOCK), 19501);
                    break;
                }
            case R.id.action_done:
            case R.id.action_edit:
                // action_done yields false and action_edit true, so one branch serves both items.
                boolean z = menuItem.getItemId() == R.id.action_edit;
                this.editing = z;
                supportInvalidateOptionsMenu();
                ZoneAdapter zoneAdapter = this.adapter;
                zoneAdapter.editable = z;
                // Redrawing makes getView show or hide each delete button.
                zoneAdapter.notifyDataSetChanged();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // The base handler is called for every item, handled or not.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // group is null when no group is selected, as when onCreate finished early, so the menu
        // keeps its defaults.
        if (this.group == null) {
            return super.onPrepareOptionsMenu(menu);
        }
        // Items are addressed by position in R.menu.memberlist: 0 and 1 show only for admins
        // outside edit mode, 2 only while editing, 3 and 4 never.
        menu.getItem(0).setVisible(this.group.getRole() == MemberRole.ADMIN && !this.editing);
        menu.getItem(1).setVisible(this.group.getRole() == MemberRole.ADMIN && !this.editing);
        menu.getItem(2).setVisible(this.editing);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the grid from GroupManager's current data, e.g. after
        // returning from ZoneActivity.
        reloadZones();
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // The grid takes no taps while progress is shown, such as during the initial sync.
        this.gridView.setEnabled(!visible);
    }

    public final void reloadZones() {
        this.adapter.clear();
        UserPreferences userPreferences = GroupManager.preferences;
        // Re-read each time, so a change of selected group is picked up.
        this.group = GroupManager.getSelectedGroup();
        if (this.group == null) {
            // With no group the grid stays empty and the empty-text view keeps its previous
            // visibility.
            return;
        }
        Iterator<Zone> it = this.group.getZones().iterator();
        while (it.hasNext()) {
            this.adapter.add(it.next());
        }
        this.adapter.notifyDataSetChanged();
        // 8 is View.GONE and 0 is View.VISIBLE: the empty message shows only when the group has no
        // zones.
        this.noneInfoView.setVisibility(this.group.getZones().size() > 0 ? 8 : 0);
    }

    /**
     * An inner class, so getActivity can return the enclosing activity that
     * ZoneDeleteClickListener builds its dialog with.
     */
    public class ZoneAdapter extends ArrayAdapter<Zone> {
        /**
         * Mirrors ZoneListActivity.editing; set from onOptionsItemSelected.
         */
        public boolean editable;

        public ZoneAdapter(Context context, List<Zone> list) {
            // ArrayAdapter fills textView_name with each zone's toString, which getView then
            // overwrites with the zone name.
            super(context, R.layout.view_rounditem, R.id.textView_name, list);
        }

        public ZoneListActivity getActivity() {
            return ZoneListActivity.this;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            Zone item = getItem(position);
            // The base call inflates or recycles a view_rounditem, so every field below is set
            // again for each position.
            View view2 = super.getView(position, view, viewGroup);
            // frame drawable by zone type: safe, unsafe, other
            view2.findViewById(R.id.view_frame).setBackgroundResource(item.Type == Zone.ZoneType.SAFE ? R.drawable.zone_frame_safe : item.Type == Zone.ZoneType.UNSAFE ? R.drawable.zone_frame_unsafe : R.drawable.zone_frame_onetime);
            ((HttpImageView) view2.findViewById(R.id.imageView_avatar)).load(strings.MessageJoiner.concat(new StringBuilder(), item.ImageUrl, "?circle&64dp"), item.ImageUpdated, null);
            ((TextView) view2.findViewById(R.id.textView_name)).setText(item.Name);
            View findViewById = view2.findViewById(R.id.button_delete);
            // The delete button is visible only in edit mode.
            findViewById.setVisibility(this.editable ? 0 : 8);
            // The listener is attached only when editable; a recycled view may keep an earlier
            // one, but its button is then hidden.
            if (this.editable) {
                findViewById.setOnClickListener(new ZoneDeleteClickListener(this, item));
            }
            return view2;
        }
    }
}
