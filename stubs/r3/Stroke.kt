// Stand-in for Jetpack Compose UI graphics' StrokeCap (q1_2) and StrokeJoin (s1_2) under another build's shortened names: the packed values.
package r3

object q1_2 {
    const val a = 0
    const val b = 1
    const val c = 2
}

object s1_2 {
    const val a = 0
    const val b = 1
    const val c = 2
}
