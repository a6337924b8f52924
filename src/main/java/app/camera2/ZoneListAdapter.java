/*
 * Adapter for one group's zones, drawn as round items inside a family row. A zone whose Name is
 * null becomes the create item, with a plus image and a create action. Every other zone shows its
 * image and name, plus a delete button while the activity's editMode is on. Clicks go through
 * ZoneViewHolder, which runs whatever action the last bind stored in it.
 */
package app.camera2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaggedDelegate;
import app.listeners.ZoneRemoveListener;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

import java.util.ArrayList;

public final class ZoneListAdapter extends RecyclerView.Adapter {
    public final ZoneAllActivity activity;
    public final MemberGroup group;
    public final ArrayList zones;

    /** The activity the list is shown in. */
    public final ZoneAllActivity getContext() {
        return activity;
    }

    @Override
    public final int getItemCount() {
        return this.zones.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int n) {
        final ZoneViewHolder zoneViewHolder = (ZoneViewHolder)viewHolder;
        final Zone zone = (Zone)this.zones.get(n);
        final View frameView = zoneViewHolder.frameView;
        final HttpImageView avatar = zoneViewHolder.avatar;
        final View deleteButton = zoneViewHolder.deleteButton;
        final TextView nameText = zoneViewHolder.nameText;
        // The position n is not needed past this point, so n is reused for the frame drawable. A
        // null type gives the green plus frame, SAFE and UNSAFE get their own frames, and any
        // other type gets the one-time frame.
        final Zone.ZoneType type = zone.Type;
        if (type == null) {
            n = R.drawable.frame_zone_green_plus;
        }
        else if (type == Zone.ZoneType.SAFE) {
            n = R.drawable.frame_zone_safe;
        }
        else if (type == Zone.ZoneType.UNSAFE) {
            n = R.drawable.frame_zone_unsafe;
        }
        else {
            n = R.drawable.frame_zone_onetime;
        }
        frameView.setBackgroundResource(n);
        final String name = zone.Name;
        final ZoneAllActivity activity = this.activity;
        if (name == null) {
            avatar.setImageResource(R.drawable.zone_create_plus);
            nameText.setText(activity.getString(R.string.zone_create));
            // The create item gets a TaggedDelegate with tag 23 instead of a per-zone handler. Its
            // delete button is hidden and its listener cleared.
            zoneViewHolder.action = new TaggedDelegate(this, 23);
            deleteButton.setVisibility(8);
            deleteButton.setOnClickListener(null);
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append(zone.ImageUrl);
            sb.append("?circle&64dp");
            avatar.load(sb.toString(), zone.ImageUpdated, null);
            nameText.setText(zone.Name);
            // The click action is replaced on every bind in both branches, so a recycled holder
            // never keeps the action of the zone it showed before.
            zoneViewHolder.action = new MultiHandler(0, this, zone);
            deleteButton.setVisibility(activity.editMode ? 0 : 8);
            if (activity.editMode) {
                deleteButton.setOnClickListener((View.OnClickListener)new ZoneRemoveListener(this, zone));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_rounditem, viewGroup, false);
        final ZoneViewHolder action = new ZoneViewHolder(inflate);
        // The action starts null, so a click that lands before the first bind does nothing. Clicks
        // on the root view are routed to the holder's onClick.
        action.action = null;
        inflate.setOnClickListener((View.OnClickListener)action);
        action.frameView = inflate.findViewById(R.id.view_frame);
        action.avatar = (HttpImageView)inflate.findViewById(R.id.imageView_avatar);
        action.nameText = (TextView)inflate.findViewById(R.id.textView_name);
        action.deleteButton = inflate.findViewById(R.id.button_delete);
        return action;
    }

    public ZoneListAdapter(final ZoneAllActivity activity, final MemberGroup group) {
        super();
        this.activity = activity;
        this.group = group;
        // The zones are copied into a new list, so appending the extra item below never changes
        // the group's own list.
        this.zones = new ArrayList(group.getZones());
        // ADMIN groups get one more item after the real zones: a new Zone, which onBindViewHolder
        // draws as the create entry when its Name is null.
        if (group.getRole() == MemberRole.ADMIN) {
            this.zones.add(new Zone());
        }
    }
}
