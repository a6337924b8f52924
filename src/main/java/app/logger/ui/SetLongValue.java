/*
 * Stored action that, when invoked, writes its captured Long into the y1 state holder and returns
 * Unit.
 */
package app.logger.ui;

import androidx.compose.runtime.y1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetLongValue implements Function0 {
    public final int classId;
    public final Long value;
    public final y1 state;

    public SetLongValue(Long value, y1 state, int classId) {
        this.classId = classId;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches write the same value to the same holder, so classId has no effect on the
        // result.
        switch (this.classId) {
            case 0:
                {
                    Long value = this.value;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Long value = this.value;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
