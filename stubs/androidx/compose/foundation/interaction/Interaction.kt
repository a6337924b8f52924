// Stand-in for Jetpack Compose foundation (androidx.compose.foundation.interaction): interactions are not tracked.
package androidx.compose.foundation.interaction

interface InteractionSource
class MutableInteractionSource : InteractionSource
