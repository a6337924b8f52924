// Stand-in for Jetpack Compose UI text input's TextFieldValue under a shortened name (x4.l0): the text (a), its packed selection (b) and composition range (c).
package x4

class l0(@JvmField val a: String, @JvmField val b: Long, @JvmField val c: Any?)
