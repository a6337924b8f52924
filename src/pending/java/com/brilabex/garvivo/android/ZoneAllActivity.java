/*
 * Shows every non-child member group as a vertical list, and each row holds a horizontal strip of
 * that group's zones, with a trailing "create" tile for admin groups. Groups come from the data
 * store, first in the saved group order and then any remaining ones. GroupAdapter keeps a list of
 * per-group ZoneAdapters that must stay index-aligned with its group list. reloadGroups rebuilds
 * both lists at creation, after a full sync finishes and on every ZonesChanged event. A finished
 * zone removal updates the affected group and replaces only that row's zone adapter.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.ZoneRemoveRequest;
import com.brilabex.garvivo.common.api.ZoneRemoveResponse;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;
import com.brilabex.garvivo.common.model.Zone;

import app.family.core.base.CreateZoneClickListener;
import app.family.core.base.DeleteZoneClickListener;
import app.family.core.base.OpenZoneClickListener;
import app.family.core.base.service.AppEventType;
import app.family.core.base.service.AppEvents;
import app.family.core.base.service.AppSettings;
import app.family.core.base.service.FamilyRequestSender;
import app.family.core.base.service.GroupSync;
import app.family.core.base.util.ZoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoneAllActivity extends BaseActivity implements GroupSync.Listener, AppEvents.Listener, FamilyRequestSender.Listener {
    /**
     * Row scrolled to when the last selected group is not among the displayed groups.
     */
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public GroupAdapter adapter;
    /**
     * Set from the options menu; read when zone tiles are bound to show or hide their delete
     * buttons, and when the menu is prepared.
     */
    public boolean editMode = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_all);

        getSupportActionBar().p(true);
        getSupportActionBar().y(R.string.general_zones);

        recyclerView = findViewById(R.id.recyclerView_groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new GroupAdapter());

        // Stored groups are shown at once, and the progress indicator stays up until
        // onSyncFinished reloads with synced data.
        showProgress(true);
        reloadGroups();

        final GroupSync groupSync = new GroupSync(this);
        groupSync.syncAll(this);
        // Zone edits made elsewhere reach this screen through onEvent, which rebuilds the lists.
        AppEvents.getInstance().subscribe(this, AppEventType.ZonesChanged);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu items are addressed by position in the memberlist menu: the second shows outside
        // edit mode, the third inside it, and the rest stay hidden.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(!editMode);
        menu.getItem(2).setVisible(editMode);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.memberlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 2900 is the request code ZoneListActivity uses when it opens the premium screen, and an
        // OK result goes straight on to ZoneActivity.
        if (requestCode == 2900 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, ZoneActivity.class));
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the edit action, such as done, leaves edit mode, and rebinding all
        // rows refreshes the delete buttons.
        editMode = item.getItemId() == R.id.action_edit;
        supportInvalidateOptionsMenu();
        adapter.notifyDataSetChanged();
        return super.onOptionsItemSelected(item);
    }

    public final void reloadGroups() {
        adapter.groups.clear();
        adapter.zoneAdapters.clear();
        // The copy lets placed groups be removed without touching the store's own list.
        final ArrayList<MemberGroup> allGroups = new ArrayList<>(getDataStore().getGroups());
        // The first pass follows the saved order, skipping ids the store no longer has, and
        // removes each placed group so the second pass adds only the leftovers. Example: order [7,
        // 3] with stored groups 3, 5 and 7 gives rows 7, 3 and then 5.
        for(final long groupID : getSettings().getGroupOrder()) {
            final int groupIndex = indexOfGroup(allGroups, groupID);
            if (groupIndex != -1) {
				// Child-role groups are never shown, and one skipped here stays in allGroups but
				// is skipped again below.
				if (allGroups.get(groupIndex).Role == MemberRole.CHILD) {
					continue;
				}
                adapter.addGroup(allGroups.get(groupIndex));
                allGroups.remove(allGroups.get(groupIndex));
            }
        }
        for (MemberGroup group : allGroups) {
			if (group.Role == MemberRole.CHILD) {
				continue;
			}
            adapter.addGroup(group);
        }
        adapter.notifyDataSetChanged();

        int index = DEFAULT_INDEX;
        // reads the last selected group from the preferences and caches it in the settings
        final AppSettings settings = getSettings();
        // With no stored value the id is -1, and if the looked-up group is not displayed (a child
        // group, for instance) the index stays at DEFAULT_INDEX.
        final long lastGroup = settings.lastGroupId = settings.preferences.getLong("LastGroup", -1L);
        final MemberGroup group = getDataStore().getGroup(lastGroup);
        if (adapter.groups.indexOf(group) != -1) {
            index = adapter.groups.indexOf(group);
        }
        recyclerView.j0(index);
    }

    /**
     * Linear scan by ID returning the first match or -1. It is used both on the store copy and on
     * the adapter's group list.
     */
    public final int indexOfGroup(List<MemberGroup> groups, long id) {
        for (int i = 0; i < groups.size(); ++i) {
            final MemberGroup group = groups.get(i);
            if (group.ID == id) {
                return i;
            }
        }
        return -1;
    }

	//////////////////////////
	// BACKGROUND
	//////////////////////////
	@Override public void onEvent(AppEvents.Event event) {
		if (event.type == AppEventType.ZonesChanged) {
			reloadGroups();
		}
	}

	@Override public void onSyncStarted() {}
	@Override public void onSyncFinished() {
		reloadGroups();
		showProgress(false);
	}

	@Override public void onError(ResponseBase.ResponseError error, String message) {}
	/**
	 * Handles the response to a zone removal request.
	 */
	@Override public void onRequestFinished(RequestBase request, ResponseBase response) {
		showProgress(false);
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			showError(response.Error);
		}
		else {
			// The new zone list and LastZones are written to the store's group, and the groups
			// state is flagged as changed.
			final MemberGroup group = findGroup(((ZoneRemoveRequest)request).GroupID);
			ZoneUtils.setZones(group, ((ZoneRemoveResponse)response).Zones);
			group.LastZones = ((ZoneRemoveResponse)response).LastZones;
			getDataStore().groupsState.setChanged(true);

			final ArrayList<MemberGroup> allGroups = new ArrayList<>(getDataStore().getGroups());
			// The same index is valid in zoneAdapters because addGroup appends to both lists
			// together.
			final int groupIndex = indexOfGroup(adapter.groups, group.ID);
			final MemberGroup existingGroup = adapter.groups.get(groupIndex);
			ZoneUtils.setZones(existingGroup, getDataStore().getGroup(existingGroup.ID).getZones());
			// A fresh ZoneAdapter rebuilds the zone list and the admin create tile from the
			// updated zones, and only this row is rebound.
			adapter.zoneAdapters.set(groupIndex, new ZoneAdapter(existingGroup));
			adapter.notifyItemChanged(groupIndex);
		}
	}

    /**
     * Callback that ZoneViewHolder forwards taps on the whole tile to.
     */
    public interface OnZoneClickListener {
        void onZoneClick(View view);
    }

    /**
     * Holds a copy of the group's zones, with one extra blank Zone appended for admin groups as
     * the create tile.
     */
    public class ZoneAdapter extends RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder> {
        public MemberGroup group;
        public List<Zone> zones;

        public ZoneAdapter(final MemberGroup group) {
            this.group = group;
			final ArrayList<Zone> zones = new ArrayList<>(group.getZones());
			if (group.Role == MemberRole.ADMIN) {
				zones.add(new Zone()); // last member is +
			}
            this.zones = zones;
        }

        public class ZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public View frameView;
			public HttpImageView avatarView;
            public TextView nameView;
            public View deleteButton;
            /**
             * Replaced on every bind, so a recycled holder acts on the zone it currently shows.
             */
            public OnZoneClickListener clickListener = null;
            public ZoneViewHolder(View view, OnZoneClickListener listener) {
                super(view);
                view.setOnClickListener(this);
                frameView = view.findViewById(R.id.view_frame);
				avatarView = (HttpImageView) view.findViewById(R.id.imageView_avatar);
                nameView = (TextView) view.findViewById(R.id.textView_name);
				deleteButton = view.findViewById(R.id.button_delete);
			}

            @Override public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onZoneClick(view);
                }
            }

        }

        @Override public int getItemCount() {
            return zones.size();
        }

        @Override public void onBindViewHolder(ZoneAllActivity.ZoneAdapter.ZoneViewHolder holder, int position) {
            final Zone zone = zones.get(position);

			// A null Type marks the create tile (green plus frame); SAFE is green, UNSAFE is red
			// and any other type is blue.
			holder.frameView.setBackgroundResource(
					zone.Type == null
							? R.drawable.frame_zone_green_plus
							: zone.Type == Zone.ZoneType.SAFE
							? R.drawable.frame_zone_green
							: zone.Type == Zone.ZoneType.UNSAFE
							? R.drawable.frame_zone_red
							: R.drawable.frame_zone_blue
			);

            // onBindViewHolder treats a zone with a null Name as the create tile, so it gets the
            // create listener and never a delete button.
            if (zone.Name == null) {
                holder.avatarView.setImageResource(R.drawable.zone_create_plus);
                holder.nameView.setText(getString(R.string.zone_create));
                holder.clickListener = new CreateZoneClickListener(this);
                holder.deleteButton.setVisibility(View.GONE);
            }
            else {
				// The image URL gets a fixed query suffix, and ImageUpdated is passed along with
				// it to the loader.
				holder.avatarView.loadImage(zone.ImageUrl + "?circle&64dp", zone.ImageUpdated, 0);
                holder.nameView.setText(zone.Name);
                holder.clickListener = new OpenZoneClickListener(this, zone);

				// The delete listener is attached only in edit mode, when the button is visible.
				holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
				if (editMode) {
					holder.deleteButton.setOnClickListener(new DeleteZoneClickListener(this, zone));
				}
            }
        }

        @Override public ZoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_rounditem, viewGroup, false);
            // The listener starts as null and is set in onBindViewHolder.
            return new ZoneViewHolder(itemView, null);
        }
    }

    /**
     * groups and zoneAdapters are parallel lists, so entries must be added, cleared and replaced
     * at matching indices.
     */
    public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
        public List<MemberGroup> groups;
        public List<ZoneAdapter> zoneAdapters;

        public GroupAdapter() {
            this.groups = new ArrayList<>();
            this.zoneAdapters = new ArrayList<>();
        }

        void addGroup(final MemberGroup group) {
            groups.add(group);
            zoneAdapters.add(new ZoneAdapter(group));
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView zonesView;
            public TextView nameView;
            public TextView noZonesView;
            public GroupViewHolder(View view) {
                super(view);
                zonesView = (RecyclerView)view.findViewById(R.id.recyclerView_zones);
                nameView = (TextView) view.findViewById(R.id.textView_familyName);
                noZonesView = (TextView) view.findViewById(R.id.textView_nozones);

                // Each row lays out its zone tiles horizontally.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);
                zonesView.setLayoutManager(layoutManager);
            }
        }

        @Override public int getItemCount() {
            return groups.size();
        }

        @Override public void onBindViewHolder(GroupViewHolder holder, int position) {
            holder.nameView.setText(
                    groups.get(position).Name);
            // Each position reuses the ZoneAdapter built for it, so rebinding a row does not
            // rebuild its zone list.
            holder.zonesView.setAdapter(
                    zoneAdapters.get(position));
			// The no-zones text appears only for PARENT groups with zero zones, because admin
			// groups always show the create tile.
			holder.noZonesView
					.setVisibility(groups.get(position).Role == MemberRole.PARENT && groups.get(position).getZones().size() == 0 ? View.VISIBLE : View.GONE);
		}

        @Override public GroupAdapter.GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_family_zones, viewGroup, false);
            return new GroupAdapter.GroupViewHolder(itemView);
        }
    }
}
