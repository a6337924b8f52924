// Stand-in for AndroidX Lifecycle process (androidx.lifecycle:lifecycle-process): the app is STARTED while one of its activities is started.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    /** Started and resumed activity counts, whether ON_PAUSE and ON_STOP were sent, the registry (short names). */
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = f

    /** The application whose activities are counted (a new one, as in a new test's process, starts the counts over). */
    private var app: Application? = null

    internal fun attach(context: Context) {
        if (f.currentState.isAtLeast(Lifecycle.State.STARTED)) f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        a = 0; b = 0; c = true; d = true
        app = context.applicationContext as? Application
        f.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (++a == 1 && d) {
                    d = false
                    f.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }
            override fun onActivityResumed(activity: Activity) {
                if (++b == 1 && c) {
                    c = false
                    f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
            override fun onActivityPaused(activity: Activity) {
                if (--b == 0) {
                    c = true
                    f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
            override fun onActivityStopped(activity: Activity) {
                if (--a == 0 && c) {
                    d = true
                    f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        /** The process owner (short name). */
        @JvmField
        val j = instance

        @JvmStatic
        fun get(): LifecycleOwner = instance

        /** Called by the stand-in ComponentActivity when the first activity is created. */
        internal fun init(context: Context) {
            if (instance.f.currentState == Lifecycle.State.INITIALIZED || instance.app !== context.applicationContext) instance.attach(context)
        }
    }
}
