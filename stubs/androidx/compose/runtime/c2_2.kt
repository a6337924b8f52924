// Stand-in for Jetpack Compose runtime, lowered names: the Composer companion (c2_2) that lowered code reads as x_2.a.
package androidx.compose.runtime

/** Composer's companion: the lowered code only reads it; its empty marker is p_2.a. */
class c2_2 {
    companion object {
        @JvmField val Default = c2_2()
    }
}
