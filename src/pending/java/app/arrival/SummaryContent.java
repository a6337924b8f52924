/*
 * Captures the arguments of WeeklySummaryScreen.weeklySummary, namely the items, theme, locale,
 * tags, width bounds and the three time values, and replays that call on every invocation with a
 * composer. Both mode branches make the identical call with a fixed flag value.
 */
package app.arrival;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryContent implements Function2 {
    public final int mode;
    public final List items;
    public final h3.u_2 theme;
    public final Locale locale;
    public final Set tags;
    public final float minWidth;
    public final float maxWidth;
    public final long startTime;
    public final long endTime;
    public final long duration;

    /**
     * The flags argument is accepted, but it is not stored in any field.
     */
    public SummaryContent(List items, h3.u_2 theme, Locale locale, Set tags, float minWidth, float maxWidth,
            long startTime, long endTime, long duration, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.theme = theme;
        this.locale = locale;
        this.tags = tags;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                ((Integer) changedArg).intValue();
                // The constant 3079 goes through g0_2.w, so each call receives the same value
                // regardless of the changed argument.
                int updatedFlags = androidx.compose.runtime.g0_2.w(3079);
                WeeklySummaryScreen.weeklySummary(this.items, this.theme, this.locale, this.tags, this.minWidth,
                        this.maxWidth, this.startTime, this.endTime, this.duration, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int updatedFlags2 = androidx.compose.runtime.g0_2.w(3079);
                WeeklySummaryScreen.weeklySummary(this.items, this.theme, this.locale, this.tags, this.minWidth,
                        this.maxWidth, this.startTime, this.endTime, this.duration, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
