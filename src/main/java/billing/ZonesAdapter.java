/*
 * Inner, per-group list of zones shown as round tiles. The constructor copies the group's zones
 * and, for admins, appends a blank Zone as the create entry. Binding picks a frame by zone type,
 * then either sets up the create tile or loads the zone's image and name. It also wires taps and
 * the edit-mode delete button.
 */
package billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

import app.transport.ListenerAdapter;

import java.util.ArrayList;

public final class ZonesAdapter extends RecyclerView.Adapter {
    public final ZoneAllActivity activity;
    public final MemberGroup group;
    public final ArrayList<Zone> zones;

    @Override
    public int getItemCount() {
        return this.zones.size();
    }

    public ZonesAdapter(ZoneAllActivity zoneAllActivity, MemberGroup memberGroup) {
        this.activity = zoneAllActivity;
        this.group = memberGroup;
        // Copying keeps the appended create entry out of the group's own zone list.
        ArrayList<Zone> zoneList = new ArrayList<>(memberGroup.getZones());
        this.zones = zoneList;
        // Admins get an extra empty entry that acts as the "create zone" item
        if (memberGroup.getRole() == MemberRole.ADMIN) {
            zoneList.add(new Zone());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rounditem, parent, false);
        ZoneItemViewHolder zoneItemViewHolder = new ZoneItemViewHolder(inflate);
        // Cleared until binding sets one, so taps before then do nothing.
        zoneItemViewHolder.listener = null;
        // The whole tile is the click target; the holder forwards each tap to its listener.
        inflate.setOnClickListener(zoneItemViewHolder);
        zoneItemViewHolder.frameView = inflate.findViewById(R.id.view_frame);
        zoneItemViewHolder.avatarView = (HttpImageView) inflate.findViewById(R.id.imageView_avatar);
        zoneItemViewHolder.nameView = (TextView) inflate.findViewById(R.id.textView_name);
        zoneItemViewHolder.deleteButton = inflate.findViewById(R.id.button_delete);
        return zoneItemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int frameResource;
        int typeResource;
        ZoneItemViewHolder zoneItemViewHolder = (ZoneItemViewHolder) holder;
        Zone zone = this.zones.get(position);
        View frameView = zoneItemViewHolder.frameView;
        HttpImageView avatarView = zoneItemViewHolder.avatarView;
        View deleteButton = zoneItemViewHolder.deleteButton;
        TextView nameView = zoneItemViewHolder.nameView;
        Zone.ZoneType zoneType = zone.Type;
        // A null type gets the green plus frame, SAFE the safe frame, UNSAFE the unsafe frame, and
        // any other type the one-time frame; for example, a zone of type UNSAFE ends with
        // zone_frame_unsafe.
        if (zoneType == null) {
            frameResource = R.drawable.frame_zone_green_plus;
        } else if (zoneType == Zone.ZoneType.SAFE) {
            frameResource = R.drawable.zone_frame_safe;
        } else {
            if (zoneType == Zone.ZoneType.UNSAFE) {
                typeResource = R.drawable.zone_frame_unsafe;
            } else {
                typeResource = R.drawable.zone_frame_onetime;
            }
            frameResource = typeResource;
        }
        frameView.setBackgroundResource(frameResource);
        String name = zone.Name;
        // A null Name also marks the create entry. It hides the delete button and returns early.
        if (name == null) {
            deleteButton.setVisibility(8);
            avatarView.setImageResource(R.drawable.zone_create_plus);
            nameView.setText(this.activity.getString(R.string.zone_create));
            zoneItemViewHolder.listener = new ListenerAdapter(this, 3);
            return;
        }
        // The image URL gets ?circle&64dp appended, and ImageUpdated is passed alongside it.
        avatarView.load(zone.ImageUrl + "?circle&64dp", zone.ImageUpdated, null);
        nameView.setText(zone.Name);
        // Real zones get a CameraCallback for taps, replacing any listener left from an earlier
        // bind of this recycled holder.
        zoneItemViewHolder.listener = new CameraCallback(0, this, zone);
        // The delete button is VISIBLE (0) only in edit mode, else GONE (8); it is reset on every
        // bind because the create entry hides it.
        deleteButton.setVisibility(this.activity.editMode ? 0 : 8);
        if (this.activity.editMode) {
            deleteButton.setOnClickListener(new ZoneClickHandler(this, zone));
        }
    }
}
