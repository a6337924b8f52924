// Stand-in for Compose runtime's DerivedState under another build's shortened name (r0_2): the state under calculation.
package androidx.compose.runtime

interface r0_2
