/*
 * Gathers unrelated helpers: an instance that turns side-sheet measurements into offsets for one
 * edge, plus static functions for location and notification checks, small neural-network
 * operations on flat float arrays, Compose composition helpers, executor and close helpers, and
 * charset conversion. Each tensor routine reads dimensions from the tensor's a array and values
 * from its c array in row-major order. When rd.a_2.b(AppHelpers::class.java) is true, each one
 * returns null or leaves its argument untouched. Any Throwable goes to rd.a_2.a instead of being
 * thrown. The in-place routines mutate their argument, and dense builds on matMul.
 * provideContentState passes the source's bits of its change mask on to rememberContentState.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.Paint
import android.hardware.camera2.CameraDevice
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.y1
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import logging.logPush
import aw.j_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n2_2
import ev.n_2
import g3.e_2
import androidx.compose.ui.unit.LayoutDirection
import hd.f_2
import java.lang.reflect.Method
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import k3.u_2
import kotlin.jvm.internal.Ref
import installation.b0_2
import pu.e0_2
import r3.g1_2
import r3.q1_2
import r3.s1_2
import r3.z_2
import rv.d2_2
import rv.e2_2
import rv.u1_2
import v2.s0_2
import v2.t0_2
import w.a1_2
import w.b1_2

// Side sheet edge helper: mode 0 works on the left edge, any other mode on the right edge.
class AppHelpers(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val mode: Int) {
   /**
    * The value passed as leftMargin is written to leftMargin for mode 0 and to rightMargin for any
    * other mode, so the margin lands on the edge this instance handles.
    */
   fun setStartMargin(params: ViewGroup.MarginLayoutParams, leftMargin: Int) {
      when (this.mode) {
         0 -> params.leftMargin = leftMargin
         else -> params.rightMargin = leftMargin
      }
   }

   /**
    * For mode 0, with behavior.n = 10 and behavior.o = 4, the result is 14. For other modes, with
    * m = 1080, l = 300 and o = 16, it is 1080 - 300 - 16 = 764. Both results are clamped so they
    * never go below 0.
    */
   fun getExpandedOffset(): Int {
      return when (this.mode) {
         0 -> Math.max(0, this.behavior.n + this.behavior.o)
         else -> Math.max(0, this.behavior.m - this.behavior.l - this.behavior.o)
      }
   }

   /**
    * Unlike getExpandedOffset, no clamp is applied: for mode 0 with l = 300 and o = 16 the result
    * is -316. Other modes return behavior.m as it stands.
    */
   fun getCollapsedOffset(): Int {
      return when (this.mode) {
         0 -> -this.behavior.l - this.behavior.o
         else -> this.behavior.m
      }
   }

   /**
    * Mode 0 measures from the view's right side plus o, and other modes from its left side minus
    * o. For example, a view with left 780 and o = 16 gives 764 for a non-zero mode.
    */
   fun getSheetEdgeOffset(view: View): Int {
      return when (this.mode) {
         0 -> view.right + this.behavior.o
         else -> view.left - this.behavior.o
      }
   }

   /**
    * The two modes map to the constants 1 and 0, the reverse of the mode values themselves.
    */
   fun getSwipeDirection(): Int {
      return when (this.mode) {
         0 -> 1
         else -> 0
      }
   }

   companion object {
      @JvmField
      var enabled: Boolean = false

      @JvmField
      var cachedMethod: Method? = null

      /**
       * Either the fine or the coarse grant is enough for this to return true.
       */
      @JvmStatic
      fun hasLocationPermission(context: Context): Boolean {
         return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") || hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
      }

      @JvmStatic
      fun hasBackgroundLocation(context: Context?): Boolean {
         // A null context is treated as having no permission at all.
         if (context == null) {
            return false
         } else {
            val hasLocation = hasLocationPermission(context)
            // ACCESS_BACKGROUND_LOCATION only exists from API 29, so on older levels a foreground
            // grant already covers background use.
            return if (Build.VERSION.SDK_INT < 29) {
               hasLocation
            } else {
               hasLocation && hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
            }
         }
      }

      /**
       * checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other result, including a
       * denial, counts as missing.
       */
      @JvmStatic
      fun hasPermission(context: Context, perm: String): Boolean {
         return c6.b_2.checkSelfPermission(context, perm) == 0
      }

      @JvmStatic
      fun requestLocationPermissions(mActivity: FragmentActivity) {
         // Only on API 29 exactly can background location be asked for together with the
         // foreground permissions. The fine grant is checked first, then the background grant, and
         // at most one request is made per call. 19500 is the request code that comes back in the
         // activity's permission result callback.
         if (Build.VERSION.SDK_INT == 29) {
            if (!hasPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION")) {
               ActivityCompat.requestPermissions(mActivity, arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), 19500)
               return
            }

            // This branch is reached only once fine location is already granted, so the request
            // adds the background grant.
            if (!hasPermission(mActivity, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
               ActivityCompat.requestPermissions(mActivity, arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 19500)
               return
            }
         } else if (!hasPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            // On every level other than 29, only the foreground pair is requested, and once fine
            // location is held nothing is requested.
            ActivityCompat.requestPermissions(mActivity, arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), 19500)
            return
         }

      }

      /**
       * Above API 30 (Android 12 onward) the user can grant approximate location alone. This
       * returns true only in that state: coarse granted and fine not granted.
       */
      @JvmStatic
      fun hasApproximateLocationOnly(context: Context): Boolean {
         return Build.VERSION.SDK_INT > Build.VERSION_CODES.R && hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) && !hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
      }

      /**
       * This never returns normally. Every call ends in IllegalArgumentException, with the key
       * named in the message.
       */
      @JvmStatic
      fun throwMissingSavedState(key: String) {
         throw IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
      }

      // Max pooling over the time axis of a [batch, length, channels] tensor.
      @JvmStatic
      fun maxPool1D(x: hd.a_2, poolSize: Int): hd.a_2? {
         // The same guard opens every tensor routine here: when rd.a_2.b reports true for this
         // class, no work is done and null comes back.
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val shape = x.a
            val batch = shape[0]
            val length = shape[1]
            val channels = shape[2]
            // The window moves with stride 1 and no padding. With length 5 and poolSize 2 there
            // are 4 outputs, and output t = 1 is the max of input steps 1 and 2. If poolSize
            // exceeds length, outLength is zero or negative.
            val outLength = length - poolSize + 1
            val result = hd.a_2(intArrayOf(batch, outLength, channels))
            val input = x.c
            val output = result.c
            for (n in 0 until batch) {
               for (ch in 0 until channels) {
                  for (t in 0 until outLength) {
                     // Both indices share the t * channels step offset. The input index is then
                     // moved by k * channels to reach step t + k of the same batch and channel.
                     val offset = t * channels
                     val outIdx = n * outLength * channels + offset + ch
                     val inIdx = n * length * channels + offset + ch
                     // Starting from negative infinity lets the first real value in the window
                     // always replace the seed.
                     output[outIdx] = Float.NEGATIVE_INFINITY
                     for (k in 0 until poolSize) {
                        output[outIdx] = Math.max(output[outIdx], input[k * channels + inIdx])
                     }
                  }
               }
            }
            return result
         } catch (e: Throwable) {
            // Any failure, such as a shape with fewer than three entries or an index past the
            // data, is reported through rd.a_2.a, and the caller gets null instead of an
            // exception.
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      @JvmStatic
      fun matMul(x: hd.a_2, w: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            // Only the row count is taken from x. Its column count is assumed to equal w.a[0],
            // because each row is read as inFeatures consecutive values.
            val rows = x.a[0]
            val wShape = w.a
            val inFeatures = wShape[0]
            val outFeatures = wShape[1]
            val result = hd.a_2(intArrayOf(rows, outFeatures))
            val input = x.c
            val weights = w.c
            val output = result.c
            for (i in 0 until rows) {
               for (j in 0 until outFeatures) {
                  val outIdx = i * outFeatures + j
                  output[outIdx] = 0.0f
                  // For example, x = [[1, 2]] and w = [[3], [4]] give output[0] = 1 * 3 + 2 * 4 =
                  // 11. Each cell is reset to 0 before summing because the new tensor's contents
                  // are not relied on.
                  for (k in 0 until inFeatures) {
                     val sum = output[outIdx]
                     output[outIdx] = input[i * inFeatures + k] * weights[k * outFeatures + j] + sum
                  }
               }
            }
            return result
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      @JvmStatic
      fun recordEventsResult(execution: fc.a_2, events: List<gc.a_2>, code: Int, message: String) {
         // An empty batch records nothing at all, not even a sent or dropped count.
         if (events.isEmpty()) {
            return
         }
         // Any status from 200 to 299 counts as delivered and records only the number of events
         // sent.
         if (code in 200..299) {
            (execution as fc.c_2).t.f(fc.c_2.c_3.b_2("analytics.events.sent", events.size.toLong()))
            return
         }
         // execution must be an fc.c_2. Any other implementation fails here with
         // ClassCastException, which this method does not catch.
         val commands = (execution as fc.c_2).t
         commands.f(fc.c_2.c_3.b_2("analytics.events.dropped", events.size.toLong()))
         val serialized = events.map { it.a() }
         // For 3 events rejected with code 503, the dropped counter gets 3, and the payload
         // carries each event's a() form, count 3, code 503 and the message.
         val data = mapOf(Pair("events", serialized), Pair("count", events.size), Pair("code", code), Pair("message", message))
         // The timestamp is in seconds with a fractional part, because the milliseconds are
         // divided by 1000.0, not 1000.
         val payload = fc.m_2("analytics.events.dropped", System.currentTimeMillis() / 1000.0, data)
         commands.f(fc.c_2.c_3.a_2(payload))
      }

      @JvmStatic
      fun reluInPlace(x: hd.a_2) {
         if (!rd.a_2.b(AppHelpers::class.java)) {
            try {
               val data = x.c
               // NaN compares false with 0, so NaN values are left as they are, and only negative
               // values become 0.
               for (i in data.indices) {
                  if (data[i] < 0f) data[i] = 0f
               }
            } catch (e: Throwable) {
               rd.a_2.a(AppHelpers::class.java, e)
            }
         }
      }

      // Row-wise softmax of a [rows, cols] tensor.
      @JvmStatic
      fun softmaxInPlace(x: hd.a_2) {
         if (!rd.a_2.b(AppHelpers::class.java)) {
            try {
               val rows = x.a[0]
               val cols = x.a[1]
               val data = x.c
               for (row in 0 until rows) {
                  val start = row * cols
                  val end = start + cols
                  // The row maximum is subtracted before exp so every exponent is at most 0. That
                  // keeps exp from overflowing to infinity on large inputs without changing the
                  // resulting ratios.
                  var maxVal = Float.NEGATIVE_INFINITY
                  for (i in start until end) {
                     val value = data[i]
                     if (value > maxVal) maxVal = value
                  }

                  var sum = 0f
                  for (i in start until end) {
                     // For the row [1, 2, 3], the max is 3, the exps are about 0.135, 0.368 and 1,
                     // and their sum is 1.503. Dividing by the sum yields about 0.090, 0.245 and
                     // 0.665.
                     data[i] = Math.exp((data[i] - maxVal).toDouble()).toFloat()
                     sum += data[i]
                  }
                  for (i in start until end) {
                     // Each row sums to 1 after this step. A row with zero columns skips all three
                     // loops.
                     data[i] = data[i] / sum
                  }
               }
            } catch (e: Throwable) {
               rd.a_2.a(AppHelpers::class.java, e)
            }
         }
      }

      @JvmStatic
      fun toPaintCap(strokeCap: Int): Paint.Cap {
         // 0 and any value not matched by q1_2.b or q1_2.c fall back to BUTT.
         return when (strokeCap) {
            0 -> Paint.Cap.BUTT
            q1_2.b -> Paint.Cap.ROUND
            q1_2.c -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
         }
      }

      @JvmStatic
      fun toPaintJoin(strokeJoin: Int): Paint.Join {
         // Unmatched values fall back to MITER, the same as 0.
         return when (strokeJoin) {
            0 -> Paint.Join.MITER
            s1_2.b -> Paint.Join.ROUND
            s1_2.c -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
         }
      }

      // Rounds to one decimal place, half up on the truncated value.
      @JvmStatic
      fun formatFloat(value: Float): String {
         if (value.isNaN()) return "NaN"
         if (value.isInfinite()) return if (value < 0f) "-Infinity" else "Infinity"
         // digits is always 1, so factor is 10 and one decimal place is kept.
         val digits = Math.max(1, 0)
         val factor = Math.pow(10.0, digits.toDouble()).toFloat()
         val scaled = value * factor
         val truncated = scaled.toInt()
         // For 2.75, scaled is 27.5 and truncated is 27. Since 0.5 >= 0.5, the result is 28 / 10 =
         // 2.8. For 3.14159, the remainder 0.4159 keeps 31, giving 3.1.
         val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
         // Because digits is positive, the Float text is returned, such as "2.8". Whole values
         // still get ".0".
         return if (digits > 0) rounded.toString() else rounded.toInt().toString()
      }

      @JvmStatic
      fun transpose2D(x: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val rows = x.a[0]
            val cols = x.a[1]
            val result = hd.a_2(intArrayOf(cols, rows))
            val input = x.c
            val output = result.c
            for (i in 0 until rows) {
               for (j in 0 until cols) {
                  // In a [2, 3] input, element (0, 2) at flat index 2 moves to output index 2 * 2
                  // + 0 = 4 of the [3, 2] result.
                  output[j * rows + i] = input[i * cols + j]
               }
            }
            return result
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      // Reverses the axes of a 3D tensor: [d0, d1, d2] -> [d2, d1, d0].
      @JvmStatic
      fun transpose3D(x: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val shape = x.a
            val d0 = shape[0]
            val d1 = shape[1]
            val d2 = shape[2]
            val result = hd.a_2(intArrayOf(d2, d1, d0))
            val input = x.c
            val output = result.c
            for (i in 0 until d0) {
               for (j in 0 until d1) {
                  for (k in 0 until d2) {
                     // With shape [2, 3, 4], element (1, 0, 2) is read from 1 * 12 + 0 * 4 + 2 =
                     // 14. It is written to 2 * 6 + 0 * 2 + 1 = 13 in the [4, 3, 2] output.
                     output[j * d0 + k * d0 * d1 + i] = input[j * d2 + i * d1 * d2 + k]
                  }
               }
            }
            return result
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      @JvmStatic
      fun provideLtrLayout(content: (q_2, Int) -> Unit, composer: q_2, changed: Int) {
         val composerImpl = composer as t_2
         composerImpl.e0(-1103545546)
         // content is run with the LayoutDirection.Ltr value provided only when S returns true.
         // Otherwise V is called and content is not run this pass.
         if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            d0_2.a(l4.q1_2.n.c(LayoutDirection.Ltr), content, composerImpl, 56)
         } else {
            composerImpl.V()
         }
         // When the composer yields a scope, a lambda built from the same changed and content is
         // stored in its d field so this function can be run again with the same arguments.
         val scope = composerImpl.t()
         if (scope != null) {
            scope.d = h3.LtrLayoutRestartLambda(changed, content)
         }
      }

      @JvmStatic
      fun provideContentState(modifier: u_2, compositionLocal: o2_2, source: n_2, content: g3.d_2, composer: q_2, changed: Int) {
         val composerImpl = composer as t_2
         composerImpl.e0(-714464401)
         // Each parameter owns two bits of changed (bits 1-2, 4-5, 7-8 and 10-11). When the caller
         // left a parameter's bits at zero, the composer is asked about it: changed sets 4, 32,
         // 256 or 2048, and unchanged sets 2, 16, 128 or 1024.
         var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.f(modifier)) 4 else 2) or changed
         } else {
            changed
         }
         if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(compositionLocal)) 32 else 16)
         }
         if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.h(source)) 256 else 128)
         }
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 2048 else 1024)
         }
         // 0x493 is 1171, which covers bit 0 and the low marker bit of each parameter. If all four
         // parameters carry the unchanged marker and bit 0 is clear, the masked value is 1170 = 2
         // + 16 + 128 + 1024, and S gets false.
         if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
            // When N() returns the p_2.a sentinel, a new holder from d0_2.o is built and stored
            // with n0, so later passes get the same instance back.
            var remembered = composerImpl.N()
            if (remembered === p_2.a) {
               remembered = d0_2.o(null, o1_2.c)
               composerImpl.n0(remembered)
            }
            val state = remembered as y1
            // Shifting right by 6 moves the source's bits 7-8 down to bits 1-2. A source marked
            // changed (256) becomes 4, which rememberContentState reads as changed.
            val contentState = rememberContentState(source, composerImpl, (dirty shr 6) and 0xe)
            d0_2.a(compositionLocal.c(contentState), e_2.e(274270255, composerImpl, o2.d_2(modifier, state, content, contentState)), composerImpl, 56)
         } else {
            composerImpl.V()
         }
         val scope = composerImpl.t()
         if (scope != null) {
            scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ContentStateRestartLambda(modifier, compositionLocal, source, content, changed)
         }
      }

      @JvmStatic
      fun newJob(): CompletableJob {
         // A null parent makes this a root job, so no other job's cancellation reaches it.
         return Job(null)
      }

      @JvmStatic
      fun createStateFlow(initialValue: Int, scope: CoroutineScope, upstream: rv.m_2): u1_2 {
         // Both counters start at initialValue and are shared by reference with the n2_2 block.
         // The resulting flow is started in scope with initialValue as its first value.
         val first = Ref.IntRef()
         first.element = initialValue
         val second = Ref.IntRef()
         second.element = initialValue
         return rv.y_2.w(rv.y_2.h(n2_2(second, upstream, first, null)), scope, d2_2.a(e2_2.a, 3), e0_2(initialValue))
      }

      // Adds a per-channel bias to every row of a 3D tensor.
      @JvmStatic
      fun addBiasInPlace(x: hd.a_2, bias: hd.a_2) {
         if (!rd.a_2.b(AppHelpers::class.java)) {
            try {
               val shape = x.a
               val d0 = shape[0]
               val d1 = shape[1]
               val d2 = shape[2]
               val data = x.c
               val biasData = bias.c
               for (i in 0 until d0) {
                  for (j in 0 until d1) {
                     for (k in 0 until d2) {
                        // The bias is indexed only by the last axis. With bias [0.1, 0.2] and d2 =
                        // 2, every element at k = 1 gains 0.2. bias must hold at least d2 values.
                        data[j * d2 + i * d1 * d2 + k] += biasData[k]
                     }
                  }
               }
            } catch (e: Throwable) {
               rd.a_2.a(AppHelpers::class.java, e)
            }
         }
      }

      /** The name the push and location callers use: notifications on and no channel switched off. */
      @JvmStatic
      fun hasNoBlockedChannels(context: Context?): Boolean = areNotificationsEnabled(context)

      /** Removes the app's shown notifications (MainActivity does this on logout). */
      @JvmStatic
      fun clearNotifications() = NotificationManagerCompat.from(com.brilabex.garvivo.android.App.instance).cancelAll()

      @JvmStatic
      fun areNotificationsEnabled(context: Context?): Boolean {
         // A null context is reported as disabled without touching the manager.
         if (context != null) {
            try {
               val manager = NotificationManagerCompat.from(context)
               if (manager.areNotificationsEnabled()) {
                  // A channel with importance 0 is switched off, which counts as disabled
                  return manager.notificationChannels.firstOrNull { channel ->
                     channel.importance == 0
                  } == null
               }
            } catch (e: Throwable) {
               // Any failure while querying the manager or its channels is logged and treated as
               // disabled.
               logPush("areNotificationsEnabled error = ${e.message}")
               return false
            }
         }
         return false
      }

      @JvmStatic
      fun rememberContentState(source: n_2, composer: q_2, changed: Int): o2.b_2 {
         // When the caller's bits for source are 0, the composer is asked whether source changed.
         // A value of 4 marks it changed outright, and 2 keeps the remembered state.
         val sourceChanged = (((changed and 0xe) xor 6) > 4 && (composer as t_2).f(source)) || (changed and 6) == 4
         val composerImpl = composer as t_2
         var remembered = composerImpl.N()
         val empty = p_2.a
         // A new content state is built when the source changed or the slot is still empty.
         // Otherwise the instance from the last pass is reused.
         if (sourceChanged || remembered === empty) {
            remembered = o2.b_2(source)
            composerImpl.n0(remembered)
         }
         val contentState = remembered as o2.b_2
         val stateChanged = composerImpl.f(contentState)
         var effect = composerImpl.N()
         // The effect lambda is rebuilt only when the content state itself differs from the one
         // remembered, so an unchanged state keeps the same lambda.
         if (stateChanged || effect === empty) {
            effect = kp.m_2(contentState, 15)
            composerImpl.n0(effect)
         }
         @Suppress("UNCHECKED_CAST")
         x0_2.b(contentState, effect as Function1<Any?, Nothing>, composerImpl)
         return contentState
      }

      @JvmStatic
      fun newSingleThreadExecutor(executorName: String): ExecutorService {
         // The counter starts at 1 and is shared with the thread factory for every thread this
         // executor creates.
         val threadCount = AtomicLong(1L)
         val threadFactory = com.android.billingclient.api.d_2(executorName, threadCount)
         // With an unbounded queue, tasks are only rejected after shutdown, and DiscardPolicy then
         // drops them without an exception.
         val policy = ThreadPoolExecutor.DiscardPolicy()
         // The single core thread plus the FIFO queue run tasks one at a time in submission order.
         // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to
         // resize the pool.
         val service = Executors.unconfigurableExecutorService(ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(), threadFactory, policy))
         // Each call registers one more JVM shutdown hook, named after executorName, that receives
         // this service.
         Runtime.getRuntime().addShutdownHook(Thread(b0_2(executorName, service), "Crashlytics Shutdown Hook for " + executorName))
         return service
      }

      @JvmStatic
      fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
         // A null closeable is ignored, whether or not there is a cause.
         if (closeable != null) {
            // With a pending cause, a failure while closing is added to cause as suppressed instead of
            // being thrown, so cause stays the exception that propagates.
            if (cause != null) {
               try {
                  a8.d_2.u(closeable)
               } catch (suppressed: Throwable) {
                  cause.addSuppressed(suppressed)
               }
               return
            }
            // Without a pending cause, close() is called directly, and anything it throws reaches
            // the caller.
            when (closeable) {
               is AutoCloseable -> closeable.close()
               is ExecutorService -> {
                  val service = closeable
                  if (service !== ForkJoinPool.commonPool()) {
                     var terminated = service.isTerminated
                     if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                           try {
                              terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                           } catch (e: InterruptedException) {
                              if (!interrupted) {
                                 service.shutdownNow()
                                 interrupted = true
                              }
                           }
                        }
                        if (interrupted) {
                           Thread.currentThread().interrupt()
                        }
                     }
                  }
               }
               is TypedArray -> closeable.recycle()
               is MediaMetadataRetriever -> closeable.release()
               else -> throw IllegalArgumentException()
            }
         }
      }

      // Concatenates [rows, cols_i] tensors along the column axis.
      @JvmStatic
      fun concatenate(tensors: Array<hd.a_2>): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            // The row count comes from the first tensor only. An empty array fails here and yields
            // null through the catch.
            val batch = tensors[0].a[0]
            var totalDim = 0
            for (i in 0 until tensors.size) {
               totalDim += tensors[i].a[1]
            }

            val out = hd.a_2(intArrayOf(batch, totalDim))
            val output = out.c

            for (i in 0 until batch) {
               // For inputs [2, 3] and [2, 2], totalDim is 5. Row 1 starts at offset 5: the first
               // tensor's row fills 5-7 and the second tensor's row fills 8-9.
               var offset = i * totalDim
               for (tensor in tensors) {
                  val srcDim = tensor.a[1]
                  System.arraycopy(tensor.c, i * srcDim, output, offset, srcDim)
                  offset += srcDim
               }
            }

            return out
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      // 1D convolution of a [batch, length, inChannels] tensor with a [kernel, inChannels, outChannels] filter.
      @JvmStatic
      fun conv1D(x: hd.a_2, w: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val shape = x.a
            val batch = shape[0]
            val length = shape[1]
            val inChannels = shape[2]
            val filterShape = w.a
            val kernel = filterShape[0]
            // This is a valid convolution with stride 1 and no padding, so length 10 with kernel 3
            // gives 8 output steps.
            val outLength = length - kernel + 1
            val outChannels = filterShape[2]
            val result = hd.a_2(intArrayOf(batch, outLength, outChannels))
            val input = x.c
            val output = result.c
            val weights = w.c
            for (n in 0 until batch) {
               for (o in 0 until outChannels) {
                  for (t in 0 until outLength) {
                     var sum = 0.0f
                     for (k in 0 until kernel) {
                        for (ci in 0 until inChannels) {
                           // The input index selects step t + k of batch n and channel ci. The
                           // weight index walks the [kernel, inChannels, outChannels] layout to
                           // column o.
                           sum = input[(k + t) * inChannels + length * inChannels * n + ci] * weights[(k * inChannels + ci) * outChannels + o] + sum
                        }
                     }
                     output[t * outChannels + outLength * outChannels * n + o] = sum
                  }
               }
            }
            return result
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      @JvmStatic
      fun combineStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
         // An empty list gets a b1_2 instance, and a single callback is returned as-is without
         // wrapping. Only two or more are combined into an a1_2.
         if (callbacks.isEmpty()) {
            return b1_2()
         }
         if (callbacks.size == 1) {
            return callbacks[0]
         }
         return a1_2(callbacks)
      }

      @JvmStatic
      fun decodeToString(decoder: CharsetDecoder, input: j_2): String {
         // input.buffer.c is a Long, so it is clamped to Int.MAX_VALUE before being used as the
         // StringBuilder capacity.
         val capacity = Math.min(Int.MAX_VALUE.toLong(), input.buffer.c).toInt()
         val builder = StringBuilder(capacity)
         val charset = decoder.charset()
         // Only the decoder's charset is consulted. UTF-8 input goes through aw.k_2.g, and every
         // other charset is decoded from the full byte array.
         if (charset == Charsets.UTF_8) {
            builder.append(aw.k_2.g(input))
         } else {
            kt.a_2.a(input)
            // -1 is passed as the byte count for this read, and the bytes are then decoded with
            // the decoder's charset through the String constructor.
            val bytes = aw.k_2.f(input, -1)
            val byteString = bw.a_2(bytes, null, null)
            val targetCharset = decoder.charset()
            builder.append(String(byteString.a, targetCharset))
         }
         return builder.toString()
      }

      @JvmStatic
      fun dense(x: hd.a_2, w: hd.a_2, b: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val rows = x.a[0]
            val cols = b.a[0]
            // If matMul returns null, the !! throws NullPointerException, which the catch below
            // reports and turns into a null result.
            val result = matMul(x, w)!!
            val biasData = b.c
            val output = result.c
            for (i in 0 until rows) {
               for (j in 0 until cols) {
                  // The column count comes from b.a[0] and must match w.a[1], because each output
                  // row is offset by cols.
                  output[i * cols + j] += biasData[j]
               }
            }
            return result
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      // Looks up the embedding row of each of the 128 tokens of every text.
      @JvmStatic
      fun embed(texts: Array<String>, w: hd.a_2): hd.a_2? {
         if (rd.a_2.b(AppHelpers::class.java)) {
            return null
         }
         try {
            val batchSize = texts.size
            val hiddenSize = w.a[1]
            val out = hd.a_2(intArrayOf(batchSize, 128, hiddenSize))
            val output = out.c
            val embeddings = w.c
            for (b in 0 until batchSize) {
               // Indices 0 through 127 of the token array are read, so f_2.a.c must return at
               // least 128 ids for each text.
               val tokens = f_2.a.c(texts[b])
               for (i in 0 until 128) {
                  // With hiddenSize 64, token id 5 copies weights from offset 320. The row lands
                  // at 64 * i + 64 * 128 * b, so token i of text b fills its own row.
                  System.arraycopy(embeddings, tokens[i] * hiddenSize, output, hiddenSize * i + hiddenSize * 128 * b, hiddenSize)
               }
            }
            return out
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
            return null
         }
      }

      @JvmStatic
      fun encodeToBuffer(encoder: CharsetEncoder, input: CharSequence, from: Int, to: Int): aw.a_2 {
         val buffer = aw.a_2()
         var start = from
         // When from is at or past to, nothing is encoded and an empty buffer is returned.
         if (start < to) {
            do {
               val bytes = gd.d_2.r(encoder, input, start, to)
               buffer.n(bytes.size, bytes)
               val length = bytes.size
               // check throws IllegalStateException if a negative chunk length ever comes back.
               check(length >= 0)
               start += length
            } while (start < to)
         }
         return buffer
      }

      @JvmStatic
      fun isEqual(first: Long, second: Long): Boolean {
         return first == second
      }

      // Collapses every axis after the first into one: [d0, d1, ..., dn] -> [d0, d1 * ... * dn].
      @JvmStatic
      fun flatten(x: hd.a_2) {
         // The guard is evaluated once before the try. When it is true, x is left exactly as it
         // was.
         val crashed = rd.a_2.b(AppHelpers::class.java)
         try {
            if (!crashed) {
               val shape = x.a
               // A tensor with a single axis keeps its shape and data.
               if (1 < shape.size) {
                  val length = shape.size
                  var size = 1
                  // The product of every axis after the first becomes the second dimension, so [2,
                  // 3, 4] becomes [2, 12].
                  for (i in 1 until length) {
                     size *= x.a[i]
                  }
                  val newShape = intArrayOf(x.a[0], size)
                  x.a = newShape
                  // A new data array is sized by hd.a_2.a_3.a for the new shape. The old values
                  // are copied up to the smaller of x.b and that size, and x.b then takes the new
                  // size.
                  val capacity = hd.a_2.a_3.a(hd.a_2.d, newShape)
                  val data = FloatArray(capacity)
                  System.arraycopy(x.c, 0, data, 0, Math.min(x.b, capacity))
                  x.c = data
                  x.b = capacity
               }
            }
         } catch (e: Throwable) {
            rd.a_2.a(AppHelpers::class.java, e)
         }
      }

      @Suppress("DEPRECATION", "UNUSED_VARIABLE")
      @JvmStatic
      fun readPrefetchOptions(bundle: Bundle) {
         // From API 33 the source origin is read through a5.c_2.f, and earlier levels use the
         // deprecated untyped getParcelable for the same key.
         if (Build.VERSION.SDK_INT >= 33) {
            val sourceOrigin = a5.c_2.f(bundle, "androidx.browser.customtabs.PrefetchOptions.KEY_SOURCE_ORIGIN") as Uri?
         } else {
            val sourceOrigin = bundle.getParcelable<Uri>("androidx.browser.customtabs.PrefetchOptions.KEY_SOURCE_ORIGIN")
         }
         bundle.getBoolean("androidx.browser.customtabs.PrefetchOptions.KEY_REQUIRES_ANONYMOUS_IP_WHEN_CROSS_ORIGIN")
      }

      // Builds the default colors once and caches them on the scheme.
      @JvmStatic
      fun defaultColors(scheme: s0_2): v2.d0_2 {
         // scheme.Z caches the colors. The first call builds them, including a copy at alpha 0.38,
         // and later calls return the same instance.
         val cached = scheme.Z
         if (cached == null) {
            val role = y2.s_2.a
            val colors = v2.d0_2(t0_2.d(scheme, role), t0_2.a(scheme, t0_2.d(scheme, role)),
               g1_2.j(z_2.b(t0_2.d(scheme, y2.s_2.d), y2.s_2.f), t0_2.d(scheme, role)),
               z_2.b(t0_2.a(scheme, t0_2.d(scheme, role)), 0.38F), null)
            scheme.Z = colors
            return colors
         }
         return cached
      }

      @JvmStatic
      fun getMessagingPreferences(context: Context): SharedPreferences {
         val applicationContext = context.applicationContext
         // The application context is preferred so the preferences are not tied to a short-lived
         // context. Mode 0 is MODE_PRIVATE.
         return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
      }

      // Whether the location service is on.
      @JvmStatic
      fun getBoolean(context: Context): Boolean =
         (context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?)?.isLocationEnabled == true
   }
}
