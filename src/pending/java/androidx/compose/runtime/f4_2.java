/*
 * Function2 whose kind a picks how the stored Function1 action is used. Kind 0 calls the action
 * with the first argument. Kinds 1 and 2 are composable bodies: when S returns true they remember
 * a Function0 wrapping the action and pass it to a UI composable, and otherwise they call V().
 * Kind 3 and every other kind render a screen composable straight from the action. Both
 * constructors set only kind and action.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f4_2 implements Function2 {
    public final int a;

    public final Function1 b;

    public f4_2(int arity, int kind, Function1 action) {
        this.a = kind;
        this.b = action;
    }

    public f4_2(int kind, Function1 action) {
        this.a = kind;
        this.b = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.a;
        o1_2 empty = p_2.a;
        boolean skipped = false;
        Function1 action = this.b;
        switch (kind) {
            case 0: {
                action.invoke(first);
                return Unit.a;
            }
            case 1: {
                q_2 composer = (q_2) first;
                int changed = (Integer) second;
                // Only the low two bits matter here: shouldCompose is false just when they equal
                // 2, so changed = 6 (binary 110) passes false while 4 or 7 pass true; the lowest
                // bit goes to S as forceFlag.
                boolean shouldCompose = (changed & 3) != 2 ? true : skipped;
                int forceFlag = changed & 1;
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    c2_2 local = x_2.a;
                    wr.b_2[] entries = wr.b_2.$VALUES;
                    boolean changedInstance = composerImpl.f(action);
                    Object remembered = composerImpl.N();
                    // A new iq.d_2(3, action) is made and handed to n0 only when f(action) is true
                    // or N() returns p_2.a; otherwise the object from N() is reused as the
                    // Function0.
                    if (changedInstance || remembered == empty) {
                        remembered = new iq.d_2(3, action);
                        composerImpl.n0(remembered);
                    }
                    com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposablesKt.DeleteAccountAction((Function0) remembered, composerImpl, 54);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            }
            case 2: {
                q_2 composer = (q_2) first;
                int changed = (Integer) second;
                boolean shouldCompose = (changed & 3) != 2 ? true : skipped;
                int forceFlag = changed & 1;
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    c2_2 local = x_2.a;
                    boolean changedInstance = composerImpl.f(action);
                    Object remembered = composerImpl.N();
                    if (changedInstance || remembered == empty) {
                        // As in kind 1, except the wrapper takes 5 and is passed as onClick to
                        // gd.d_2.e together with is.c_2.u and fixed flags.
                        remembered = new iq.d_2(5, action);
                        composerImpl.n0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    is.c_2.a.getClass();
                    gd.d_2.e(onClick, null, false, null, null, null, is.c_2.u, composerImpl, 805306368);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            }
            case 3: {
                q_2 composer = (q_2) first;
                ((Integer) second).getClass();
                // The cast fails for a non-Integer second argument, yet the flags passed on always
                // come from d0_2.w(1).
                com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreenKt.WelcomeScreen(action, composer, d0_2.w(1));
                return Unit.a;
            }
            default: {
                q_2 composer = (q_2) first;
                ((Integer) second).getClass();
                // Reached for any kind outside 0 to 3, including negatives.
                com.brilabex.garvivo.android.support.ContactScreenKt.ContactContent(action, composer, d0_2.w(1));
                return Unit.a;
            }
        }
    }
}
