/*
 * Implements MemberDao over the q0_2 database object. Each public method wraps its work in a
 * function object and runs it through Room's DBUtil.performBlocking, which blocks the calling
 * thread until the work is done. The query is run read-only and outside a transaction, and both
 * writes are run inside one. The two converters live here and reach the adapters through the DAO
 * reference each adapter is given. The static helpers turn role and state enums into the text
 * stored in their columns.
 */
package app.db.member;

import androidx.annotation.NonNull;
import androidx.room.q0_2;
import androidx.room.util.DBUtil;

import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;

import java.util.List;

public final class MemberDaoImpl implements MemberDao {
    /**
     * MemberUpdateAdapter reads both converters through its dao field to turn the flight list and
     * the single flight into column text.
     */
    public final Member.FlightListTypeConverter flightListConverter = new Member.FlightListTypeConverter();
    public final Flight.FlightTypeConverter flightConverter = new Flight.FlightTypeConverter();
    public final q0_2 __db;
    public final MemberInsertAdapter __insertAdapterOfMember;
    public final MemberUpdateAdapter __updateAdapterOfMember;

    public MemberDaoImpl(@NonNull q0_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfMember = new MemberInsertAdapter(this);
        new EntityDeleteAdapter(1);
        this.__updateAdapterOfMember = new MemberUpdateAdapter(this);
    }

    /**
     * Returns the constant's exact name, so PARENT gives "PARENT". A null role makes the switch
     * throw NullPointerException, which is why the update adapter tests for null before calling.
     */
    public static String roleToString(MemberDaoImpl memberDaoImpl, MemberRole memberRole) {
        switch (memberRole) {
            case UNDEFINED:
                return "UNDEFINED";
            case CHILD:
                return "CHILD";
            case PARENT:
                return "PARENT";
            case ADMIN:
                return "ADMIN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + memberRole);
        }
    }

    public static String stateToString(MemberDaoImpl memberDaoImpl, MemberState memberState) {
        switch (memberState) {
            case REQUESTED:
                return "REQUESTED";
            case CONFIRMED:
                return "CONFIRMED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + memberState);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Member> getMembers(long id) {
        return (List<Member>) DBUtil.performBlocking(__db, true, false, new MemberQueryFunction(this, id, 0));
    }

    @Override
    public void update(Member member) {
        DBUtil.performBlocking(__db, false, true, new MemberWriteFunction(this, member, 0));
    }

    @Override
    public void insert(Member member) {
        // Uses the same write function class as update. Only the trailing tag differs, 1 here
        // against 0 there.
        DBUtil.performBlocking(__db, false, true, new MemberWriteFunction(this, member, 1));
    }
}
