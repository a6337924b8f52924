// Stand-in for Compose lazy-layout internals (renamed): a holder built around one pinnable item z0_2.
package androidx.compose.foundation.lazy.layout

class b1_2(@JvmField val a: z0_2)
