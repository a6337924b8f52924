/*
 * Runs one Member write on a connection. Kind 0 passes the member and the connection to the DAO's
 * __updateAdapterOfMember, and any other kind passes them to __insertAdapterOfMember. The
 * connection comes from casting the block argument, and Unit.INSTANCE is returned because the
 * write produces no result.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.Member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x8.a_2;

public final class MemberWriteFunction implements Function1 {
    public final int kind;
    public final MemberDaoImpl dao;
    public final Member member;

    public MemberWriteFunction(MemberDaoImpl dao, Member member, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.member = member;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2 _connection = (a_2) obj;
                this.dao.__updateAdapterOfMember.c(_connection, this.member);
                return Unit.INSTANCE;
            default:
                a_2 _connection_1 = (a_2) obj;
                this.dao.__insertAdapterOfMember.c(_connection_1, this.member);
                return Unit.INSTANCE;
        }
    }
}
