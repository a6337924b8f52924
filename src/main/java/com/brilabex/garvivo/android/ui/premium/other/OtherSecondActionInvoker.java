/*
 * Turns a one-argument action handler into a zero-argument callback that always forwards
 * SkipAction.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OtherSecondActionInvoker implements Function0<Unit> {
    public final Function1 onAction;

    public OtherSecondActionInvoker(Function1 function1) {
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Each call passes the shared singleton and returns Unit, so callers get no result back.
        this.onAction.invoke(SkipAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
