// Stand-in for AndroidX WorkManager's WorkManagerImpl (androidx.work:work-runtime) under its short name; hands on to WorkManager (the stand-in in stubs/androidx/work).
package x9

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class l0 private constructor(@JvmField val manager: WorkManager) {
    /** enqueueUniqueWork. */
    fun b(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) =
        manager.enqueueUniqueWork(name, policy, request)

    /** cancelUniqueWork. */
    fun d(name: String) = manager.cancelUniqueWork(name)

    companion object {
        /** getInstance. */
        @JvmStatic
        fun f(context: Context): l0 = l0(WorkManager.getInstance(context))
    }
}
