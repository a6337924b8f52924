// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): the WorkManager type under its short (minified) name.
package androidx.work

/** p() is WorkManager.getInstance(); T(tag) cancels all work with that tag. */
class v0_2(private val manager: WorkManager) {
    fun T(tag: String) = manager.cancelAllWorkByTag(tag)

    companion object {
        @JvmStatic
        fun p(): v0_2 = v0_2(WorkManager.getInstance())
    }
}
