/*
 * Callable that applies a member list to a group and then publishes that group as the selected
 * one. call reads the logged-in user's ID from GroupManager.prefs and passes the group, members,
 * notify flag and that ID to MemberManager.updateGroupMembers. Only when notify is false does it
 * also rewrite the group's member IDs from the list. It then emits the group on
 * GroupManager.selectedGroupSubject and returns it.
 */
package app.dispatch5;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import com.brilabex.garvivo.android.utils.UserPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class MemberGroupUpdateTask2 implements Callable {
    public final MemberGroup group;
    public final List members;
    public final boolean notify;

    public MemberGroupUpdateTask2(MemberGroup group, List members, boolean notify) {
        this.group = group;
        this.members = members;
        this.notify = notify;
    }

    @Override
    public final Object call() {
        UserPreferences prefs = GroupManager.prefs;
        // With no preferences set, the ID passed on is -1.
        long memberId = prefs != null ? prefs.getLoginResponse().ID : -1L;
        MemberGroup group2 = this.group;
        List members = this.members;
        boolean notify = this.notify;
        MemberManager.updateGroupMembers(group2, members, notify, memberId);
        if (!notify) {
            Iterable collection = (Iterable) members;
            // The list is presized to the member count, or to 10 when the iterable is not a
            // Collection; every element must be a Member or the cast throws.
            Collection arr = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));

            for (Object element : collection) {
                arr.add(((Member) element).getID());
            }

            group2.setMembersIds((List) arr);
        }

        GroupManager.selectedGroupSubject.onNext(group2);
        return group2;
    }
}
