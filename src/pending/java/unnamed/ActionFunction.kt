/*
 * Packs many unrelated zero-argument actions into one Function0 class. The constructor stores a
 * target object and an integer kind, and each invoke switches on kind, casts target to the type
 * that branch expects and runs that branch. The caller must pair each kind with a target of the
 * matching type, since a mismatch only fails as a ClassCastException when invoke runs. Most
 * branches read, create or flag something on the target; larger ones track open files in a set
 * shared across instances under a lock, mark map entries, and decode a bitmap with sampling,
 * scaling, flipping and rotation.
 */
package unnamed

import a4.d_2
import a4.g_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.layout.k_2
import com.amplitude.android.internal.locators.ComposeViewTargetLocator
import com.google.protobuf.t2_2
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.utils.Logger2
import d.h_2
import d7.j_2
import d7.p_2
import f4.n1_2
import f4.t0_2
import g4.e_2
import h4.h0_2
import h4.i1_2
import i4.k1_2
import i4.n0_2
import i5.d0_2
import ia.f_2
import ia.l_2
import ia.m_2
import java.io.File
import java.math.BigInteger
import java.util.HashSet
import k5.w_2
import kotlin.jvm.internal.Lambda
import s1.e0_2
import x2.c_2

/**
 * Extends Lambda with arity 0, so an instance reports zero parameters and can be passed wherever a
 * Function0 is expected.
 */
class ActionFunction : Lambda<Any?>, Function0<Any?> {
    /**
     * Selects the branch in invoke; values outside 0 to 28, negatives included, fall to the final
     * else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped payload that each branch casts; it is never replaced after construction.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Returns the first element whose t.b.f() is true; an empty list or no match gives
                // null.
                for (o in (target as List<*>)) {
                    val t = o as t0_2
                    if (t.b.f()) return t
                }
                return null
            }
            1 -> return (target as d_2).d
            2 -> return (target as g_2).R0()
            3 -> {
                val h = target as h_2
                h.c(true)
                return Unit
            }
            4 -> {
                val p = target as p_2
                val file = p.a.invoke() as File
                val path = file.absolutePath
                // The check and the add both happen under the lock p_2.l, so two threads cannot
                // both register one path. Nothing here removes a path, so a second invoke for the
                // same absolute path throws, even from this same instance.
                synchronized(p_2.l) {
                    val files = p_2.k
                    if (files.contains(path)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).".toString()
                        )
                    }
                    files.add(path)
                }
                return file
            }
            5 -> {
                val n = target as n1_2
                val m = n.a()
                val snapshot = m.a.o()
                val expected = (snapshot as c_2.a_2).a.c
                val actual = m.n
                // Nothing happens unless m.n differs from the value read through the snapshot;
                // equal values return Unit right away.
                if (actual != expected) {
                    val gap = m.f
                    val controlBits = gap.c
                    val slots = gap.a
                    // limit is the index of the last metadata word scanned; with fewer than two
                    // words it is negative and the scan is skipped.
                    val limit = slots.size - 2
                    // Walks the map's metadata words and flags the entry of every occupied slot.
                    if (limit >= 0) {
                        var i = 0
                        while (true) {
                            var word = slots[i]
                            // Words for which this masked expression equals the constant are
                            // skipped; only the rest are examined byte by byte.
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                // lo is 1 only on the last word, because (i - limit).inv() is
                                // negative only when i equals limit. With limit 3, i = 0 scans 8
                                // lanes and i = 3 scans 7.
                                val lo = (i - limit).inv() ushr 31
                                val hi = 8 - lo
                                for (lane in 0 until hi) {
                                    val c = word and 0xFFL
                                    // A low byte below 128, meaning its top bit is clear, marks
                                    // the slot at word index times 8 plus lane; for i = 2 and lane
                                    // 5 that is entry 21.
                                    if (c < 128L) {
                                        val slotIndex = (i shl 3) + lane
                                        val entry = controlBits[slotIndex] as k_2.b_2
                                        entry.d = true
                                    }
                                    word = word shr 8
                                }
                                // Only the last word has a shortened lane count, so the outer loop
                                // stops there.
                                if (hi != 8) break
                            }
                            if (i == limit) break
                            i++
                        }
                    }
                    val inner = m.a
                    if (inner.g != null) {
                        if (!inner.F.e) {
                            h0_2.V(inner, false, 7)
                        }
                    } else if (!inner.q()) {
                        h0_2.X(inner, false, 7)
                    }
                }
                return Unit
            }
            6 -> {
                val e = target as e_2
                val localNodes = e.c
                val otherNodes = e.b
                val connections = e.e
                e.f = false
                // Modules are gathered in a set so each gets T0() once even when both walks add
                // it. Set order is unspecified, so those calls run in no fixed order.
                val resetNodes = HashSet<Any?>()

                val localStack = e.d
                val localArray = localStack.a
                val localSize = localStack.c
                // localArray and connections.a are walked in step, so index i in one pairs with
                // index i in the other; e_2.b is called only for entries whose n flag is set.
                for (i in 0 until localSize) {
                    val layer = localArray[i] as h0_2
                    val keys = connections.a[i] as g4.c_2
                    val resetKeys = layer.E.f
                    if (resetKeys.n) {
                        e_2.b(resetKeys, keys, resetNodes)
                    }
                }
                localStack.g()
                connections.g()

                val otherStack = otherNodes.a
                val otherSize = otherNodes.c
                for (i in 0 until otherSize) {
                    val module = otherStack[i] as h4.d_2
                    val localModule = localNodes.a[i] as g4.c_2
                    if (module.n) {
                        e_2.b(module, localModule, resetNodes)
                    }
                }
                otherNodes.g()
                localNodes.g()

                for (module in resetNodes) {
                    (module as h4.d_2).T0()
                }
                return Unit
            }
            7 -> {
                val callback = target as b4.g_2
                val file = callback.invoke() as File
                val suffix = nu.i.g(file)
                val required = "preferences_pb"
                // The suffix from nu.i.g must equal "preferences_pb" exactly, case included, or
                // the file is rejected before it is returned.
                if (suffix != required) {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: $required".toString()
                    )
                }
                return file
            }
            8 -> {
                val h = target as h0_2
                val lookahead = h.F
                val w = lookahead.p
                w.z = true
                val wrapper = lookahead.q
                if (wrapper != null) {
                    wrapper.t = true
                }
                return Unit
            }
            9 -> {
                val block = target as Function1<Any?, Unit>
                val snapshotObserver = i1_2.N
                block.invoke(snapshotObserver)
                // x is recomputed only after block has run, so it reflects whatever the block
                // changed on snapshotObserver.
                snapshotObserver.x =
                    snapshotObserver.o.a(snapshotObserver.r, snapshotObserver.t, snapshotObserver.s)
                return Unit
            }
            10 -> return (((target as ha.g_2).r as w3_2<*>).value) as qa.i
            11 -> {
                val preferences = target as j_2
                return hm.j_2(preferences)
            }
            12 -> {
                val watchdog = target as n0_2
                Logger2.r(watchdog.c, null)
                return Unit
            }
            13 -> return Unit
            14 -> {
                val k = target as k1_2
                val state = k.b as w3_2<*>
                if (state.value != null) {
                    throw ClassCastException()
                }
                return null
            }
            15 -> {
                val cleaner = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                // The element is read when invoke runs, not at construction, so the function
                // stored last in the ref is the one that runs.
                val action = cleaner.element as Function0<*>
                action.invoke()
                return Unit
            }
            16 -> {
                val view = target as d0_2
                val provider = d0_2.h(view)
                var flag = false
                // The result is true only when d0_2.h(view) is non-null, its f() returns true and
                // popupContentSize is set; any other case returns false.
                val active = if (provider != null && provider.f()) provider else null
                if (active != null && view.popupContentSize != null) {
                    flag = true
                }
                return flag
            }
            17 -> {
                val decoder = target as ia.b_2
                // Decodes in up to three reads: bounds only, then EXIF orientation if the policy
                // allows it, then the full decode. After each read, an error recorded in source.a
                // is rethrown before any result is used.
                val options = BitmapFactory.Options()
                val spec = decoder.b
                val bitSource = decoder.a
                val size = bitSource.k()
                val source = ia.b_2.b_3(size)
                val client = tc.g_2.n(source)
                options.inJustDecodeBounds = true
                // The bounds pass reads from client.peek() rather than client; the full decode
                // later reads client itself.
                val boundsStream = client.peek()
                BitmapFactory.decodeStream(t2_2(boundsStream, 4), null, options)
                val boundsError = source.a
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val base64 = options.outMimeType
                val policy = decoder.d.ordinal
                // Policy 0 never reads EXIF. Policy 1 reads it only for a MIME type listed in
                // m_2.a, so an unknown type is treated as unrotated. Policy 2 always reads it.
                val orientation = when (policy) {
                    0 -> ia.i.c
                    1, 2 -> {
                        if (policy == 1 && (base64 == null || !m_2.a.contains(base64))) {
                            ia.i.c
                        } else {
                            val exifStream = client.peek()
                            val exifReader = t2_2(exifStream, 4)
                            val provider = ia.j_2(exifReader)
                            val exif = n7.g_2(provider)
                            val exifNumber = exif.d(1, "Orientation")
                            // Orientation codes 2, 4, 5 and 7 count as flipped; any other code,
                            // including the default 1 passed to exif.d, does not.
                            val isFlipped = exifNumber in setOf(2, 7, 4, 5)
                            val rotationDegrees = exif.m()
                            ia.i(isFlipped, rotationDegrees)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val orientationError = source.a
                if (orientationError != null) {
                    throw orientationError
                }
                options.inMutable = false
                val colorSpace = spec.c
                val context = spec.a
                val inPreferredFileConfig = spec.d
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                val qualityFlag = spec.h
                options.inPremultiplied = qualityFlag
                var iconFlag = spec.b
                val isFlipped = orientation.a
                val rotation = orientation.b
                // Flipping or rotating later creates a new bitmap in the decoded config and draws
                // on it through a Canvas, which Android does not allow for HARDWARE bitmaps. A
                // null or HARDWARE request therefore becomes ARGB_8888 here.
                if ((isFlipped || rotation > 0) && (iconFlag == null || iconFlag == Bitmap.Config.HARDWARE)) {
                    iconFlag = Bitmap.Config.ARGB_8888
                }
                val downgradeHardware = spec.g
                // With spec.g set, an ARGB_8888 request for a JPEG drops to RGB_565; JPEG data
                // carries no alpha to lose.
                if (downgradeHardware && iconFlag == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    iconFlag = Bitmap.Config.RGB_565
                }
                val path = options.outConfig
                val highPrecisionFlag = path == Bitmap.Config.RGBA_F16
                val fallbackInColor = iconFlag != Bitmap.Config.HARDWARE
                // RGBA_F16 sources keep RGBA_F16 unless HARDWARE was requested; a null request
                // also becomes RGBA_F16 here.
                val finalConfig = if (highPrecisionFlag && fallbackInColor) Bitmap.Config.RGBA_F16 else iconFlag
                options.inPreferredConfig = finalConfig
                val cropParams = bitSource.h()
                // For an ia.p_2 source with size ra.h_2.c, no subsampling is done and the bitmap
                // is scaled from cropParams.a to the screen density.
                if (cropParams is ia.p_2 && inPreferredFileConfig == ra.h_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = cropParams.a
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val srcWidth = options.outWidth
                    // If the bounds pass gave no positive width or height, the image decodes at
                    // full resolution with no scaling.
                    if (srcWidth > 0) {
                        val srcHeight = options.outHeight
                        if (srcHeight > 0) {
                            // For 90 or 270 degrees the sides are swapped, so they are compared to
                            // the target as they will appear after rotation.
                            val (width, height) = if (rotation == 90 || rotation == 270) {
                                Pair(srcHeight, srcWidth)
                            } else {
                                Pair(srcWidth, srcHeight)
                            }
                            val typicalWidth = spec.e
                            val isCropped = inPreferredFileConfig == ra.h_2.c
                            val desiredWidth = if (isCropped) width else ua.e_2.e(inPreferredFileConfig.a, typicalWidth)
                            val desiredHeight = if (isCropped) height else ua.e_2.e(inPreferredFileConfig.b, typicalWidth)

                            // Integer ratios are rounded down to a power of two, and a ratio of 0
                            // is raised to 1 below. For example, 4000x3000 toward 1000x1000 gives
                            // ratios 4 and 3 and sample sizes 4 and 2, so ordinal 0 picks 2 and
                            // ordinal 1 picks 4.
                            val widthRatio = width / desiredWidth
                            val heightRatio = height / desiredHeight
                            val widthSampleSize = Integer.highestOneBit(widthRatio)
                            val heightSampleSize = Integer.highestOneBit(heightRatio)
                            var sampleSize = when (typicalWidth.ordinal) {
                                0 -> minOf(widthSampleSize, heightSampleSize)
                                1 -> maxOf(widthSampleSize, heightSampleSize)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sampledWidth = width / sampleSize.toDouble()
                            val sampledHeight = height / sampleSize.toDouble()
                            // In the example, sample 2 leaves 2000x1500 with fits 0.5 and about
                            // 0.667, and ordinal 0 takes about 0.667. Sample 4 leaves 1000x750
                            // with fits 1.0 and 1.333, and ordinal 1 takes 1.0, so no scaling
                            // follows.
                            val widthFit = desiredWidth / sampledWidth
                            val heightFit = desiredHeight / sampledHeight
                            val scaleFactor = when (typicalWidth.ordinal) {
                                0 -> maxOf(widthFit, heightFit)
                                1 -> minOf(widthFit, heightFit)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // With spec.f set, the scale is capped at 1.0, so the bitmap is never
                            // enlarged beyond its sampled size.
                            val finalScale = if (spec.f && scaleFactor > 1.0) 1.0 else scaleFactor
                            val isNativeScale = finalScale == 1.0
                            options.inScaled = !isNativeScale
                            if (!isNativeScale) {
                                // The scale is carried as inTargetDensity divided by inDensity,
                                // with Int.MAX_VALUE on one side. A scale of 2.0 sets the density
                                // to about half of Int.MAX_VALUE, and 0.5 sets the target to about
                                // half of it; large values keep the integer rounding error small.
                                if (finalScale > 1.0) {
                                    val preDensity = tu.c_2.a(Int.MAX_VALUE / finalScale)
                                    options.inDensity = preDensity
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    val postDensity = tu.c_2.a(Int.MAX_VALUE * finalScale)
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = postDensity
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // On failure, r0_2.r receives client and the error before the error is rethrown;
                // on success, client is closed only after the decode returns.
                var decodedBitmap: Bitmap? = try {
                    val bytes = t2_2(client, 4)
                    val bitmap = BitmapFactory.decodeStream(bytes, null, options)
                    bitmap
                } catch (thrown: Throwable) {
                    try {
                        throw thrown
                    } finally {
                        r0_2.r(client, thrown)
                    }
                }
                client.close()
                val decodeError = source.a
                if (decodeError != null) {
                    throw decodeError
                }
                if (decodedBitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The density is set to the screen density regardless of the inTargetDensity used
                // while decoding.
                decodedBitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = decodedBitmap.width / 2f
                    val centerY = decodedBitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0f, 0f, decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat())
                    // Maps the bounds through the matrix and shifts the result back to the origin.
                    // A 100x50 bitmap rotated 90 lands at x 25..75 and y -25..75, and a shift of
                    // (-25, 25) moves it to 0..50 by 0..100, matching the swapped 50x100 output.
                    matrix.mapRect(rect)
                    val dx = rect.left
                    val dy = rect.top
                    if (dx != 0f || dy != 0f) {
                        matrix.postTranslate(-dx, -dy)
                    }
                    val outputBitmap = if (rotation != 90 && rotation != 270) {
                        val w = decodedBitmap.width
                        val h = decodedBitmap.height
                        val bg = decodedBitmap.config ?: Bitmap.Config.ARGB_8888
                        Bitmap.createBitmap(w, h, bg)
                    } else {
                        val w = decodedBitmap.height
                        val h = decodedBitmap.width
                        val bg = decodedBitmap.config ?: Bitmap.Config.ARGB_8888
                        Bitmap.createBitmap(w, h, bg)
                    }
                    val canvas = Canvas(outputBitmap)
                    val normalizedPaint = l_2.a
                    canvas.drawBitmap(decodedBitmap, matrix, normalizedPaint)
                    // The decoded bitmap is recycled once drawn, and only the new one is kept and
                    // returned.
                    decodedBitmap.recycle()
                    decodedBitmap = outputBitmap
                }
                val parsedResources = context.resources
                val bitmapObj = decodedBitmap
                val postDrawable = BitmapDrawable(parsedResources, bitmapObj)
                // The flag passed along is true when any subsampling or density scaling was
                // applied.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return f_2(postDrawable, isSampled)
            }
            18 -> {
                val scope = target as k5.v_2
                val density = scope.e
                // Mirrors a lateinit read: a null scope.e throws
                // UninitializedPropertyAccessException instead of returning.
                if (density != null) {
                    return w_2(density)
                }
                throw UninitializedPropertyAccessException("lateinit property density has not been initialized")
            }
            19 -> {
                val scope = target as l3.b_2
                var scribe = scope.q
                // The k_2 instance is created once and kept in scope.q. Its b is filled, after
                // scribe.c(), only by an invoke that finds it unset, and later invokes reuse it.
                if (scribe == null) {
                    scribe = l3.k_2()
                    scope.q = scribe
                }
                if (scribe.b == null) {
                    val gfxContext = h4.r_2.v(scope).graphicsContext
                    scribe.c()
                    scribe.b = gfxContext
                }
                return scribe
            }
            20 -> {
                val focusNode = target as FocusTargetNode
                focusNode.S0()
                return Unit
            }
            21 -> {
                val ipv6 = target as m9.l_2
                // Joins three longs as head shifted left 64 bits, mid shifted 32, then tail; a =
                // 1, b = 2, c = 3 gives 18446744082299486211.
                val head = BigInteger.valueOf(ipv6.a)
                val mid = BigInteger.valueOf(ipv6.b)
                val tail = BigInteger.valueOf(ipv6.c)
                var result = head.shiftLeft(32)
                result = result.or(mid)
                result = result.shiftLeft(32)
                result = result.or(tail)
                return result
            }
            22 -> {
                val dispatcher = target as q4.c_2
                // g is cleared before b() runs, and the finally keeps beginSection and endSection
                // paired even when b() throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            23 -> {
                val holder = target as ComposeViewTargetLocator
                val ref = holder.a
                return LoggerHolder(ref)
            }
            24 -> {
                val watcher = target as t1.n1_2
                val startSignal = watcher.a
                val running = startSignal.a()
                // The result is true only when both startSignal.a() and the value held in
                // watcher.d equal e0_2.PostExit.
                val check = running == e0_2.PostExit && (watcher.d as w3_2<*>).value == e0_2.PostExit
                return check
            }
            25 -> {
                val group = target as u3.p_2
                val expected = group.l
                val flagHolder = group.i_2 as u3_2
                val actual = flagHolder.h()
                // The counter advances by one only while it still equals group.l, so after the
                // increment, later invokes leave it alone unless l changes.
                val monitor = expected == actual
                if (monitor) {
                    val next = flagHolder.h() + 1
                    flagHolder.i(next)
                }
                return Unit
            }
            26 -> {
                val buffer = target as wb.l_2
                val host = buffer.a
                val lookupKey = "androidx.fragment.app.FragmentActivity"
                val probe = host.l()
                return sh.g_2.z(lookupKey, probe)
            }
            27 -> {
                val mapper = target as wd.a_2
                return g9.d_2(mapper, 1)
            }
            28 -> {
                val delegate = target as x4.r_2
                val hostView = delegate.a
                val context = hostView.getContext()
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the non-null cast
                // throws if the lookup returns null.
                return context.getSystemService("input_method") as InputMethodManager
            }
            else -> {
                val stateContainer = target as x4.o0_2
                val bound = stateContainer.a
                // Each invoke makes a new BaseInputConnection on stateContainer.a with fullEditor
                // set to false.
                val conn = BaseInputConnection(bound, false)
                return conn
            }
        }
    }
}
