/*
 * Compose content wrapper whose single content field changes type with mode. Mode 0 expects a
 * Function0 and draws the notification-permission screen. Mode 1 expects a d3.e_2 and passes it to
 * c_2.a. Mode 2, or any other value, expects a q2.a1_2 and passes it to f2.m0_2.c. The enabled
 * flag is forwarded in every mode.
 */
package app.arrival;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContentWrapper implements Function2 {
    public final int mode;
    public final boolean enabled;
    /**
     * Stored as Object and cast in invoke according to mode; a content value whose type does not
     * match its mode throws ClassCastException when invoked.
     */
    public final Object content;

    /**
     * Always selects mode 2, the branch that casts content back to q2.a1_2.
     */
    public ThemedContentWrapper(q2.a1_2 content, boolean enabled, int flags) {
        this.mode = 2;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Function0 callback = (Function0) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // g0_2.w receives the constant 1 here, so the flags given at construction do not
                // affect this call.
                int updatedFlags = androidx.compose.runtime.g0_2.w(1);
                ArrivalScreens.notificationPermissionScreen(this.enabled, callback, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                d3.e_2 composableLambda = (d3.e_2) this.content;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The fixed value 49 is passed unchanged with the enabled flag and the lambda.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.c_2.a(this.enabled, composableLambda, composer2, 49);
                return Unit.INSTANCE;
            default:
                q2.a1_2 contentValue = (q2.a1_2) this.content;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags2 = androidx.compose.runtime.g0_2.w(1);
                f2.m0_2.c(contentValue, this.enabled, composer3, updatedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller chooses mode, and content is stored as given, a cu.h_2. The mode decides which
     * cast invoke applies to it.
     */
    public ThemedContentWrapper(boolean enabled, cu.h_2 content, int flags, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.content = content;
    }
}
