// Stand-in for Compose UI's font types (renamed): weight, style, synthesis flags and family.
package fonts

class FontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val NORMAL = FontWeight(400)
    }
}

class FontStyle(@JvmField val value: Int)

class FontSynthesis(@JvmField val value: Int) {
    companion object {
        /** Weight (1) and style (2) may both be synthesized. */
        const val ALL = 3
    }
}

class FontFamily(@JvmField val name: String) {
    companion object {
        @JvmField val DEFAULT = FontFamily("default")
    }
}
