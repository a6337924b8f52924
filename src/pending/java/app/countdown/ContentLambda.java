/*
 * Compose content lambda whose label picks one of four bodies. Labels 0 and 1 wrap a nested
 * ContentLambda (label 2 and 3 respectively) in AppColors.ThemedContent via
 * ComposableLambdas.rememberLambda; label 2 draws the countdown banner from current state with
 * onClick and onClose callbacks; any label of 3 or more draws the banner icon with onClick only.
 * Each body first decides from the changed mask whether to run, and caches its callback references
 * in composer slots, rebuilding them only when composer.h returns true for the target or the slot
 * holds the shared empty value.
 */
package app.countdown;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.x_2;
import androidx.room.a0_2;

import composables.ComposableLambdas;

import sale.countdown.BlackFridayCountdown;

import ui.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class ContentLambda implements Function2 {
    /**
     * Target of the cached onClick reference, and source of the state and viewModel read by label
     * 2.
     */
    public final CountdownActions actions;
    /**
     * Selects the body in invoke; 0, 1 and 2 are distinct cases and every other value falls to the
     * default branch.
     */
    public final int label;
    public ContentLambda(final CountdownActions actions, int label) {
        this.label = label;
        this.actions = actions;
    }
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        final int label = this.label;
        final CountdownActions owner = this.actions;
        // Compared by identity with the value read from composer.N to detect an empty slot.
        o1_2 emptyValue = p_2.a;
        switch (label) {
            case 0: {
                t_2 composer = (t_2) composerObject;
                final int $changed1 = (Integer) changedObject;
                boolean $dirty1 = false;
                // dirty is false only when the two low bits of the changed mask equal 2: $changed1
                // = 2 gives false, 3 gives true; it goes with the low bit to composer.S.
                if (($changed1 & 3) != 2) {
                    $dirty1 = true;
                }
                // When composer.S returns false the body is skipped and composer.V is called
                // instead.
                if (composer.S($changed1 & 1, $dirty1)) {
                    c2_2 runtimeMarker = x_2.a;
                    // Wraps a new label-2 ContentLambda in ThemedContent; the numeric key passed
                    // to rememberLambda keeps it apart from the label-1 wrapper.
                    AppColors.ThemedContent(ComposableLambdas.rememberLambda(964797090, composer, new ContentLambda(owner, 2)), composer, 48);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                t_2 composer = (t_2) composerObject;
                final int $changed = (Integer) changedObject;
                boolean $dirty = false;
                if (($changed & 3) != 2) {
                    $dirty = true;
                }
                if (composer.S($changed & 1, $dirty)) {
                    c2_2 runtimeMarker = x_2.a;
                    // Same as label 0 but with its own key and a label-3 inner lambda, giving the
                    // banner icon instead of the full banner.
                    AppColors.ThemedContent(ComposableLambdas.rememberLambda(-1229493173, composer, new ContentLambda(owner, 3)), composer, 48);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                t_2 composer = (t_2) composerObject;
                final int $changed2 = (Integer) changedObject;
                boolean $dirty2 = false;
                if (($changed2 & 3) != 2) {
                    $dirty2 = true;
                }
                if (composer.S($changed2 & 1, $dirty2)) {
                    c2_2 runtimeMarker = x_2.a;
                    CountdownActions actions = this.actions;
                    // Reads the current countdown from the state holder on each run; the cast
                    // requires the holder to be an s3_2, otherwise ClassCastException.
                    BlackFridayCountdown sState = (BlackFridayCountdown) ((s3_2) actions.state).getValue();
                    boolean invalid$iv = composer.h(actions);
                    Object cachedClick = composer.N();
                    // A new onClick reference is built and stored via composer.n0 when
                    // composer.h(actions) is true or the slot is empty; otherwise the stored
                    // object is reused, keeping the same callback instance across runs.
                    if (invalid$iv || cachedClick == emptyValue) {
                        a0_2 reference = new a0_2(0, actions, CountdownActions.class, "onClick", "onClick()V", 0, 4);
                        composer.n0(reference);
                        cachedClick = reference;
                    }
                    // onClick
                    Function0 it = (Function0) (KFunction) cachedClick;
                    // onClose is bound to viewModel rather than actions, so its cache gets its own
                    // composer.h check keyed on viewModel.
                    CountdownViewModel viewModel = actions.viewModel;
                    boolean invalid$iv1 = composer.h(viewModel);
                    Object rememberedValue = composer.N();
                    if (invalid$iv1 || rememberedValue == emptyValue) {
                        a0_2 reference1 = new a0_2(0, viewModel, CountdownViewModel.class, "onClose", "onClose()V", 0, 5);
                        composer.n0(reference1);
                        rememberedValue = reference1;
                    }
                    // onClose
                    Function0 it2 = (Function0) (KFunction) rememberedValue;
                    // Passes null for the fourth parameter and 0 as flags.
                    BannerKt.CountdownBanner(sState, it, it2, null, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                t_2 composer = (t_2) composerObject;
                final int $changed3 = (Integer) changedObject;
                boolean $dirty3 = (($changed3 & 3) != 2);
                if (composer.S($changed3 & 1, $dirty3)) {
                    c2_2 runtimeMarker = x_2.a;
                    CountdownActions actions2 = this.actions;
                    boolean invalid$iv2 = composer.h(actions2);
                    Object cachedClick2 = composer.N();
                    // Only onClick is cached here; the icon receives 0 as first argument and null
                    // components.
                    if (invalid$iv2 || cachedClick2 == emptyValue) {
                        a0_2 reference = new a0_2(0, actions2, CountdownActions.class, "onClick", "onClick()V", 0, 6);
                        composer.n0(reference);
                        cachedClick2 = reference;
                    }
                    // onClick
                    BannerKt.BannerIcon(0, composer, null, (Function0) (KFunction) cachedClick2);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
