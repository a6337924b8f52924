/*
 * Holds a group and a mode for use as an RxJava Function or Action. As a Function it ignores its
 * input and returns GroupManager.updateGroup for the stored group. As an Action it writes the
 * group through the group DAO, or in mode 1 checks whether the current group differs from the
 * stored one.
 */
package app.listeners;

import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.utils.EventType;

import app.dispatch5.GroupManager;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import nu.StateSubject;

public final class GroupRefreshTask implements Function<Object, Object>, Action {
    public final MemberGroup group;
    public final int mode;

    public GroupRefreshTask(MemberGroup g, int opcode) {
        mode = opcode;
        group = g;
    }

    @Override
    public final Object apply(Object v) {
        return GroupManager.updateGroup(group);
    }

    @Override
    public final void run() {
        int selector = mode;
        MemberGroup g = group;
        if (selector != 1) {
            GroupManager.getGroupDao().update(g);
        } else {
            StateSubject logic = GroupManager.selectedGroupSubject;

            if (logic.getValue() != null) {
                MemberGroup oldOne = (MemberGroup) logic.getValue();

                // Posts CurrentGroupChanged, carrying the stored selected group ID in a
                // one-element array, only when a current group exists and its ID differs from this
                // group's ID.
                if (oldOne == null || oldOne.getID() != g.getID()) {
                    com.google.firebase.messaging.EventBus.getInstance().post(EventType.CurrentGroupChanged, new long[]{GroupManager.selectedGroupId});
                }
            }
        }
    }
}
