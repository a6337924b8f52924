// Stand-in for Compose runtime internals (renamed): something that takes one value through d.
package androidx.compose.runtime

interface c0_2 {
    fun d(value: Any?)
}
