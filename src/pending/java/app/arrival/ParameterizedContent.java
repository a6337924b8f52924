/*
 * Holds one captured call to a composable function and replays it when invoked with a Composer and
 * a boxed int, choosing the call by $r8$classId. Four loosely typed fields (this$0, $title,
 * $action, $continueText) carry the arguments, and their meaning changes per id. Each constructor
 * must therefore store values in the slots that its id's case reads back. Every case makes one
 * call with an int built from $$changed by OR-ing in 1, before or after g0_2.w, then returns
 * Unit.a.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q2_2;

import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment;
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment;

import app.components.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedContent implements Function2 {
    public final int $$changed;
    public final Object $action;
    public final Object $continueText;
    public final int $r8$classId;
    public final Object $title;
    public final Object this$0;

    /**
     * Sets id 3: the f_2 renderer goes in this$0, the Function0 in $action, the ru.o_2 in
     * $continueText and the modifier in $title, matching how case 3 casts them.
     */
    public ParameterizedContent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.f_2 owner,
            Function0 action, ru.o_2 continueText, h3.u_2 title, int changed) {
        this.$r8$classId = 3;
        this.this$0 = owner;
        this.$action = action;
        this.$continueText = continueText;
        this.$title = title;
        this.$$changed = changed;
    }

    /**
     * Sets id 1; the String action, the String continue text and the Function1 land where case 1
     * reads them for JoinCircleScreen.
     */
    public ParameterizedContent(JoinCircleFragment owner, String action, Function1 title, String continueText, int changed) {
        this.$r8$classId = 1;
        this.this$0 = owner;
        this.$action = action;
        this.$title = title;
        this.$continueText = continueText;
        this.$$changed = changed;
    }

    /**
     * Sets id 5, which no case names, so invoke falls to the default branch and calls
     * ButtonKt.Button.
     */
    public ParameterizedContent(h3.u_2 title, q2_2 owner, ru.n_2 action, d3.e_2 continueText, int changed) {
        this.$r8$classId = 5;
        this.$title = title;
        this.this$0 = owner;
        this.$action = action;
        this.$continueText = continueText;
        this.$$changed = changed;
    }

    /**
     * General form for the remaining ids; the arguments are stored in the order owner, title,
     * action, continueText, which callers must match to the casts in the chosen case.
     */
    public ParameterizedContent(Object owner, Object title, Object action, Object continueText, int changed, int classId) {
        this.$r8$classId = classId;
        this.this$0 = owner;
        this.$title = title;
        this.$action = action;
        this.$continueText = continueText;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object owner = this.this$0;
        Object continueText = this.$continueText;
        Object title = this.$title;
        Object action = this.$action;
        int changed = this.$$changed;
        // The captured values are interpreted according to $r8$classId.
        switch (this.$r8$classId) {
            case 0:
                // Id 0: $title is the modifier, $action a String and $continueText an s4.c_2 image
                // for renderScreen.
                LocationHistoryFragment locationHistoryFragment = (LocationHistoryFragment) owner;
                h3.u_2 modifier = (h3.u_2) title;
                String str = (String) action;
                s4.c_2 image = (s4.c_2) continueText;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                locationHistoryFragment.renderScreen(modifier, str, image, composer, g0_2.w(changed | 1));
                break;
            case 1:
                JoinCircleFragment joinCircleFragment = (JoinCircleFragment) owner;
                String str2 = (String) action;
                Function1 function1 = (Function1) title;
                String str3 = (String) continueText;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int stability = JoinCircleFragment.stability;
                joinCircleFragment.JoinCircleScreen(str2, function1, str3, composer2, g0_2.w(changed | 1));
                break;
            case 2:
                // Id 2: this$0 is itself a Function1, passed first together with the modifier, a
                // String and a second Function1.
                Function1 function12 = (Function1) owner;
                h3.u_2 modifier2 = (h3.u_2) title;
                String str4 = (String) action;
                Function1 function13 = (Function1) continueText;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Ids 2 and 3 pass changed | 1 directly, without g0_2.w.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2.b(function12, modifier2, str4, function13, composer3,
                        changed | 1);
                break;
            case 3:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.f_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.f_2) owner;
                Function0 function0 = (Function0) action;
                ru.o_2 callback = (ru.o_2) continueText;
                h3.u_2 modifier3 = (h3.u_2) title;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                com.facebook.appevents.k_2.d(renderer, function0, callback, modifier3, composer4, changed | 1);
                break;
            case 4:
                d3.e_2 composableLambda = (d3.e_2) owner;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here g0_2.w runs before the low bit is OR-ed in, the reverse of ids 0, 1 and 5,
                // so the value passed to h is always odd; h receives title, action and
                // continueText in that order.
                composableLambda.h(title, action, continueText, composer5, g0_2.w(changed) | 1);
                break;
            default:
                h3.u_2 modifier4 = (h3.u_2) title;
                q2_2 state = (q2_2) owner;
                ru.n_2 block = (ru.n_2) action;
                d3.e_2 composableLambda2 = (d3.e_2) continueText;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonKt.Button(modifier4, state, block, composableLambda2, composer6, g0_2.w(changed | 1));
                break;
        }
        return Unit.a;
    }
}
