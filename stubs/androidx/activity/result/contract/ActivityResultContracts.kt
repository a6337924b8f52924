// Stand-in for AndroidX Activity result contracts (androidx.activity:activity): StartActivityForResult and permission requests.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /** Permissions to request instead of starting an activity (null: start the intent). */
    internal open fun permissions(input: I): Array<String>? = null
}

class ActivityResultContracts private constructor() {
    class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }

    class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
        override fun createIntent(context: Context, input: Array<String>): Intent = Intent()
        override fun permissions(input: Array<String>): Array<String> = input
        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
            val names = intent?.getStringArrayExtra(ActivityResultRegistry.EXTRA_PERMISSIONS) ?: return emptyMap()
            val grants = intent.getIntArrayExtra(ActivityResultRegistry.EXTRA_GRANT_RESULTS) ?: return emptyMap()
            return names.indices.associate { names[it] to (grants[it] == PackageManager.PERMISSION_GRANTED) }
        }
    }

    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent = Intent()
        override fun permissions(input: String): Array<String> = arrayOf(input)
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            intent?.getIntArrayExtra(ActivityResultRegistry.EXTRA_GRANT_RESULTS)?.firstOrNull() == PackageManager.PERMISSION_GRANTED
    }
}
