/*
 * A single callable that does one of three jobs, picked by the constructor's last argument, with
 * `c` as the receiver and `b` as a long operand. Case 0 merges the animation's current packed
 * offset with `b`, stores it on the item animator and then runs its callback. Case 1 fills a
 * drawing surface using `b`, but only while either indicator state is true. Every other selector
 * runs a member_table query for the row whose ID equals `b` and maps each result row into a
 * `Member` list. Any throwable escapes unchanged through `sneakyThrow`.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.s3_2;

import animation.AnimationScope;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;

import dao.MemberDao;

import database.DbConnection;
import database.DbStatement;

import drawing.DrawingSurface;

import geometry.PackedOffset;

import indicator.IndicatorState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.compose.util.AppUtils;

public final class y_2 implements Function1 {
    /**
     * Selector: 0 and 1 pick their own cases, and any other value, negative ones included, runs
     * the database query.
     */
    public final int a;
    /**
     * The receiver's real type depends on the selector: an item animator, an indicator state or a
     * member DAO. A mismatch fails at the cast.
     */
    public final Object c;
    /**
     * Used as the offset operand in case 0, as the fill argument in case 1 and as the member ID
     * bound into the query otherwise.
     */
    public final long b;

    /**
     * The arguments come in the order receiver, long, selector, which is not the order the fields
     * are declared in.
     */
    public y_2(Object obj, long j, int i) {
        this.a = i;
        this.c = obj;
        this.b = j;
    }

    // Field a selects which of the merged lambdas runs.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.a) {
                case 0: {
                    LazyLayoutItemAnimation animator = (LazyLayoutItemAnimation) this.c;
                    // The animation's current value is unboxed to its packed long and combined
                    // with `b` before the result reaches the animator.
                    long offset = PackedOffset.combine(((PackedOffset) ((AnimationScope) obj).currentValue()).packedValue, this.b);
                    LazyLayoutItemAnimation.a_2 companion = LazyLayoutItemAnimation.s;
                    animator.g(offset);
                    // The callback runs after the new offset is stored, so it sees the updated
                    // value.
                    animator.c.invoke();
                    return Unit.INSTANCE;
                }
                case 1: {
                    IndicatorState indicatorState = (IndicatorState) this.c;
                    DrawingSurface surface = (DrawingSurface) obj;
                    // If both states are false, nothing is drawn and the surface is left as it
                    // was.
                    if ((Boolean) ((s3_2) indicatorState.primaryState).getValue() || (Boolean) ((s3_2) indicatorState.secondaryState).getValue()) {
                        DrawingSurface.fillWithDefaults(surface, this.b, 0L, 0.0F, null, 126);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    MemberDao memberDao = (MemberDao) this.c;
                    // The single placeholder is filled from `b`, so the query returns at most the
                    // rows with that exact ID.
                    DbStatement statement = ((DbConnection) obj).prepare("SELECT * FROM member_table WHERE ID ==?");
                    try {
                        // The ID is bound as a long at placeholder position 1, the only parameter
                        // in the SQL.
                        statement.bindLong(1, this.b);
                        // All column indexes are looked up by name once, before the loop, so each
                        // row is read by index and does not depend on the order of columns in
                        // `SELECT *`.
                        int idColumn = AppUtils.columnIndex(statement, "ID");
                        int nameColumn = AppUtils.columnIndex(statement, "Name");
                        int emailColumn = AppUtils.columnIndex(statement, "Email");
                        int phoneColumn = AppUtils.columnIndex(statement, "Phone");
                        int imageUrlColumn = AppUtils.columnIndex(statement, "ImageURL");
                        int imageUrlMapColumn = AppUtils.columnIndex(statement, "ImageURLMap");
                        int imageUpdatedColumn = AppUtils.columnIndex(statement, "ImageUpdated");
                        int stateColumn = AppUtils.columnIndex(statement, "State");
                        int roleColumn = AppUtils.columnIndex(statement, "Role");
                        int platformColumn = AppUtils.columnIndex(statement, "Platform");
                        int latColumn = AppUtils.columnIndex(statement, "Lat");
                        int lngColumn = AppUtils.columnIndex(statement, "Lng");
                        int accuracyColumn = AppUtils.columnIndex(statement, "Accuracy");
                        int updatedColumn = AppUtils.columnIndex(statement, "Updated");
                        int receivedColumn = AppUtils.columnIndex(statement, "Received");
                        int batteryLevelColumn = AppUtils.columnIndex(statement, "BatteryLevel");
                        int isOfflineColumn = AppUtils.columnIndex(statement, "IsOffline");
                        int isBackgroundRefreshDisabledColumn = AppUtils.columnIndex(statement, "IsBackgroundRefreshDisabled");
                        int isUninstalledColumn = AppUtils.columnIndex(statement, "IsUninstalled");
                        int isPushDisabledColumn = AppUtils.columnIndex(statement, "IsPushDisabled");
                        int isGeoServicesDisabledColumn = AppUtils.columnIndex(statement, "IsGeoServicesDisabled");
                        int isPreciseLocationDisabledColumn = AppUtils.columnIndex(statement, "IsPreciseLocationDisabled");
                        int isSignOutColumn = AppUtils.columnIndex(statement, "IsSignOut");
                        int addressColumn = AppUtils.columnIndex(statement, "Address");
                        int statusColumn = AppUtils.columnIndex(statement, "Status");
                        int rttStatusColumn = AppUtils.columnIndex(statement, "RttStatus");
                        int flightsColumn = AppUtils.columnIndex(statement, "Flights");
                        int flightColumn = AppUtils.columnIndex(statement, "Flight");
                        ArrayList<Member> arrayList = new ArrayList<>();
                        // `step` advances one row at a time and ends the loop when rows run out. A
                        // missing ID therefore gives an empty list, not null.
                        while (statement.step()) {
                            Member member = new Member();
                            // Numeric columns are read straight away with no null check, while
                            // every text column is checked with `isNull` first so that SQL NULL
                            // becomes Java null rather than a read value.
                            member.setID(statement.getLong(idColumn));
                            member.setName(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                            member.setEmail(statement.isNull(emailColumn) ? null : statement.getText(emailColumn));
                            member.setPhone(statement.isNull(phoneColumn) ? null : statement.getText(phoneColumn));
                            member.setImageURL(statement.isNull(imageUrlColumn) ? null : statement.getText(imageUrlColumn));
                            member.setImageURLMap(statement.isNull(imageUrlMapColumn) ? null : statement.getText(imageUrlMapColumn));
                            member.setImageUpdated(statement.getLong(imageUpdatedColumn));
                            MemberState state;
                            // A NULL state maps to a null enum. Text must match exactly and
                            // case-sensitively, so "REQUESTED" maps but "requested" throws.
                            if (statement.isNull(stateColumn)) {
                                state = null;
                            } else {
                                String stateValue = statement.getText(stateColumn);
                                if (stateValue.equals("REQUESTED")) {
                                    state = MemberState.REQUESTED;
                                } else if (stateValue.equals("CONFIRMED")) {
                                    state = MemberState.CONFIRMED;
                                } else {
                                    // This exception leaves the loop, so the statement is closed
                                    // by the `finally` block and the members built so far are
                                    // thrown away.
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(stateValue));
                                }
                            }
                            member.setState(state);
                            MemberRole role;
                            // Same rule as for state: NULL gives a null role, and the four exact
                            // spellings PARENT, ADMIN, CHILD and UNDEFINED are accepted. Any other
                            // text aborts the whole query.
                            if (statement.isNull(roleColumn)) {
                                role = null;
                            } else {
                                String roleValue = statement.getText(roleColumn);
                                switch (roleValue) {
                                    case "PARENT":
                                        role = MemberRole.PARENT;
                                        break;
                                    case "ADMIN":
                                        role = MemberRole.ADMIN;
                                        break;
                                    case "CHILD":
                                        role = MemberRole.CHILD;
                                        break;
                                    case "UNDEFINED":
                                        role = MemberRole.UNDEFINED;
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(roleValue));
                                }
                            }
                            member.setRole(role);
                            member.setPlatform(statement.isNull(platformColumn) ? null : statement.getText(platformColumn));
                            member.setLat(statement.getDouble(latColumn));
                            member.setLng(statement.getDouble(lngColumn));
                            // The stored long is narrowed to `int`, which keeps only its low 32
                            // bits.
                            member.setAccuracy((int) statement.getLong(accuracyColumn));
                            member.setUpdated(statement.getLong(updatedColumn));
                            member.setReceived(statement.getLong(receivedColumn));
                            member.setBatteryLevel(statement.getDouble(batteryLevelColumn));
                            // Flags are stored as integers and read as true when the narrowed
                            // value is non-zero, so 0 gives false and 1 gives true.
                            member.setIsOffline(((int) statement.getLong(isOfflineColumn)) != 0);
                            member.setIsBackgroundRefreshDisabled(((int) statement.getLong(isBackgroundRefreshDisabledColumn)) != 0);
                            member.setIsUninstalled(((int) statement.getLong(isUninstalledColumn)) != 0);
                            member.setIsPushDisabled(((int) statement.getLong(isPushDisabledColumn)) != 0);
                            member.setIsGeoServicesDisabled(((int) statement.getLong(isGeoServicesDisabledColumn)) != 0);
                            member.setIsPreciseLocationDisabled(((int) statement.getLong(isPreciseLocationDisabledColumn)) != 0);
                            member.setIsSignOut(((int) statement.getLong(isSignOutColumn)) != 0);
                            member.setAddress(statement.isNull(addressColumn) ? null : statement.getText(addressColumn));
                            member.setStatus((int) statement.getLong(statusColumn));
                            member.setRttStatus((int) statement.getLong(rttStatusColumn));
                            // Flights text, or null when the column is NULL, goes through the
                            // DAO's list converter. What a null becomes is up to that converter.
                            member.setFlights(memberDao.listConverter.stringToList(statement.isNull(flightsColumn) ? null : statement.getText(flightsColumn)));
                            String flightValue = statement.isNull(flightColumn) ? null : statement.getText(flightColumn);
                            // Flight text is turned into the member's flight value by the DAO's
                            // recipe converter, which also receives null for a NULL column.
                            member.setFlight(memberDao.recipeConverter.stringToRecipe(flightValue));
                            arrayList.add(member);
                        }
                        // Members appear in the order the statement returns rows. The SQL has no
                        // ORDER BY, so the query does not fix that order.
                        return arrayList;
                    } finally {
                        // Runs after both a normal return and a conversion failure, so the
                        // statement is released on every path out of the query.
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Wraps every case, so a failure from the animator, the surface or the database is
            // rethrown as the same throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the called code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast do nothing at run time, so the original throwable is
        // thrown as is. The `RuntimeException` return type only lets callers write `throw`,
        // because the method never returns normally.
        throw (T) thrown;
    }
}
