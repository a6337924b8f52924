/*
 * Runs one stored composable call, chosen by kind, each time it is invoked with a composer and a
 * changed value. Each case casts composerObject to q_2, casts d and b to the types that case
 * expects, and passes a flags value built from c. The constructors fix which field holds what. A
 * kind paired with d or b of the wrong type fails with ClassCastException only when invoke runs,
 * not at construction.
 */
package androidx.compose.runtime;

import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v2.t4_2;

/**
 * One Function2 covering many calls. Field a picks the case, d and b hold the arguments and c the
 * flags.
 */
public final class f0_2 implements Function2 {
    /**
     * Set once by a constructor. It is matched against 0 through 12, and any other value reaches
     * the default branch.
     */
    public final int a;

    public final Object b;

    public final Object d;

    /**
     * In most cases this value is ORed with 1 and then passed through d0_2.w. Kind 3 and kind 8
     * use it as an argument instead.
     */
    public final int c;

    /**
     * Always builds kind 8, with first in d and second in b.
     */
    public f0_2(int flags, int defaults, Function0 first, Function0 second) {
        // Kind 8 passes d and then b to WelcomePage, so first and second keep their order in that
        // call.
        this.a = 8;
        this.d = first;
        this.b = second;
        this.c = flags;
    }

    /**
     * Always builds kind 3, with the target in d and the argument in b.
     */
    public f0_2(d2.m_2 target, int flags, Object argument, int defaults) {
        this.a = 3;
        this.d = target;
        this.b = argument;
        this.c = flags;
    }

    /**
     * General form where the caller chooses the kind directly.
     */
    public f0_2(Object first, Object second, int flags, int kind) {
        // No check ties kind to the types of first and second. The pairing must match what the
        // chosen case casts d and b to.
        this.a = kind;
        this.d = first;
        this.b = second;
        this.c = flags;
    }

    /**
     * The changed argument is only unboxed or dereferenced, so its value is ignored. A null
     * changed still throws.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Only cases 3 and 10 assign this local, in each case from b.
        Object argument;
        switch (this.a) {
            case 0: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                // Bit 1 is ORed into the stored flags before d0_2.w. For example, flags 6 pass 7.
                d0_2.a((p2_2) this.d, (Function2) this.b, composer, d0_2.w(this.c | 1));
                // Every case returns Unit.a, so the result carries no information beyond the call
                // having run.
                return Unit.a;
            }
            case 1: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                d0_2.b((p2_2[]) this.d, (Function2) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 2: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                // Unlike most cases, this one passes c | 1 straight to the call without d0_2.w.
                // For example, flags 4 pass 5.
                int ignored = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2.b;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2) this.d).b((g3.d_2) this.b, composer, this.c | 1);
                return Unit.a;
            }
            case 3: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                // Kind 3 passes c as the first argument of d's a method and uses a fixed d0_2.w(1)
                // as flags, so stored flags never reach the flag slot.
                argument = this.b;
                ((d2.m_2) this.d).a(this.c, argument, composer, d0_2.w(1));
                return Unit.a;
            }
            case 4: {
                // In this case d0_2.w runs on c first and 1 is ORed into its result, the reverse
                // of the other cases.
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                ((g3.d_2) this.d).c(this.b, composer, d0_2.w(this.c) | 1);
                return Unit.a;
            }
            case 5: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                h2.g_2.a((androidx.compose.ui.text.AnnotatedString) this.d, (List) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 6: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                h2.a1_2.a((s2.z0_2) this.d, (g3.d_2) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            // This case calls an instance method on the fragment held in d and requires b to be a
            // String.
            case 7: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                int ignored = JoinCircleFragment.stableFlags;
                ((JoinCircleFragment) this.d).JoinCircleContent((String) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 8: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                // This case passes c as the first argument and d0_2.w(7) as flags.
                com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeComposables.WelcomePage(this.c, (Function0) this.d, (Function0) this.b, composer, d0_2.w(7));
                return Unit.a;
            }
            case 9: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                mr.h_2.b((mr.s_2) this.d, (Function1) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 10: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                // The argument read from b is passed as the first parameter of d's a method,
                // before the composer.
                argument = this.b;
                ((t1.n1_2) this.d).a(argument, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 11: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).intValue();
                com.moloco.sdk.internal.publisher.r0_2.a((k3.u_2) this.d, (Function1) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            case 12: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                t4_2.a((androidx.compose.ui.text.TextStyle) this.d, (g3.d_2) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
            // Any kind not matched above, including values over 12, runs this branch.
            default: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changed).getClass();
                // For this branch, d must hold a SupportModel UiState and b a Function1.
                com.brilabex.garvivo.android.support.ContactScreenKt.ContactScreen((com.brilabex.garvivo.android.support.SupportModel.UiState) this.d, (Function1) this.b, composer, d0_2.w(this.c | 1));
                return Unit.a;
            }
        }
    }
}
