/*
 * Wires the SDK's services together as process-wide singletons, grouped into nested locator
 * objects that hold Kotlin lazy properties. Nothing is built until a getter or .value is first
 * read. That read builds every dependency it names, across locators, so initialization follows
 * access order, not declaration order. Kotlin's default lazy is synchronized, so each initializer
 * runs once even under concurrent first access. If an initializer throws, nothing is cached and it
 * runs again on the next read. A few getters build a fresh object per call but reuse the cached
 * collaborators.
 */
package com.moloco.sdk.service_locator

import android.app.Application
import androidcontext.applicationContext
import com.moloco.sdk.internal.CachedService
import com.moloco.sdk.internal.SdkInfo
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.AdService
import com.moloco.sdk.internal.services.DeviceInfo
import com.moloco.sdk.internal.services.NetworkAvailabilityChecker
import com.moloco.sdk.internal.services.NetworkMonitor
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.UnaryAction
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkOpener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCache
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaStore
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import xr.c_2

internal object ServiceLocator {
    internal object ConfigLocator {
        /**
         * Built on the first getConfigService call; the SDK info reaches it only through that
         * getter.
         */
        private val configLazy = lazy { ConfigService() }

        fun getConfigService(): ConfigService = configLazy.value
    }

    internal object CoreServiceLocator {
        private val configLazy = lazy {
            CoreServiceConfig()
        }
        private val storageLazy = lazy {
            CoreServiceStorage()
        }
        /**
         * Combines the config and storage singletons into an initializer and gives it the shared
         * file handler, so first access also resolves the root path and the application context.
         */
        private val coreServiceLazy =
            lazy {
                val initializer =
                    CoreServiceInitializer(
                        configLazy.value,
                        storageLazy.value,
                    )
                CoreService(InternalServiceLocator.fileLazy.value, initializer)
            }
        /**
         * First access forces eight other lazies: thread util, core service, scope, dispatcher,
         * clock, id provider, outcome tracker and network monitor. Both callable references are
         * bound, so the tracker and monitor instances are fetched now and fixed into the reporter.
         */
        private val errorReportingLazy =
            lazy {
                ErrorReportingService(
                    InternalServiceLocator.threadLazy.value,
                    coreServiceLazy.value,
                    InternalServiceLocator.scopeLazy.value,
                    dispatcherLazy.value,
                    InternalServiceLocator.clockLazy.value,
                    InternalServiceLocator.idProviderLazy.value,
                    InternalServiceLocator.outcomeTrackerLazy.value::recordReportOutcome,
                    InternalServiceLocator.networkMonitorLazy.value::isNetworkAvailable,
                    "4.12.0",
                )
            }
        /**
         * Public because the scope, transports, trackers and media services all draw on this one
         * provider; some take the whole provider, others only its io or main member.
         */
        val dispatcherLazy = lazy {
            DefaultDispatcherProvider()
        }

        fun getCoreService(): UnaryAction = coreServiceLazy.value

        fun getErrorReporter(): ErrorReporter = errorReportingLazy.value
    }

    internal object PlatformLocator {
        private val backendLazy = lazy {
            GoogleApiConnectivity()
        }
        val memoryLazy = lazy {
            AndroidMemoryMonitor(ServiceLocator.applicationContext(null))
        }
        val pathLazy = lazy { AppPathProvider(ServiceLocator.applicationContext(null)) }
        private val infoLazy = lazy {
            val ctx = ServiceLocator.applicationContext(null)
            // The config lambda defers ConfigService until AndroidSdkInfo invokes it, so building
            // the SDK info does not itself build the config service.
            AndroidSdkInfo(
                ctx,
                { ConfigLocator.getConfigService().getOrTimeout(null) },
                MolocoSettings(ctx),
            )
        }
        private val contextLazy = lazy {
            AndroidContextHolder()
        }

        fun getBackend(): TimeProviderService = backendLazy.value

        fun getSdkInfo(): SdkInfo = infoLazy.value

        // Builds a new opener on every call.
        fun createContextHolder(): ExternalLinkOpener {
            // The context is read on each call rather than cached.
            val currentContext = ServiceLocator.applicationContext(null)
            return ExternalLinkOpener(currentContext)
        }
    }

    internal object InternalServiceLocator {
        val syncStoreLazy = lazy {
            val ctx = ServiceLocator.applicationContext(null)
            SecureSharedPrefs("SdkPrefs", ctx)
        }
        /**
         * Typed as lazy<NetworkAvailabilityChecker> so consumers see only the checker interface.
         * The context is captured once when the monitor is built, while getBackend() is looked up
         * on every check.
         */
        val networkMonitorLazy = lazy<NetworkAvailabilityChecker> {
            val ctx = ServiceLocator.applicationContext(null)
            NetworkMonitor(
                getNetworkChecker = {
                    PlatformLocator.getBackend().isConnected(ctx)
                },
            )
        }
        /**
         * A plain lambda, not a lazy: reading the property builds nothing, and the monitor is
         * created on the first invocation.
         */
        val networkAvailabilityProvider: () -> Boolean = {
            networkMonitorLazy.value.isNetworkAvailable()
        }
        /**
         * SupervisorJob keeps one failing child coroutine from cancelling the scope or its
         * siblings; children start on the io dispatcher.
         */
        val scopeLazy = lazy {
            CoroutineScope(SupervisorJob() + CoreServiceLocator.dispatcherLazy.value.io)
        }
        val clockLazy = lazy {
            DefaultClock(PlatformLocator.getBackend())
        }
        val idProviderLazy = lazy {
            val ctx = ServiceLocator.applicationContext(null)
            HardwareIdProvider(ctx)
        }
        val threadLazy = lazy {
            SimpleThreadUtil()
        }
        val fileLazy = lazy {
            // The root path is read once. The same handler backs CoreService and the media cache,
            // so both work under that one path.
            val rootPath = PlatformLocator.pathLazy.value.getRootPath()
            FileHandlerService(rootPath)
        }
        /**
         * Caches the reference found in CrashReportingService.outcomeTracker at first access.
         */
        val outcomeTrackerLazy = lazy {
            CrashReportingService.outcomeTracker
        }
    }

    internal object ServicesLocator {
        private val adServiceLazy =
            lazy {
                // Collaborators are passed as lambdas and resolved only when the ad service calls
                // them. getEventTracker itself reads getAdService, so the event tracker lambda
                // must not be invoked while this initializer runs. Only the SDK version is read
                // eagerly, which forces the SDK info.
                AppEventService(
                    { TransportLocator.getTransport() },
                    { InternalServiceLocator.idProviderLazy.value },
                    { TransportLocator.tokenLazy.value },
                    { EventsLocator.getEventTracker() },
                    { ReportLocator.reportLazy.value },
                    PlatformLocator.getSdkInfo().sdkVersion(),
                )
            }
        private val deviceInfoLazy =
            lazy {
                DeviceInfoService(ServiceLocator.applicationContext(null))
            }
        private val clientLazy =
            lazy {
                // Reading this value registers AppActivityTracker once; if the context is not an
                // Application, the safe cast yields null and nothing is registered.
                val ctx = ServiceLocator.applicationContext(null)
                (ctx.applicationContext as? Application)
                    ?.registerActivityLifecycleCallbacks(AppActivityTracker)
            }
        val appLazy =
            lazy {
                // One instance shared by the ping alias, the report service and every event
                // tracker.
                AndroidAppInfo(
                    ServiceLocator.applicationContext(null),
                    InternalServiceLocator.clockLazy.value,
                    PlatformLocator.memoryLazy.value,
                    InternalServiceLocator.syncStoreLazy.value,
                    CoreServiceLocator.dispatcherLazy.value.io,
                )
            }
        private val pollLazy =
            lazy {
                ActivityPollingService(ServiceLocator.applicationContext(null))
            }
        private val statusLazy =
            lazy {
                ActivitySea(ServiceLocator.applicationContext(null))
            }
        private val timerLazy =
            lazy {
                DisplayTimer(ServiceLocator.applicationContext(null))
            }

        fun getAdService(): AdService = adServiceLazy.value

        fun getDeviceInfo(): DeviceInfo = deviceInfoLazy.value
    }

    internal object TransportLocator {
        private val transportLazy = lazy {
            val ctx = ServiceLocator.applicationContext(null)
            // getTransport returns this one instance, and the persistent client wraps it.
            HttpTransport(
                InternalServiceLocator.networkMonitorLazy.value,
                ctx,
                CoreServiceLocator.dispatcherLazy.value,
            )
        }
        val tokenLazy = lazy {
            AppTokenProvider(PlatformLocator.getSdkInfo())
        }
        private val pingLazy = lazy {
            ServicesLocator.appLazy.value
        }
        private val transportClientLazy =
            lazy {
                // Calls getTransport() eagerly, so creating the persistent client also creates the
                // HTTP transport; the persisted-requests path is read once here.
                AndroidTransportClient(
                    InternalServiceLocator.networkMonitorLazy.value,
                    ServiceLocator.applicationContext(null),
                    getTransport(),
                    InternalServiceLocator.clockLazy.value,
                    PlatformLocator.pathLazy.value.getPersistedRequestsPath(),
                    CoreServiceLocator.dispatcherLazy.value,
                )
            }

        fun getTransport(): c_2 = transportLazy.value

        fun getPersistentTransport(): PersistentTransport = transportClientLazy.value
    }

    internal object ReportLocator {
        val reportLazy = lazy {
            // First access builds the app info, with its memory monitor, secure prefs and clock.
            ViolationService(
                ServiceLocator.applicationContext(null),
                ServicesLocator.appLazy.value,
                CoreServiceLocator.dispatcherLazy.value.io,
            )
        }
    }

    internal object EventsLocator {
        private val eventsLazy = lazy {
            AssocStore(ServiceLocator.applicationContext(null))
        }
        private val userTrackerLazy = lazy {
            val ctx = ServiceLocator.applicationContext(null)
            // The transport is resolved later through the lambda; the IO handler is fetched from
            // the thread util at construction.
            AnalyticsEventProcessor(
                ctx,
                { TransportLocator.getTransport() },
                InternalServiceLocator.clockLazy.value,
                InternalServiceLocator.threadLazy.value.getIoHandler(),
                CoreServiceLocator.dispatcherLazy.value.io,
            )
        }
        private val coreLazy =
            lazy {
                // Wraps the same processor instance that getEventTracker also passes directly, so
                // both paths feed one processor.
                UserTrackerImpl(
                    InternalServiceLocator.scopeLazy.value,
                    CoreServiceLocator.dispatcherLazy.value,
                    userTrackerLazy.value,
                )
            }

        // Builds a new tracker on every call.
        fun getEventTracker(): EventTracker {
            // Only the EventTracker object is new; every argument is a cached singleton, so the
            // first call forces all of them, including the ad service.
            return EventTracker(
                ServicesLocator.getAdService(),
                TransportLocator.tokenLazy.value,
                ServicesLocator.getDeviceInfo(),
                ServicesLocator.appLazy.value,
                userTrackerLazy.value,
                PlatformLocator.pathLazy.value,
                PlatformLocator.memoryLazy.value,
                coreLazy.value,
                "4.12.0",
            )
        }
    }

    /**
     * Each renderer handed out shares the single cached media cache and error reporter.
     */
    internal object AdRendererLocator {
        private val rendererLazy = lazy {
            AdRenderer(MediaLocator.getMediaCache(), CoreServiceLocator.getErrorReporter())
        }

        // Builds a new renderer on every call.
        fun getAdRenderer(): AdRenderer =
            AdRenderer(MediaLocator.getMediaCache(), CoreServiceLocator.getErrorReporter())
    }

    internal object MediaLocator {
        private val mediaStoreLazy = lazy {
            // Gets both the io and main dispatchers. The version literal matches the one given to
            // the error reporter, event tracker and media cache.
            MediaStoreImpl(
                ServiceLocator.applicationContext(null),
                CoreServiceLocator.dispatcherLazy.value.io,
                CoreServiceLocator.dispatcherLazy.value.main,
                "4.12.0",
            )
        }
        private val mediaCacheLazy = lazy {
            MediaCacheImpl(
                InternalServiceLocator.fileLazy.value,
                CoreServiceLocator.dispatcherLazy.value,
                "4.12.0",
            )
        }

        fun getMediaStore(): MediaStore = mediaStoreLazy.value

        fun getMediaCache(): MediaCache = mediaCacheLazy.value
    }

    internal object LazyLocator {
        val attemptLazy = lazy { Regulation() }
        val retryLazy = lazy { PolicyValidator() }
        val stateLazy = lazy { BreakerState() }

        @Volatile
        var cachedInstance: CachedService? = null
    }
}
