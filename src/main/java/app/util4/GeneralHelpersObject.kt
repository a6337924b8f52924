package app.util4

/** The helpers of GeneralHelpers.kt under the object name their callers use. */
object GeneralHelpers {
    @JvmStatic
    fun logConcatenated(s: String, s1: String?) = app.util4.logConcatenated(s, s1)

    @JvmStatic
    fun singletonMapOf(s: String?, s1: String, s2: String, s3: String): Map<String, String> =
        app.util4.singletonMapOf(s, s1, s2, s3)

    @JvmStatic
    fun trimEnd(endCount: Int, startIndex: Int, s: String): String = trimEnds(endCount, startIndex, s)
}
