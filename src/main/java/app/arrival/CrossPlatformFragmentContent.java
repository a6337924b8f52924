/*
 * A two-way Function2 callback for CrossPlatformFragment, chosen by $r8$classId. Id 0 calls
 * PaywallScreen with content built by d3.f_2.e around a second instance with id 1. That instance
 * calls the fragment's CrossPlatformScreen with a Function0 taken from N, or with a fresh w2_2
 * handed to m0. Both branches call V instead when S returns false, and both return Unit.INSTANCE.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.w2_2;

import app.theme.PaywallScreenKt;

import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CrossPlatformFragmentContent implements Function2 {
    /**
     * 0 selects the paywall branch; every other value selects the screen branch.
     */
    public final int $r8$classId;
    public final CrossPlatformFragment this$0;

    public CrossPlatformFragmentContent(CrossPlatformFragment crossPlatformFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = crossPlatformFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CrossPlatformFragment crossPlatformFragment = this.this$0;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                boolean execute;
                // Only the low two bits matter: 2 gives false, while 0, 1 and 3 give true, so 6
                // (binary 110) also gives false.
                if ((intValue & 3) != 2) {
                    execute = true;
                } else {
                    execute = false;
                }
                if (((u_2) composer).S(intValue & 1, execute)) {
                    e2_2 composeScope = a0_2.a;
                    PaywallScreenKt.PaywallScreen(d3.f_2.e(-1292481339, (u_2) composer, new CrossPlatformFragmentContent(crossPlatformFragment, 1)), composer, 48);
                    break;
                } else {
                    ((u_2) composer).V();
                    break;
                }
            default:
                boolean execute2;
                if ((intValue & 3) == 2) {
                    execute2 = false;
                } else {
                    execute2 = true;
                }
                Composer composer2 = composer;
                u_2 composerImpl = (u_2) composer2;
                if (composerImpl.S(intValue & 1, execute2)) {
                    e2_2 composeScope2 = a0_2.a;
                    boolean changed = composerImpl.h(crossPlatformFragment);
                    Object remembered = composerImpl.N();
                    // A new w2_2 is created and passed to m0 only when h flags the fragment or N
                    // returns the p_2.a marker; otherwise the earlier object is passed on
                    // unchanged.
                    if (changed || remembered == p_2.a) {
                        remembered = new w2_2(crossPlatformFragment, 5);
                        composerImpl.m0(remembered);
                    }
                    crossPlatformFragment.CrossPlatformScreen((Function0) remembered, composer2, 0);
                    break;
                } else {
                    composerImpl.V();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
