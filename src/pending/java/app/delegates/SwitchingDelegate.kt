/*
 * Serves many unrelated callback interfaces from one class by casting `target` to whatever each
 * method needs. Where one interface method is shared by several owners, `kind` picks the branch,
 * and `else` covers every value not listed. The branches cover camera surface shutdown,
 * transactional maintenance of an event database, component and subscriber wiring, activity-result
 * forwarding, and loading a tensor file into a model for a list of task handlers. The only locks
 * taken belong to the target objects or to `ObserverRegistry`. Pairing a `kind` with the wrong
 * `target` type fails with a ClassCastException at the cast.
 */
package app.delegates

import adapters.FutureAdapter
import android.database.Cursor
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import camera.CameraCore
import camera.FrameInfo
import camera.FrameSink
import camera.ImageTracker
import com.applovin.impl.m5_2
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.x_2
import com.google.firebase.storage.StorageRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import components.ComponentLookup
import components.InstanceFactory
import concurrent.FutureCompleter
import concurrent.FutureResolver
import crashlytics.CrashlyticsLogger
import crashlytics.NativeComponent
import crashlytics.NativeComponentHolder
import crashlytics.RolloutsSubscriber
import fensatix.FensaTix
import deferred.DeferredHandler
import deferred.DeferredProvider
import downloads.FileCallback
import executors.DirectExecutors
import files.ReportFiles
import functional.ValueMapper
import futures.ImmediateFutures
import handles.ObserverHandle
import imaging.ImageFrame
import imaging.ImageListener
import insets.InsetsListener
import insets.InsetsSnapshot
import lambdas.EventHandler
import matching.MatchException
import matching.MatchFunction
import matching.Matcher
import media.DataFetcher
import media.SwitchingRunnable
import media.TimedSource
import metrics.ClientMetrics
import metrics.DropReason
import ml.Model
import ml.ModelLoader
import ml.TaskHandler
import ml.Tensor
import observers.ObserverRegistry
import pending.PendingResult
import app.functional.ValueConsumer
import readers.SwitchingReader
import reports.ErrorReport
import resolvers.SwitchingResolver
import results.ResultCallback
import sessions.SessionEvent
import sessions.SessionEvents
import shared.MatchSubject
import storage.EventStore
import subscriptions.SubscriberNotifier
import sync.CriticalSection
import tasks.SwitchingTask
import transport.TransportContext
import upload.MetricsUploader
import upload.WorkInitializer
import wiring.ConfigComponent
import wiring.SwitchingFunction
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject

/**
 * Shared implementation of many callback interfaces; [kind] selects the behaviour
 * where one interface is served for several owners.
 */
class SwitchingDelegate(val target: Any, val kind: Int) :
    ValueConsumer,
    ValueMapper,
    com.applovin.impl.sdk.d_2.b_2,
    FeatureManager.Callback,
    InstanceFactory,
    ObjectConstructor<Any>,
    com.mbridge.msdk.config.activity.backdispatcher.b_2,
    ResultCallback,
    InsetsListener,
    FutureResolver,
    FrameSink,
    ImageListener,
    FileCallback,
    MatchFunction,
    DeferredHandler,
    ObserverHandle,
    CriticalSection {

    /**
     * The returned string is only a label; the actual result reaches `h` through the listener or
     * executor task each branch installs.
     */
    override fun attachCompleter(h: FutureCompleter<*>): Any = when (kind) {
        15 -> {
            val camera = target as CameraCore
            camera.statusTracker.onShutdown()
            val surfaces = camera.surfaceRegistry
            val future: PendingResult
            synchronized(surfaces.lock) {
                if (surfaces.activeSurfaces.isEmpty()) {
                    // With no active surfaces, a release already in progress is reused; otherwise
                    // an already-completed future lets shutdown continue at once.
                    future = surfaces.releaseFuture ?: ImmediateFutures.NULL_FUTURE
                } else {
                    var releaseFuture = surfaces.releaseFuture
                    if (releaseFuture == null) {
                        // The release future is created only once, so overlapping shutdowns share
                        // it.
                        releaseFuture = FutureAdapter.toFuture(SwitchingResolver(surfaces, 22))
                        surfaces.releaseFuture = releaseFuture
                    }
                    // Every surface is placed in `releasingSurfaces` before any release listener
                    // is attached, so each one is already tracked when its listener runs.
                    surfaces.releasingSurfaces.addAll(surfaces.activeSurfaces.values)
                    for (surface in surfaces.activeSurfaces.values) {
                        surface.release().addListener(SwitchingRunnable(17, surfaces, surface), DirectExecutors.direct())
                    }
                    // After clearing, a second call with no new surfaces takes the empty branch
                    // and returns the same `releaseFuture`.
                    surfaces.activeSurfaces.clear()
                    future = releaseFuture
                }
            }
            // The shutdown continuation runs on the camera executor after the lock is released,
            // not on the thread that finished the release.
            future.addListener(com.mbridge.msdk.config.component.style.a_2(12, camera, h), camera.executor)
            "CameraX shutdownInternal"
        }
        else -> {
            val fetcher = target as DataFetcher
            // The fetch is only queued on the owner's executor, and `h` is completed from there.
            fetcher.owner.executor.execute(com.mbridge.msdk.config.component.style.a_2(25, fetcher, h))
            "fetchData"
        }
    }

    override fun apply(input: Any?): Any? = when (kind) {
        2 -> com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.d_2, input as m5_2)
        23 -> {
            val value = input as SessionEvent
            // The encoded form is logged at debug level and then returned as UTF-8 bytes.
            val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
            Log.d("EventGDTLogger", "Session Event: $encoded")
            encoded.toByteArray(Charsets.UTF_8)
        }
        else -> {
            val source = target as TimedSource
            val time = input as Long
            // Any other kind treats the input as a Long timestamp and asks the source for its
            // value at that time.
            source.atTime(time)
        }
    }

    override fun onFrame(g: FrameInfo) {
        (target as FrameSink).onFrame(g)
    }

    override fun onApplyWindowInsets(view: View?, insets: InsetsSnapshot?): InsetsSnapshot =
        AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)

    /**
     * Returns 1 on a match and 0 on no match. If the matcher throws MatchException, -1 is
     * returned; any other exception propagates.
     */
    override fun match(input: Any): Int {
        val subject = target as MatchSubject
        val matcher = input as Matcher
        try {
            return if (matcher.matches(subject)) 1 else 0
        } catch (unused: MatchException) {
        }
        return -1
    }

    /**
     * Kind 8 builds the object from a specific Constructor; every other kind builds from a Class.
     */
    override fun construct(): Any = when (kind) {
        8 -> ConstructorConstructor.e(target as Constructor<*>)
        else -> ConstructorConstructor.a(target as Class<*>)
    }

    /**
     * Each database branch commits only when `setTransactionSuccessful` is reached; an exception
     * skips it, and the `finally` ends the transaction without committing.
     */
    override fun execute(): Any? = when (kind) {
        26 -> {
            val store = target as EventStore
            val builder = x_2()
            builder.b = null
            builder.c = ArrayList()
            builder.d = null
            builder.a = ""
            val metricsMap = HashMap<Any, Any>()
            val database = store.getDatabase()
            database.beginTransaction()
            try {
                val cursor = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf())
                // The cursor rows are gathered into `metricsMap` and `builder` by the kind-14
                // function, which produces the ClientMetrics result.
                val metrics = EventStore.tryWithCursor(cursor, SwitchingFunction(store, metricsMap, builder, 14)) as ClientMetrics
                database.setTransactionSuccessful()
                metrics
            } finally {
                database.endTransaction()
            }
        }
        27 -> {
            val store = target as EventStore
            // Events older than the TTL are expired; for example, a clock of 10000 ms and a TTL of
            // 3000 ms give a cutoff of 7000, so only rows with timestamp_ms below 7000 count.
            val cutoff = store.clock.time() - store.config.eventTtl
            val database = store.getDatabase()
            database.beginTransaction()
            try {
                val args = arrayOf(cutoff.toString())
                val cursor: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        // Drops are recorded per transport before deletion, because the rows no
                        // longer exist afterwards.
                        store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                    }
                } finally {
                    // The cursor is closed before the delete runs, even if recording fails.
                    cursor.close()
                }
                // The delete reuses the same `args`, so the rows deleted are exactly those just
                // counted, and the branch returns the number of deleted rows.
                val deleted = database.delete("events", "timestamp_ms < ?", args)
                database.setTransactionSuccessful()
                deleted
            } finally {
                database.endTransaction()
            }
        }
        28 -> {
            val store = (target as MetricsUploader).eventStore as EventStore
            val database = store.getDatabase()
            database.beginTransaction()
            try {
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                // Clearing the drop table and stamping the upload time share one transaction, so
                // either both take effect or neither does.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()).execute()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        }
        else -> {
            val initializer = target as WorkInitializer
            val database = (initializer.store as EventStore).getDatabase()
            database.beginTransaction()
            val contexts = try {
                // The join keeps only transport contexts that have at least one event, and
                // `distinct` removes repeats.
                val cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf())
                val list = EventStore.tryWithCursor(cursor, SwitchingReader(24)) as List<*>
                database.setTransactionSuccessful()
                list
            } finally {
                database.endTransaction()
            }
            // Scheduling happens after the transaction has ended, so no scheduler call runs while
            // the database transaction is open.
            for (context in contexts) {
                initializer.scheduler.schedule(context as TransportContext, 1)
            }
            null
        }
    }

    override fun handle(x: DeferredProvider) {
        when (kind) {
            21 -> {
                val holder = target as NativeComponentHolder
                CrashlyticsLogger.DEFAULT.debug("Crashlytics native component now available.", null as Throwable?)
                // The native component is stored in the holder only when the provider delivers it.
                holder.component.set(x.get() as NativeComponent)
            }
            else -> {
                val subscriber = target as RolloutsSubscriber
                val subscriptions = (x.get() as ConfigComponent).defaultConfig().rolloutsSubscriptions
                // The subscriber is added to the list before the stored rollouts are loaded; it is
                // then notified on the subscriptions executor once the load succeeds.
                subscriptions.subscribers.add(subscriber)
                val task: Task<*> = subscriptions.storage.load()
                task.addOnSuccessListener(subscriptions.executor, SubscriberNotifier(subscriptions, task, subscriber, 0))
                CrashlyticsLogger.DEFAULT.debug("Registering RemoteConfig Rollouts subscriber", null as Throwable?)
            }
        }
    }

    override fun accept(event: Any) {
        (target as EventHandler).invoke(event)
    }

    override fun onImage(image: ImageFrame) {
        val tracker = target as ImageTracker
        synchronized(tracker.lock) {
            // Only the counter update is done under the tracker lock; processing the frame happens
            // outside it.
            tracker.imageCount++
        }
        tracker.process(image)
    }

    override fun dispose() {
        @Suppress("UNCHECKED_CAST")
        val observer = target as Function2<Any?, Any?, Unit>
        synchronized(ObserverRegistry.lock) {
            // The registry field is reassigned to the result of removing this observer while
            // holding the registry lock.
            ObserverRegistry.applyObservers = ObserverRegistry.applyObservers - observer
        }
    }

    override fun a() {
        VCCpt.i(target as VCCpt)
    }

    override fun a(state: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, state)
    }

    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as ArrayList<TaskHandler>
        // Model file layout: little-endian header length, JSON of tensor shapes, then float data per sorted key.
        val weights: HashMap<String, Tensor>? = run parse@{
            // Once FensaTix has flagged ModelLoader, no file is parsed and the weights stay
            // null.
            if (FensaTix.isCrashing(ModelLoader::class.java)) {
                return@parse null
            }
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The buffer is sized from `available()`, and `readFully` reads exactly that
                    // many bytes.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Files shorter than the 4-byte header fall through to a null result.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = headerBuffer.getInt()
                        // Tensor data starts right after the header and JSON; for example, a JSON
                        // length of 30 puts the first tensor at byte 34.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()!!
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            // Keys are sorted so tensors are read in ascending key order, matching
                            // the order of the data in the file.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, Tensor>()
                            for (key in keys) {
                                if (key != null) {
                                    val shapeArray = json.getJSONArray(key)
                                    val shapeLength = shapeArray.length()
                                    val shape = IntArray(shapeLength)
                                    // The element count is the product of the dimensions; for
                                    // example, a shape of [2, 3] gives 6 floats, or 24 bytes. An
                                    // empty shape gives 1.
                                    var count = 1
                                    for (j in 0 until shapeLength) {
                                        shape[j] = shapeArray.getInt(j)
                                        count *= shape[j]
                                    }
                                    val byteCount = count * 4
                                    val end = offset + byteCount
                                    // If any tensor runs past the end of the file, the whole parse
                                    // returns null instead of a partial map.
                                    if (end > available) {
                                        return@parse null
                                    }
                                    val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                    dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = Tensor(shape)
                                    dataBuffer.asFloatBuffer().get(tensor.data, 0, count)
                                    result[key] = tensor
                                    // Each tensor starts where the previous one ended.
                                    offset = end
                                }
                            }
                            return@parse result
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Parse errors caught by the inner catch only produce null. Other throwables are
                // reported to FensaTix.
                FensaTix.handleThrowable(ModelLoader::class.java, e)
            }
            null
        }
        // Keys found in `Model.keyMapping` are replaced by their mapped names, and all other keys
        // are kept as they are.
        val renamedWeights: HashMap<String, Tensor>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, Tensor>()
            val mapping: Map<*, *>? = if (!FensaTix.isCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for (entry in weights.entries) {
                var key = entry.key
                if (mapping!!.containsKey(entry.key)) {
                    // A key whose mapping is null makes the whole renamed map null, so no model is
                    // built.
                    key = mapping[entry.key] as String? ?: return@rename null
                }
                result[key] = entry.value
            }
            result
        }
        var model: Model? = null
        if (renamedWeights != null) {
            try {
                // If Model construction throws, `model` stays null and no handler is contacted.
                model = Model(renamedWeights)
            } catch (e: Exception) {
            }
        }
        if (model != null) {
            for (handler in slaves) {
                // For example, a use case "A" and version 3 give the rule key "A_3_rule".
                val ruleKey = handler.useCase + '_' + handler.version + "_rule"
                val assetUri = handler.assetUri
                // Each handler gets its own kind-19 task carrying the shared model, which runs
                // once its rule file is fetched.
                val callback = SwitchingTask(19, handler, model)
                TaskHandler.fetchFile(assetUri, ruleKey, callback)
            }
        }
    }

    override fun create(input: ComponentLookup): Any =
        StorageRegistrar.a(target as StorageRegistrar, input)

    override fun onCompleted(complete: Boolean) {
        val source = target as String
        // Nothing is written when `complete` is false.
        if (complete) {
            try {
                val report = ErrorReport(source)
                // A report file is written only when both `header` and `body` are non-null; any
                // Exception while parsing or writing is caught, and nothing more happens.
                report.header?.takeIf { report.body != null }?.let {
                    ReportFiles.write(report.fileName, report.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityResult(output: Any) {
        when (kind) {
            11 -> {
                val result = output as ActivityResult
                val installer = (target as MraidActivity).storeInstallerImpl
                result.resultCode
                installer.a()
            }
            12 -> {
                // Both the result code and the result data are logged before the installer is
                // called.
                val activity = target as VastActivity
                val result = output as ActivityResult
                val companion = MolocoLogger
                val resultCode = result.resultCode
                companion.info("VastActivity", "Activity result received: resultCode=$resultCode")
                companion.info("VastActivity", "Activity result received: resultData=${result.data}")
                activity.storeInstallerImpl.a()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = (target as androidx.compose.runtime.a2_2).value as (Any?) -> Unit
                callback.invoke(output)
            }
        }
    }
}
