/*
 * Adapts a single Function0 callback to the composable-call shape, with $r8$classId choosing which
 * screen receives it. Ids 0 to 5 and the default branch call their target with the callback, the
 * composer and a fixed g0_2.w result. Id 6 builds button content from BiAction(13) and calls
 * Logger2.ActionButton when S returns true, calling V otherwise. Each branch returns Unit.a.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.u_2;

import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables;
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreenKt;
import com.brilabex.garvivo.android.utils.Logger2;

import app.common.BiAction;
import app.jalsano.LocationPermissionContent;
import app.onboarding.compose.DidYouKnowScreens;
import app.prompts.PromptScreens;
import app.screens.ScreenType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int $r8$classId;
    /**
     * The callback handed unchanged to whichever screen the id selects.
     */
    public final Function0 $action;

    /**
     * The first argument is ignored; classId picks the branch, with 0 to 5 mapping to the preview,
     * welcome button, did-you-know, location rationale, prompt screen and prompt content calls.
     */
    public ScreenContent(int ignored, int classId, Function0 function0) {
        this.$r8$classId = classId;
        this.$action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.$action;
        Composer composer = (Composer) obj;
        switch (this.$r8$classId) {
            // In ids 0 to 5 the boxed int is only checked for null through getClass and never
            // read, and each call gets g0_2.w(1).
            case 0:
                ((Integer) obj2).getClass();
                PreviewScreens.showContinueScreen(function0, composer, g0_2.w(1));
                return Unit.a;
            case 1:
                ((Integer) obj2).getClass();
                WelcomeScreenKt.JoinGroupButton(function0, composer, g0_2.w(1));
                return Unit.a;
            case 2:
                ((Integer) obj2).getClass();
                DidYouKnowScreens.DidYouKnowScreen(function0, composer, g0_2.w(1));
                return Unit.a;
            case 3:
                ((Integer) obj2).getClass();
                LocationPermissionContent.LocationRationaleScreen(function0, composer, g0_2.w(1));
                return Unit.a;
            case 4:
                ((Integer) obj2).getClass();
                PromptScreens.PromptScreen(function0, composer, g0_2.w(1));
                return Unit.a;
            case 5:
                ((Integer) obj2).getClass();
                PromptScreens.PromptContent(function0, composer, g0_2.w(1));
                return Unit.a;
            case 6: {
                ScreenType[] screenTypes = ScreenType.$VALUES;
                int intValue = ((Integer) obj2).intValue();
                boolean execute = false;
                // The flag is cleared only when the low two bits equal 2; for example, 2 gives
                // false and 3 gives true.
                if ((intValue & 3) != 2) {
                    execute = true;
                }
                Composer composer2 = composer;
                u_2 composerImpl = (u_2) composer2;
                if (composerImpl.S(intValue & 1, execute)) {
                    e2_2 composeScope = a0_2.a;
                    d3.e_2 buttonContent = d3.f_2.e(-635959757, composerImpl, new BiAction(13));
                    Logger2.ActionButton(this.$action, null, false, null, null, buttonContent, composer2, 1572864, 62);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            }
            // Reached by id 7 from the two-argument constructor and by any id above 7; unlike the
            // other branches it passes g0_2.w(55).
            default: {
                ScreenType[] screenTypes = ScreenType.$VALUES;
                ((Integer) obj2).getClass();
                DeleteAccountComposables.DeleteAccountTheme(function0, composer, g0_2.w(55));
                return Unit.a;
            }
        }
    }

    /**
     * Fixes the id at 7, selecting the DeleteAccountTheme branch; the int argument is unused.
     */
    public ScreenContent(int ignored, Function0 function0) {
        this.$r8$classId = 7;
        ScreenType[] screenTypes = ScreenType.$VALUES;
        this.$action = function0;
    }

    /**
     * Fixes the id at 6, selecting the ActionButton branch.
     */
    public ScreenContent(Function0 function0) {
        this.$r8$classId = 6;
        ScreenType[] screenTypes = ScreenType.$VALUES;
        this.$action = function0;
    }
}
