// Stand-in for Jetpack Compose runtime base types under another build's shortened names, which first-commit runtime
// classes extend or hold: a4_2 (base of c_2 and b3_2, built with a marker argument), y_2 (the interface g3_2 extends)
// and b1_2 (the value c1_2 shares). The stand-in's composer keeps no slot table, so these carry no state.
package androidx.compose.runtime

abstract class a4_2(marker: Any?)

interface y_2

class b1_2(marker: Any?)
