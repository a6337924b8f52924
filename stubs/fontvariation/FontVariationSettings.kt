// Stand-in for Compose UI's FontVariation.Settings (renamed): the variation axes, each a name and a value.
package fontvariation

interface FontAxis {
    fun axisName(): String

    fun axisValue(): Float
}

class FontVariationSettings(@JvmField val axes: List<FontAxis>)
