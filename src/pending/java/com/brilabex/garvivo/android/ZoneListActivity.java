/*
 * Shows the current group's zones in a grid, with an explanatory text when there are none, and
 * lets an admin open, add and, in edit mode, delete zones. reloadZones refills the grid from the
 * cached group on every resume, after the current group syncs and after a removal response
 * arrives. Non-premium users at the free zone limit are sent to the premium screen with request
 * code 2900, and an OK result then opens ZoneActivity. Delete buttons ask for confirmation before
 * handing the zone to RemoveZoneDialogListener, and back leaves edit mode before leaving the
 * screen.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.ZoneRemoveResponse;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;
import com.brilabex.garvivo.common.model.Zone;

import app.family.core.base.RemoveZoneDialogListener;
import app.family.core.base.paywall.PaywallSource;
import app.family.core.base.service.FamilyRequestSender;
import app.family.core.base.service.GroupSync;
import app.family.core.base.util.ZoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class ZoneListActivity extends BaseActivity implements GroupSync.Listener, FamilyRequestSender.Listener {
	public static final int DEFAULT_INDEX = 0;
	
	public GridView gridView;
	public TextView noneInfoView;
	public ZoneArrayAdapter adapter;
	public boolean editMode;
	public MemberGroup group;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editablelist);

		gridView = (GridView)findViewById(R.id.gridView);
		noneInfoView = (TextView) findViewById(R.id.textView_noneInfo);

		getSupportActionBar().p(true);

		// Admins see a prompt to add zones, and everyone else sees the parent empty-list text.
		noneInfoView.setText(getCurrentGroup().Role == MemberRole.ADMIN ? R.string.map_menu_zones_add : R.string.zoneList_empty_parent);

		adapter = new ZoneArrayAdapter(this, new ArrayList<Zone>());
		gridView.setAdapter(adapter);

		// Only admins can tap a zone, which opens ZoneActivity with the zone's name as an extra.
		if (getCurrentGroup().Role == MemberRole.ADMIN) {
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					final Zone zone = adapter.getItem(i);
					startActivity(new Intent(ZoneListActivity.this, ZoneActivity.class)
						.putExtra("com.brilabex.garvivo.android.EXTRA_NAME", zone.Name)
					);
				}
			});
		}

		// reloadZones and the removal handler both work on this cached group object.
		group = getCurrentGroup();

		showProgress(true);

		// Only the current group is synced, and showProgress keeps the grid disabled until
		// onSyncFinished.
		final GroupSync groupSync = new GroupSync(this);
		groupSync.syncGroup(groupSync.storage.getCurrentGroupId(), this);
	}

	@Override public void onBackPressed() {
		// In edit mode, back only leaves edit mode and stays on this screen.
		if (editMode) {
			editMode = false;
			supportInvalidateOptionsMenu();
			adapter.setEditable(false);
			adapter.notifyDataSetChanged();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are addressed by position: the first two are for admins outside edit mode, the
		// third shows only in edit mode and the last two are always hidden.
		menu.getItem(0).setVisible(getCurrentGroup().Role == MemberRole.ADMIN && !editMode);
		menu.getItem(1).setVisible(getCurrentGroup().Role == MemberRole.ADMIN && !editMode);
		menu.getItem(2).setVisible(editMode);
		menu.getItem(3).setVisible(false);
		menu.getItem(4).setVisible(false);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.memberlist, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				// Example: with FreeZonesLimit 3, a non-premium user who already has 3 zones goes
				// to the premium screen, while one with 2 goes straight to ZoneActivity.
				if (!app.family.core.base.billing.Billing.instance.isPremium()
                        && getSettings().getConfig().FreeZonesLimit <= group.getZones().size()
                ) {
                    startActivityForResult(PremiumActivity.createIntent(this, PaywallSource.LOCK), 2900);
                }
                else {
                    startActivity(new Intent(this, ZoneActivity.class));
                }
                break;
			case R.id.action_edit:
			case R.id.action_done:
				// Edit and done share this branch: edit enters edit mode and done leaves it.
				editMode = item.getItemId() == R.id.action_edit;
				supportInvalidateOptionsMenu();
				adapter.setEditable(editMode);
				adapter.notifyDataSetChanged();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode == 2900 && resultCode == RESULT_OK) {
			startActivity(new Intent(this, ZoneActivity.class));
		}
	}

	@Override public void onResume() {
		super.onResume();
		
		// Refilling on each resume also runs when the user returns from ZoneActivity.
		reloadZones();
	}

	/**
	 * Built on the round item layout with textView_name as the text field, and getView fills in
	 * the frame, image and delete button.
	 */
	public class ZoneArrayAdapter extends ArrayAdapter<Zone> {
		public boolean editable;

		public ZoneArrayAdapter(final Context context, final List<Zone> zones) {
			super(context, R.layout.view_rounditem, R.id.textView_name, zones);
		}
		
		void setEditable(final boolean editable) {
			this.editable = editable;
		}

		@Override public View getView(int position, View view, ViewGroup viewGroup) {
			final Zone zone = getItem(position);
		
			// The base class inflates or reuses the row and sets its text, and the lines below
			// then overwrite it with the zone's own fields.
			view = super.getView(position, view, viewGroup);
			// No create tile exists here, so a null Type falls through to the blue frame along
			// with any type other than SAFE and UNSAFE.
			view.findViewById(R.id.view_frame)
					.setBackgroundResource(
							zone.Type == Zone.ZoneType.SAFE
							? R.drawable.frame_zone_green
							: zone.Type == Zone.ZoneType.UNSAFE
							? R.drawable.frame_zone_red
							: R.drawable.frame_zone_blue
					);
			((HttpImageView) view.findViewById(R.id.imageView_avatar)).loadImage(zone.ImageUrl + "?circle&64dp", zone.ImageUpdated, 0);
			((TextView)view.findViewById(R.id.textView_name)).setText(zone.Name);
			
			final View deleteButton = view.findViewById(R.id.button_delete);
			// Visibility is reset on every call because rows are recycled between edit and normal
			// mode.
			deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
			if (editable) {
				deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View view) {
						// The "%1$@" placeholder in the message is replaced by the zone name, and
						// quoteReplacement keeps any $ or \ in the name literal.
						new AlertDialog.Builder(ZoneListActivity.this)
							.setCancelable(true)
							.setTitle(R.string.map_menu_zones)
							.setMessage(getString(R.string.zoneList_removeZoneQuestion)
								.replaceAll("%1\\$@", Matcher.quoteReplacement(zone.Name))
							)
							.setNegativeButton(
								android.R.string.cancel, null)
							.setPositiveButton(
								android.R.string.ok,
								new RemoveZoneDialogListener(ZoneListActivity.this, zone)
							)
							.show();
					}
				});
			}
			
			return view;
		}
	}
	
	public final void reloadZones() {
		adapter.clear();
		for (final Zone zone : group.getZones()) adapter.add(zone);
		adapter.notifyDataSetChanged();
		
		// The empty-state text is shown only when the group has no zones.
		noneInfoView.setVisibility(group.getZones().size() > 0 ? View.GONE : View.VISIBLE);
	}

	//////////////////////////
	// BACKGROUND
	//////////////////////////

	@Override public void onSyncStarted() {}
	@Override public void onError(ResponseBase.ResponseError error, String message) {}
	@Override public void onSyncFinished() {
		showProgress(false);
		reloadZones();
	}

	@Override public void showProgress(boolean enabled) {
		super.showProgress(enabled);
		// The grid is disabled while progress shows, so taps cannot land during a sync or a
		// pending removal.
		gridView.setEnabled(!enabled);
	}

	@Override public void onRequestFinished(RequestBase request, ResponseBase response) {
		showProgress(false);
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			showError(response.Error);
		}
		else {
			// After a removal succeeds, the cached group takes the returned zones and LastZones,
			// and the store is flagged as changed before the grid is rebuilt.
			ZoneUtils.setZones(group, ((ZoneRemoveResponse)response).Zones);
			group.LastZones = ((ZoneRemoveResponse)response).LastZones;
			getDataStore().groupsState.setChanged(true);

			reloadZones();
		}
	}
}
