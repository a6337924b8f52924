// Stand-in for Compose runtime internals (renamed): a c0_2 that keeps the last value it was given.
package androidx.compose.runtime

open class n0_2 : c0_2 {
    @JvmField
    var value: Any? = null

    override fun d(value: Any?) {
        this.value = value
    }
}
