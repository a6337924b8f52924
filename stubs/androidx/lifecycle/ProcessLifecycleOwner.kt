// Stand-in for AndroidX Lifecycle process (androidx.lifecycle:lifecycle-process): the app is STARTED while one of its activities is started.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle get() = registry

    internal fun attach(context: Context) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (++started == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }
            override fun onActivityResumed(activity: Activity) {
                if (++resumed == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            override fun onActivityPaused(activity: Activity) {
                if (--resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance

        /** Called by the stand-in ComponentActivity when the first activity is created. */
        internal fun init(context: Context) {
            if (instance.registry.currentState == Lifecycle.State.INITIALIZED) instance.attach(context)
        }
    }
}
