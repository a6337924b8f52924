// Stand-in for Jetpack Compose runtime's persistent map (lowered name g3.h_2): the empty composition-local map the runtime holds.
package g3

open class h_2
