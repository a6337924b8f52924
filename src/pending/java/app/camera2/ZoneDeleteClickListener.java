/*
 * Dialog button handler that turns the activity's loading state on and enqueues a
 * ZoneRemoveRequest. The request carries the session user's hash, the group ID and the zone's
 * Name, so the zone is identified by name.
 */
package app.camera2;

import android.content.DialogInterface;

import api.ApiClient;

import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

public final class ZoneDeleteClickListener implements DialogInterface.OnClickListener {
    public final ZoneAllActivity activity;
    public final MemberGroup group;
    public final Zone zone;

    public ZoneDeleteClickListener(final ZoneAllActivity activity, final MemberGroup group, final Zone zone) {
        this.activity = activity;
        this.group = group;
        this.zone = zone;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ZoneAllActivity activity = this.activity;
        activity.setLoading(true);
        final ApiClient apiClient = new ApiClient(activity.getApplicationContext(), false);
        final MemberGroup group = this.group;
        apiClient.enqueue(activity, new ZoneRemoveRequest(activity.getSession().getUser().UserHash, group.getID(), this.zone.Name));
    }
}
