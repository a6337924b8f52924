// Stand-in for Jetpack Compose runtime's persistent map (lowered name g3.h_2): the empty composition-local map the runtime holds;
// another build names its type androidx.compose.runtime.e2_2.
package g3

open class h_2 : androidx.compose.runtime.e2_2
