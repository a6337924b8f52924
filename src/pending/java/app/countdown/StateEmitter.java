/*
 * Flow collector that copies the countdown out of each emitted UiState into the source's state
 * holder, then returns Unit at once, so emission never suspends. Values that are not a UiState
 * fail the cast.
 */
package app.countdown;

import androidx.compose.runtime.s3_2;
import androidx.compose.runtime.y1;

import coroutine.Completion;

import flow.ValueCollector;

import kotlin.Unit;

import sale.countdown.BlackFridayCountdown;

public final class StateEmitter implements ValueCollector {
    public final CountdownActions source;

    public StateEmitter(CountdownActions source) {
        this.source = source;
    }

    @Override
    public final Object emit(Object value, Completion completion) {
        CountdownViewModel.UiState state = (CountdownViewModel.UiState) value;
        y1 sStateHolder = this.source.state;
        BlackFridayCountdown blackFridayCountdown = state.countdown;
        ((s3_2) sStateHolder).setValue(blackFridayCountdown);
        return Unit.INSTANCE;
    }
}
