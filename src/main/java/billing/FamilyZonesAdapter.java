/*
 * Outer list of the all-zones screen, with one row per member group showing its name and a
 * horizontal inner list of that group's zones. groups and zoneAdapters are parallel lists filled
 * from outside. Each row reuses the prepared inner adapter at the same position instead of
 * building one.
 */
package billing;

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

    /** The screen the adapter belongs to. */
    public ZoneAllActivity getHost() {
        return activity;
    }
    public final ArrayList<MemberGroup> groups = new ArrayList<>();
    /**
     * Must hold one adapter per entry in groups, in the same order; a shorter list makes binding
     * throw IndexOutOfBoundsException.
     */
    public final ArrayList<ZonesAdapter> zoneAdapters = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public FamilyZonesAdapter(ZoneAllActivity zoneAllActivity) {
        this.activity = zoneAllActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_family_zones, parent, false);
        ZoneGroupViewHolder zoneGroupViewHolder = new ZoneGroupViewHolder(inflate);
        zoneGroupViewHolder.zonesList = (RecyclerView) inflate.findViewById(R.id.recyclerView_zones);
        zoneGroupViewHolder.nameView = (TextView) inflate.findViewById(R.id.textView_familyName);
        zoneGroupViewHolder.emptyView = (TextView) inflate.findViewById(R.id.textView_nozones);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each group's zones scroll sideways.
        zoneGroupViewHolder.zonesList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        return zoneGroupViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneGroupViewHolder zoneGroupViewHolder = (ZoneGroupViewHolder) holder;
        zoneGroupViewHolder.nameView.setText(this.groups.get(position).getName());
        zoneGroupViewHolder.zonesList.setAdapter(this.zoneAdapters.get(position));
        // The no-zones label is VISIBLE (0) only for a PARENT group with zero zones; every other
        // case sets GONE (8).
        zoneGroupViewHolder.emptyView.setVisibility(this.groups.get(position).getRole() == MemberRole.PARENT && this.groups.get(position).getZones().size() == 0 ? 0 : 8);
    }
}
