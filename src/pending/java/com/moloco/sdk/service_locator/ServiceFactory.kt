/*
 * Builds, on demand, each object the service locator hands out. A single invoke dispatches on the
 * integer fixed at construction, so one factory instance always stands for one kind of object.
 * Most branches wrap the application Context from ContextProvider in an Android-backed service.
 * Others assemble composite objects from dependencies pulled out of ServiceLocator holders, so
 * those holders must be able to produce them at the moment invoke runs. The result is typed Any
 * and callers must cast it; an index outside 0..27 returns Unit instead of failing.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.http.HttpClientConfig
import com.moloco.sdk.internal.publisher.CoroutineScopes
import com.moloco.sdk.internal.scheduling.DefaultDispatcherProvider
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.ClockService
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DeviceIdService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkMonitor
import com.moloco.sdk.internal.services.NetworkStatusService
import com.moloco.sdk.internal.services.PermissionService
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.RequestFactory
import com.moloco.sdk.internal.services.ResponseParser
import com.moloco.sdk.internal.services.SdkConfigUpdater
import com.moloco.sdk.internal.services.StorageService
import com.moloco.sdk.internal.services.UserStoreService
import com.moloco.sdk.internal.services.config.ConfigStore
import com.moloco.sdk.internal.services.events.EventQueue
import com.moloco.sdk.internal.services.init.InitCacheStore
import com.moloco.sdk.internal.services.init.InitConfig
import com.moloco.sdk.internal.services.init.InitMetricsTracker
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitUseCase
import com.moloco.sdk.internal.services.proto.ProtoParser
import com.moloco.sdk.internal.services.usertracker.UserEventBus
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerDefaults
import com.moloco.sdk.internal.services.usertracker.UserTrackerFacade
import com.moloco.sdk.internal.services.usertracker.UserTrackerImpl
import com.moloco.sdk.internal.TimeoutPolicy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.LegacyMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCache
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidSkipHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWork
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportWorkerConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportWorkerHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkManagerPersistentWork
import n0.ContextProvider
import kotlin.coroutines.CoroutineContext

// Creates the service locator's instances; caseIndex selects which one is built.
class ServiceFactory(val caseIndex: Int) : () -> Any {
    /**
     * Nothing is cached here. Every call re-runs the selected branch, so the constructing cases
     * return a new instance each time, while cases such as 26 pass on whatever their holder
     * returns.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            // Unlike the other cases, this yields a String (the package name read from the app
            // info) rather than a service object.
            0 -> {
                (ServiceLocator.ServicesHolder.registry() as AppInfoService).appInfo().packageName
            }
            1 -> {
                // The Context is fetched on each call rather than kept in a field, so the factory
                // holds no Context between calls.
                val context = ContextProvider.get(null)
                AppInfoService(context)
            }
            2 -> {
                val context = ContextProvider.get(null)
                DeviceInfoService(context)
            }
            3 -> {
                val context = ContextProvider.get(null)
                NetworkStatusService(context)
            }
            4 -> {
                val context = ContextProvider.get(null)
                DeviceIdService(context)
            }
            5 -> {
                val context = ContextProvider.get(null)
                StorageService(context)
            }
            6 -> {
                val context = ContextProvider.get(null)
                PermissionService(context)
            }
            7 -> {
                val context = ContextProvider.get(null)
                ConnectivityService(context)
            }
            8 -> {
                // Reading the config through its lazy holder means the first use of this case also
                // builds that config if nothing has requested it yet.
                val config = TransportWorkerHolder.configLazy.value as TransportWorkerConfig
                InitMetricsTracker("https://opmetrics.sdk.example/v1/tracking/init", config)
            }
            9 -> {
                // All six dependencies are resolved from four holders when this branch runs, and
                // any of them may be built as a side effect. The timeout is fixed at 3000 ms, that
                // is 3 seconds.
                InitService(
                    sdkConfig = ServiceLocator.ServicesHolder.sdkConfig(),
                    serviceRegistry = ServiceLocator.ServicesHolder.registry(),
                    userTracker = ServiceLocator.UserTrackerHolder.userTrackerLazy.value as UserTracker,
                    sdkVersion = "4.12.0",
                    url = "https://api.sdk.example/v2/init",
                    timeoutMs = 3000L,
                    httpClient = ServiceLocator.TransportHolder.httpClient(),
                    requestFactory = ServiceLocator.NetworkHolder.requestFactoryLazy.value as RequestFactory,
                )
            }
            10 -> {
                // The init config is resolved first, then the preferences file, then the I/O
                // context. That one context is handed both to the cache store and to the use
                // case's scope.
                val initConfig = ServiceLocator.InitHolder.initConfigLazy.value as InitConfig
                // MODE_PRIVATE restricts the file to this app. It is a different file from the one
                // used by case 22, so the init cache and the general preferences never share keys.
                val preferences = ContextProvider.get(null).getSharedPreferences("moloco_sdk_init_cache", Context.MODE_PRIVATE)
                DefaultDispatcherProvider()
                val ioContext: CoroutineContext = wv.c_2.b
                val cacheStore = InitCacheStore(preferences, ioContext)
                DefaultDispatcherProvider()
                InitUseCase(
                    config = initConfig,
                    cacheStore = cacheStore,
                    scope = CoroutineScopes.create(ioContext + gj.a_2.c()),
                )
            }
            11 -> {
                (ServiceLocator.ConfigHolder.configRegistry() as ConfigStore)
                    .get(MediaCache::class.java, MediaCacheDefaults.DEFAULT) as MediaCache
            }
            12 -> {
                // The chunked downloader and the manager each call mediaCache() separately, so
                // they share one cache only if that holder returns the same instance. The clock,
                // error reporter and HTTP client are likewise fetched once per downloader.
                MediaCacheManager(
                    chunkedDownloader = ChunkedMediaDownloader(
                        cache = ServiceLocator.MediaHolder.mediaCache(),
                        clock = ServiceLocator.ServicesHolder.clockLazy.value as ClockService,
                        errorReporter = ServiceLocator.ErrorHolder.errorReporter(),
                        httpClient = ServiceLocator.TransportHolder.httpClient(),
                    ),
                    cache = ServiceLocator.MediaHolder.mediaCache(),
                    legacyDownloader = LegacyMediaDownloader(
                        clock = ServiceLocator.ServicesHolder.clockLazy.value as ClockService,
                        errorReporter = ServiceLocator.ErrorHolder.errorReporter(),
                        httpClient = ServiceLocator.TransportHolder.httpClient(),
                    ),
                    storage = MediaCacheStorage(
                        context = ContextProvider.get(null),
                        namespace = "com.moloco.sdk.xenoss.sdkdevkit.android.cache",
                    ),
                )
            }
            13 -> {
                ResponseParser()
            }
            14 -> {
                ProtoParser()
            }
            15 -> {
                val context = ContextProvider.get(null)
                NetworkMonitor(context)
            }
            16 -> {
                TimeoutPolicy()
            }
            17 -> {
                // getSystemService returns a plain Object, so the cast to ActivityManager is
                // needed to give callers a typed manager.
                ContextProvider.get(null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            18 -> {
                // Both the app info and the device info are read before the HttpClientConfig is
                // built, so building the client also forces those two services into existence.
                val appInfo = (ServiceLocator.ServicesHolder.registry() as AppInfoService).appInfo()
                val deviceInfo = (ServiceLocator.ServicesHolder.sdkConfig() as DeviceInfoService).deviceInfoProvider()
                ks.f_2.a(HttpClientConfig(appInfo, deviceInfo, 0))
            }
            19 -> {
                val context = ContextProvider.get(null)
                val sdkConfig = ServiceLocator.ServicesHolder.sdkConfig()
                // The updater receives the same sdkConfig instance that the holder exposes to case
                // 9, assuming the holder returns a shared instance.
                SdkConfigUpdater(context, sdkConfig)
            }
            20 -> {
                val context = ContextProvider.get(null)
                WorkManagerPersistentWork(context)
            }
            21 -> {
                // Case 20 constructs a WorkManagerPersistentWork, but this worker does not build
                // its own. It takes whatever PersistentWork the transport holder's lazy yields.
                TransportWorker(ServiceLocator.TransportHolder.persistentWorkLazy.value as PersistentWork)
            }
            22 -> {
                val context = ContextProvider.get(null)
                // The preferences are opened under their own file name, separate from the init
                // cache file in case 10.
                val prefs = context.getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
                PreferencesStore(prefs)
            }
            23 -> {
                // The preferences holder's lazy value is cast to UserStoreService, so the tracker
                // only works if that holder produced an object of that type.
                UserTrackerImpl(ServiceLocator.PreferencesHolder.prefsLazy.value as UserStoreService)
            }
            24 -> {
                // Each facade gets fresh defaults but takes its event bus from the holder's lazy,
                // so facades built from one holder share that bus.
                UserTrackerFacade(
                    userTrackerDefaults = UserTrackerDefaults(),
                    userEventBus = ServiceLocator.UserTrackerHolder.eventBusLazy.value as UserEventBus,
                )
            }
            25 -> {
                EventQueue()
            }
            26 -> {
                // This returns the holder's tracker instead of constructing one, so this case
                // never creates a second tracker of its own.
                ServiceLocator.UserTrackerHolder.userTracker()
            }
            27 -> {
                // This case performs an action rather than building something. It logs, fires the
                // skip handler, and returns Unit, the same result as an unknown index, so callers
                // cannot tell the two apart by return value.
                MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
                MraidSkipHandler.onSkip()
                Unit
            }
            else -> Unit
        }
    }
}
