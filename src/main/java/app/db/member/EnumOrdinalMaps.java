/*
 * Holds two static int tables indexed by enum ordinal, sized to MemberRole.values() and
 * MemberState.values(), and fills them once during class initialization. Each listed constant gets
 * a case number counting from 1 in listing order, so the role table holds 1 to 4 and the state
 * table 1 to 2. Any ordinal not listed stays 0.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;

// Ordinal lookup tables for switches over member roles and states.
public abstract class EnumOrdinalMaps {
    public static final int[] $SwitchMap$com$brilabex$garvivo$android$data$model$MemberRole = new int[MemberRole.values().length];
    public static final int[] $SwitchMap$com$brilabex$garvivo$android$data$model$MemberState;

    static {
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError, leaves only that slot at 0 and lets the other slots still be filled.
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberRole[MemberRole.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberRole[MemberRole.CHILD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberRole[MemberRole.PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberRole[MemberRole.ADMIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The state table has no initializer on its declaration, so this static block is where the
        // final field gets its single assignment.
        $SwitchMap$com$brilabex$garvivo$android$data$model$MemberState = new int[MemberState.values().length];
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberState[MemberState.REQUESTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brilabex$garvivo$android$data$model$MemberState[MemberState.CONFIRMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
