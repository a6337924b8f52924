/*
 * Packs a deferred action into an integer kind plus two untyped slots, so one Runnable class can
 * stand in for many small closures handed to executors, handlers and SDK callbacks. Each call to
 * run switches on kind, casts target and argument to the types that branch expects, and does that
 * branch's work. The instance stores only its three constructor values and nothing is written back
 * between runs. Whoever builds an instance must pair kind with objects of matching types, because
 * a mismatch shows up only at run time as a ClassCastException. Any kind without its own branch,
 * including negative values, takes the final branch, which casts argument to Context.
 */
package app.camera

import analytics.AnalyticsSink
import analytics.BaseSink
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.appcompat.app.o_2
import androidx.room.l1_2
import capture.Config
import capture.Listener
import capture.SurfaceOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.s_2
import com.facebook.e0_2
import com.facebook.f0_2
import com.facebook.internal.u1_2
import com.facebook.login.x_2
import com.facebook.y_2
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.p_2
import com.mbridge.msdk.config.component.asy.AsyCpt
import components.AnalyticsEvent
import components.DeferredProvider
import events.Event
import events.EventHandler
import fonts.TypefaceCallback
import futures.CancelledMarker
import futures.ResultFuture
import inject.ValueProvider
import instrumentation.Instrumentation
import lifecycle.ListenerRegistry
import navigation.BackDispatcher
import options.OptionSet
import res.StringIds
import state.BaseHolder
import state.Holder
import state.Releasable
import work.UnaryAction
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

// Runs one of several deferred actions, picked by kind, on target and argument.
class TaggedRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        // Only the matching branch runs. Target may be null only where the branch casts to a
        // nullable type, as kind 0 does with OptionSet?.
        when (kind) {
            0 -> {
                val options = target as OptionSet?
                val query: BaseSink = argument as AnalyticsSink
                val names = HashSet<Any>()

                if (options != null) {
                    names.addAll(options.items)
                }

                query.delegate.javaClass
            }

            1 -> {
                val wakeLock = target as o_2
                val command = argument as Runnable
                wakeLock.javaClass
                // The try/finally makes a() run after the command whether it returns or throws. A
                // thrown exception still propagates once a() has run.
                try {
                    command.run()
                } finally {
                    wakeLock.a()
                }
            }

            2 -> {
                val command = target as Runnable
                val releasable = argument as l1_2
                // This is the same pattern as kind 1 with the slots swapped: the command is in
                // target and the object to release is in argument.
                try {
                    command.run()
                } finally {
                    releasable.a()
                }
            }

            // Kind 3 only hands the argument runnable to the target executor, which decides when
            // and on which thread it runs.
            3 -> (target as Executor).execute(argument as Runnable)
            4 -> {
                val config = target as Config
                // The comparison is by identity (===). The reset happens only if the releasable
                // passed in is still the exact object the config holds as current, so an older
                // releasable arriving late does not reset a newer one.
                if (argument as Releasable === config.current) {
                    config.reset()
                }
            }

            5 -> {
                val listener = target as Listener
                val holder: BaseHolder = argument as Holder
                // The listener is removed from both the parent's list and the holder's own list,
                // in that order.
                holder.parent.listeners.remove(listener)
                holder.listeners.remove(listener)
            }

            6 -> {
                val holder = target as SurfaceOwner
                val surface = argument as Surface
                holder.surfaceConsumer.accept(surface)
            }

            7 -> (target as TypefaceCallback).deliver(argument as Typeface)
            8 -> {
                val info = target as UnaryAction
                val future = argument as ResultFuture
                // If the tracked future's value is the cancellation marker, the result future is
                // cancelled with interruption allowed, and the worker is not asked for foreground
                // info. Otherwise the result future is tied to the worker's asynchronous result.
                if (info.future.value !is CancelledMarker) {
                    future.setFrom(info.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }

            9 -> ComponentActivity.`_access$addObserverForBackInvoker`(
                target as ComponentActivity,
                argument as BackDispatcher
            )

            10 -> {
                val self = target as DeferredProvider
                val value = argument as ValueProvider
                // This enforces provide-once. The delegate starts as NOT_PROVIDED, so a second
                // call finds it replaced and throws before touching any state.
                if (self.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the object's lock, the pending handler is taken and cleared and the value
                // is installed in one step. The handler is then invoked outside the lock, so its
                // code never runs while the lock is held.
                val lock = synchronized(self) {
                    val r = self.pendingHandler
                    self.pendingHandler = null
                    self.delegate = value
                    r
                }
                lock.handle(value)
            }

            11 -> {
                val self = target as AnalyticsEvent
                val value = argument as ValueProvider
                synchronized(self) {
                    // A null values list means results are not collected yet, so the provider
                    // itself is queued in pending without resolving it. Once values exists, get()
                    // is called right away and its result is stored.
                    if (self.values == null) {
                        self.pending.add(value)
                    } else {
                        self.values.add(value.get())
                    }
                }
            }

            12 -> {
                val key = target as Map.Entry<*, *>
                // The entry's key is used as the handler and the entry's value is ignored.
                val value = argument as Event
                (key.key as EventHandler).handle(value)
            }

            // Kinds 13 to 16 only unpack the slots into a static call on the target's class,
            // passing target as the first argument.
            13 -> AppLovinFullscreenActivity.e(
                target as AppLovinFullscreenActivity,
                argument as Long
            )

            14 -> AppLovinFullscreenActivity.f(
                target as AppLovinFullscreenActivity,
                argument as r2_2
            )

            15 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2,
                argument as AppLovinNativeAdImpl
            )

            16 -> AppLovinAdapterAdViewListener.a(
                target as AppLovinAdapterAdViewListener,
                argument as AppLovinAd
            )

            17 -> {
                // This runs in two passes. First, every queued pair calls its first element with
                // its second. Then every call in results.d has its a runnable run. An exception in
                // either loop stops the remaining items.
                val pendingInvocations = target as ArrayList<Pair<y_2, f0_2>>
                val results = argument as e0_2
                for (pair in pendingInvocations) {
                    pair.first.a(pair.second)
                }
                val calls = results.d
                for (call in calls) {
                    val applovinMediationFacebook = call.a
                    applovinMediationFacebook.run()
                }
            }

            18 -> {
                val key = target as com.facebook.appevents.a_2
                val newEvent = argument as com.facebook.appevents.c_2
                // When instrumentation has disabled this class, the event is dropped without any
                // work. Otherwise any Throwable, not only Exception, goes to the instrumentation
                // handler instead of propagating.
                if (!Instrumentation.isDisabled(com.facebook.appevents.f_2::class.java)) {
                    try {
                        val store = com.facebook.appevents.f_2.a
                        synchronized(store) {
                            // The lookup and the append share the store's lock. If the lookup
                            // returns null, the event is not added anywhere.
                            val evts = store.d(key)
                            evts?.a(newEvent)
                        }
                        // More than 100 queued events flush at once; otherwise a flush is scheduled
                        if (com.facebook.appevents.h_2.a_2.d() != 2 && com.facebook.appevents.f_2.a.c() > 100) {
                            com.facebook.appevents.f_2.d(com.facebook.appevents.l_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.f_2.c == null) {
                            com.facebook.appevents.f_2.c = com.facebook.appevents.f_2.b.schedule(
                                com.facebook.appevents.f_2.d,
                                15,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        Instrumentation.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }

            19 -> {
                val key = target as com.facebook.appevents.a_2
                val cache = argument as s_2
                // This uses the same guard and error routing as kind 18, keyed on f_2, before
                // passing key and cache on to g_2.D.
                if (!Instrumentation.isDisabled(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.g_2.D(key, cache)
                    } catch (e: Throwable) {
                        Instrumentation.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }

            20 -> {
                val context = target as Context
                val logger = argument as com.facebook.appevents.h_2
                val kitsFlags = Bundle()
                var bitmask = 0
                val kitClasses = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login",
                    "com.facebook.share.Share", "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All", "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitNames = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Bit i is set when the class at index i loads, and kitClasses and kitNames are
                // paired by index. For example, if only the first and third classes load, bitmask
                // is 1 + 4 = 5 and the bundle holds core_lib_included and share_lib_included set
                // to 1. A missing class leaves its bit and its key unset.
                for (i in kitClasses.indices) {
                    try {
                        Class.forName(kitClasses[i])
                        kitsFlags.putInt(kitNames[i], 1)
                        bitmask += 1 shl i
                    } catch (e: ClassNotFoundException) {
                        // kit not present
                    }
                }
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the set of present kits differs from the stored
                // mask. The first run compares against the default 0, so it logs unless no kit
                // class loads. apply writes the new mask asynchronously, and logging follows
                // without waiting for that write.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.g(kitsFlags, "fb_sdk_initialize")
                }
            }

            21 -> {
                val node = target as u1_2.b_2
                val queue = argument as u1_2
                // The finally block hands the node back to queue.b even if the node's runnable
                // throws.
                try {
                    node.a.run()
                } finally {
                    queue.b(node)
                }
            }

            22 -> {
                val vm = target as x_2
                val bundle = argument as Bundle
                // This is the same instrumentation guard and Throwable routing as kinds 18 and 19,
                // keyed on x_2 instead.
                if (!Instrumentation.isDisabled(x_2::class.java)) {
                    try {
                        vm.b.b(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        Instrumentation.handleThrowable(x_2::class.java, e)
                    }
                }
            }

            23 -> {
                val view = target as com.google.android.material.datepicker.i
                val errorMessage = argument as String
                val layout = view.a
                val dateFormat = view.c

                val context = layout.getContext()
                val errorString = context.getString(StringIds.mtrl_picker_invalid_format)
                val useFormatString = context.getString(StringIds.mtrl_picker_invalid_format_use)
                // Spaces become non-breaking spaces, so the format hint and the example date do
                // not wrap mid-phrase inside the error text.
                val replacedErrorMessage = errorMessage.replace(' ', '\u00a0') // nbsp

                // String.format fills the placeholder in the localized hint with the adjusted
                // text. A resource without a placeholder would simply ignore it.
                val formatUse = String.format(useFormatString, replacedErrorMessage)

                val todayString = context.getString(StringIds.mtrl_picker_invalid_format_example)

                val todayDate = Date(com.google.android.material.datepicker.i0_2.f().timeInMillis)
                val todayFormatted = dateFormat.format(todayDate).replace(' ', '\u00a0') // nbsp

                val todayFormat = String.format(todayString, todayFormatted)

                // The error text has three lines: the generic message, the expected-format hint
                // and an example built from today's date. view.a() runs only after the error is
                // set.
                layout.setError(errorString + "\n" + formatUse + "\n" + todayFormat)
                view.a()
            }

            24 -> {
                val p = target as p_2
                val tsc = argument as TaskCompletionSource<Any?>
                try {
                    // Only Exception subclasses complete the task with an error. An Error thrown
                    // by p.h() propagates and leaves the task incomplete.
                    tsc.setResult(p.h())
                } catch (e: Exception) {
                    tsc.setException(e)
                }
            }

            25 -> {
                val errorref = target as com.google.firebase.storage.t_2
                val callback = argument
                p0_2.i(callback)
                // Both collections and the shared registry are updated under the single lock from
                // errorref.c.a. Code holding that lock never sees the callback present in one
                // place but gone from another.
                synchronized(errorref.c.a) {
                    errorref.b.remove(callback)
                    errorref.a.remove(callback)
                    ListenerRegistry.shared.unregister(callback)
                }
            }

            26 -> AsyCpt.h(target as AsyCpt, argument as com.mbridge.msdk.config.component.base.b_2)
            27 -> com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.a_2,
                argument as com.mbridge.msdk.config.component.info.provider.listener.a_2
            )

            28 -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2,
                argument as com.mbridge.msdk.config.component.info.provider.listener.a_2
            )

            else -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2,
                argument as Context
            )
        }
    }
}
