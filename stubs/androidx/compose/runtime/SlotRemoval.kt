// Stand-in for Jetpack Compose runtime internals (lowered names): the remembered-value kinds met when a group is removed.
package androidx.compose.runtime

import kotlinx.coroutines.cancel

/** A node's lifecycle callback kept in a slot (lowered ComposeNodeLifecycleCallback). */
interface l_2

/** An observer that stays while its node is reused (lowered ReusableRememberObserver). */
interface l3_2

/** Releases the scope: its job ends, so nothing more runs in it. */
fun u2_2.d() = c.cancel()
