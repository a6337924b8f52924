// Stand-in for Jetpack Compose UI text's AnnotatedString under a third build's shortened name (s4.c_2): the stand-in's AnnotatedString is one; c_3 is one annotated range.
package s4

interface c_2 {
    /** AnnotatedString.Range: the annotation (a) and the characters it covers. */
    class c_3(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int)
}
