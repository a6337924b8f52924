/*
 * Callable that hands a group, a zone list, an enabled flag and a timestamp to
 * MemberRepository.updateGroupMembers, then returns Boolean.TRUE. The kind chosen at construction
 * only selects which activity class's INITIAL_STATE is read first. Every branch, including the
 * default for any kind other than 0, 1 or 2, makes the same update call with the same arguments.
 */
package app.camera2;

import app.background.MemberRepository;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.ar.ArActivity;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;
import com.brilabex.garvivo.android.zone.ZoneListActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GroupZonesTask implements Callable<Object> {
    public final int kind;

    public final MemberGroup group;
    public final ArrayList zones;
    public final boolean enabled;
    public final long timestamp;

    /**
     * The list is stored by reference, so changes made to it before call runs are seen by the
     * update.
     */
    public GroupZonesTask(final MemberGroup group, final ArrayList zones, final boolean enabled, final long timestamp, final int kind) {
        this.kind = kind;
        this.group = group;
        this.zones = zones;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        long timestamp = this.timestamp;
        boolean enabled = this.enabled;
        ArrayList zones = this.zones;
        MemberGroup group = this.group;
        switch (kind) {
            case 0: {
                int state = ZoneAllActivity.INITIAL_STATE;
                MemberRepository.updateGroupMembers(group, zones, enabled, timestamp);
                break;
            }
            case 1: {
                int state = ZoneListActivity.INITIAL_STATE;
                MemberRepository.updateGroupMembers(group, zones, enabled, timestamp);
                break;
            }
            case 2: {
                int state = MemberListActivity.INITIAL_STATE;
                MemberRepository.updateGroupMembers(group, zones, enabled, timestamp);
                break;
            }
            default: {
                int state = ArActivity.INITIAL_STATE;
                MemberRepository.updateGroupMembers(group, zones, enabled, timestamp);
                break;
            }
        }
        // TRUE is returned only after the update call returns; an exception from
        // updateGroupMembers propagates out of call instead.
        return Boolean.TRUE;
    }
}
