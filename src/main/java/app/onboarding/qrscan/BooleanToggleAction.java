/*
 * Function0 that, when invoked, passes the negation of its stored boolean to the stored callback
 * and returns Unit.
 */
package app.onboarding.qrscan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanToggleAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final boolean value;

    public BooleanToggleAction(Function1 function1, boolean z, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        boolean value = this.value;
        Function1 callback = this.callback;
        // Every variant value, 0, 1 or any other, takes the same step, so a stored true makes the
        // callback receive false.
        switch (variant) {
            case 0:
            case 1:
                callback.invoke(Boolean.valueOf(!value));
                break;
            default:
                callback.invoke(Boolean.valueOf(!value));
                break;
        }
        return Unit.INSTANCE;
    }
}
