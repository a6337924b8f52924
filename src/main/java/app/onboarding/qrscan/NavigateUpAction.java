/*
 * Function0 holding an OnboardingScanQrInviteFragment. Each time it is invoked, it passes the
 * fragment to androidx.navigation.fragment.a_2.a, calls c on the result and returns Unit.
 */
package app.onboarding.qrscan;

import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUpAction implements Function0 {
    public final int variant;
    public final OnboardingScanQrInviteFragment fragment;

    public NavigateUpAction(OnboardingScanQrInviteFragment onboardingScanQrInviteFragment, int variant) {
        this.variant = variant;
        this.fragment = onboardingScanQrInviteFragment;
    }

    @Override
    public final Object invoke() {
        // ScanQrInviteLambda builds one instance with 0 and one with 1, and both reach this same
        // branch.
        switch (this.variant) {
            case 0:
            default:
                androidx.navigation.fragment.a_2.a(this.fragment).c();
                return Unit.INSTANCE;
        }
    }
}
