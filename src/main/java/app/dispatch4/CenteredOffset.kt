package app.dispatch4

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Shifts the content left by half its width and up by a third of its height from the given position.
class CenteredOffset(
    val position: Offset,
    val sizeState: State<IntSize>,
) : Function1<Density, IntOffset> {

    /**
     * The size is read on every call, so the latest size is used. Integer division drops
     * remainders: width 101 shifts by 50.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = position.x.toInt() - sizeState.value.width / 2,
            y = position.y.toInt() - sizeState.value.height / 3,
        )
}
