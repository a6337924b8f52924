// Stand-in for Compose foundation's annotated-text node under its lowered name (a_2): a_3 is its text substitution value,
// the original text (a), the substitution (b) and whether the substitution shows (c).
package androidx.compose.foundation.text.modifiers

class a_2 {
    class a_3(@JvmField val a: s4.c_2, @JvmField var b: s4.c_2, @JvmField var c: Boolean)
}
