/*
 * Immutable value bundling a text handle with its position, anchor and visibility.
 */
package app.compose.lambda

import geometry.TimeStamp
import selection.TextHandle

data class SelectionHandleInfo(    val handle:TextHandle,    val position:TimeStamp,  val anchor:HandleAnchor,    val visible:Boolean,
)
