// Stand-in for Coil's Scale and Precision (minified, ra).
package ra

enum class g_2 { FILL, FIT }

enum class d_2 { EXACT, INEXACT, AUTOMATIC }
