// Stand-in for Jetpack Compose foundation layout's row measure policy under a shortened name (app.callbacks2): z1_2.a
// builds it (b2_2) from the arrangement and vertical alignment, as a2.t_2 does for a column; the stand-in keeps the values.
package app.callbacks2

class b2_2(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)
object z1_2 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Any?, flags: Int): b2_2 = b2_2(arrangement, alignment) }
