// Stand-in for Jetpack Compose foundation gesture plumbing under shortened names (i2): an event (g_2) and the receiver that hands it to its handler (d_2.d).
package i2

class g_2(@JvmField val a: Any?)

class d_2(@JvmField val d: Function1<g_2, Any?>)
