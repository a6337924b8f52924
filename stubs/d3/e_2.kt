// Stand-in for Jetpack Compose runtime's composable lambda (lowered name d3.e_2): the holder under this build's name.
package d3

open class e_2(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block)
