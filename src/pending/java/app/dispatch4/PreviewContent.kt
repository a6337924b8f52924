/*
 * Builds one of several onboarding composables, chosen by caseId, and runs as a lambda that takes
 * the Composer and changed flags. Most cases pass the modifier on to a single screen function.
 * Case 4, the default of the one-argument constructor, emits its layout nodes by hand: an outer
 * box holding a padded map box and three stacked distance cards. The map box reports its measured
 * size into a state. The route path, both anchor points and the two offset cards are all derived
 * from that width and height. Three boolean states, given to an effect that is launched once,
 * supply the visibility flag of each distance card.
 */
package app.dispatch4

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.d_2
import com.brilabex.garvivo.android.R
import effects.ToggleStatesLambda
import kotlinx.coroutines.CoroutineScope

class PreviewContent private constructor(
    private val caseId: Int,
    private val arg: Modifier,
) : Function2<Composer, Int, Unit> {
    /**
     * The single-modifier form always selects case 4.
     */
    constructor(arg: Modifier) : this(4, arg)

    /**
     * The middle Int is ignored. Any caseId outside 0 to 8 falls through to the last branch.
     */
    constructor(arg: Modifier, unused: Int, caseId: Int) : this(caseId, arg)

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (caseId) {
            // Delegating cases pass updateChangedFlags(1), which sets the same low bit that case 4
            // hands to shouldExecute.
            0 -> OnboardingScreens.showMovingCard(arg, composer, updateChangedFlags(1))

            1 -> OnboardingScreens.showSchoolCard(arg, composer, updateChangedFlags(1))

            2, 3 -> OnboardingScreens.showPreviewCard(arg, composer, updateChangedFlags(1))

            4 -> {
                // The body runs unless the two low bits of changed equal 2 and the low bit is
                // clear. In that case skipToGroupEnd keeps the previous output. Example: changed 2
                // may skip, while changed 0 or 3 composes.
                if (composer.shouldExecute(
                        (changed and 3) != 2,
                        changed and 1,
                    )
                ) {
                    // Each rememberedValue call reads the next slot in order, so every remember
                    // block in this branch must run in the same sequence on every pass. Adding,
                    // removing or reordering one shifts all later slots. Composer.Empty marks a
                    // new slot, and only then is the state created and stored.
                    var mapSizeValue = composer.rememberedValue()
                    if (mapSizeValue === Composer.Empty) {
                        mapSizeValue = mutableStateOf(IntSize.Zero)
                        composer.updateRememberedValue(mapSizeValue)
                    }
                    val mapSize = mapSizeValue as MutableState<IntSize>
                    var walkingValue = composer.rememberedValue()
                    if (walkingValue === Composer.Empty) {
                        walkingValue = mutableStateOf(false)
                        composer.updateRememberedValue(walkingValue)
                    }
                    val walkingShown = walkingValue as MutableState<Boolean>
                    var cyclingValue = composer.rememberedValue()
                    if (cyclingValue === Composer.Empty) {
                        cyclingValue = mutableStateOf(false)
                        composer.updateRememberedValue(cyclingValue)
                    }
                    val cyclingShown = cyclingValue as MutableState<Boolean>
                    var transportValue = composer.rememberedValue()
                    if (transportValue === Composer.Empty) {
                        transportValue = mutableStateOf(false)
                        composer.updateRememberedValue(transportValue)
                    }
                    val transportShown = transportValue as MutableState<Boolean>
                    // The effect is created once from the three visibility states, which all start
                    // false. Because it is remembered, it keeps referring to the same state
                    // objects across recompositions.
                    var revealEffect = composer.rememberedValue()
                    if (revealEffect === Composer.Empty) {
                        revealEffect = ToggleStatesLambda(walkingShown, cyclingShown, transportShown, null, 13)
                        composer.updateRememberedValue(revealEffect)
                    }
                    // Keyed on Unit, the effect starts when this group first enters composition.
                    // Recomposition does not restart it, and it is cancelled when the group
                    // leaves.
                    LaunchedEffect(composer, Unit, revealEffect as suspend CoroutineScope.() -> Unit)

                    // Outer box node
                    val outerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val outerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materialize(arg)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Opens the outer box node, which the last endNode of this branch closes;
                    // later nodes nest inside it until their own endNode. The first composition
                    // builds a new node from the factory, and later passes reuse it through
                    // useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes the policy and the locals only when inserting or when the
                    // value differs from the last one written.
                    Updater<ComposeUiNode>(composer).set(outerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(outerLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is applied only on insertion or when it changes. Its
                    // rememberedValue read is part of the fixed slot order.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash)
                        composer.apply(outerKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(outerModifier, ComposeUiNode.SetModifier)

                    // Map box node, reporting its measured size
                    val mapPadding = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp)
                    // The listener is given mapSize, whose object never changes identity, so it is
                    // remembered without keys and created once.
                    var mapSizeListener = composer.rememberedValue()
                    if (mapSizeListener === Composer.Empty) {
                        mapSizeListener = d_2(mapSize, 9)
                        composer.updateRememberedValue(mapSizeListener)
                    }
                    // onSizeChanged reports the padded box's size in pixels after layout; the
                    // route and anchor points below scale with that size.
                    val mapBoxModifier = mapPadding.onSizeChanged(mapSizeListener as (IntSize) -> Unit)
                    val mapPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val mapKeyHash = composer.compositeKeyHashCode.hashCode()
                    val mapLocals = composer.currentCompositionLocalMap
                    val mapModifier = composer.materialize(mapBoxModifier)
                    // Opens the map box inside the outer box. It stays open through the card, the
                    // canvas and the overlay cards, and the second-to-last endNode closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(mapPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(mapLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != mapKeyHash) {
                        composer.updateRememberedValue(mapKeyHash)
                        composer.apply(mapKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(mapModifier, ComposeUiNode.SetModifier)
                    // Reading mapSize.value here subscribes this group, so a newly measured size
                    // triggers recomposition. On the first pass the size is IntSize.Zero, so width
                    // and height are 0 and every derived point sits at the origin until layout
                    // reports a size.
                    val width = mapSize.value.width.toFloat()
                    val height = mapSize.value.height.toFloat()

                    // Rounded card box holding the background image
                    val cardShadow = Modifier.fillMaxSize().shadow(4.dp, RoundedCornerShape(24.dp))
                    // The shadow, the background and the image clip all use the same 24 dp rounded
                    // shape, so they share one outline.
                    val cardBoxModifier = cardShadow.background(Color.White, RoundedCornerShape(24.dp))
                    val cardPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val cardKeyHash = composer.compositeKeyHashCode.hashCode()
                    val cardLocals = composer.currentCompositionLocalMap
                    val cardModifier = composer.materialize(cardBoxModifier)
                    // Opens the card box inside the map box. It holds only the image, and the
                    // endNode right after the image closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(cardPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cardLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                        composer.updateRememberedValue(cardKeyHash)
                        composer.apply(cardKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(cardModifier, ComposeUiNode.SetModifier)
                    // The image is cropped to fill the card, clipped to its corners and scaled by
                    // 1.1 about its centre, so its outer edges fall outside the clip.
                    val backgroundPainter = painterResource(2131231024, composer, 6)
                    Image(
                        backgroundPainter,
                        "background",
                        Modifier.fillMaxSize().clip(RoundedCornerShape(24.dp)).scale(1.1f, 1.1f),
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104,
                    )
                    // Closes the card box; everything emitted next is drawn over the card, inside
                    // the map box.
                    composer.endNode()

                    // Boolean or does not short-circuit, so both changed calls run and use their
                    // slots on every pass. With || a true first result would skip the second call
                    // and shift the slot order.
                    val startChanged = composer.changed(width) or composer.changed(height)
                    var startValue = composer.rememberedValue()
                    if (startChanged || startValue === Composer.Empty) {
                        // Example: a 1000 by 800 px map box gives a start point of (590, 640), and
                        // the end point below becomes (510, 440).
                        startValue = Offset(0.59f * width, height * 0.8f)
                        composer.updateRememberedValue(startValue)
                    }
                    val startPoint = startValue as Offset
                    val endChanged = composer.changed(width) or composer.changed(height)
                    var endValue = composer.rememberedValue()
                    if (endChanged || endValue === Composer.Empty) {
                        endValue = Offset(width * 0.51f, 0.55f * height)
                        composer.updateRememberedValue(endValue)
                    }
                    val endPoint = endValue as Offset
                    // The path is rebuilt only when width or height changes; otherwise the
                    // remembered Path object is read back.
                    val pathChanged = composer.changed(width) or composer.changed(height)
                    var pathValue = composer.rememberedValue()
                    if (pathChanged || pathValue === Composer.Empty) {
                        // Polyline in fractions of the measured box size
                        val path = Path()
                        pathValue = path
                        // The route begins at startPoint and passes through endPoint partway
                        // along. It then continues to (0.22w, 0.25h), so endPoint is an inner
                        // vertex, not the last one.
                        path.moveTo(startPoint.x, startPoint.y)
                        // With the 1000 by 800 example, this leg runs along y = 640 from (590,
                        // 640) through (594, 640) to (790, 640).
                        val lowerY = height * 0.8f
                        path.lineTo(width * 0.594f, lowerY)
                        path.lineTo(0.79f * width, lowerY)
                        path.lineTo(width * 0.784f, 0.793f * height)
                        val bendY = 0.783f * height
                        path.lineTo(width * 0.85f, bendY)
                        path.lineTo(0.865f * width, bendY)
                        val middleY = 0.533f * height
                        path.lineTo(width * 0.892f, middleY)
                        val upperMiddleY = 0.523f * height
                        path.lineTo(0.88f * width, upperMiddleY)
                        path.lineTo(endPoint.x, endPoint.y)
                        path.lineTo(0.54f * width, upperMiddleY)
                        val turnX = 0.554f * width
                        path.lineTo(turnX, upperMiddleY)
                        path.lineTo(turnX, middleY)
                        path.lineTo(width * 0.51f, 0.53f * height)
                        val leftX = width * 0.45f
                        path.lineTo(leftX, 0.5f * height)
                        path.lineTo(leftX, 0.49f * height)
                        path.lineTo(width * 0.44f, 0.44f * height)
                        path.lineTo(width * 0.43f, 0.41f * height)
                        path.lineTo(width * 0.465f, 0.4f * height)
                        path.lineTo(width * 0.3f, 0.32f * height)
                        path.lineTo(0.26f * width, 0.3f * height)
                        path.lineTo(width * 0.22f, height * 0.25f)
                        composer.updateRememberedValue(pathValue)
                    }
                    val routePath = pathValue as Path
                    // A new PathMeasure is made on every composition. Because forceClosed is
                    // false, the polyline is measured as an open line.
                    val pathMeasure = PathMeasure()
                    pathMeasure.setPath(routePath, false)
                    val routeSegment = Path()
                    // Copies the whole route, from 0 to its full length, into a fresh Path. At
                    // zero size every vertex coincides, the length is 0 and the segment stays
                    // empty.
                    pathMeasure.getSegment(0.0f, pathMeasure.length, routeSegment)
                    // routeSegment is a new instance on every pass, so changedInstance returns
                    // true each time and the draw block is recreated on every recomposition of
                    // this branch.
                    val segmentChanged = composer.changedInstance(routeSegment)
                    var drawRoute = composer.rememberedValue()
                    if (segmentChanged || drawRoute === Composer.Empty) {
                        drawRoute = n3_2(routeSegment, 24)
                        composer.updateRememberedValue(drawRoute)
                    }
                    // The Canvas fills the map box and draws above the card because it is emitted
                    // after it.
                    Canvas(Modifier.fillMaxSize(), drawRoute as DrawScope.() -> Unit, composer, 6)

                    // The two anchored cards' sizes start at zero. Each size state is given to its
                    // card's onSizeChanged listener and offset lambda below.
                    var startCardSizeValue = composer.rememberedValue()
                    if (startCardSizeValue === Composer.Empty) {
                        startCardSizeValue = mutableStateOf(IntSize.Zero)
                        composer.updateRememberedValue(startCardSizeValue)
                    }
                    val startCardSize = startCardSizeValue as MutableState<IntSize>
                    var endCardSizeValue = composer.rememberedValue()
                    if (endCardSizeValue === Composer.Empty) {
                        endCardSizeValue = mutableStateOf(IntSize.Zero)
                        composer.updateRememberedValue(endCardSizeValue)
                    }
                    val endCardSize = endCardSizeValue as MutableState<IntSize>

                    // The offset lambda is rebuilt only when startPoint changes. The size state is
                    // the same object on every pass, so it needs no key.
                    val startPointChanged = composer.changed(startPoint)
                    var startOffset = composer.rememberedValue()
                    if (startPointChanged || startOffset === Composer.Empty) {
                        startOffset = PointOffsetLambda(startPoint, startCardSize, 0)
                        composer.updateRememberedValue(startOffset)
                    }
                    // The lambda form of offset is evaluated during placement, not during
                    // composition, so any state read inside it can move the card without
                    // recomposing this branch.
                    val startCardOffset = Modifier.offset(startOffset as Density.() -> IntOffset)
                    var startSizeListener = composer.rememberedValue()
                    if (startSizeListener === Composer.Empty) {
                        startSizeListener = d_2(startCardSize, 10)
                        composer.updateRememberedValue(startSizeListener)
                    }
                    // Changed 0 leaves the callee to compare its modifier itself, unlike the
                    // forced calls in the other cases.
                    OnboardingScreens.showSchoolCard(
                        startCardOffset.onSizeChanged(startSizeListener as (IntSize) -> Unit),
                        composer,
                        0,
                    )

                    val endPointChanged = composer.changed(endPoint)
                    var endOffset = composer.rememberedValue()
                    if (endPointChanged || endOffset === Composer.Empty) {
                        endOffset = PointOffsetLambda(endPoint, endCardSize, 1)
                        composer.updateRememberedValue(endOffset)
                    }
                    val endCardOffset = Modifier.offset(endOffset as Density.() -> IntOffset)
                    var endSizeListener = composer.rememberedValue()
                    if (endSizeListener === Composer.Empty) {
                        endSizeListener = d_2(endCardSize, 8)
                        composer.updateRememberedValue(endSizeListener)
                    }
                    OnboardingScreens.showMovingCard(
                        endCardOffset.onSizeChanged(endSizeListener as (IntSize) -> Unit),
                        composer,
                        0,
                    )

                    // BoxScopeInstance supplies align, which pins this card to the bottom-start
                    // corner of the map box, inset by 16 dp.
                    OnboardingScreens.showPreviewCard(
                        BoxScopeInstance.run { Modifier.align(Alignment.BottomStart) }.padding(16.dp),
                        composer,
                        0,
                    )
                    // Closes the map box; the three distance cards below are children of the outer
                    // box.
                    composer.endNode()

                    // The three distance cards are full width. zIndex 1, 2 and 3 draws each later
                    // card above the earlier ones, and top padding of 32, 100 and 170 dp staggers
                    // them. Each visibility flag is read from its state here, so a change to it
                    // recomposes this branch.
                    OnboardingScreens.showDistanceCard(
                        Modifier.fillMaxWidth(1.0f).zIndex(1.0f).padding(start = 12.dp, top = 32.dp, end = 12.dp),
                        R.string.evening_walk_home,
                        "21:00",
                        "21:54",
                        54,
                        3,
                        -2.5f,
                        R.drawable.ic_result_preview_walking,
                        walkingShown.value,
                        composer,
                        12807600,
                    )
                    OnboardingScreens.showDistanceCard(
                        Modifier.fillMaxWidth(1.0f).zIndex(2.0f).padding(start = 12.dp, top = 100.dp, end = 12.dp),
                        R.string.cycling_to_work,
                        "4:20",
                        "4:35",
                        15,
                        5,
                        2.0f,
                        R.drawable.ic_result_preview_cycling,
                        cyclingShown.value,
                        composer,
                        14380464,
                    )
                    OnboardingScreens.showDistanceCard(
                        Modifier.fillMaxWidth(1.0f).zIndex(3.0f).padding(start = 12.dp, top = 170.dp, end = 12.dp),
                        R.string.going_to_the_city_center,
                        "13:20",
                        "14:34",
                        74,
                        10,
                        -2.0f,
                        R.drawable.ic_result_preview_transport,
                        transportShown.value,
                        composer,
                        12807600,
                    )
                    // Closes the outer box, which balances the three startReusableNode calls
                    // against three endNode calls.
                    composer.endNode()
                } else {
                    // Skipping keeps everything this group emitted last time, including its
                    // remembered states and the running effect.
                    composer.skipToGroupEnd()
                }
            }

            5 -> OnboardingScreens.showLtrContent(arg, composer, updateChangedFlags(1))

            6 -> app.location.onboarding.LocationRationale(arg, composer as androidx.compose.runtime.q_2, updateChangedFlags(1))

            7 -> app.location.onboarding.AccuracyOptions(arg, composer as androidx.compose.runtime.q_2, updateChangedFlags(1))

            8 -> app.location.onboarding.SeparatorBox(arg, composer, updateChangedFlags(1))

            else -> app.location.onboarding.LocationPinIcon(arg, composer, updateChangedFlags(1))
        }
    }
}
