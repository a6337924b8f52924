// Stand-in for Jetpack Compose text internals (renamed): a text and the wording it is shown in.
package text

/** A text. */
open class StringHolder(@JvmField val text: CharSequence)

/** The wording a [StringHolder] is shown in: as it is, or upper-cased. */
open class StringChoice(@JvmField val upperCase: Boolean)
