// Stand-in for AndroidX WorkManager's Kotlin helpers (androidx.work:work-runtime-ktx): workDataOf, OneTimeWorkRequestBuilder.
package androidx.work

fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(pairs.toMap())

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
