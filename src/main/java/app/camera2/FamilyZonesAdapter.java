/*
 * RecyclerView adapter that shows one row per member group, each with the group's name and a
 * horizontal nested list of its zones. Rows come from two parallel lists that callers fill through
 * the public fields. The group at position n is drawn with the nested adapter at the same
 * position, so both lists must keep the same length and order.
 */
package app.camera2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

import java.util.ArrayList;

public final class FamilyZonesAdapter extends RecyclerView.Adapter {
    public final ZoneAllActivity activity;

    /**
     * Filled from outside. Its size is the item count, so every entry needs a matching entry in
     * groupAdapters, or binding that row throws an index error.
     */
    public final ArrayList groups;
    public final ArrayList groupAdapters;

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final ZoneGroupViewHolder zoneGroupViewHolder = (ZoneGroupViewHolder)viewHolder;
        final TextView familyName = zoneGroupViewHolder.familyName;
        final ArrayList groups = this.groups;
        familyName.setText(((MemberGroup)groups.get(n)).getName());
        // Each row gets the prebuilt adapter for its group rather than a new one, so a recycled
        // row view just swaps which nested adapter it shows.
        zoneGroupViewHolder.zonesList.setAdapter((RecyclerView.Adapter)this.groupAdapters.get(n));
        final TextView noZonesText = zoneGroupViewHolder.noZonesText;
        final MemberGroup memberGroup = (MemberGroup)groups.get(n);
        int visibility;
        // The empty-zones hint is shown (0 is VISIBLE) only for a PARENT group with no zones. Any
        // other role, or any zones at all, hides it with GONE (8).
        if (memberGroup.getRole() == MemberRole.PARENT && ((MemberGroup)groups.get(n)).getZones().size() == 0) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        noZonesText.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_family_zones, viewGroup, false);
        final ZoneGroupViewHolder zoneGroupViewHolder = new ZoneGroupViewHolder(inflate);
        zoneGroupViewHolder.zonesList = (RecyclerView)inflate.findViewById(R.id.recyclerView_zones);
        zoneGroupViewHolder.familyName = (TextView)inflate.findViewById(R.id.textView_familyName);
        zoneGroupViewHolder.noZonesText = (TextView)inflate.findViewById(R.id.textView_nozones);
        final RecyclerView zonesList = zoneGroupViewHolder.zonesList;
        // Orientation 0 is horizontal, so a row's zones scroll sideways.
        zonesList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        return zoneGroupViewHolder;
    }

    public FamilyZonesAdapter(final ZoneAllActivity activity) {
        super();
        this.groups = new ArrayList();
        this.groupAdapters = new ArrayList();
        this.activity = activity;
    }
}
