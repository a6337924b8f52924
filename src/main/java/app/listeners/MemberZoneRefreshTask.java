/*
 * Applies a member-list update to a group through MemberManager.updateGroupMembers, as a Callable.
 * Every mode value makes the same call with the same arguments. Boolean.TRUE is returned once the
 * update finishes, so a caller always gets a non-null value.
 */
package app.listeners;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import app.dispatch5.MemberManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MemberZoneRefreshTask implements Callable {
    public final int mode;
    public final MemberGroup group;
    public final ArrayList members;
    public final boolean flag;
    public final long id;

    public MemberZoneRefreshTask(MemberGroup g, ArrayList p, boolean f, long i, int opcode) {
        mode = opcode;
        group = g;
        members = p;
        flag = f;
        id = i;
    }

    @Override
    public final Object call() {
        MemberGroup memberGroup = group;
        ArrayList list = members;
        boolean isChanged = flag;
        // The id field is passed as the fourth argument, held locally as timestamp.
        long timestamp = id;
        int selector = mode;
        if (selector == 0) {
            MemberManager.updateGroupMembers(memberGroup, list, isChanged, timestamp);
        } else if (selector == 1) {
            MemberManager.updateGroupMembers(memberGroup, list, isChanged, timestamp);
        } else if (selector == 2) {
            MemberManager.updateGroupMembers(memberGroup, list, isChanged, timestamp);
        } else {
            MemberManager.updateGroupMembers(memberGroup, list, isChanged, timestamp);
        }
        // If the update throws, the exception propagates and nothing is returned.
        return Boolean.TRUE;
    }
}
