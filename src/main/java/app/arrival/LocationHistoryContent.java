/*
 * Acts as the composable body for LocationHistoryFragment in one of two modes picked by
 * $r8$classId. With id 0 it hands PaywallScreen a d3.f_2.e wrapper around a new instance of itself
 * with id 1. With any other id it calls LocationHistoryScreen with a Function0 that is rebuilt as
 * w2_2(fragment, 6) only when needed. In each mode the boxed Integer decides, through S, whether
 * to render or call V.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.w2_2;

import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class LocationHistoryContent implements Function2 {
    /**
     * Mode switch: 0 draws the paywall wrapper, and any other value draws the history screen
     * itself.
     */
    public final int $r8$classId;
    public final LocationHistoryFragment this$0;

    public LocationHistoryContent(LocationHistoryFragment locationHistoryFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = locationHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationHistoryFragment locationHistoryFragment = this.this$0;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                boolean execute;
                // Bits 0 and 1 of the packed int decide the flag: the value 2 there clears it, so
                // 2 and 6 give false, while 1 and 3 give true.
                if ((intValue & 3) != 2) {
                    execute = true;
                } else {
                    execute = false;
                }
                if (((u_2) composer).S(intValue & 1, execute)) {
                    e2_2 composeScope = a0_2.a;
                    PaywallScreenKt.PaywallScreen(d3.f_2.e(1574765613, (u_2) composer, new LocationHistoryContent(locationHistoryFragment, 1)), composer, 48);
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
                    boolean changed = composerImpl.h(locationHistoryFragment);
                    Object remembered = composerImpl.N();
                    // The object from N is reused unless h reports the fragment as changed or N
                    // still holds p_2.a; in either of those cases a new w2_2 is stored through m0.
                    if (changed || remembered == p_2.a) {
                        remembered = new w2_2(locationHistoryFragment, 6);
                        composerImpl.m0(remembered);
                    }
                    locationHistoryFragment.LocationHistoryScreen((Function0) remembered, composer2, 0);
                    break;
                } else {
                    composerImpl.V();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
