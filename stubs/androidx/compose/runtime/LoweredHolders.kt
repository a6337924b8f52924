// Stand-in for Jetpack Compose runtime, lowered names of another build: k4_2 the ValueHolder a composition local's
// value is read through (a(locals)), e2_2 the type of the composer's empty-slot marker (a0_2.a, g3.h_2).
package androidx.compose.runtime

interface k4_2 {
    fun a(locals: n2_2): Any?
}

interface e2_2
