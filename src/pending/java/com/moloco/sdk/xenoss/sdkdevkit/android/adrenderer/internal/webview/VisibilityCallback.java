/*
 * A no-argument callback that runs a wrapped action only while a boolean state holds true. kind
 * selects one of four branches, and every branch does the same check-and-run, so the outcome is
 * the same for any kind; the default branch also reads WebViewScreenKt.defaultPadding before its
 * check.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rv.m2_2;
import rv.s1_2;

public final class VisibilityCallback implements Function0 {
    public final int kind;
    public final s1_2 state;
    public final Function0 action;

    public VisibilityCallback(s1_2 state, Function0 function0, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 function0 = this.action;
        s1_2 state = this.state;
        switch (kind) {
            case 0:
                // The state is cast to m2_2 and its value to Boolean; false skips the action, and
                // a value that is not a Boolean throws ClassCastException.
                if (((Boolean) ((m2_2) state).getValue()).booleanValue()) {
                    function0.invoke();
                }
                // The result is Unit whether or not the action ran, and any value the action
                // returns is dropped.
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) ((m2_2) state).getValue()).booleanValue()) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (((Boolean) ((m2_2) state).getValue()).booleanValue()) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 comes here, so the callback never fails for an
            // unexpected kind.
            default:
                {
                    float padding = WebViewScreenKt.defaultPadding;
                    if (((Boolean) ((m2_2) state).getValue()).booleanValue()) {
                        function0.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
