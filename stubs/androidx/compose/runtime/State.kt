// Stand-in for Jetpack Compose runtime (androidx.compose.runtime): state holders, remember and effects; a state write composes again.
package androidx.compose.runtime

import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface State<out T> { val value: T }

interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T = value
    operator fun component2(): (T) -> Unit = { value = it }
}

interface IntState : State<Int> { val intValue: Int; override val value: Int get() = intValue }
interface MutableIntState : IntState, MutableState<Int> {
    override var intValue: Int
    override var value: Int get() = intValue; set(v) { intValue = v }
}
interface FloatState : State<Float> { val floatValue: Float; override val value: Float get() = floatValue }
interface MutableFloatState : FloatState, MutableState<Float> {
    override var floatValue: Float
    override var value: Float get() = floatValue; set(v) { floatValue = v }
}
interface LongState : State<Long> { val longValue: Long }

interface SnapshotMutationPolicy<in T> { fun equivalent(a: T, b: T): Boolean }

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = object : SnapshotMutationPolicy<T> { override fun equivalent(a: T, b: T) = a == b }
fun <T> referentialEqualityPolicy(): SnapshotMutationPolicy<T> = object : SnapshotMutationPolicy<T> { override fun equivalent(a: T, b: T) = a === b }
fun <T> neverEqualPolicy(): SnapshotMutationPolicy<T> = object : SnapshotMutationPolicy<T> { override fun equivalent(a: T, b: T) = false }

/** A value whose writes ask every live composition for a new pass. */
open class SnapshotMutableStateImpl(initial: Any?, val policy: SnapshotMutationPolicy<Any?>) : s3_2, a2_2 {
    private var current: Any? = initial
    override var value: Any?
        get() = current
        set(v) {
            if (policy.equivalent(current, v)) return
            current = v
            // Unlike Compose, the write lands at once outside any snapshot, and every composition
            // is redone, not only the scopes that read this state.
            ComposerImpl.invalidateAll()
        }
    override fun toString() = "MutableState(value=$current)"
}

class IntStateImpl(initial: Int) : MutableIntState, u3_2, y1_2, w1_2 {
    private val state = SnapshotMutableStateImpl(initial, structuralEqualityPolicy())
    override var intValue: Int get() = state.value as Int; set(v) { state.value = v }
    override fun h(): Int = intValue
    override fun i(value: Int) { intValue = value }
}

class FloatStateImpl(initial: Float) : MutableFloatState, p3_2, x1_2 {
    private val state = SnapshotMutableStateImpl(initial, structuralEqualityPolicy())
    override var floatValue: Float get() = state.value as Float; set(v) { state.value = v }
    override fun h(): Float = floatValue
    override fun i(value: Float) { floatValue = value }
}

@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> =
    SnapshotMutableStateImpl(value, policy as SnapshotMutationPolicy<Any?>) as MutableState<T>
fun mutableIntStateOf(value: Int): MutableIntState = IntStateImpl(value)
fun mutableFloatStateOf(value: Float): MutableFloatState = FloatStateImpl(value)
/**
 * The calculation reruns on every read with no caching, unlike Compose, which keeps the result
 * until a state it read changes.
 */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T>, r0_2 { override val value: T get() = calculation() }
fun <T> mutableStateListOf(vararg elements: T): androidx.compose.runtime.snapshots.SnapshotStateList<T> =
    androidx.compose.runtime.snapshots.SnapshotStateList<T>().apply { addAll(elements) }

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) { this.value = value }
operator fun IntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue
operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) { intValue = value }
operator fun FloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue
operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) { floatValue = value }

fun <T> remember(calculation: () -> T): T = ComposerImpl.require().remember(emptyArray(), calculation)
fun <T> remember(key1: Any?, calculation: () -> T): T = ComposerImpl.require().remember(arrayOf(key1), calculation)
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = ComposerImpl.require().remember(arrayOf(key1, key2), calculation)
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T = ComposerImpl.require().remember(arrayOf(key1, key2, key3), calculation)
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = ComposerImpl.require().remember(keys, calculation)
fun <T> rememberUpdatedState(newValue: T): State<T> = remember { mutableStateOf(newValue) }.apply { value = newValue }
/**
 * The keys are ignored and the block just runs, unlike Compose, which uses them to give the group
 * its identity.
 */
fun <T> key(vararg keys: Any?, block: () -> T): T = block()

/** A running effect; it leaves with its slot. */
private class EffectJob(val job: Job) : Disposable { override fun dispose() = job.cancel() }

/** Runs [block] in a coroutine on the main looper once per set of keys; a new key cancels the old run. */
private fun launchedEffect(keys: Array<out Any?>, block: suspend CoroutineScope.() -> Unit) {
    val composer = ComposerImpl.require()
    composer.remember(keys) { EffectJob(composer.scope.launch(block = block)) }
}

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(arrayOf(key1), block)
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(arrayOf(key1, key2), block)
fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(arrayOf(key1, key2, key3), block)
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(keys, block)

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult { override fun dispose() = onDisposeEffect() }
}
interface DisposableEffectResult : Disposable
/** Lowered name of DisposableEffectResult. */
interface t0_2 : DisposableEffectResult

private fun disposableEffect(keys: Array<out Any?>, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    // The effect body runs here during composition, unlike Compose, which starts it once the
    // composition has been applied.
    ComposerImpl.require().remember(keys) { DisposableEffectScope().effect() }
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = disposableEffect(arrayOf(key1), effect)
fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = disposableEffect(arrayOf(key1, key2), effect)
fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = disposableEffect(keys, effect)
/**
 * The effect runs at once during composition, unlike Compose, which runs it only after the
 * composition is applied.
 */
fun SideEffect(effect: () -> Unit) = effect()

fun rememberCoroutineScope(): CoroutineScope = ComposerImpl.require().scope

/** Holds the flow's latest value; collecting runs as an effect keyed on the flow. */
fun <T> Flow<T>.collectAsState(initial: T, context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): State<T> {
    val state = remember(this) { mutableStateOf(initial) }
    // The context argument is dropped, unlike Compose, which collects in that context when it is
    // not empty.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
fun <T> StateFlow<T>.collectAsState(context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): State<T> = collectAsState(value, context)

fun <T> produceState(initialValue: T, vararg keys: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val state = remember { mutableStateOf(initialValue) }
    LaunchedEffect(*keys) { object : ProduceStateScope<T>, MutableState<T> by state, CoroutineScope by this {}.producer() }
    return state
}
interface ProduceStateScope<T> : MutableState<T>, CoroutineScope

/**
 * This stub polls the block every 16 ms, unlike Compose, which reruns it only when a snapshot
 * state it read changes.
 */
fun <T> snapshotFlow(block: () -> T): Flow<T> = kotlinx.coroutines.flow.flow {
    var last: Any? = p_2.a
    while (true) {
        val v = block()
        if (v != last) { last = v; emit(v) }
        kotlinx.coroutines.delay(16)
    }
}

/**
 * A fixed 16 ms delay and the current clock stand in for the frame clock, unlike Compose, which
 * waits for the next frame and passes that frame's time.
 */
suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R { kotlinx.coroutines.delay(16); return onFrame(System.nanoTime()) }
suspend fun <R> withFrameMillis(onFrame: (Long) -> R): R { kotlinx.coroutines.delay(16); return onFrame(System.currentTimeMillis()) }

fun updateChangedFlags(flags: Int): Int = flags

/** Composition locals: a value provided to the content below, or the default. */
abstract class CompositionLocal<T>(private val defaultFactory: (ComposerImpl) -> T) : h4_2 {
    internal fun defaultValue(composer: ComposerImpl): T = defaultFactory(composer)
    val current: T get() = ComposerImpl.require().consume(this)
}
open class ProvidableCompositionLocal<T>(defaultFactory: (ComposerImpl) -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
    /**
     * This always provides the value, unlike Compose, where providesDefault applies only when no
     * value is already provided above.
     */
    infix fun providesDefault(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}
open class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

/**
 * The policy is ignored, and dynamic and static locals are made the same way in this stub.
 */
fun <T> compositionLocalOf(policy: SnapshotMutationPolicy<T>? = null, defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal { defaultFactory() }
fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal { defaultFactory() }

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: () -> Unit) =
    ComposerImpl.require().provide(values.associate { it.compositionLocal to it.value }, content)
fun CompositionLocalProvider(value: ProvidedValue<*>, content: () -> Unit) = CompositionLocalProvider(*arrayOf(value), content = content)
