/*
 * Positive-button handler of the delete dialog. It turns on progress and sends a ZoneRemoveRequest
 * identifying the zone by the user hash, the group ID and the zone name.
 */
package billing;

import android.content.DialogInterface;

import api.ApiClient;

import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

public final class ZoneRemoveClickListener implements DialogInterface.OnClickListener {
    public final ZoneAllActivity activity;
    public final MemberGroup group;
    public final Zone zone;

    public ZoneRemoveClickListener(ZoneAllActivity zoneAllActivity, MemberGroup memberGroup, Zone zone) {
        this.activity = zoneAllActivity;
        this.group = memberGroup;
        this.zone = zone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ZoneAllActivity zoneAllActivity = this.activity;
        // Nothing here turns progress back off.
        zoneAllActivity.setProgressVisible(true);
        new ApiClient(zoneAllActivity.getApplicationContext(), false).send(zoneAllActivity, new ZoneRemoveRequest(zoneAllActivity.getSession().getUser().UserHash, this.group.getID(), this.zone.Name));
    }
}
