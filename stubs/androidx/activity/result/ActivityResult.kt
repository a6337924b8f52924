// Stand-in for AndroidX Activity result API (androidx.activity:activity): results, launchers and their registry.
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
    abstract fun unregister()
}

interface ActivityResultCaller {
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
}

abstract class ActivityResultRegistry {
    private val pending = HashMap<Int, (ActivityResult) -> Unit>()
    private var nextCode = 0x1000

    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I)

    fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val code = nextCode++
        pending[code] = { callback.onActivityResult(contract.parseResult(it.resultCode, it.data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) = onLaunch(code, contract, input)
            override fun unregister() {
                pending.remove(code)
            }
        }
    }

    fun dispatchResult(requestCode: Int, result: ActivityResult): Boolean {
        val callback = pending[requestCode] ?: return false
        callback(result)
        return true
    }

    companion object {
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
