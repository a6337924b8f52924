// Stand-in for Compose runtime's MutableFloatState under another build's shortened name (x1_2); the float state (p3_2) is one.
package androidx.compose.runtime

interface x1_2
