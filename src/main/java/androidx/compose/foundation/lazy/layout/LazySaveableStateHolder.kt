/*
 * Wraps a StateRegistry and a StateHolder, and keeps a set of keys whose stored state is dropped
 * at save time. performSave calls storage.removeState for each key left in that set before asking
 * the registry for its map. SaveableContent hands content to storage.SaveableContent, then gives
 * value and a DispatchLambda bound to this holder to x0_2.b.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.x0_2
import collection.OpenHashSets
import composables.ComposableContent
import app.dispatch.DispatchLambda
import app.ads.DispatchFunction
import saveable.DefaultStateRegistry
import saveable.RegistryEntry
import saveable.StateHolder
import saveable.StateRegistry

class LazySaveableStateHolder(
    private val registry: StateRegistry,
    private val storage: StateHolder
) : StateRegistry, StateHolder {

    /**
     * Builds the registry from the restored map plus a DispatchFunction over the parent registry
     * with kind 3.
     */
    constructor(parentRegistry: StateRegistry?, savedData: Map<String, List<Any?>>?, valueStorage: StateHolder) : this(
        registry = DefaultStateRegistry(savedData, DispatchFunction(parentRegistry, 3)),
        storage = valueStorage
    )

    private val entries = OpenHashSets.newMutableSet()

    /** The keys composed before: a key's effect takes it out (i), its disposal puts it back (ComposedKeyRestorer). */
    val c: LazySaveableStateHolder get() = this

    fun i(key: Any?) {
        entries.remove(key)
    }

    fun restoreKey(key: Any?) {
        entries.add(key)
    }

    override fun removeState(value: Any?) {
        storage.removeState(value)
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): RegistryEntry {
        return registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any?): Boolean {
        return registry.canBeSaved(value)
    }

    override fun performSave(): Map<String, List<Any?>> {
        val elements = entries.elements
        val metadata = entries.metadata
        val lastIndex = metadata.size - 2
        // Walk the occupied slots: each metadata byte below 0x80 marks a full slot
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = metadata[i]
                // Eight one-byte slot tags are packed per Long; a word whose every byte has its
                // top bit set and lowest bit clear is skipped whole.
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // For i below lastIndex the shifted complement is 0 and all 8 bytes are read;
                    // at i == lastIndex it is 1, so only 7 are.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            // Slot index is word index times 8 plus byte position, e.g. byte 3 of
                            // word 2 is element 19.
                            val key = elements[(i shl 3) + j]
                            storage.removeState(key)
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        // Runs only after every remaining key's state has been removed from storage.
        return registry.performSave()
    }

    override fun consumeRestored(key: String): Any? {
        return registry.consumeRestored(key)
    }

    override fun SaveableContent(value: Any?, content: ComposableContent, composer: q_2?, changed: Int) {
        val composerImpl = composer as t_2
        composerImpl.e0(-858296452)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.h(value)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            dirty = dirty or (if (composerImpl.h(this)) 256 else 128)
        }
        // The second argument is false only when dirty has 2, 16 and 128 set and 1 clear, e.g.
        // changed 0 with all three h calls false gives dirty 146.
        if (composerImpl.S(dirty and 1, (dirty and 147) != 146)) {
            // Masking with 126 keeps the bits 2 through 64 and drops 1, 128 and 256.
            storage.SaveableContent(value, content, composerImpl, dirty and 126)
            val invalid = composerImpl.h(this) or composerImpl.h(value)
            var rememberedValue = composerImpl.N()
            // A new DispatchLambda is built and stored through n0 when either h call is true or
            // N() returns p_2.a.
            if (invalid || rememberedValue === androidx.compose.runtime.p_2.a) {
                rememberedValue = DispatchLambda(1, this, value)
                composerImpl.n0(rememberedValue)
            }
            x0_2.b(value, rememberedValue as Function1<*, *>, composerImpl)
        } else {
            composerImpl.V()
        }
        val endRestartGroup = composerImpl.t()
        if (endRestartGroup != null) {
            // The restart lambda gets the caller's original changed, not dirty.
            endRestartGroup.d = j0_2(this, value, content, changed, 1)
        }
    }

    companion object
}
