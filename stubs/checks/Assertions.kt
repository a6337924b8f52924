// Stand-in for Firebase Realtime Database internals (renamed): its assertion helper.
package checks

object Assertions {
    @JvmStatic
    fun check(condition: Boolean) {
        if (!condition) throw AssertionError("hardAssert failed")
    }
}
