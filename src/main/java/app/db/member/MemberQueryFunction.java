/*
 * Loads the members with one ID from member_table as a list, run as a block on a connection when
 * kind is 0. The constructor fixes the kind, the owning object and the ID. invoke then prepares
 * the SELECT, resolves every column name once, loops over the results building one Member per
 * pass, and closes the statement on every path. Null text stays null and enum columns are decoded
 * from their stored names. Flag columns are decoded from integers, and Flights and Flight go
 * through the converters on MemberDaoImpl. MemberInsertAdapter writes the columns read here.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sh.g_2;
import x8.a_2;
import x8.c_2;

public final class MemberQueryFunction implements Function1 {
    /**
     * Selects the work done in invoke. Any value other than 0 returns Unit.INSTANCE without
     * touching the connection.
     */
    public final int kind;
    /**
     * Goes into the single placeholder of the SELECT.
     */
    public final long memberId;
    /**
     * Declared as Object but cast to MemberDaoImpl in kind 0, so for that kind it must be that DAO
     * or invoke throws ClassCastException.
     */
    public final Object context;

    /**
     * The arguments come in the order owner, ID, kind, which differs from the order the fields are
     * declared in.
     */
    public MemberQueryFunction(Object context, long memberId, int kind) {
        this.kind = kind;
        this.context = context;
        this.memberId = memberId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The block argument is cast to a connection, so the caller must pass an a_2.
                a_2 _connection = (a_2) obj;
                MemberDaoImpl dao = (MemberDaoImpl) this.context;
                long memberId = this.memberId;

                // == is equality in SQLite. An ID with no row gives an empty list, never null.
                final String _sql = "SELECT * FROM member_table WHERE ID ==?";
                final c_2 _stmt = _connection.y0(_sql);
                // The try/finally closes the statement both on a normal return and when any
                // decoding step below throws.
                try {
                    int _argIndex = 1;
                    _stmt.c(_argIndex, memberId);
                    // Each column name goes through g_2.t once before the loop, and the stored
                    // results are reused for every row instead of being resolved again each pass.
                    final int _columnIndexOfID = g_2.t(_stmt, "ID");
                    final int _columnIndexOfName = g_2.t(_stmt, "Name");
                    final int _columnIndexOfEmail = g_2.t(_stmt, "Email");
                    final int _columnIndexOfPhone = g_2.t(_stmt, "Phone");
                    final int _columnIndexOfImageURL = g_2.t(_stmt, "ImageURL");
                    final int _columnIndexOfImageURLMap = g_2.t(_stmt, "ImageURLMap");
                    final int _columnIndexOfImageUpdated = g_2.t(_stmt, "ImageUpdated");
                    final int _columnIndexOfState = g_2.t(_stmt, "State");
                    final int _columnIndexOfRole = g_2.t(_stmt, "Role");
                    final int _columnIndexOfPlatform = g_2.t(_stmt, "Platform");
                    final int _columnIndexOfLat = g_2.t(_stmt, "Lat");
                    final int _columnIndexOfLng = g_2.t(_stmt, "Lng");
                    final int _columnIndexOfAccuracy = g_2.t(_stmt, "Accuracy");
                    final int _columnIndexOfUpdated = g_2.t(_stmt, "Updated");
                    final int _columnIndexOfReceived = g_2.t(_stmt, "Received");
                    final int _columnIndexOfBatteryLevel = g_2.t(_stmt, "BatteryLevel");
                    final int _columnIndexOfIsOffline = g_2.t(_stmt, "IsOffline");
                    final int _columnIndexOfIsBackgroundRefreshDisabled = g_2.t(_stmt, "IsBackgroundRefreshDisabled");
                    final int _columnIndexOfIsUninstalled = g_2.t(_stmt, "IsUninstalled");
                    final int _columnIndexOfIsPushDisabled = g_2.t(_stmt, "IsPushDisabled");
                    final int _columnIndexOfIsGeoServicesDisabled = g_2.t(_stmt, "IsGeoServicesDisabled");
                    final int _columnIndexOfIsPreciseLocationDisabled = g_2.t(_stmt, "IsPreciseLocationDisabled");
                    final int _columnIndexOfIsSignOut = g_2.t(_stmt, "IsSignOut");
                    final int _columnIndexOfAddress = g_2.t(_stmt, "Address");
                    final int _columnIndexOfStatus = g_2.t(_stmt, "Status");
                    final int _columnIndexOfRttStatus = g_2.t(_stmt, "RttStatus");
                    final int _columnIndexOfFlights = g_2.t(_stmt, "Flights");
                    final int _columnIndexOfFlight = g_2.t(_stmt, "Flight");
                    // The list is created before the loop, so a query that finds nothing still
                    // returns an empty ArrayList.
                    final ArrayList<Member> _result = new ArrayList<Member>();
                    // The loop continues while v0 returns true, building a fresh Member on each
                    // pass and appending it to the result.
                    while (_stmt.v0()) {
                        final Member _item;
                        _item = new Member();
                        final long _tmpID;
                        // ID is read without a null check, so this code treats the column as
                        // always filled.
                        _tmpID = _stmt.getLong(_columnIndexOfID);
                        _item.setID(_tmpID);
                        final String _tmpName;
                        // Text columns are tested with isNull first, so a stored null becomes a
                        // null field and is never passed to e0.
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.e0(_columnIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpEmail;
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _stmt.e0(_columnIndexOfEmail);
                        }
                        _item.setEmail(_tmpEmail);
                        final String _tmpPhone;
                        if (_stmt.isNull(_columnIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _stmt.e0(_columnIndexOfPhone);
                        }
                        _item.setPhone(_tmpPhone);
                        final String _tmpImageURL;
                        if (_stmt.isNull(_columnIndexOfImageURL)) {
                            _tmpImageURL = null;
                        } else {
                            _tmpImageURL = _stmt.e0(_columnIndexOfImageURL);
                        }
                        _item.setImageURL(_tmpImageURL);
                        final String _tmpImageURLMap;
                        if (_stmt.isNull(_columnIndexOfImageURLMap)) {
                            _tmpImageURLMap = null;
                        } else {
                            _tmpImageURLMap = _stmt.e0(_columnIndexOfImageURLMap);
                        }
                        _item.setImageURLMap(_tmpImageURLMap);
                        final long _tmpImageUpdated;
                        // ImageUpdated, Updated and Received are read the same way as ID, with no
                        // null test.
                        _tmpImageUpdated = _stmt.getLong(_columnIndexOfImageUpdated);
                        _item.setImageUpdated(_tmpImageUpdated);
                        final MemberState _tmpState;
                        MemberState _result_2;
                        // State decoding keeps a null as null and maps REQUESTED and CONFIRMED to
                        // their constants. Any other text, for example "requested" in lower case,
                        // throws IllegalArgumentException, which abandons the whole load and
                        // closes the statement through the finally.
                        if (_stmt.isNull(_columnIndexOfState)) {
                            _result_2 = null;
                        } else {
                            final String _tmp;
                            _tmp = _stmt.e0(_columnIndexOfState);
                            switch(_tmp) {
                                case "REQUESTED":
                                    _result_2 = MemberState.REQUESTED;
                                    break;
                                case "CONFIRMED":
                                    _result_2 = MemberState.CONFIRMED;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
                            }
                        }
                        _tmpState = _result_2;
                        _item.setState(_tmpState);
                        final MemberRole _tmpRole;
                        MemberRole _result_3;
                        // Role decoding accepts the same four names as
                        // MemberGroupDaoImpl.stringToRole, written out inline here. A null stays
                        // null and any other text throws IllegalArgumentException.
                        if (_stmt.isNull(_columnIndexOfRole)) {
                            _result_3 = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _stmt.e0(_columnIndexOfRole);
                            switch(_tmp_1) {
                                case "PARENT":
                                    _result_3 = MemberRole.PARENT;
                                    break;
                                case "ADMIN":
                                    _result_3 = MemberRole.ADMIN;
                                    break;
                                case "CHILD":
                                    _result_3 = MemberRole.CHILD;
                                    break;
                                case "UNDEFINED":
                                    _result_3 = MemberRole.UNDEFINED;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_1);
                            }
                        }
                        _tmpRole = _result_3;
                        _item.setRole(_tmpRole);
                        final String _tmpPlatform;
                        if (_stmt.isNull(_columnIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _stmt.e0(_columnIndexOfPlatform);
                        }
                        _item.setPlatform(_tmpPlatform);
                        final double _tmpLat;
                        // Lat, Lng and BatteryLevel are read as doubles with no null test.
                        _tmpLat = _stmt.getDouble(_columnIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _stmt.getDouble(_columnIndexOfLng);
                        _item.setLng(_tmpLng);
                        final int _tmpAccuracy;
                        // The stored long is narrowed to int. A stored 5 gives 5, but a value
                        // beyond the int range keeps only its low 32 bits: 4294967301 (2^32 + 5)
                        // becomes 5.
                        _tmpAccuracy = (int)(_stmt.getLong(_columnIndexOfAccuracy));
                        _item.setAccuracy(_tmpAccuracy);
                        final long _tmpUpdated;
                        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
                        _item.setUpdated(_tmpUpdated);
                        final long _tmpReceived;
                        _tmpReceived = _stmt.getLong(_columnIndexOfReceived);
                        _item.setReceived(_tmpReceived);
                        final double _tmpBatteryLevel;
                        _tmpBatteryLevel = _stmt.getDouble(_columnIndexOfBatteryLevel);
                        _item.setBatteryLevel(_tmpBatteryLevel);
                        final boolean _tmpIsOffline;
                        final int _tmp_2;
                        // Flags were written as 1 or 0. Any nonzero value reads as true, so 1
                        // gives true, 0 gives false, and 2 would also give true.
                        _tmp_2 = (int)(_stmt.getLong(_columnIndexOfIsOffline));
                        _tmpIsOffline = _tmp_2 != 0;
                        _item.setIsOffline(_tmpIsOffline);
                        final boolean _tmpIsBackgroundRefreshDisabled;
                        final int _tmp_3;
                        _tmp_3 = (int)(_stmt.getLong(_columnIndexOfIsBackgroundRefreshDisabled));
                        _tmpIsBackgroundRefreshDisabled = _tmp_3 != 0;
                        _item.setIsBackgroundRefreshDisabled(_tmpIsBackgroundRefreshDisabled);
                        final boolean _tmpIsUninstalled;
                        final int _tmp_4;
                        _tmp_4 = (int)(_stmt.getLong(_columnIndexOfIsUninstalled));
                        _tmpIsUninstalled = _tmp_4 != 0;
                        _item.setIsUninstalled(_tmpIsUninstalled);
                        final boolean _tmpIsPushDisabled;
                        final int _tmp_5;
                        _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsPushDisabled));
                        _tmpIsPushDisabled = _tmp_5 != 0;
                        _item.setIsPushDisabled(_tmpIsPushDisabled);
                        final boolean _tmpIsGeoServicesDisabled;
                        final int _tmp_6;
                        _tmp_6 = (int)(_stmt.getLong(_columnIndexOfIsGeoServicesDisabled));
                        _tmpIsGeoServicesDisabled = _tmp_6 != 0;
                        _item.setIsGeoServicesDisabled(_tmpIsGeoServicesDisabled);
                        final boolean _tmpIsPreciseLocationDisabled;
                        final int _tmp_7;
                        _tmp_7 = (int)(_stmt.getLong(_columnIndexOfIsPreciseLocationDisabled));
                        _tmpIsPreciseLocationDisabled = _tmp_7 != 0;
                        _item.setIsPreciseLocationDisabled(_tmpIsPreciseLocationDisabled);
                        final boolean _tmpIsSignOut;
                        final int _tmp_8;
                        _tmp_8 = (int)(_stmt.getLong(_columnIndexOfIsSignOut));
                        _tmpIsSignOut = _tmp_8 != 0;
                        _item.setIsSignOut(_tmpIsSignOut);
                        final String _tmpAddress;
                        if (_stmt.isNull(_columnIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _stmt.e0(_columnIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final int _tmpStatus;
                        // Status and RttStatus are narrowed from long to int in the same way as
                        // Accuracy.
                        _tmpStatus = (int)(_stmt.getLong(_columnIndexOfStatus));
                        _item.setStatus(_tmpStatus);
                        final int _tmpRttStatus;
                        _tmpRttStatus = (int)(_stmt.getLong(_columnIndexOfRttStatus));
                        _item.setRttStatus(_tmpRttStatus);
                        final String _tmp_9;
                        // The Flights text, null included, is passed to the DAO's flight list
                        // converter, so what a null column turns into depends on that converter.
                        if (_stmt.isNull(_columnIndexOfFlights)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _stmt.e0(_columnIndexOfFlights);
                        }
                        _item.setFlights(dao.flightListConverter.stringToList(_tmp_9));
                        final String _tmp_10;
                        // The Flight text, null included, is passed to the flight converter in the
                        // same way.
                        if (_stmt.isNull(_columnIndexOfFlight)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _stmt.e0(_columnIndexOfFlight);
                        }
                        _item.setFlight(dao.flightConverter.stringToRecipe(_tmp_10));
                        _result.add(_item);
                    }
                    // The list is complete at this point, and the finally closes the statement
                    // before the caller receives the list.
                    return _result;
                } finally {
                    _stmt.close();
                }

            default:
                // Only kind 0 is ever built (MemberDaoImpl, GroupLocationHandler).
                break;
        }
        // Reached only when kind is not 0, in which case the caller receives Unit.INSTANCE instead
        // of a list.
        return Unit.INSTANCE;
    }
}
