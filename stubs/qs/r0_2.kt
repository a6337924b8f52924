// Stand-in for an HTTP client's request-retry settings under a shortened package (qs): fields hold what is set.
package qs

class r0_2 {
    /** Most retries. */
    @JvmField
    var f: Int = 0

    /** Called before each retry. */
    @JvmField
    var e: Function2<Any?, Any?, Any?>? = null

    @JvmField
    var retryIf: Function2<Any?, Any?, Any?>? = null

    @JvmField
    var serverErrorRetries: Int = 0

    @JvmField
    var retryOnTimeout: Boolean = false

    @JvmField
    var delayBase: Int = 0

    fun a(condition: Function2<Any?, Any?, Any?>) {
        retryIf = condition
    }

    fun b(retries: Int, onTimeout: Boolean) {
        serverErrorRetries = retries
        retryOnTimeout = onTimeout
    }

    fun c(base: Int) {
        delayBase = base
    }
}
