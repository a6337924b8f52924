/*
 * Renders a log level in one of two ways, chosen by classId. Values 0 and 1 both draw the level's
 * label as text in the colour from LogScreenKt.levelColor; every other value delegates to
 * LogScreenKt.LevelChip. The two-argument constructor fixes classId at 2, so it always takes the
 * chip path.
 */
package app.logger.ui;

import androidx.compose.runtime.c2_2;

import app.logger.LogLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v2.t4_2;

public final class TextContentRenderer implements Function2 {
    public final int classId;
    public final LogLevel level;

    /**
     * The byte argument is not stored and only separates this overload from the other; the classId
     * given here picks the branch.
     */
    public TextContentRenderer(LogLevel logLevel, int classId, byte marker) {
        this.classId = classId;
        this.level = logLevel;
    }

    public TextContentRenderer(LogLevel logLevel, int flags) {
        this.classId = 2;
        this.level = logLevel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.classId;
        LogLevel logLevel = this.level;
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
                    int changed = (Integer) second;
                    // Example: changed 2 skips drawing and calls V; changed 3 draws, with its low
                    // bit forwarded as forceFlag.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        c2_2 marker = androidx.compose.runtime.x_2.a;
                        String value = String.valueOf(logLevel.label);
                        long color = LogScreenKt.levelColor(logLevel);
                        // The getClass() result is discarded; the call throws NullPointerException
                        // if z4.j0_2.b is null.
                        z4.j0_2.b.getClass();
                        // Only the text and the colour depend on the level; z4.j0_2.j and the
                        // integer masks are the same for every level.
                        t4_2.b(value, null, color, 0L, z4.j0_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864,
                                0, 262074);
                    } else {
                        composerImpl.V();
                    }
                    return Unit.a;
                }
            case 1:
                {
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
                    int changed = (Integer) second;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                    // Same rendering as case 0, so classId 0 and 1 produce identical output.
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        c2_2 marker = androidx.compose.runtime.x_2.a;
                        String value = String.valueOf(logLevel.label);
                        long color = LogScreenKt.levelColor(logLevel);
                        z4.j0_2.b.getClass();
                        t4_2.b(value, null, color, 0L, z4.j0_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864,
                                0, 262074);
                    } else {
                        composerImpl.V();
                    }
                    return Unit.a;
                }
            default:
                {
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
                    // Reached by classId 2 from the second constructor and by any value outside 0
                    // and 1; the changed mask comes from d0_2.w(1), not from the second argument.
                    LogScreenKt.LevelChip(logLevel, composer, androidx.compose.runtime.d0_2.w(1));
                    return Unit.a;
                }
        }
    }
}
