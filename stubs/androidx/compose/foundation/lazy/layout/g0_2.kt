// Stand-in for Compose lazy-layout internals (renamed): a holder built around one item of i0_2.
package androidx.compose.foundation.lazy.layout

class g0_2(@JvmField val a: i0_2.a_2)
