/*
 * Compose content for the JalsaNoFragment screen, with two branches. classId 0 wraps a classId 1
 * instance with ComposableLambdaKt.e and passes it to PaywallScreenKt.a. Any other classId reads
 * the view model's uiState, gives screenTransitionTarget and a ScreenLambda to
 * androidx.compose.animation.b_2.a, and passes a SwitchingSuspendLambda with the string
 * "navigation" to z0_2.c. In both branches, V is called instead whenever S returns false.
 */
package app.jalsano;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.z0_2;

import app.coroutine.actions.SwitchingSuspendLambda;
import app.screens.ScreenLambda;
import app.theme.PaywallScreenKt;
import app.ui.compose2.SwitchLambda;

import com.brilabex.garvivo.android.permission.jalsano.JalsaNoFragment;
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoViewModel;

import d3.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FindMeScreenLambda implements Function2 {
    public final JalsaNoFragment $fragment;
    /**
     * 0 selects the outer wrapper branch, and every other value selects the branch that builds the
     * screen.
     */
    public final int $r8$classId;

    public FindMeScreenLambda(JalsaNoFragment jalsaNoFragment, int classId) {
        this.$r8$classId = classId;
        this.$fragment = jalsaNoFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        JalsaNoFragment jalsaNoFragment = this.$fragment;
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                boolean shouldRender = false;
                // (intValue & 3) != 2 is false only when the low two bits are 10. For example, 2
                // or 6 gives false and 0, 1 or 3 gives true, and S receives this result together
                // with bit 0.
                if ((intValue & 3) != 2) {
                    shouldRender = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue & 1, shouldRender)) {
                    e2_2 composeScope = a0_2.a;
                    // The inner lambda shares this fragment, so both branches reach the same
                    // featureFlagLazy.
                    PaywallScreenKt.a(ComposableLambdaKt.e(2145426988, composerImpl, new FindMeScreenLambda(jalsaNoFragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                boolean shouldRender2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.S(intValue2 & 1, shouldRender2)) {
                    e2_2 composeScope2 = a0_2.a;
                    // uiState is read through g0_2.d each time this branch runs, and only
                    // screenTransitionTarget from the current value is used.
                    JalsaNoViewModel.UiState value = (JalsaNoViewModel.UiState) g0_2.d(((JalsaNoViewModel) jalsaNoFragment.featureFlagLazy.getValue()).uiState, composerImpl2, 0).getValue();
                    Boolean screenTransitionTarget = value.screenTransitionTarget;
                    Object transitionSpec = composerImpl2.N();
                    q1_2 emptyValue = p_2.a;
                    // A new SwitchLambda(6) is made and passed to m0 only when N returns p_2.a.
                    // Otherwise the object N returned is used as the transition argument.
                    if (transitionSpec == emptyValue) {
                        transitionSpec = new SwitchLambda(6);
                        composerImpl2.m0(transitionSpec);
                    }
                    androidx.compose.animation.b_2.a(screenTransitionTarget, null, (Function1) transitionSpec, null, "screen_transition", null, ComposableLambdaKt.e(1540884015, composerImpl2, new ScreenLambda(jalsaNoFragment, 1)), composerImpl2, 1597824, 42);
                    boolean fragmentChanged = composerImpl2.h(jalsaNoFragment);
                    Object navigationEffect = composerImpl2.N();
                    // A new SwitchingSuspendLambda for the fragment is made and passed to m0 when
                    // h returns true or N returns p_2.a. Otherwise the object N returned is what
                    // goes to z0_2.c.
                    if (fragmentChanged || navigationEffect == emptyValue) {
                        navigationEffect = new SwitchingSuspendLambda(jalsaNoFragment, null, 27);
                        composerImpl2.m0(navigationEffect);
                    }
                    z0_2.c(composerImpl2, "navigation", (Function2) navigationEffect);
                } else {
                    composerImpl2.V();
                }
                return Unit.INSTANCE;
        }
    }
}
