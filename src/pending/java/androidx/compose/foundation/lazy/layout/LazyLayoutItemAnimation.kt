/*
 * Keeps one item's animation state: nullable specs d, e and f, boolean flags in h, i, j and k, the
 * packed offset l, and o, p and q. Method a launches jobs in scope a through c4.f_2.B. It launches
 * an x_2 job when no appearance is running and both spec d and layer n exist, and otherwise a v_2
 * job when flag j is set. Method c clears each flag among h, i and j that was set and launches a
 * matching v_2 job for it. It then zeroes q, resets l to the sentinel t and drops the layer and
 * specs.
 */
package androidx.compose.foundation.lazy.layout

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the placement offset and visibility animation state of a single item.
 */
class LazyLayoutItemAnimation(
    val a: CoroutineScope,
    val b: r3.j0_2? = null,
    val c: () -> Unit = {},
) {
    var d: t1.e0_2? = null
    var e: t1.e0_2? = null
    var f: t1.e0_2? = null
    var g = false

    val h = androidx.compose.runtime.d0_2.p(false)
    val i = androidx.compose.runtime.d0_2.p(false)
    val j = androidx.compose.runtime.d0_2.p(false)
    val k = androidx.compose.runtime.d0_2.p(false)

    // l starts at the sentinel t and c puts it back there; r copies that starting value.
    var l: Long = t
    var m: Long = 0L

    var n: u3.d_2? = b?.a()

    val o = t1.c_2(h5.o_2(0L), t1.c2_2.g)
    val p = t1.c_2(1.0f, t1.c2_2.a)
    val q = androidx.compose.runtime.d0_2.p(h5.o_2(0L))
    var r: Long = l

    fun a() {
        val layer = n
        val placement = d
        val appearing = i.value as Boolean
        val scope = a
        // This branch sets flag i before launching, so a second call while i is still true skips
        // it.
        if (!appearing && placement != null && layer != null) {
            d(true)
            val animating = b()
            val isInterrupted = !animating
            // A fresh appearance starts from a fully transparent layer.
            if (!animating) {
                layer.f(0.0f)
            }
            // The x_2 job receives whether j was unset, this object, the spec and the layer; the
            // return skips the j branch below.
            c4.f_2.B(scope, null, x_2(isInterrupted, this, placement, layer, null), 3)
            return
        }
        // Reached only when the appearance branch did not run; a set j puts the layer's f at 1.0
        // and launches v_2 with code 0.
        if (b()) {
            layer?.f(1.0f)
            c4.f_2.B(scope, null, v_2(this, null, 0), 3)
        }
    }

    fun b(): Boolean = j.value as Boolean

    /** Stops all running animations and resets the placement state, releasing the layer. */
    fun c() {
        val removing = h.value as Boolean
        val scope = a
        if (removing) {
            f(false)
            c4.f_2.B(scope, null, v_2(this, null, 2), 3)
        }
        if (i.value as Boolean) {
            d(false)
            c4.f_2.B(scope, null, v_2(this, null, 3), 3)
        }
        if (b()) {
            e(false)
            c4.f_2.B(scope, null, v_2(this, null, 4), 3)
        }
        g = false

        // q is zeroed here, separately from l, which goes back to the not-set value.
        g(0L)
        l = t

        val layer = n
        if (layer != null) {
            b?.b(layer)
        }
        n = null
        d = null
        f = null
        e = null
    }

    fun d(z: Boolean) {
        i.value = z
    }

    fun e(z: Boolean) {
        j.value = z
    }

    fun f(z: Boolean) {
        h.value = z
    }

    fun g(l: Long) {
        q.value = h5.o_2(l)
    }

    companion object {
        /** Packed offset with both coordinates at Int.MAX_VALUE, meaning not set. */
        val t: Long

        init {
            val l = Int.MAX_VALUE.toLong()
            // Int.MAX_VALUE is 0x7FFFFFFF, so both halves hold it and t is 0x7FFFFFFF7FFFFFFF.
            t = (l and 0xffffffffL) or (l shl 32)
        }
    }
}
