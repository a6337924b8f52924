/*
 * Supplies a delete-by-ID statement with a single placeholder and fills that placeholder from an
 * entity's ID. The kind fixed at construction picks both the table and the entity type to cast to.
 */
package app.db.member;

import androidx.room.l_2;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import x8.c_2;

/** Deletes member groups when kind is 0, members otherwise. */
public final class EntityDeleteAdapter extends l_2 {
    public final int kind;

    public EntityDeleteAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                return "DELETE FROM `member_group_table` WHERE `ID` = ?";
            default:
                return "DELETE FROM `member_table` WHERE `ID` = ?";
        }
    }

    /**
     * The cast follows kind, so a Member given to a kind-0 adapter, or a MemberGroup given to any
     * other kind, throws ClassCastException.
     */
    @Override
    public final void a(c_2 statement, Object entity) {
        switch (kind) {
            case 0:
                statement.c(1, ((MemberGroup) entity).getID());
                return;
            default:
                statement.c(1, ((Member) entity).getID());
                return;
        }
    }
}
