package api

import android.os.SystemClock
import android.util.Log
import androidx.camera.view.PreviewView
import com.google.firebase.storage.n_2
import app.transport.z2_2
import i3.r_2
import app.dispatch3.d0_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import jf.v_2
import jm.e0_2
import jm.f0_2
import k0.h2_2
import k0.t0_2
import org.json.JSONObject
import app.invites.r0_2

/**
 * Each kind selects the branch that runs and the type the delegate is cast to. A delegate that
 * does not match its kind throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val delegate: Any, val kind: Int) :
    st.g_2, st.o_2, gd.l_2, k1.b_2, m5.i<Any?>, jf.y_2<Any?>, vl.a_2<Any?>, ce.g_2,
    st.q_2 {

    override fun a(container: vl.c_2<Any?>) {
        when (kind) {
            15 -> {
                val x = delegate as jk.c_2
                jk.f_2.b.b(
                    "Crashlytics native component now available.",
                    null
                )
                x.b.set(container.get() as jk.a_2)
            }
            else -> {
                val subscriber = delegate as jk.d_2
                // The subscriber is added to rcClient.d before the fetch task's success listener
                // is attached on rcClient.c.
                val rcClient = ((container.get() as hm.a_2) as em.o_2).a().k
                rcClient.d.add(subscriber)
                val task = rcClient.a.b()
                task.addOnSuccessListener(rcClient.c, n_2(rcClient, task, subscriber, 1))
                jk.f_2.b.b(
                    "Registering RemoteConfig Rollouts subscriber",
                    null
                )
            }
        }
    }

    override fun accept(event: Any?) {
        (delegate as Function1<Any?, Any?>).invoke(event)
    }

    /**
     * Kind 17 turns a session event into its string form and returns it as UTF-8 bytes. Every
     * other kind passes the value to the delegate function.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        17 -> {
            val value = f0_2.b.e(t as e0_2)
            Log.d("EventGDTLogger", "Session Event: $value")
            value.toByteArray(Charsets.UTF_8)
        }
        else -> (delegate as Function1<Any?, Any?>).invoke(t)
    }

    /**
     * The completer is handed to the delegate, and the returned string labels the pending future.
     */
    override fun attachCompleter(completer: m5.h_2<Any?>): Any? = when (kind) {
        13 -> {
            (delegate as d0_2).k.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
        18 -> {
            val repository = delegate as t0_2
            // The completer is stored under repository.a so it is not written while another thread
            // holds that lock.
            synchronized(repository.a) {
                repository.e = completer
                "CameraRepository-deinit"
            }
        }
        else -> {
            val session = delegate as h2_2
            xc.g_2.x().execute(hk.k_2(16, session, completer))
            // The label carries the uptime at creation, for example "<session> [fetch@52310]".
            session.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
        }
    }

    /**
     * Returns 1 when the query matches the target, 0 when it does not, and -1 when the check
     * throws v_2.
     */
    override fun b(o: Any?): Int {
        val target = delegate as r0_2
        val query = o as jf.q_2
        return try {
            if (query.c(target)) 1 else 0
        } catch (e: v_2) {
            -1
        }
    }

    override fun c(file: File) {
        val slaves = delegate as ArrayList<hd.d_2>

        // File layout: 4-byte little-endian JSON length, the JSON of tensor shapes, then the float data.
        var weights: HashMap<String, hd.a_2>? = null
        if (!rd.a_2.b(hd.f_2::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the file size, so the whole file is read into memory
                    // at once.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Fewer than 4 bytes means there is no length header, and weights stays null.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        // Tensor data starts after the header and the JSON. With a JSON length of
                        // 20, the floats begin at byte 24.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            if (length > 1) {
                                // Names are sorted because the float blocks follow one another in
                                // sorted-name order.
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, hd.a_2>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) continue
                                val shapeArray = json.getJSONArray(key)
                                val shapeLength = shapeArray.length()
                                val shape = IntArray(shapeLength)
                                var size = 1
                                for (j in 0 until shapeLength) {
                                    shape[j] = shapeArray.getInt(j)
                                    size *= shape[j]
                                }
                                // The element count is the product of the dimensions, at 4 bytes
                                // per float. A shape [2, 3] gives 6 floats, or 24 bytes.
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A truncated file discards every tensor, not only the missing
                                // one.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = hd.a_2(shape)
                                data.asFloatBuffer().get(tensor.c, 0, size)
                                result[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = result
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Any Exception while reading is swallowed and leaves weights null. Other
                // Throwables are reported here.
                rd.a_2.a(hd.f_2::class.java, e)
            }
        }

        var renamed: HashMap<String, Any?>? = null
        if (weights != null) {
            val result = HashMap<String, Any?>()
            val mapping: Map<*, *>? = if (!rd.a_2.b(hd.b_2::class.java)) {
                try {
                    hd.b_2.n
                } catch (e: Throwable) {
                    rd.a_2.a(hd.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            var complete = true
            for ((name, value) in weights) {
                var key: String? = name
                // A name found in the mapping is replaced, and other names are kept. A name that
                // maps to null discards the whole map.
                if (mapping!!.containsKey(name)) {
                    key = mapping[name] as String?
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                result[key!!] = value
            }
            if (complete) {
                renamed = result
            }
        }

        var model: hd.b_2? = null
        if (renamed != null) {
            try {
                // If the model cannot be built, model stays null and no rule receives a callback.
                model = hd.b_2(renamed, null)
            } catch (e: Exception) {
            }
        }
        if (model != null) {
            for (rule in slaves) {
                // The rule key starts with rule.a followed by '_'.
                val builder = StringBuilder().append(rule.a).append('_')
                val ruleKey = a8.d_2.f(rule.d, "_rule", builder)
                val callback = al.c_2(25, rule, model)
                hd.d_2.a_2.b(rule.c, ruleKey, callback)
            }
        }
    }

    override fun d() {
        val observer = delegate as Function2<*, *, *>
        synchronized(r_2.c) {
            // A new collection replaces r_2.h under the r_2.c lock, so anyone holding the old
            // collection never sees it change.
            r_2.h = (r_2.h as Iterable<Any?>) + observer
        }
    }

    override fun e(event: k1.a_2.b_2) {
        val previewView = delegate as PreviewView
        // Only c_2 events, which carry a scale factor, are handled. Other events are ignored.
        if (event is k1.a_2.b_2.c_2) {
            val cameraController = previewView.h ?: return
            val scaleFactor = event.a
            if (!cameraController.h()) {
                td.a_2.k0("CameraController", "Use cases not attached to camera.")
            } else if (!cameraController.s) {
                td.a_2.r("CameraController", "Pinch to zoom disabled.")
            } else {
                td.a_2.r("CameraController", "Pinch to zoom with scale: $scaleFactor")
                ac.k_2.o()
                val zoomState = cameraController.v.d() as z2_2?
                if (zoomState != null) {
                    val factor = if (scaleFactor > 1.0f) {
                        f.d_2.a(scaleFactor, 1.0f, 2.0f, 1.0f)
                    } else {
                        // Shrinking is doubled. A scale of 0.9 gives a factor of 0.8.
                        1.0f - (1.0f - scaleFactor) * 2.0f
                    }
                    // The new zoom is clamped between zoomState.c() and zoomState.a().
                    cameraController.i(
                        Math.min(
                            Math.max(zoomState.d() * factor, zoomState.c()),
                            zoomState.a()
                        )
                    )
                }
            }
        }
    }

    override fun test(t: Any?): Boolean {
        // The delegate must return a Boolean, or the cast throws.
        return (delegate as Function1<Any?, Any?>).invoke(t) as Boolean
    }
}
