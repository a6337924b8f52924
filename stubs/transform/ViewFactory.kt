// Stand-in for Compose UI's font-variation setting formatter (renamed): writes one axis as 'name' value.
package transform

import fontvariation.FontAxis
import location.tracking.DeviceFontResolver

class ViewFactory(@JvmField val fontResolver: DeviceFontResolver) : (Any?) -> CharSequence {
    override fun invoke(axis: Any?): CharSequence {
        val setting = axis as FontAxis
        return "'" + setting.axisName() + "' " + setting.axisValue()
    }
}
