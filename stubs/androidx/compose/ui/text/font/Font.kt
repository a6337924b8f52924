// Stand-in for Jetpack Compose UI text (androidx.compose.ui.text.font): font weights, styles and families as plain values.
package androidx.compose.ui.text.font

/**
 * No check that the weight lies in 1..1000, unlike Compose, which throws outside that range.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight
    companion object {
        val W100 = FontWeight(100); val W200 = FontWeight(200); val W300 = FontWeight(300); val W400 = FontWeight(400); val W500 = FontWeight(500)
        val W600 = FontWeight(600); val W700 = FontWeight(700); val W800 = FontWeight(800); val W900 = FontWeight(900)
        val Thin = W100; val ExtraLight = W200; val Light = W300; val Normal = W400; val Medium = W500
        val SemiBold = W600; val Bold = W700; val ExtraBold = W800; val Black = W900
    }
}

@JvmInline
value class FontStyle(val value: Int) { companion object { val Normal = FontStyle(0); val Italic = FontStyle(1) } }

open class FontFamily {
    companion object { val Default = FontFamily(); val SansSerif = FontFamily(); val Serif = FontFamily(); val Monospace = FontFamily() }
}
class Font(val resId: Int, val weight: FontWeight = FontWeight.Normal, val style: FontStyle = FontStyle.Normal)
/**
 * The fonts are ignored and a bare family is returned, unlike Compose, which keeps the given fonts
 * in the family.
 */
fun FontFamily(vararg fonts: Font): FontFamily = FontFamily()
