/*
 * Action that clears the visible flag through LogScreenKt.setVisible and then sets exportState to
 * RECORDING when classId is 0, or to CLEAR for any other value.
 */
package app.logger.ui;

import androidx.compose.runtime.y1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetRecordingState implements Function0 {
    public final int classId;
    public final y1 visibleState;
    public final y1 exportState;

    public ResetRecordingState(y1 visibleState, y1 exportState, int classId) {
        this.classId = classId;
        this.visibleState = visibleState;
        this.exportState = exportState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // The two branches differ only in the ExportState they write, and each sets
                    // visibility to false first.
                    LogScreenKt.setVisible(this.visibleState, false);
                    ExportState state = ExportState.RECORDING;
                    this.exportState.setValue(state);
                    return Unit.a;
                }
            default:
                {
                    LogScreenKt.setVisible(this.visibleState, false);
                    ExportState state = ExportState.CLEAR;
                    this.exportState.setValue(state);
                    return Unit.a;
                }
        }
    }
}
