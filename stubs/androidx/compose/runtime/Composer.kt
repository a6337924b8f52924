// Stand-in for Jetpack Compose runtime (androidx.compose.runtime): a composer that runs content as plain calls, with a slot list and a view stack.
package androidx.compose.runtime

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ReadOnlyComposable

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Stable

@Target(AnnotationTarget.CLASS)
annotation class Immutable

/** Runs posted work on the main looper. */
object MainLooperDispatcher : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
}

/** What a remembered slot keeps that must be released when it leaves the composition. */
interface Disposable { fun dispose() }

/** Composer: the lowered code's calls (one-letter names) and the readable names do the same work. */
interface Composer {
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun changed(value: Any?): Boolean
    fun changed(value: Boolean): Boolean = changed(value as Any?)
    fun changed(value: Int): Boolean = changed(value as Any?)
    fun changed(value: Long): Boolean = changed(value as Any?)
    fun changed(value: Float): Boolean = changed(value as Any?)
    fun changed(value: Double): Boolean = changed(value as Any?)
    fun changedInstance(value: Any?): Boolean = changed(value)
    fun skipToGroupEnd() {}
    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = true
    fun startRestartGroup(key: Int): Composer = this
    fun endRestartGroup(): s2_2? = null
    fun startReplaceableGroup(key: Int) {}
    fun endReplaceableGroup() {}
    fun startReplaceGroup(key: Int) {}
    fun endReplaceGroup() {}
    fun startMovableGroup(key: Int, dataKey: Any?) {}
    fun endMovableGroup() {}
    val skipping: Boolean get() = false
    val defaultsInvalid: Boolean get() = true
    val inserting: Boolean get() = false
    fun <T> consume(key: CompositionLocal<T>): T
    val compositeKeyHashCode: Long get() = 0L
    val currentCompoundKeyHash: Int get() = 0
    val currentCompositionLocalMap: n2_2 get() = l()
    fun startReusableNode() {}
    fun startNode() {}
    fun <T> createNode(factory: () -> T) {}
    fun useNode() {}
    fun endNode() {}
    fun <V, T> apply(value: V, block: T.(V) -> Unit) {}
    fun B(): Boolean = skipping
    val applier: Applier<*> get() = NoApplier

    // lowered names
    fun N(): Any? = rememberedValue()
    fun m0(value: Any?) = updateRememberedValue(value)
    fun n0(value: Any?) = updateRememberedValue(value)
    fun h(value: Any?): Boolean = changed(value)
    fun f(value: Any?): Boolean = changed(value)
    fun g(value: Boolean): Boolean = changed(value)
    fun c(value: Float): Boolean = changed(value)
    fun d(value: Int): Boolean = changed(value)
    fun e(value: Long): Boolean = changed(value)
    fun S(flags: Int, execute: Boolean): Boolean = true
    fun V() = skipToGroupEnd()
    fun e0(key: Int): Composer = startRestartGroup(key)
    fun t(): s2_2? = endRestartGroup()
    fun d0(key: Int) {}
    fun c0(key: Int) {}
    fun r(changed: Boolean) {}
    fun p0() {}
    fun q0() {}
    fun g0() {}
    fun f0() {}
    fun a0() {}
    fun k(factory: Any?) {}
    fun j(key: Any?): Any? = (key as? CompositionLocal<*>)?.let { consume(it) }
    fun l(): n2_2 = n2_2(emptyMap())

    companion object {
        val Empty: Any get() = p_2.a
    }
}

private object NoApplier : Applier<Any?> { override val current: Any? = null }

/** Lowered name of Composer. */
interface q_2 : Composer

/** Lowered name of ComposerImpl. */
abstract class t_2 : u_2()

/** The locals map a composer hands out (lowered CompositionLocalMap). */
class n2_2(@JvmField val values: Map<CompositionLocal<*>, Any?>) : l2_2()

/** The restart scope a group hands back; its update lambda is kept but this stand-in recomposes whole contents. */
class s2_2 {
    @JvmField var d: Function2<Any?, Any?, Any?>? = null
    fun a(block: Function2<Any?, Any?, Any?>) { d = block }
    /** Releases the scope: it drops its update lambda. */
    fun d() { d = null }
}

/** The empty-slot marker of the slot list; other builds name its type q1_2 or o1_2. */
object p_2 {
    @JvmField val a: Empty = Empty()
    class Empty : q1_2, o1_2 { override fun toString() = "Empty" }
}
interface q1_2 {
    companion object {
        /** Another build's name for the structural-equality policy. */
        @JvmField val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}
interface o1_2 {
    companion object {
        @JvmField val c: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
        @JvmField val d: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
        @JvmField val f: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
    }
}

/**
 * One composition: runs its content into [root] as plain views, keeping remembered values in a list indexed by
 * call order in each pass. A state write posts a new pass that clears the container and runs the content again.
 */
class ComposerImpl(@JvmField val root: ViewGroup, private val content: () -> Unit) : t_2(), q0_2 {
    val context: Context get() = root.context
    private var slots = ArrayList<Any?>()
    private var index = 0
    private val parents = ArrayList<ViewGroup>()
    private val locals = ArrayList<Map<CompositionLocal<*>, Any?>>()
    private var posted = false
    private var disposed = false
    private var dirty = false
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + MainLooperDispatcher)

    val parent: ViewGroup get() = parents.last()

    /** Runs one pass of the content into the cleared root. */
    fun compose() {
        if (disposed) return
        posted = false
        val previous = current
        current = this
        index = 0
        parents.clear(); parents.add(root)
        root.removeAllViews()
        try {
            content()
        } finally {
            current = previous
        }
        while (slots.size > index) release(slots.removeAt(slots.size - 1))
    }

    /** Asks for a new pass on the main looper; a detached container waits until it is attached again. */
    fun invalidate() {
        if (posted || disposed) return
        if (!root.isAttachedToWindow) { dirty = true; return }
        dirty = false
        posted = true
        Handler(Looper.getMainLooper()).post { compose() }
    }

    /** The container was attached again: compose if a state changed meanwhile. */
    fun attached() { if (dirty) invalidate() }

    override fun slotValues(): List<Any?> = slots.toList()

    /** A state this composition read was written: compose again. */
    override fun A(value: Any?) = invalidate()

    fun dispose() {
        disposed = true
        slots.forEach { release(it) }
        slots.clear()
        scope.cancel()
        compositions.remove(this)
    }

    private fun release(slot: Any?) {
        if (slot is Disposable) slot.dispose()
    }

    override fun rememberedValue(): Any? {
        val value = if (index < slots.size) slots[index] else p_2.a
        index++
        return value
    }

    override fun updateRememberedValue(value: Any?) {
        val at = index - 1
        while (slots.size <= at) slots.add(p_2.a)
        val old = slots[at]
        if (old !== value) release(old)
        slots[at] = value
    }

    override fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old is Box && old.value == value) return false
        updateRememberedValue(Box(value))
        return true
    }

    private class Box(val value: Any?) {
    }

    /** Runs [block] with its remembered values in a slot of their own, so content shown only at times shifts no later slot. */
    fun <T> group(block: () -> T): T {
        val group = rememberedValue() as? SlotGroup ?: SlotGroup().also { updateRememberedValue(it) }
        val outer = slots
        val outerIndex = index
        slots = group.slots
        index = 0
        try {
            return block()
        } finally {
            while (slots.size > index) release(slots.removeAt(slots.size - 1))
            slots = outer
            index = outerIndex
        }
    }

    private inner class SlotGroup : Disposable {
        val slots = ArrayList<Any?>()
        override fun dispose() = slots.forEach { release(it) }
    }

    /** Remembers by call order; a slot made by another call site (another lambda class) is made again. */
    fun <T> remember(keys: Array<out Any?>, calculation: () -> T): T {
        var changed = false
        for (key in keys) changed = changed(key) or changed
        val slot = rememberedValue()
        if (!changed && slot is Remembered && slot.site == calculation.javaClass) {
            @Suppress("UNCHECKED_CAST")
            return slot.value as T
        }
        val value = calculation()
        updateRememberedValue(Remembered(calculation.javaClass, value))
        return value
    }

    private class Remembered(val site: Class<*>, val value: Any?) : Disposable {
        override fun dispose() { (value as? Disposable)?.dispose() }
    }

    override fun <T> consume(key: CompositionLocal<T>): T {
        for (i in locals.indices.reversed()) {
            val map = locals[i]
            @Suppress("UNCHECKED_CAST")
            if (map.containsKey(key)) return map[key] as T
        }
        return key.defaultValue(this)
    }

    override fun l(): n2_2 = n2_2(locals.fold(emptyMap()) { all, map -> all + map })

    fun provide(values: Map<CompositionLocal<*>, Any?>, content: () -> Unit) {
        locals.add(values)
        try { content() } finally { locals.removeAt(locals.size - 1) }
    }

    /** Adds [view] to the current container. */
    fun add(view: View) {
        parent.addView(view)
    }

    /** Adds [group] and runs [content] with it as the container. */
    fun <G : ViewGroup> group(group: G, content: () -> Unit): G {
        add(group)
        parents.add(group)
        try { content() } finally { parents.removeAt(parents.size - 1) }
        return group
    }

    fun column(): LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    companion object {
        @JvmStatic var current: ComposerImpl? = null
        private val compositions = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ComposerImpl, Boolean>())

        /** The composer of the pass now running; outside a pass, there is none. */
        @JvmStatic fun require(): ComposerImpl = current ?: error("not composing")

        /** Starts a composition of [content] into [root] and runs its first pass. */
        @JvmStatic fun start(root: ViewGroup, content: () -> Unit): ComposerImpl {
            val composer = ComposerImpl(root, content)
            compositions.add(composer)
            composer.compose()
            return composer
        }

        /** A state was written: each live composition composes again. */
        @JvmStatic fun invalidateAll() {
            compositions.toList().forEach { it.invalidate() }
        }
    }
}

/** Runs a lowered content lambda (Function2 of composer and flags) as plain content. */
fun Function2<*, *, *>.asContent(): () -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (this as Function2<Any?, Any?, Any?>).invoke(ComposerImpl.require(), 1)
}

val currentComposer: Composer get() = ComposerImpl.require()

/** A parent composition reference; nothing hangs on it here. */
abstract class CompositionContext
