/*
 * Replays an ArrivalScreens.permissionRow call with the captured theme, label, icon, description
 * and enabled flag each time it is invoked with a composer.
 */
package app.arrival;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionRowContent implements Function2 {
    public final h3.u_2 theme;
    public final String label;
    public final s4.c_2 icon;
    public final String description;
    public final boolean enabled;

    public PermissionRowContent(h3.u_2 theme, String label, s4.c_2 icon,
            String description, boolean enabled, int flags) {
        this.theme = theme;
        this.label = label;
        this.icon = icon;
        this.description = description;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The value given to g0_2.w is the constant 3079, so every invocation passes the same
        // result to permissionRow.
        int updatedFlags = androidx.compose.runtime.g0_2.w(3079);
        ArrivalScreens.permissionRow(this.theme, this.label, this.icon, this.description, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
