/*
 * Renders one of several preview screens, chosen by kind, into the composer passed as the first
 * argument. Most kinds hand the stored modifier to a composable in PreviewScreens or
 * LocationPermissionContent, while kind 4 builds the route preview inline. There the map box
 * records its measured size in a state, and the start point, stop point and route path are derived
 * from that size as fractions, so all three follow the box when it is resized. Three remembered
 * visibility flags are handed to an effect object and read by the three trip cards. Slots are read
 * with N() in a fixed order, so the sequence of remembered values must not change between passes.
 */
package app.arrival

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.g4_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.ZIndexElement
import app.jalsano.LocationPermissionContent
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ModifierExtensions
import f4.w0_2
import o3.x0_2
import androidx.compose.ui.Modifier

/**
 * Acts as a two-argument callback: p1 is the composer, and p2, a changed bitmask, is read only by
 * kind 4.
 */
class PreviewContent : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; picks the branch taken in invoke.
     */
    @JvmField
    val kind: Int

    /**
     * In kind 4 this modifier reaches only the outer box; the inner boxes build their own from
     * fillMaxSize or Modifier.
     */
    @JvmField
    val modifier: h3.u_2

    constructor(modifier: h3.u_2) {
        // The single-argument form always selects the inline route preview.
        kind = 4
        this.modifier = modifier
    }

    // The middle argument is not used.
    constructor(modifier: h3.u_2, ignored: Int, kind: Int) {
        // Stored unchecked: values 0 to 8 each have a branch, and any other value renders
        // LocationPermissionContent.Note.
        this.kind = kind
        this.modifier = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 render a single preview piece alone and pass g0_2.w(1) instead of p2; 2
            // and 3 render the same AlignedOverlay.
            0 -> PreviewScreens.StopMarker(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            1 -> PreviewScreens.StartMarker(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            2 -> PreviewScreens.AlignedOverlay(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            3 -> PreviewScreens.AlignedOverlay(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            4 -> {
                // Route preview: a map card with a drawn path, two markers and three trip cards.
                val composer = p1 as androidx.compose.runtime.q_2
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.u_2
                // The first argument is bit 0 of changed, and the second is false only when the
                // low two bits equal 2, e.g. changed 2 gives (0, false) and changed 7 gives (1,
                // true); a false result sends control to V() and skips the whole body.
                val shouldCompose = composerImpl.S(changed and 1, (changed and 3) != 2)
                // Captured before any node work; the null check before the outer box throws if it
                // is missing.
                val applier = composerImpl.a
                if (shouldCompose) {
                    // Sentinel compared by identity after each N() read: a slot equal to it gets a
                    // freshly built value that m0 stores, so later passes reuse the stored one.
                    val empty: q1_2 = androidx.compose.runtime.p_2.a
                    // The N() reads run in a fixed order (mapSize, three flags, the effect, then
                    // the listeners and derived values below), so adding, removing or reordering
                    // one shifts every later slot.
                    var mapSizeSlot = composerImpl.N()
                    if (mapSizeSlot === empty) {
                        // Starts at e5.r_2(0L), so width and height below are 0 until the map box
                        // listener writes a size.
                        mapSizeSlot = androidx.compose.runtime.g0_2.p(e5.r_2(0L))
                        composerImpl.m0(mapSizeSlot)
                    }
                    val mapSize = mapSizeSlot as a2_2
                    var firstSlot = composerImpl.N()
                    if (firstSlot === empty) {
                        // All three flags start false and are shared by the effect object and the
                        // trip cards.
                        firstSlot = androidx.compose.runtime.g0_2.p(false)
                        composerImpl.m0(firstSlot)
                    }
                    val firstVisible: g4_2 = firstSlot as a2_2
                    var secondSlot = composerImpl.N()
                    if (secondSlot === empty) {
                        secondSlot = androidx.compose.runtime.g0_2.p(false)
                        composerImpl.m0(secondSlot)
                    }
                    val secondVisible: g4_2 = secondSlot as a2_2
                    var thirdSlot = composerImpl.N()
                    if (thirdSlot === empty) {
                        thirdSlot = androidx.compose.runtime.g0_2.p(false)
                        composerImpl.m0(thirdSlot)
                    }
                    val thirdVisible: g4_2 = thirdSlot as a2_2
                    var effectSlot = composerImpl.N()
                    if (effectSlot === empty) {
                        // Created once with the three flag states plus null and 5, and kept in its
                        // slot for later passes.
                        effectSlot = a3_2(firstVisible, secondVisible, thirdVisible, null, 5)
                        composerImpl.m0(effectSlot)
                    }
                    // The key is the constant Unit, which never differs between passes.
                    z0_2.c(composerImpl, Unit, effectSlot as Function2<*, *, *>)

                    // Outer box
                    val boxAlignment = h3.d_2.b
                    // Each of the three boxes repeats one sequence: policy, compound hash, locals
                    // and materialized modifier, then f0, node creation or reuse, the four
                    // setters, and finally a closing r(true).
                    val outerPolicy = a2.o_2.d(boxAlignment, false)
                    val outerHash = composerImpl.T.hashCode()
                    val outerLocals: n2_2 = composerImpl.l()
                    val outerModifier = com.facebook.appevents.g_2.A(composerImpl, modifier)
                    val nodeFactory = h4.k_2.b
                    // Throws after g0_2.k() when no applier is present, before any node of this
                    // preview is started.
                    if (applier == null) {
                        androidx.compose.runtime.g0_2.k()
                        throw NullPointerException()
                    }
                    composerImpl.f0()
                    // With S set, k receives nodeFactory; otherwise p0() runs and the factory is
                    // not used.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    // The four setters read here are reused unchanged by the map and card boxes.
                    val setMeasurePolicy = h4.k_2.g
                    androidx.compose.runtime.g0_2.s(composerImpl, outerPolicy, setMeasurePolicy)
                    val setLocals = h4.k_2.f
                    androidx.compose.runtime.g0_2.s(composerImpl, outerLocals, setLocals)
                    val setHash = h4.k_2.j
                    // Runs when S is set or the stored slot differs from outerHash, so an
                    // unchanged hash costs one N() read and no write.
                    if (composerImpl.S || composerImpl.N() != outerHash) {
                        me.d_2.r(outerHash, composerImpl, outerHash, setHash)
                    }
                    val setModifier = h4.k_2.d
                    androidx.compose.runtime.g0_2.s(composerImpl, outerModifier, setModifier)

                    // Map box, its size is tracked in mapSize
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    // Also pads the aligned overlay below, so changing it moves both.
                    val padding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.b_2.j(fillMaxSize, 20f, padding)
                    var mapSizeListener = composerImpl.N()
                    if (mapSizeListener === empty) {
                        // Kind 1 wraps the reported coordinates' g() value in e5.r_2 and writes it
                        // into mapSize; kept in a slot so the same listener instance is attached
                        // on each pass.
                        mapSizeListener = StateSetter(mapSize, 1)
                        composerImpl.m0(mapSizeListener)
                    }
                    val mapModifier = androidx.compose.ui.layout.j_2.d(paddedModifier, mapSizeListener as Function1<*, *>)
                    val mapPolicy = a2.o_2.d(boxAlignment, false)
                    val mapHash = composerImpl.T.hashCode()
                    val mapLocals: n2_2 = composerImpl.l()
                    val mapMaterialized = com.facebook.appevents.g_2.A(composerImpl, mapModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.g0_2.s(composerImpl, mapPolicy, setMeasurePolicy)
                    androidx.compose.runtime.g0_2.s(composerImpl, mapLocals, setLocals)
                    if (composerImpl.S || composerImpl.N() != mapHash) {
                        me.d_2.r(mapHash, composerImpl, mapHash, setHash)
                    }
                    androidx.compose.runtime.g0_2.s(composerImpl, mapMaterialized, setModifier)
                    // mapSize packs width in the high 32 bits and height in the low 32, e.g. (1000
                    // shl 32) or 500 gives width 1000f and height 500f; reading it here ties the
                    // points and path below to the measured size.
                    val width = ((mapSize.value as e5.r_2).a shr 32).toInt().toFloat()
                    val height = ((mapSize.value as e5.r_2).a and 0xffffffffL).toInt().toFloat()

                    // Rounded card with the background image
                    val cornerRadius = 24f
                    // One cornerRadius shapes the shadow, the background and the image so their
                    // corners match.
                    val shadowModifier = cj.a_2.G(fillMaxSize, 4f, e2.f_2.b(cornerRadius), 24)
                    val cardModifier = androidx.compose.foundation.a_2.b(shadowModifier, o3.z_2.e, e2.f_2.b(cornerRadius))
                    val cardPolicy = a2.o_2.d(boxAlignment, false)
                    val cardHash = composerImpl.T.hashCode()
                    val cardLocals: n2_2 = composerImpl.l()
                    val cardMaterialized = com.facebook.appevents.g_2.A(composerImpl, cardModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.g0_2.s(composerImpl, cardPolicy, setMeasurePolicy)
                    androidx.compose.runtime.g0_2.s(composerImpl, cardLocals, setLocals)
                    if (composerImpl.S || composerImpl.N() != cardHash) {
                        me.d_2.r(cardHash, composerImpl, cardHash, setHash)
                    }
                    androidx.compose.runtime.g0_2.s(composerImpl, cardMaterialized, setModifier)
                    val backgroundPainter = n4.b_2.a(R.drawable.invite_background, composerImpl, 6)
                    val contentScale: w0_2 = f4.i.b
                    // The image modifier combines fillMaxSize with the card's corner shape and is
                    // then scaled by 1.1f on both axes.
                    th.f0_2.a(
                        backgroundPainter,
                        "background",
                        ModifierExtensions.scale(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2.k(
                                fillMaxSize,
                                e2.f_2.b(cornerRadius),
                            ),
                            1.1f,
                            1.1f,
                        ),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composerImpl,
                        24624,
                        104,
                    )
                    // First r(true) after the three box openings, so it pairs with the card box;
                    // the route, markers and overlay that follow sit in the map box.
                    composerImpl.r(true)

                    // Route start and stop points, packed as two float bit patterns
                    val startSizeChanged = composerImpl.c(width) or composerImpl.c(height)
                    var startSlot = composerImpl.N()
                    if (startSizeChanged || startSlot === empty) {
                        val startY = height * 0.8f
                        // x goes into the high 32 bits and y into the low 32 as raw float bits,
                        // e.g. width 1000 and height 500 give a start of (590, 400).
                        val packed = ((0.59f * width).toRawBits().toLong() shl 32) or
                            (startY.toRawBits().toLong() and 0xffffffffL)
                        startSlot = n3.e_2(packed)
                        composerImpl.m0(startSlot)
                    }
                    val startPoint = (startSlot as n3.e_2).a
                    val stopSizeChanged = composerImpl.c(width) or composerImpl.c(height)
                    var stopSlot = composerImpl.N()
                    if (stopSizeChanged || stopSlot === empty) {
                        val stopY = 0.55f * height
                        // Same packing; at 1000 by 500 the stop point is (510, 275).
                        val packed = ((width * 0.51f).toRawBits().toLong() shl 32) or
                            (stopY.toRawBits().toLong() and 0xffffffffL)
                        stopSlot = n3.e_2(packed)
                        composerImpl.m0(stopSlot)
                    }
                    val stopPoint = (stopSlot as n3.e_2).a

                    // Route path scaled to the map size
                    val pathSizeChanged = composerImpl.c(width) or composerImpl.c(height)
                    var pathSlot = composerImpl.N()
                    if (pathSizeChanged || pathSlot === empty) {
                        val path = o3.m_2.a()
                        val startX = Float.fromBits((startPoint shr 32).toInt())
                        val startY = Float.fromBits((startPoint and 0xffffffffL).toInt())
                        path.a.moveTo(startX, startY)
                        val y1 = height * 0.8f
                        path.e(0.594f * width, y1)
                        path.e(0.79f * width, y1)
                        path.e(0.784f * width, 0.793f * height)
                        val y2 = 0.783f * height
                        path.e(0.85f * width, y2)
                        path.e(0.865f * width, y2)
                        val y3 = 0.533f * height
                        path.e(0.892f * width, y3)
                        val y4 = 0.523f * height
                        path.e(0.88f * width, y4)
                        // stopPoint is the same packed value that positions the stop marker, as
                        // startPoint is for the moveTo and the start marker, so both markers lie
                        // on the route.
                        path.e(Float.fromBits((stopPoint shr 32).toInt()), Float.fromBits((stopPoint and 0xffffffffL).toInt()))
                        path.e(0.54f * width, y4)
                        val x1 = 0.554f * width
                        path.e(x1, y4)
                        path.e(x1, y3)
                        path.e(width * 0.51f, 0.53f * height)
                        val x2 = 0.45f * width
                        path.e(x2, 0.5f * height)
                        path.e(x2, 0.49f * height)
                        path.e(width * 0.44f, 0.44f * height)
                        path.e(0.43f * width, 0.41f * height)
                        path.e(0.465f * width, 0.4f * height)
                        path.e(width * 0.3f, 0.32f * height)
                        path.e(0.26f * width, 0.3f * height)
                        path.e(width * 0.22f, height * 0.25f)
                        // Stored before being read back, so later passes with the same size reuse
                        // this path.
                        composerImpl.m0(path)
                        pathSlot = path
                    }
                    val route = pathSlot as x0_2?
                    val measure = o3.l_2(PathMeasure())
                    val androidPath: Path?
                    if (route != null) {
                        // Only an o3.j_2 yields an android.graphics.Path through .a; any other
                        // non-null type throws here.
                        if (route !is o3.j_2) {
                            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        }
                        androidPath = route.a
                    } else {
                        androidPath = null
                    }
                    val platformMeasure = measure.a
                    // forceClosed is false, so the measured length follows the open route without
                    // a closing segment back to the start.
                    platformMeasure.setPath(androidPath, false)
                    val segment = o3.m_2.a()
                    // The range passed runs from 0 to the full measured length, the whole route;
                    // with a null path that length is 0.
                    measure.a(0.0f, platformMeasure.length, segment)
                    // segment is a new object on each pass and is passed to h before the slot
                    // check; a true result rebuilds the draw callback around it.
                    val segmentChanged = composerImpl.h(segment)
                    var drawSlot = composerImpl.N()
                    if (segmentChanged || drawSlot === empty) {
                        drawSlot = a1.d_2(segment, 11)
                        composerImpl.m0(drawSlot)
                    }
                    sh.g_2.a(fillMaxSize, drawSlot as Function1<*, *>, composerImpl, 6)

                    // Markers placed at the start and stop points
                    var startMarkerSizeSlot = composerImpl.N()
                    if (startMarkerSizeSlot === empty) {
                        startMarkerSizeSlot = androidx.compose.runtime.g0_2.p(e5.r_2(0L))
                        composerImpl.m0(startMarkerSizeSlot)
                    }
                    val startMarkerSize = startMarkerSizeSlot as a2_2
                    var stopMarkerSizeSlot = composerImpl.N()
                    if (stopMarkerSizeSlot === empty) {
                        stopMarkerSizeSlot = androidx.compose.runtime.g0_2.p(e5.r_2(0L))
                        composerImpl.m0(stopMarkerSizeSlot)
                    }
                    val stopMarkerSize = stopMarkerSizeSlot as a2_2
                    // Rebuilt only when startPoint changes or the slot is empty; the size state
                    // passed in is the remembered object, not a snapshot of its value.
                    val startPointChanged = composerImpl.e(startPoint)
                    var startOffsetSlot = composerImpl.N()
                    if (startPointChanged || startOffsetSlot === empty) {
                        // Variant 0 is used for the start marker and 1 for the stop marker.
                        startOffsetSlot = OffsetLambda(startPoint, startMarkerSize, 0)
                        composerImpl.m0(startOffsetSlot)
                    }
                    val startOffset = androidx.compose.foundation.layout.b_2.f(startOffsetSlot as Function1<*, *>)
                    var startMeasureSlot = composerImpl.N()
                    if (startMeasureSlot === empty) {
                        startMeasureSlot = StateSetter(startMarkerSize, 2)
                        composerImpl.m0(startMeasureSlot)
                    }
                    PreviewScreens.StartMarker(
                        androidx.compose.ui.layout.j_2.d(startOffset, startMeasureSlot as Function1<*, *>),
                        composerImpl,
                        0,
                    )
                    // Same pattern as the start marker, keyed on stopPoint.
                    val stopPointChanged = composerImpl.e(stopPoint)
                    var stopOffsetSlot = composerImpl.N()
                    if (stopPointChanged || stopOffsetSlot === empty) {
                        stopOffsetSlot = OffsetLambda(stopPoint, stopMarkerSize, 1)
                        composerImpl.m0(stopOffsetSlot)
                    }
                    val stopOffset = androidx.compose.foundation.layout.b_2.f(stopOffsetSlot as Function1<*, *>)
                    var stopMeasureSlot = composerImpl.N()
                    if (stopMeasureSlot === empty) {
                        stopMeasureSlot = StateSetter(stopMarkerSize, 0)
                        composerImpl.m0(stopMeasureSlot)
                    }
                    PreviewScreens.StopMarker(
                        androidx.compose.ui.layout.j_2.d(stopOffset, stopMeasureSlot as Function1<*, *>),
                        composerImpl,
                        0,
                    )
                    // The overlay is aligned with h3.d_2.h inside the box scope and padded by
                    // padding, the same 16 used for the map box.
                    val overlayAlignment = h3.d_2.h
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    val emptyModifier = Modifier
                    PreviewScreens.AlignedOverlay(
                        androidx.compose.foundation.layout.b_2.i(boxScope.a(emptyModifier, overlayAlignment), padding),
                        composerImpl,
                        0,
                    )
                    // Pairs with the map box; the trip cards below are children of the outer box.
                    composerImpl.r(true)

                    // Trip cards stacked over the map
                    val firstCardModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
                        .l(ZIndexElement(1.0f))
                    val horizontalPadding = 12f
                    // The integer after the two times equals the minutes between them: 21:00 to
                    // 21:54 gives 54, as 15 and 74 do for the other two cards; visibility comes
                    // from the matching flag.
                    PreviewScreens.TripCard(
                        androidx.compose.foundation.layout.b_2.m(firstCardModifier, horizontalPadding, 32f, horizontalPadding, 0.0f, 8),
                        R.string.evening_walk_home,
                        "21:00",
                        "21:54",
                        54,
                        3,
                        -2.5f,
                        R.drawable.ic_result_preview_walking,
                        firstVisible.value as Boolean,
                        composerImpl,
                        12807600,
                    )
                    // Reads secondVisible, so this card's visibility changes independently of the
                    // first and third cards.
                    PreviewScreens.TripCard(
                        androidx.compose.foundation.layout.b_2.m(
                            androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f).l(ZIndexElement(2.0f)),
                            horizontalPadding,
                            100f,
                            horizontalPadding,
                            0.0f,
                            8,
                        ),
                        R.string.cycling_to_work,
                        "4:20",
                        "4:35",
                        15,
                        5,
                        2.0f,
                        R.drawable.ic_result_preview_cycling,
                        secondVisible.value as Boolean,
                        composerImpl,
                        14380464,
                    )
                    // Reads thirdVisible; 13:20 to 14:34 spans 74 minutes, matching the integer
                    // argument.
                    PreviewScreens.TripCard(
                        androidx.compose.foundation.layout.b_2.m(
                            androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f).l(ZIndexElement(3.0f)),
                            horizontalPadding,
                            170f,
                            horizontalPadding,
                            0.0f,
                            8,
                        ),
                        R.string.going_to_the_city_center,
                        "13:20",
                        "14:34",
                        74,
                        10,
                        -2.0f,
                        R.drawable.ic_result_preview_transport,
                        thirdVisible.value as Boolean,
                        composerImpl,
                        12807600,
                    )
                    // Pairs with the outer box, the last node still open, and returns the composer
                    // to the level at which it was entered.
                    composerImpl.r(true)
                } else {
                    // Taken when shouldCompose is false: no slot is read, so the remembered states
                    // keep their values.
                    composerImpl.V()
                }
            }
            // Kinds 5 to 8 and the else branch delegate like kinds 0 to 3 and ignore p2.
            5 -> PreviewScreens.PreviewPanel(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            6 -> LocationPermissionContent.Header(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            7 -> LocationPermissionContent.Body(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            8 -> LocationPermissionContent.Footer(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
            else -> LocationPermissionContent.Note(
                modifier, p1 as androidx.compose.runtime.q_2, androidx.compose.runtime.g0_2.w(1)
            )
        }
        // Every kind returns Unit.
        return Unit
    }
}
