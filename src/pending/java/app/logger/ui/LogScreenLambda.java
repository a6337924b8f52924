/*
 * Implements a two-argument function whose behavior is picked by an int id fixed at construction;
 * invoke switches on that id. Ids 0 to 7 each draw one fixed string through t4_2.b when the
 * composer's S check returns true. Ids 8 to 22 and 24 to 27 forward d0_2.w(1) and the composer to
 * one named function on OnboardingScreens, PlacesScreens or PaywallScreen. Id 23 runs the same S
 * check but draws nothing, and id 28 draws a close icon. Any other id builds a sample paywall
 * state with a countdown, and every path returns the same Unit object.
 */
package app.logger.ui;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.x_2;

import app.compose.ComposableLambdas;
import app.dispatch4.OnboardingScreens;
import app.dispatch4.PlacesScreens;
import app.navigation.LambdaDispatcher;
import com.brilabex.garvivo.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import paywall.BlackFridayPaywallUiState;
import paywall.PaywallScreen;
import paywall.PreviewComposables;
import sale.countdown.BlackFridayCountdown;

import v2.t4_2;
import v2.v1_2;

/**
 * An instance carries only its id, so two instances with the same id behave identically;
 * ComposableSingletons creates one instance for each id from 0 to 7.
 */
public final class LogScreenLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int lambdaId;

    /**
     * No range check is made: any id outside 0 to 28, including a negative one, reaches the
     * default branch and draws the sample paywall instead of failing.
     */
    public LogScreenLambda(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * The first argument is discarded, so this builds the same object as the one-argument
     * constructor given the same id.
     */
    public LogScreenLambda(int unused, int lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * composerObject must be a q_2 that can also be cast to t_2, and changedObject must be an
     * Integer; any other type throws ClassCastException, and a null changedObject throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch returns this one object.
        Unit unit = Unit.a;
        switch (this.lambdaId) {
            case 0: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                // shouldExecute is false only when the low two bits of changed equal 2. For
                // example, changed 6 gives 6 & 3 = 2, so it is false; changed 7 gives 3 and
                // changed 0 gives 0, so both are true. The low bit alone goes to S as its first
                // argument.
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                // When S returns true the string is drawn; otherwise V is called on the composer
                // instead. The trailing 6, 0 and 262142 are passed to t4_2.b unchanged and are the
                // same in ids 0 to 7.
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    t4_2.b("Recording…", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            // Same check as id 0, drawing "Clear logs". Ids 2 to 7 below repeat this shape
            // exactly, with only the string literal changed.
            case 1: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    t4_2.b("Clear logs", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 2: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    t4_2.b("All", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 3: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    // Id 3 backs clearConfirmBody in ComposableSingletons, even though its text
                    // reads as a question.
                    t4_2.b("Clear logs?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 4: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    t4_2.b("All stored entries will be deleted.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 5: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    // Id 5 draws a single cross character and backs closeLabel.
                    t4_2.b("✕", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 6: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    // Id 6 backs searchPlaceholder; changing the wording here changes the only
                    // place this text is produced in the shown code.
                    t4_2.b("Search message, tag, stack trace", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            case 7: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    t4_2.b("This launch", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (t_2) composer, 6, 0, 262142);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            // Ids 8 to 22 and 24 to 27 have no S check. The unboxed value is discarded, so this
            // line only throws when changedObject is null or not an Integer. Each branch then
            // passes d0_2.w(1) and the composer to one screen function.
            case 8: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                OnboardingScreens.showGlanceText(d0_2.w(1), composer);
                return unit;
            }
            case 9: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                OnboardingScreens.showJoinHint(d0_2.w(1), composer);
                return unit;
            }
            case 10: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                // Ids 10 to 22 all target PlacesScreens; each differs only in the function it
                // calls.
                PlacesScreens.WeeklySummaryPrompt(d0_2.w(1), composer);
                return unit;
            }
            case 11: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.WeeklySummary(d0_2.w(1), composer);
                return unit;
            }
            case 12: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.UnknownVisitsItem(d0_2.w(1), composer);
                return unit;
            }
            case 13: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.GymVisitsItem(d0_2.w(1), composer);
                return unit;
            }
            case 14: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.ComingSoonText(d0_2.w(1), composer);
                return unit;
            }
            case 15: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.AiSummaryCard(d0_2.w(1), composer);
                return unit;
            }
            case 16: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.SeePlacesHint(d0_2.w(1), composer);
                return unit;
            }
            case 17: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.SummaryHeader(d0_2.w(1), composer);
                return unit;
            }
            case 18: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.HomeVisitsItem(d0_2.w(1), composer);
                return unit;
            }
            case 19: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.OfficeVisitsItem(d0_2.w(1), composer);
                return unit;
            }
            case 20: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.StatsSection(d0_2.w(1), composer);
                return unit;
            }
            // Ids 20 and 21 make the same call, StatsSection, so either id can be used for it.
            case 21: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.StatsSection(d0_2.w(1), composer);
                return unit;
            }
            case 22: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PlacesScreens.TopPlacesHeader(d0_2.w(1), composer);
                return unit;
            }
            // Id 23 runs the same S check as ids 0 to 7, but its true branch draws nothing; only
            // the false branch acts, by calling V.
            case 23: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                ComposableLambdas composableLambdas = ComposableLambdas.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            // Ids 24 to 27 call PaywallScreen functions; 26 and 27 both call keepScreenOn.
            case 24: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PaywallScreen.titleSection(d0_2.w(1), composer);
                return unit;
            }
            case 25: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PaywallScreen.saveBadge(d0_2.w(1), composer);
                return unit;
            }
            case 26: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PaywallScreen.keepScreenOn(d0_2.w(1), composer);
                return unit;
            }
            case 27: {
                q_2 composer = (q_2) composerObject;
                ((Integer) changedObject).getClass();
                PaywallScreen.keepScreenOn(d0_2.w(1), composer);
                return unit;
            }
            // Id 28 passes these to v1_2.a: the result of q4.b_2.a for R.drawable.ic_close, the
            // result of qh.e_2.u for R.string.bf_close, null, and PaywallScreen.accentColor. The
            // values 3072 and 4 are passed unchanged.
            case 28: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                PreviewComposables previewComposables = PreviewComposables.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                if (((t_2) composer).S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    v1_2.a(q4.b_2.a(R.drawable.ic_close, (t_2) composer, 6), qh.e_2.u(R.string.bf_close, (t_2) composer), null, PaywallScreen.accentColor, (t_2) composer, 3072, 4);
                } else {
                    ((t_2) composer).V();
                }
                return unit;
            }
            // Reached by every id not matched above, including negatives and anything from 29 up.
            // It builds paywall content from fixed sample data: the default plan plus a countdown.
            default: {
                q_2 composer = (q_2) composerObject;
                int changed = (Integer) changedObject;
                PreviewComposables previewComposables = PreviewComposables.INSTANCE;
                boolean shouldExecute = false;
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                }
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.S(changed & 1, shouldExecute)) {
                    c2_2 marker = x_2.a;
                    BlackFridayPaywallUiState.Subscription subscription = PaywallScreen.defaultPlan;
                    BlackFridayCountdown.Companion companion = BlackFridayCountdown.Companion;
                    mv.b_2 timeCompanion = mv.c_2.b;
                    // 310920 is paired with mv.e_2.SECONDS. In seconds it is 3 days, 14 hours and
                    // 22 minutes: 3 × 86400 = 259200, and 51720 remains; 14 × 3600 = 50400, and
                    // 1320 remains, which is 22 × 60.
                    long duration = td.a_2.h0(310920L, mv.e_2.SECONDS);
                    companion.getClass();
                    // The state pairs PaywallScreen.defaultPlan with a countdown built by
                    // fromSeconds from the value computed above.
                    BlackFridayPaywallUiState blackFridayPaywallUiState = new BlackFridayPaywallUiState(subscription, BlackFridayCountdown.Companion.fromSeconds(duration));
                    // The value from N is compared with p_2.a. Only on a match is a new
                    // LambdaDispatcher(27) built and passed to n0; otherwise the object N returned
                    // is used as it is.
                    Object rememberedCallback = composerImpl.N();
                    if (rememberedCallback == p_2.a) {
                        rememberedCallback = new LambdaDispatcher(27);
                        composerImpl.n0(rememberedCallback);
                    }
                    // The cast requires that whatever N returned implements Function1, or a
                    // ClassCastException is thrown; 48 is passed unchanged.
                    PaywallScreen.paywallContent(blackFridayPaywallUiState, (Function1) rememberedCallback, composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
        }
    }
}
