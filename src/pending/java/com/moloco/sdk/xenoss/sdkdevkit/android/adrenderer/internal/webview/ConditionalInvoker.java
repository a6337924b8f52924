/*
 * Function0 that runs the wrapped action only when the state holder, read as g2_2, contains TRUE,
 * and returns Unit either way. All four kinds take the same decision. The default branch also
 * reads AdDimens.defaultSize before the check.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import ev.g2_2;
import ev.m1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {

    public final int kind;
    public final m1_2 state;

    public ConditionalInvoker(m1_2 state, Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    public final Function0 action;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The holder must be a g2_2 at runtime or the cast throws. A null value throws
                // NullPointerException on unboxing rather than counting as false.
                if ((Boolean) ((g2_2) this.state).getValue()) {
                    this.action.invoke();
                }
                return Unit.a;
            case 1:
                if ((Boolean) ((g2_2) this.state).getValue()) {
                    this.action.invoke();
                }
                return Unit.a;
            case 2:
                if ((Boolean) ((g2_2) this.state).getValue()) {
                    this.action.invoke();
                }
                return Unit.a;
            default:
                float dimen = AdDimens.defaultSize;
                if ((Boolean) ((g2_2) this.state).getValue()) {
                    this.action.invoke();
                }
                return Unit.a;
        }
    }
}
