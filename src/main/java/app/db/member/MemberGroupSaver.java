/*
 * Writes one MemberGroup through the repository's adapters. invoke casts its argument to the a_2
 * database object and passes it, with the stored group, to groupInsertAdapter.c for type 1, or to
 * groupUpdateAdapter.c for type 0 and any other type.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x8.a_2;

public final class MemberGroupSaver implements Function1 {
    public final int type;
    public final MemberGroupDaoImpl repository;
    public final MemberGroup group;

    public MemberGroupSaver(MemberGroupDaoImpl memberGroupDaoImpl, MemberGroup memberGroup, int type) {
        this.type = type;
        this.repository = memberGroupDaoImpl;
        this.group = memberGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        a_2 supportDatabase = (a_2) obj;
        MemberGroup memberGroup = this.group;
        MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
        switch (type) {
            case 0:
                // Only type 0 returns Unit.INSTANCE; the other branches return null after their
                // adapter call.
                memberGroupDaoImpl.groupUpdateAdapter.c(supportDatabase, memberGroup);
                return Unit.INSTANCE;
            case 1:
                memberGroupDaoImpl.groupInsertAdapter.c(supportDatabase, memberGroup);
                return null;
            default:
                memberGroupDaoImpl.groupUpdateAdapter.c(supportDatabase, memberGroup);
                return null;
        }
    }
}
