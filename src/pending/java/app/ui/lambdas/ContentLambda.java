/*
 * Calls one of two composables with a stored boolean and a Function1: variant 0 goes to
 * WelcomeScreenKt.WelcomeContent, any other variant to DeleteAccountComposables.ConfirmCheckbox.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreenKt;
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    /**
     * Sent as the first argument of either target, with checkbox after it.
     */
    public final boolean label;
    public final Function1 checkbox;

    public ContentLambda(boolean label, Function1 checkbox, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.checkbox = checkbox;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0: {
                // As in the default branch, the flag word is the constant g0_2.w(1) and no field
                // changes it.
                int changed = g0_2.w(1);
                WelcomeScreenKt.WelcomeContent(label, this.checkbox, composer, changed);
                return Unit.INSTANCE;
            }

            default: {
                int changed = g0_2.w(1);
                DeleteAccountComposables.ConfirmCheckbox(label, this.checkbox, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
