/*
 * Supplies menu data, a positioner, or window-space content bounds for a selection action mode,
 * chosen by kind. The first two do their work inside the owner's read observer under a named
 * scope. Kind 1 nests kind 2 to get the bounds.
 */
package textactions

import contextmenu.TextMenuData
import layout.PositionUtils
import menuprovider.TextMenuDataProvider
import positioning.TextMenuPositioner

class DataBuilderSupplier(
    private val owner: SelectionActionMode,
    private val source: TextMenuDataProvider,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val b = owner
            val builder = DispatchingInvoker(source, 0)
            lateinit var result: Any
            // Reads made while building the data are tracked under this scope.
            b.lazyHolder.observeReads("dataBuilder", b.positionerProvider) {
                result = builder() as Any
            }
            // Reading the lateinit result assumes observeReads ran the block before returning;
            // otherwise it throws.
            result as TextMenuData
        }

        1 -> {
            val b = owner
            val bounds = DataBuilderSupplier(b, source, 2)
            lateinit var result: Any
            b.lazyHolder.observeReads("positioner", b.textActionProvider) {
                result = bounds() as Any
            }
            result as TextMenuPositioner
        }

        else -> {
            val coordinates = owner.provider()
            source.contentBounds(coordinates).translate(PositionUtils.positionInWindow(coordinates))
        }
    }
}
