/*
 * Pairs attach and detach work for several resources owned by views, chosen by the kind code given
 * at construction. Kinds 0 to 2 add accessibility listeners when the view attaches and remove them
 * when it detaches. The last kind registers and unregisters component callbacks on the application
 * context, guarded by a registered flag. Kinds 3 to 6 do nothing on attach and only clean up on
 * detach, and kinds 4 to 6 also remove this listener from the view, so they act only once.
 */
package com.google.android.material.search

import accessibility.TouchExplorationListenerWrapper
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.g_2
import callbacks.ComponentCallbacksRegistration
import com.google.android.material.textfield.m_2
import kotlinx.coroutines.Job
import menu.LayoutObserverPopup
import menu.TreeObserverPopup
import pooling.PoolingTags

/**
 * Attach-state listener shared by several views; [a] selects the behaviour and [b] holds its target.
 */
class a_2(target: Any, kind: Int) : View.OnAttachStateChangeListener {
    /**
     * Kind code. Values above 6 take the component-callbacks branch on both attach and detach.
     */
    val a: Int = kind
    val b: Any = target

    override fun onViewAttachedToWindow(view: View) {
        when (a) {
            0 -> {
                val bar = b as SearchBar
                val manager = bar.k0
                manager.addTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(bar.l0))
            }
            1 -> {
                val layout = b as m_2
                val manager = layout.t
                // Nothing is added when the layout has no listener or no manager, or is not
                // attached to a window.
                if (layout.u != null && manager != null) {
                    if (layout.isAttachedToWindow) {
                        manager.addTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(layout.u))
                    }
                }
            }
            2 -> {
                val delegate = b as g_2
                val manager = delegate.g
                // -1 requests enabled services of every feedback type. The list is stored before
                // the two listeners are added.
                delegate.k = manager.getEnabledAccessibilityServiceList(-1)
                manager.addAccessibilityStateChangeListener(delegate.i_2)
                manager.addTouchExplorationStateChangeListener(delegate.j)
            }
            // These kinds set up nothing on attach; all their work happens on detach.
            3, 4, 5, 6 -> {
            }
            else -> {
                val registration = b as ComponentCallbacksRegistration
                val context = view.context
                // The registered flag stops repeated attaches from registering the same callbacks
                // twice.
                if (!registration.registered) {
                    context.applicationContext.registerComponentCallbacks(registration.componentCallbacks)
                    registration.registered = true
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (a) {
            0 -> {
                val bar = b as SearchBar
                val manager = bar.k0
                // Removal passes a newly built wrapper around the same listener that attach used.
                manager.removeTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(bar.l0))
            }
            1 -> {
                val layout = b as m_2
                val listener = layout.u
                if (listener != null) {
                    val manager = layout.t
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(listener))
                    }
                }
            }
            2 -> {
                val delegate = b as g_2
                delegate.l.removeCallbacks(delegate.N)
                val manager = delegate.g
                manager.removeAccessibilityStateChangeListener(delegate.i_2)
                manager.removeTouchExplorationStateChangeListener(delegate.j)
            }
            3 -> {
                // Dispose the composition unless some ancestor is marked as a pooling container.
                val composeView = b as AbstractComposeView
                var withinPoolingContainer = false
                // Walks every ancestor up to the root, skipping any parent that is not a View.
                for (parent in generateSequence(composeView.parent) { it.parent }) {
                    if (parent !is View) {
                        continue
                    }
                    // A missing tag or a non-Boolean value counts as false, so only an explicit
                    // true keeps the composition.
                    val poolingFlag = parent.getTag(PoolingTags.isPoolingContainerTag) as? Boolean
                    if (poolingFlag ?: false) {
                        withinPoolingContainer = true
                        break
                    }
                }
                if (!withinPoolingContainer) {
                    composeView.c()
                }
            }
            4 -> {
                // Removing itself first makes this a one-shot listener, so the job is cancelled on
                // the first detach only.
                view.removeOnAttachStateChangeListener(this)
                (b as Job).cancel(null)
            }
            5 -> {
                val popup = b as TreeObserverPopup
                val treeObserver = popup.treeObserver
                if (treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer replaces it before the listener is removed.
                    if (!treeObserver.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                // After this self-removal, a later re-attach and detach does nothing for this
                // popup.
                view.removeOnAttachStateChangeListener(this)
            }
            // Same cleanup as kind 5, applied to a LayoutObserverPopup.
            6 -> {
                val popup = b as LayoutObserverPopup
                val treeObserver = popup.treeObserver
                if (treeObserver != null) {
                    if (!treeObserver.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            else -> {
                val registration = b as ComponentCallbacksRegistration
                val context = view.context
                // Unregisters only when registered, using the application context as registration
                // did, and clears the flag so a later attach registers again.
                if (registration.registered) {
                    context.applicationContext.unregisterComponentCallbacks(registration.componentCallbacks)
                    registration.registered = false
                }
            }
        }
    }
}
