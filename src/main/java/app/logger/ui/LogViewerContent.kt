/*
 * Provides the compose content of LogViewerActivity in two layers. A kind-0 instance wraps a new
 * kind-1 instance in AppTheme. The kind-1 instance obtains a LogsViewModel from the nearest
 * ViewModelStoreOwner and passes it, with a callback bound to the activity's finish(), to
 * LogsContent. Objects built on the first pass are written back into the composer, so later passes
 * reuse them unless their input changes.
 */
package app.logger.ui

import android.view.View
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.m1_2
import androidx.lifecycle.p1_2
import custom.dev.logger.viewer.LogViewerActivity
import h2.o0_2
import theme.AppTheme

/**
 * Content of [LogViewerActivity]: kind 0 wraps the logs screen in the app theme, any other kind shows the logs screen.
 */
class LogViewerContent(val activity: LogViewerActivity, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * The suppression covers the casts of stored objects to Function1 and Function0, whose type
     * arguments are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as q_2
        val flags = second as Int
        when (kind) {
            0 -> {
                // changed is false only when the low two bits of flags equal 2; for example flags
                // 2 gives false and flags 1 gives true. When S returns false, V() runs instead of
                // content.
                val changed = (flags and 3) != 2
                val t = composer as t_2
                if (t.S(flags and 1, changed)) {
                    // The content lambda is a kind-1 LogViewerContent for the same activity, so
                    // the themed body is the else branch below.
                    AppTheme(g3.e_2.e(-287264444, t, LogViewerContent(activity, 1)), t, 6)
                } else {
                    t.V()
                }
            }

            else -> {
                val changed = (flags and 3) != 2
                val t = composer as t_2
                if (t.S(flags and 1, changed)) {
                    // The initializer is built once: while the value read by N() is still p_2.a,
                    // an o0_2(22) is created and written back with n0, and later passes read that
                    // same instance.
                    var initializer = t.N()
                    val empty = p_2.a
                    if (initializer === empty) {
                        initializer = o0_2(22)
                        t.n0(initializer)
                    }
                    val viewModelInitializer = initializer as Function1<Any?, Any?>

                    // Resolve the ViewModelStoreOwner from the composition, falling back to the view tree.
                    var owner = t.j(z7.a_2.a) as p1_2?
                    if (owner == null) {
                        // Each path calls c0 with its own key, and r(false) follows on both paths,
                        // so the calls stay paired whichever lookup ran.
                        t.c0(1260197609)
                        owner = vp.h_2.x(t.j(AndroidCompositionLocals_androidKt.f) as View)
                    } else {
                        t.c0(1260196493)
                    }
                    t.r(false)
                    // If neither the composition nor the view tree yields an owner, no view model
                    // can be obtained and composition fails here.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val modelClass = LogsViewModel::class
                    val builder = y7.e_2()
                    // The factory registers only LogsViewModel, built through the stored
                    // initializer.
                    builder.a(LogsViewModel::class, viewModelInitializer)
                    val factory = builder.b()
                    // Owners of type androidx.lifecycle.l_2 supply their own default creation
                    // extras; any other owner gets y7.b_2.c.
                    val extras: y7.a_2 = if (owner is androidx.lifecycle.l_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        y7.b_2.c
                    }
                    val viewModelStore = owner.viewModelStore
                    val viewModel = m1_2.b_2.a(viewModelStore, factory, extras).b(modelClass) as LogsViewModel

                    val screenActivity = activity
                    val activityChanged = t.h(screenActivity)
                    var onFinish = t.N()
                    // onFinish is rebuilt when h reports a different activity or nothing is stored
                    // yet, so it never stays bound to an old activity's finish().
                    if (activityChanged || onFinish === empty) {
                        onFinish = androidx.room.a0_2(0, screenActivity, LogViewerActivity::class.java, "finish", "finish()V", 0, 8)
                        t.n0(onFinish)
                    }
                    LogsContent(viewModel, onFinish as Function0<Unit>, t, 0)
                } else {
                    t.V()
                }
            }
        }
        // Unit is returned on every path, as the Function2 contract requires.
        return Unit
    }
}
