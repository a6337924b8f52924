/*
 * Calls one of two composables with the two stored callbacks: variant 0 goes to
 * WelcomeScreenKt2.AlreadyHaveAccountSection, any other variant to
 * LocationPermissionContent.Actions.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreenKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.jalsano.LocationPermissionContent;

public final class ActionLambda implements Function2 {
    public final int variant;
    /**
     * Both targets take the callbacks in the same order, onLogin first, then onLoginWithAppleId.
     */
    public final Function0 onLogin;
    public final Function0 onLoginWithAppleId;

    public ActionLambda(int changed, int variant, Function0 onLogin, Function0 onLoginWithAppleId) {
        this.variant = variant;
        this.onLogin = onLogin;
        this.onLoginWithAppleId = onLoginWithAppleId;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0: {
                // Both branches pass g0_2.w(1), a fixed value that no field affects.
                int changed = g0_2.w(1);
                WelcomeScreenKt2.AlreadyHaveAccountSection(onLogin, this.onLoginWithAppleId, composer, changed);
                return Unit.INSTANCE;
            }

            default: {
                int changed = g0_2.w(1);
                LocationPermissionContent.Actions(onLogin, this.onLoginWithAppleId, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
