// Stand-in for Jetpack Compose runtime, lowered names: the state, effect and node helpers that compiled composables call.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Lowered ComposerImpl base: inserting (S), the compound key (T) and the applier (a) as fields. */
abstract class u_2 : q_2 {
    @JvmField var S: Boolean = false
    @JvmField var T: Int = 0
    @JvmField val a: Any = Any()

    /** Whether the composition's slot data can be read (an inspector reads it through c). */
    @JvmField var C: Boolean = true

    /** The remembered values of this composition, in slot order. */
    open fun slotValues(): List<Any?> = emptyList()

    /** The slot data of this composition. */
    val c: SlotTableData get() = SlotTableData(slotValues())

    /** The path of groups above this composition; a root composition has none. */
    fun F(): List<Any?> = emptyList()

    /** Inserts movable content: runs its content lambda with the parameter; the locals are those of this composer. */
    @Suppress("UNCHECKED_CAST")
    fun D(content: Any?, locals: Any?, parameter: Any?) {
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(parameter, this, 0)
    }

    /** Composer.apply(value, block): node properties are not kept by this stand-in. */
    fun b(value: Any?, block: Any?) {}
}

/** The lowered composition-local map type of another build. */
open class l2_2

/** Lowered state types; the state made by mutableStateOf is each of them. */
interface c4_2<T> : State<T>
interface y1 : c4_2<Any?>, MutableState<Any?>
interface w3_2 : MutableState<Any?>, y1
interface s3_2 : w3_2
/** Another build's lowered state types: g4_2 is a State, a2_2 the MutableState that mutableStateOf makes. */
interface g4_2 : State<Any?>
interface a2_2 : MutableState<Any?>, g4_2
interface q3_2 {
    fun h(): Int; fun i(value: Int)
    companion object {
        /** The first slot of a group (lowered SlotTable helper of another build). */
        @JvmStatic fun c(group: Int, groups: IntArray): Int = slotStart(group, groups)
    }
}
interface u3_2 : q3_2
interface t3_2 { fun h(): Float; fun i(value: Float) }
interface p3_2 : t3_2
interface y1_2 : q3_2
interface w1_2 : q3_2

/** Lowered Recomposer state (two builds) and the recomposer fields the merged code reads. */
enum class v2_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
enum class y2_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
class u2_2 {
    @JvmField val b = Any()
    /** The states written since the last recomposition (snapshotInvalidations). */
    @JvmField val g = q1.s0_2()
    /** The continuation a waiting work loop parks on; z() hands it out once there is work. */
    @JvmField var workContinuation: kotlinx.coroutines.CancellableContinuation<Unit>? = null
    fun z(): kotlinx.coroutines.CancellableContinuation<Unit>? {
        if (g.size == 0) return null
        val continuation = workContinuation
        workContinuation = null
        return continuation
    }
    @JvmField val c: kotlinx.coroutines.Job = kotlinx.coroutines.SupervisorJob()
    @JvmField var d: Throwable? = null
    @JvmField val t = kotlinx.coroutines.flow.MutableStateFlow(v2_2.Idle)
    /** Work the effect loop holds; cleared when the recomposer shuts down. */
    @JvmField var q: Any? = null
}
class x2_2 {
    @JvmField val b = Any()
    /** Snapshot invalidations waiting for the next recomposition. */
    @JvmField val g = ArrayList<Any?>()
    /** deriveStateLocked: the parked work loop to resume; this stand-in parks none. */
    fun y(): kotlinx.coroutines.CancellableContinuation<Unit>? = null
    @JvmField val c: kotlinx.coroutines.Job = kotlinx.coroutines.SupervisorJob()
    @JvmField var d: Throwable? = null
    @JvmField val t = kotlinx.coroutines.flow.MutableStateFlow<y2_2?>(y2_2.Idle)
}

/** Lowered effect, state and node helpers (two builds' names for the same calls). */
object d0_2 {
    @JvmStatic fun w(flags: Int): Int = updateChangedFlags(flags)
    /** Updater.set: node properties are not kept by this stand-in. */
    @JvmStatic fun s(composer: Any?, value: Any?, setter: Any?) {}
    @JvmStatic fun v(composer: Any?, value: Any?, setter: Any?) {}
    /** invalidApplier: the applier is always there, so nothing happens. */
    @JvmStatic fun k() {}
    @JvmStatic fun <T> p(value: T): MutableState<T> = mutableStateOf(value)
    @JvmStatic fun <T> o(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> = mutableStateOf(value, policy ?: structuralEqualityPolicy())
    @JvmStatic fun <T> t(calculation: () -> T): State<T> = derivedStateOf(calculation)
    @JvmStatic fun <T> d(flow: StateFlow<T>, composer: Any?, flags: Int): State<T> = flow.collectAsState()
    @JvmStatic fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Any?, flags: Int) =
        CompositionLocalProvider(value, content = content.asContent())
    @JvmStatic fun i(composer: Any?): Any = (composer as? u_2)?.T ?: 0
    @JvmStatic fun h(composer: Any?): Int = (composer as? u_2)?.T ?: 0
    @JvmStatic fun m(value: Int): MutableIntState = mutableIntStateOf(value)
    @JvmStatic fun <T> g(calculation: () -> T): State<T> = derivedStateOf(calculation)
    @JvmStatic fun j(context: kotlin.coroutines.CoroutineContext): FrameClock = FrameClock
}

/** The frame clock lowered code awaits frames on: a frame comes at once, so e/K never suspend. */
object FrameClock {
    @Suppress("UNCHECKED_CAST")
    fun e(onFrame: Any?, continuation: Any?): Any? = (onFrame as Function1<Long, Any?>).invoke(System.nanoTime())
    fun K(onFrame: Any?, continuation: Any?): Any? = e(onFrame, continuation)
}

/** Lowered LaunchedEffect and DisposableEffect calls. */
object x0_2 {
    @JvmStatic fun d(composer: Any?, key: Any?, block: Function2<*, *, *>) = launched(key, block)
    @JvmStatic fun b(key: Any?, effect: Function1<*, *>, composer: Any?) {
        @Suppress("UNCHECKED_CAST")
        DisposableEffect(key) { (effect as Function1<DisposableEffectScope, DisposableEffectResult>).invoke(this) }
    }
    /** rememberCoroutineScope: the composition's main-looper scope, with [context] added. */
    @JvmStatic fun h(context: kotlin.coroutines.CoroutineContext, composer: Any?): CoroutineScope {
        val scope = (composer as? ComposerImpl ?: ComposerImpl.require()).scope
        return object : CoroutineScope { override val coroutineContext = scope.coroutineContext + context }
    }
}
object z0_2 {
    @JvmStatic fun c(composer: Any?, key: Any?, block: Any) = launched(key, block as Function2<*, *, *>)
}

@Suppress("UNCHECKED_CAST")
private fun launched(key: Any?, block: Function2<*, *, *>) = LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit)

/** Writes node properties; this stand-in keeps no nodes. */
class Updater<T>(val composer: Composer) {
    fun <V> set(value: V, block: T.(V) -> Unit) {}
    fun <V> update(value: V, block: T.(V) -> Unit) {}
}

/** Applies node changes; this stand-in keeps no node tree. */
interface Applier<N> { val current: N }
fun invalidApplier(): Nothing = error("Invalid applier")

/** Lowered CompositionLocal type of another build. */
interface h4_2

/** Lowered ProvidableCompositionLocal: c(value) provides value. */
abstract class o2_2(defaultFactory: Function0<Any?>) : ProvidableCompositionLocal<Any?>({ defaultFactory() }) {
    open fun c(value: Any?): p2_2 = p2_2(this, value, value == null, null, null, null, true)
}

/** Lowered ProvidedValue with the runtime's extra fields. */
class p2_2(local: o2_2, value: Any?, @JvmField val isDynamic: Boolean, a: Any?, b: Any?, c: Any?, @JvmField val canOverride: Boolean) :
    ProvidedValue<Any?>(local, value)

/** Another build's frame callback wrapper (q1_2(callback)): the frame clock calls it with the frame time. */
@Suppress("UNCHECKED_CAST")
fun q1_2(callback: Any?): (Long) -> Any? = { time -> (callback as Function1<Long, Any?>).invoke(time) }
