/*
 * Applies a state's value to a drawing scope by mode: mode 1 treats the scope as a DrawScope and
 * fills it with the state's Color unless that colour is Color.Unspecified. Every other mode treats
 * the scope as a GraphicsLayerScope and sets its alpha from the state's number.
 */
package app.dispatch4

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class LayerStyleLambda(
    private val alphaState: State<*>,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val graphicsScope = scope as GraphicsLayerScope
                // A value that is not a Number, or a scope of the wrong type, throws
                // ClassCastException here.
                graphicsScope.alpha = (alphaState.value as Number).toFloat()
            }
            1 -> {
                val drawScope = scope as DrawScope
                val backdropColor = alphaState as State<Color>
                if (backdropColor.value != Color.Unspecified) {
                    drawScope.drawRect(color = backdropColor.value)
                }
            }
            else -> {
                val layerScope = scope as GraphicsLayerScope
                layerScope.alpha = (alphaState.value as Number).toFloat()
            }
        }
    }
}
