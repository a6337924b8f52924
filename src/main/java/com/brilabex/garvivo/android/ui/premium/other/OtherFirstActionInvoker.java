/*
 * Adapts a one-argument action handler into a no-argument callback that always sends FindAction to
 * it.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OtherFirstActionInvoker implements Function0<Unit> {
    public final Function1 onAction;

    public OtherFirstActionInvoker(Function1 function1) {
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The same singleton goes out on every call, so repeated invocations deliver identical
        // action objects.
        this.onAction.invoke(FindAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
