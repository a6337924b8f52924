// Stand-in for Jetpack Compose runtime, lowered names of other builds: x1_2 the MutableFloatState that mutableFloatStateOf
// makes, r0_2 the DerivedState that derivedStateOf makes (a derived-state read observer compares against it).
package androidx.compose.runtime

interface x1_2 : p3_2
interface r0_2
