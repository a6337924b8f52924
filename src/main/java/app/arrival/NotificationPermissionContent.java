/*
 * Compose content for the notification-permission onboarding screen, with two stages chosen by
 * mode. Mode 0 wraps a fresh mode-1 instance in d3.f_2.e and hands it to applyTheme. Mode 1 reads
 * the fragment's permissionGrantedState and passes it, with a remembered w2_2 callback, to
 * ArrivalScreens.notificationPermissionScreen. Each stage draws only when composerImpl.S returns
 * true; otherwise V is called.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.w2_2;
import androidx.compose.runtime.w3_2;

import com.brilabex.garvivo.android.onboarding.permissions.NotificationPermissionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class NotificationPermissionContent implements Function2 {
    public final int mode;
    public final NotificationPermissionFragment fragment;

    public NotificationPermissionContent(NotificationPermissionFragment notificationPermissionFragment, int mode) {
        this.mode = mode;
        this.fragment = notificationPermissionFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean shouldCompose = false;
        NotificationPermissionFragment notificationPermissionFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // Example: a changed value of 2 keeps shouldCompose false, and any other value in
                // the low two bits (0, 1 or 3) sets it true before the S check.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope = androidx.compose.runtime.a0_2.a;
                    PaywallScreenKt.applyTheme(d3.f_2.e(-1197249327, composerImpl,
                                    new NotificationPermissionContent(notificationPermissionFragment, 1)),
                            composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                break;
            default:
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope2 = androidx.compose.runtime.a0_2.a;
                    // The state is read on every pass, before the callback lookup, so the screen
                    // always receives the current granted flag. The cast requires
                    // permissionGrantedState to be a w3_2 holding a Boolean.
                    boolean booleanValue = ((Boolean) ((w3_2) notificationPermissionFragment.permissionGrantedState).getValue()).booleanValue();
                    boolean changed = composerImpl2.h(notificationPermissionFragment);
                    Object remembered = composerImpl2.N();
                    // A new w2_2 (tag 8) is created and stored with m0 only when h reports true
                    // for the fragment or N yields the p_2.a sentinel. In every other case the
                    // previously stored callback is reused.
                    if (changed || remembered == androidx.compose.runtime.p_2.a) {
                        remembered = new w2_2(notificationPermissionFragment, 8);
                        composerImpl2.m0(remembered);
                    }
                    ArrivalScreens.notificationPermissionScreen(booleanValue, (Function0) remembered, composerImpl2, 0);
                } else {
                    composerImpl2.V();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
