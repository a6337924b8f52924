// Stand-in for AndroidX Activity (androidx.activity:activity): an Activity with a lifecycle, a ViewModelStore, Back callbacks and result launchers.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Unlike AndroidX's ComponentActivity, this stub implements neither SavedStateRegistryOwner nor
 * HasDefaultViewModelProviderFactory, so it keeps no saved state and gives view models no default
 * factory.
 */
open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, OnBackPressedDispatcherOwner, ActivityResultCaller {
    private val registry = LifecycleRegistry(this)
    private val store = ViewModelStore()

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store
    override val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    val activityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I) {
            val permissions = contract.permissions(input)
            if (permissions != null) requestPermissions(permissions, requestCode)
            else startActivityForResult(contract.createIntent(this@ComponentActivity, input), requestCode)
        }
    }

    /** Runs a posted report-fully-drawn action once (the minified helper the code calls). */
    class c_2 {
        @JvmField
        var b: Runnable? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ProcessLifecycleOwner.init(this)
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // AndroidX passes the store on to the recreated activity across a configuration change;
        // this stub only leaves it uncleared, and the new instance starts with a new, empty store.
        if (!isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Deprecated("Use the OnBackPressedDispatcher")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, ActivityResult(resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Use registerForActivityResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent().putExtra(ActivityResultRegistry.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultRegistry.EXTRA_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, ActivityResult(RESULT_OK, data))) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = activityResultRegistry.register(contract, callback)
}
