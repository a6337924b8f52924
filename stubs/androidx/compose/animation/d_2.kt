// Stand-in for Jetpack Compose animation's AnimatedContentTransitionScope under its lowered name (d_2): the scope a
// transition spec is given.
package androidx.compose.animation

typealias d_2 = AnimatedContentTransitionScope<*>
