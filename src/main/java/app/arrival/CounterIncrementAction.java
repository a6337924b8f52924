/*
 * Callback that reads the integer held in the shared y1_2 state, through its u3_2 view, and writes
 * back that value plus one. Both switch branches do the same thing, and each call returns Unit.
 */
package app.arrival;

import androidx.compose.runtime.u3_2;
import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterIncrementAction implements Function0 {
    public final int mode;
    /**
     * The field is cast to u3_2 on every call, so a y1_2 of any other type fails with
     * ClassCastException when the callback runs.
     */
    public final y1_2 counter;

    public CounterIncrementAction(y1_2 counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                u3_2 counterState = (u3_2) this.counter;
                counterState.i(counterState.h() + 1);
                return Unit.INSTANCE;
            default:
                u3_2 counterState2 = (u3_2) this.counter;
                counterState2.i(counterState2.h() + 1);
                return Unit.INSTANCE;
        }
    }
}
