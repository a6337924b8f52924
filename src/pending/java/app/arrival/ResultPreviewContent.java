/*
 * Supplies ResultPreviewFragment's composable content in two stages chosen by $r8$classId. Id 0
 * wraps a new instance with id 1 through d3.f_2.e and passes it to PaywallScreen. The id 1
 * instance calls PreviewScreens.showContinueScreen with a Function0 built as w2_2(fragment, 9).
 * Each stage calls V when S returns false, and each returns Unit.a.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.w2_2;

import com.brilabex.garvivo.android.onboarding.permissions.ResultPreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class ResultPreviewContent implements Function2 {
    /**
     * 0 for the outer paywall stage, any other value for the inner continue screen.
     */
    public final int $r8$classId;
    public final ResultPreviewFragment this$0;

    public ResultPreviewContent(ResultPreviewFragment resultPreviewFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = resultPreviewFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultPreviewFragment resultPreviewFragment = this.this$0;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                boolean execute;
                // The flag is false only when the low two bits equal 2: for 2 or 10 it is false,
                // for 0, 1 or 3 it is true.
                if ((intValue & 3) != 2) {
                    execute = true;
                } else {
                    execute = false;
                }
                if (((u_2) composer).S(intValue & 1, execute)) {
                    e2_2 composeScope = a0_2.a;
                    PaywallScreenKt.PaywallScreen(d3.f_2.e(-863747435, (u_2) composer, new ResultPreviewContent(resultPreviewFragment, 1)), composer, 48);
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
                    boolean changed = composerImpl.h(resultPreviewFragment);
                    Object remembered = composerImpl.N();
                    // A fresh w2_2 replaces N's result and is passed to m0 when h flags the
                    // fragment or the result is p_2.a; otherwise the old object reaches
                    // showContinueScreen.
                    if (changed || remembered == p_2.a) {
                        remembered = new w2_2(resultPreviewFragment, 9);
                        composerImpl.m0(remembered);
                    }
                    PreviewScreens.showContinueScreen((Function0) remembered, composer2, 0);
                    break;
                } else {
                    composerImpl.V();
                    break;
                }
        }
        return Unit.a;
    }
}
