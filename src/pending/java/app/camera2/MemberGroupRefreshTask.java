/*
 * Callable that passes a group and a zone list to GroupManager.addMembers with the flag false,
 * then returns Boolean.TRUE. Kinds 0 and 1 read the zone activities' INITIAL_STATE, and any other
 * kind reads ArActivity's. All three branches end in the identical addMembers call.
 */
package app.camera2;

import app.background.GroupManager;

import com.brilabex.garvivo.android.ar.ArActivity;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.utils.AppPreferences;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;
import com.brilabex.garvivo.android.zone.ZoneListActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MemberGroupRefreshTask implements Callable<Object> {
    public final int kind;

    public final MemberGroup group;
    public final ArrayList zones;

    /**
     * Unlike GroupZonesTask, there is no timestamp or enabled flag here; the third argument to
     * addMembers is always false.
     */
    public MemberGroupRefreshTask(final MemberGroup group, final ArrayList zones, final int kind) {
        this.kind = kind;
        this.group = group;
        this.zones = zones;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        ArrayList zones = this.zones;
        MemberGroup group = this.group;
        switch (kind) {
            case 0: {
                int state = ZoneAllActivity.INITIAL_STATE;
                AppPreferences preferences = GroupManager.preferences;
                GroupManager.addMembers(group, zones, false);
                break;
            }
            case 1: {
                int state = ZoneListActivity.INITIAL_STATE;
                AppPreferences preferences = GroupManager.preferences;
                GroupManager.addMembers(group, zones, false);
                break;
            }
            default: {
                int state = ArActivity.INITIAL_STATE;
                AppPreferences preferences = GroupManager.preferences;
                GroupManager.addMembers(group, zones, false);
                break;
            }
        }
        // The result is always TRUE, so a failure can only show up as an exception thrown from
        // call.
        return Boolean.TRUE;
    }
}
