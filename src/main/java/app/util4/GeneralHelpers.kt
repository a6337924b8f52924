/*
 * Small helpers that build strings with StringBuilder, fill maps, forward values to other objects
 * and release a resource by its runtime type. No function keeps state between calls. The string
 * helpers return the whole builder content, so text already in a passed builder stays at the
 * front, and a null String argument is appended as "null".
 */
package app.util4

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import e5.h_2
import h9.a_2
import i4.d3_2
import o3.z_2
import debuglog.FlDebugLog
import q3.b_2
import sh.g_2
import zv.f0_2
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.Ref

/**
 * Keeps s from startIndex up to its length minus endCount, so trimEnds(1, 2, "abcdef") gives
 * "cde"; a negative value or an end below startIndex throws StringIndexOutOfBoundsException.
 */
fun trimEnds(endCount: Int, startIndex: Int, s: String): String {
    return s.substring(startIndex, s.length - endCount)
}

/**
 * Appends in the order s, i1, s1, i2, so appendPair(3, 4, "x=", ",y=", StringBuilder()) returns
 * "x=3,y=4".
 */
fun appendPair(i1: Int, i2: Int, s: String?, s1: String?, builder: StringBuilder): String {
    builder.append(s)
    builder.append(i1)
    builder.append(s1)
    builder.append(i2)
    return builder.toString()
}

fun concatWith(i1: Int, s: String, s1: String?, s2: String?): String {
    return StringBuilder(s).append(i1).append(s1).append(s2).toString()
}

fun appendList(builder: StringBuilder, list: List<*>?, c: Char): String {
    builder.append(list)
    builder.append(c)
    return builder.toString()
}

fun appendKotlinClassName(factory: ReflectionFactory, cls: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(cls))
    return builder.toString()
}

fun concatObject(value: f0_2?, s: String): String {
    return StringBuilder(s).append(value).toString()
}

/**
 * The call throws when s is null, with s1 as the parameter name in the message; s is otherwise
 * unused, and the map holds only s2 mapped to s3.
 */
fun singletonMapOf(s: String?, s1: String, s2: String, s3: String): Map<String, String> {
    Intrinsics.checkNotNullParameter(s, s1)
    return mapOf(Pair(s2, s3))
}

fun newCheckedInstance(o: Any?): Ref.ObjectRef<Any?> {
    g_2.K(o)
    return Ref.ObjectRef()
}

fun putFloatParam(f: Float, sink: d3_2, s: String) {
    sink.c(h_2(f), s)
}

fun validateCodes(i1: Int, i2: Int, i3: Int, i5: Int, i6: Int) {
    a_2.c(i1)
    a_2.c(i2)
    a_2.c(i3)
    a_2.c(i5)
    a_2.c(i6)
}

/**
 * If s equals s1, including both being null, the second put wins and the map ends with i2 under
 * that key.
 */
fun putTwoEntries(i1: Int, map: HashMap<String?, Int>, s: String?, i2: Int, s1: String?) {
    map[s] = i1
    map[s1] = i2
}

fun appendLongValue(l: Long, s: String?, builder: StringBuilder) {
    builder.append(z_2.i(l) as Any?)
    builder.append(s)
}

@Throws(Exception::class)
fun closeResource(closeable: AutoCloseable?) {
    // A null argument matches none of the type checks and ends in IllegalArgumentException.
    if (closeable is AutoCloseable) {
        closeable.close()
        return
    }
    if (closeable is ExecutorService) {
        val service = closeable
        if (service !== ForkJoinPool.commonPool()) {
            var terminated = service.isTerminated
            if (!terminated) {
                service.shutdown()
                var interruptRequested = 0
                // Waits in one-day slices until the service terminates; the first interrupt
                // triggers shutdownNow once, and later interrupts only retry the wait.
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (interruptRequested == 0) {
                            service.shutdownNow()
                            interruptRequested = 1
                        }
                    }
                }
                // The swallowed interrupt is set again on the thread so callers can still see it.
                if (interruptRequested != 0) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (closeable is TypedArray) {
        closeable.recycle()
        return
    }
    if (closeable !is MediaMetadataRetriever) {
        throw IllegalArgumentException()
    }
    closeable.release()
}

fun logConcatenated(s: String, s1: String?) {
    FlDebugLog.write(StringBuilder(s).append(s1).toString())
}

fun resetAndSeek(source: b_2, l: Long) {
    source.a().f()
    source.f(l)
}
