/*
 * Adapts a one-argument action handler into a no-argument callback that always sends
 * AddFromContactEvent.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TwoPlansThirdActionInvoker implements Function0<Unit> {
    public final Function1 onAction;

    public TwoPlansThirdActionInvoker(Function1 function1) {
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Every invocation hands over the same singleton event and returns Unit, so the handler
        // sees identical events.
        this.onAction.invoke(AddFromContactEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
