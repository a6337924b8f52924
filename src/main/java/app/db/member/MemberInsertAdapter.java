/*
 * Maps a Member onto the twenty-eight placeholders of an INSERT OR REPLACE into member_table, so a
 * member with an existing ID overwrites its row. Text fields may be null, while numbers and the
 * seven flags are always written, the flags as 1 or 0. State and role become text through
 * MemberDaoImpl helpers. The flight list and single flight become strings through converters on
 * the DAO passed in. MemberQueryFunction reads these same columns back.
 */
package app.db.member;

import androidx.room.n_2;

import com.brilabex.garvivo.android.data.model.Member;

import x8.c_2;

public final class MemberInsertAdapter extends n_2 {
    public final MemberDaoImpl dao;

    public MemberInsertAdapter(MemberDaoImpl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `member_table` (`ID`,`Name`,`Email`,`Phone`,`ImageURL`,`ImageURLMap`,`ImageUpdated`,`State`,`Role`,`Platform`,`Lat`,`Lng`,`Accuracy`,`Updated`,`Received`,`BatteryLevel`,`IsOffline`,`IsBackgroundRefreshDisabled`,`IsUninstalled`,`IsPushDisabled`,`IsGeoServicesDisabled`,`IsPreciseLocationDisabled`,`IsSignOut`,`Address`,`Status`,`RttStatus`,`Flights`,`Flight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder order must match the column list in b(), from 1 for ID through 28 for Flight.
     */
    @Override
    public final void a(c_2 statement, Object entity) {
        Member value = (Member) entity;
        statement.c(1, value.getID());
        if (value.getName() == null) {
            statement.g(2);
        } else {
            statement.j(2, value.getName());
        }
        if (value.getEmail() == null) {
            statement.g(3);
        } else {
            statement.j(3, value.getEmail());
        }
        if (value.getPhone() == null) {
            statement.g(4);
        } else {
            statement.j(4, value.getPhone());
        }
        if (value.getImageURL() == null) {
            statement.g(5);
        } else {
            statement.j(5, value.getImageURL());
        }
        if (value.getImageURLMap() == null) {
            statement.g(6);
        } else {
            statement.j(6, value.getImageURLMap());
        }
        statement.c(7, value.getImageUpdated());
        if (value.getState() == null) {
            statement.g(8);
        } else {
            // The reader in MemberQueryFunction maps only REQUESTED and CONFIRMED back to a state,
            // so the text written here has to be one of those for the row to load.
            statement.j(8, MemberDaoImpl.stateToString(dao, value.getState()));
        }
        if (value.getRole() == null) {
            statement.g(9);
        } else {
            // Role is written as text that the reader decodes as PARENT, ADMIN, CHILD or
            // UNDEFINED.
            statement.j(9, MemberDaoImpl.roleToString(dao, value.getRole()));
        }
        if (value.getPlatform() == null) {
            statement.g(10);
        } else {
            statement.j(10, value.getPlatform());
        }
        // Lat, Lng and BatteryLevel go through d, which takes the value before the index, the
        // reverse of the argument order used by c and j.
        statement.d(value.getLat(), 11);
        statement.d(value.getLng(), 12);
        // Accuracy, Status and RttStatus are written with no null check, and the reader restores
        // them by casting the stored long to int.
        statement.c(13, value.getAccuracy());
        statement.c(14, value.getUpdated());
        statement.c(15, value.getReceived());
        statement.d(value.getBatteryLevel(), 16);
        // Each flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        statement.c(17, value.getIsOffline() ? 1L : 0L);
        statement.c(18, value.getIsBackgroundRefreshDisabled() ? 1L : 0L);
        statement.c(19, value.getIsUninstalled() ? 1L : 0L);
        statement.c(20, value.getIsPushDisabled() ? 1L : 0L);
        statement.c(21, value.getIsGeoServicesDisabled() ? 1L : 0L);
        statement.c(22, value.getIsPreciseLocationDisabled() ? 1L : 0L);
        statement.c(23, value.getIsSignOut() ? 1L : 0L);
        if (value.getAddress() == null) {
            statement.g(24);
        } else {
            statement.j(24, value.getAddress());
        }
        statement.c(25, value.getStatus());
        statement.c(26, value.getRttStatus());
        // Converted strings are checked for null in the same way as the plain text fields.
        final String _tmp = dao.flightListConverter.listToString(value.getFlights());
        if (_tmp == null) {
            statement.g(27);
        } else {
            statement.j(27, _tmp);
        }
        final String _tmp_1 = dao.flightConverter.recipeToString(value.getFlight());
        if (_tmp_1 == null) {
            statement.g(28);
        } else {
            statement.j(28, _tmp_1);
        }
    }
}
