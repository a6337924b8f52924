/*
 * Holds every argument of the fragment's renderProtectedMessage call so the call can be replayed
 * later as a Function2 of composer and changed value. Each invocation forwards the stored values
 * unchanged, except flags, which is adjusted first.
 */
package app.arrival;

import androidx.compose.runtime.Composer;

import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionItemContent implements Function2 {
    public final LocationUpdateFragment fragment;
    public final h3.u_2 theme;
    public final String label;
    public final s4.c_2 icon;
    public final String description;
    public final float scale;
    public final int count;
    public final boolean enabled;
    public final int flags;
    public final int changedBits;

    public PermissionItemContent(LocationUpdateFragment locationUpdateFragment, h3.u_2 theme,
            String label, s4.c_2 icon, String description, float scale, int count, boolean enabled, int flags,
            int changedBits) {
        this.fragment = locationUpdateFragment;
        this.theme = theme;
        this.label = label;
        this.icon = icon;
        this.description = description;
        this.scale = scale;
        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is forced on before g0_2.w. For example, flags 6 becomes 7, and 7 stays 7.
        // changedBits is passed through untouched.
        int updatedFlags = androidx.compose.runtime.g0_2.w(this.flags | 1);
        this.fragment.renderProtectedMessage(this.theme, this.label, this.icon, this.description, this.scale,
                this.count, this.enabled, composer, updatedFlags, this.changedBits);
        return Unit.INSTANCE;
    }
}
