/*
 * Holds four captured values and a case index, and on invoke casts those values back to their
 * types and runs the branch that the index selects. Most branches forward them, with the composer
 * taken from p1, to a single composable call. Cases 1 and 2 instead forward an ad and error pair
 * to the mediation adapter and return that call's result. Cases 7 and 8 read p2 as change flags
 * and either emit a toolbar or a filter row, or call the composer's V(). Case 9 and the last
 * branch parse zip extra fields, with p1 as the tag and p2 as the size, and store times into the
 * shared Ref holders.
 */
package androidx.compose.foundation.lazy.layout

import app.compose.util.AppUtils
import android.app.Activity
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.countdown.BannerKt
import buffers.BufferedByteSource
import buffers.ByteSource
import app.applink.CameraFactory
import checks.Preconditions
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MolocoMediationAdapter
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x2_2
import composables.ComposableLambdas
import sale.countdown.BlackFridayCountdown
import app.logger.FilterAction
import java.io.IOException
import keyhash.HashUtils
import kotlin.jvm.internal.Ref
import app.logger.ui.ComposableSingletons
import app.logger.ui.LogsViewModel
import app.logger.ui.ToolbarContent
import modifiers.ModifierMaterializer
import node.NodeSetters
import app.blackfriday.PromoBannerContent
import rows.Arrangements
import rows.RowPolicies
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import widgets.AppBars
import widgets.TextStyleLocals
import widgets.TextStyles
import widgets.Texts

class n0_2 : Function2<Any?, Any?, Any?> {
    /**
     * Case index read by invoke; each value from 0 to 9 has its own branch, and any other value
     * runs the NTFS branch.
     */
    @JvmField
    val a: Int

    /**
     * Fields b to e hold the captured values, and each branch of invoke casts them back in the
     * field order that its constructor stored them.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) {
        a = caseIndex
        b = first
        c = second
        d = third
        e = fourth
    }

    /**
     * marker is accepted but not stored; only caseIndex and the four values are kept.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, marker: Int, caseIndex: Int) {
        a = caseIndex
        b = first
        c = second
        d = third
        e = fourth
    }

    /**
     * The parameters arrive in a different order but land in the same fields as in the first
     * constructor, first in b through fourth in e; marker is ignored.
     */
    constructor(
        third: Any?,
        first: Function0<*>?,
        fourth: Function0<*>?,
        second: UiModifier?,
        marker: Int,
        caseIndex: Int
    ) {
        a = caseIndex
        d = third
        b = first
        e = fourth
        c = second
    }

    /**
     * Fixes the case to 8, with onShow in b and onHide in e, which is where case 8 reads them.
     */
    constructor(filter: String?, action: FilterAction?, onShow: Function0<*>?, onHide: Function0<*>?) {
        a = 8
        c = filter
        d = action
        b = onShow
        e = onHide
    }

    /**
     * Fixes the case to 3; marker is ignored.
     */
    constructor(
        modifier: UiModifier?,
        adPlacement: String?,
        onBannerClicked: Function0<*>?,
        onBannerHalted: x2_2?,
        marker: Int
    ) {
        a = 3
        c = modifier
        d = adPlacement
        b = onBannerClicked
        e = onBannerHalted
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (a) {
            0 -> {
                val onInlaySet = b as Function0<*>?
                val modifier = c as UiModifier?
                val prefetchState = d as e1_2?
                val measurePolicy = e as t0_2?
                val composer = p1 as Composer?
                m_2.a(
                    onInlaySet, modifier, prefetchState, measurePolicy, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            1 -> {
                // Here p1 and p2 are the callback's ad and creation error, and the adapter call's
                // return value becomes invoke's result, unlike the Unit returned by the composable
                // cases.
                val adapter = b as MolocoMediationAdapter?
                val adFormat = c as MaxAdFormat?
                val listener = d as MaxAdViewAdapterListener?
                val parameters = e as MaxAdapterResponseParameters?
                val ad = p1 as Banner?
                val error = p2 as MolocoAdError.AdCreateError?
                MolocoMediationAdapter.j(adapter, adFormat, listener, parameters, ad, error)
            }
            2 -> {
                // Same shape as case 1 for native ads, with an Activity as the fourth captured
                // value.
                val adapter = b as MolocoMediationAdapter?
                val maxNativeAdAdapterListener = c as MaxNativeAdAdapterListener?
                val parameters = d as MaxAdapterResponseParameters?
                val activity = e as Activity?
                val ad = p1 as NativeAd?
                val error = p2 as MolocoAdError.AdCreateError?
                MolocoMediationAdapter.b(adapter, maxNativeAdAdapterListener, parameters, activity, ad, error)
            }
            3 -> {
                // Case 3 passes the fixed flag 385 rather than any value taken from p2.
                val modifier = c as UiModifier?
                val adPlacement = d as String?
                val onBannerClicked = b as Function0<*>?
                val onBannerHalted = e as x2_2?
                val composer = p1 as Composer?
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m0_2.b(
                    modifier, adPlacement, onBannerClicked, onBannerHalted, composer, 385
                )
                Unit
            }
            4 -> {
                // Cases 4 and 5 pass a literal 1 as the last argument, and every composable case
                // from 0 to 6 ignores p2.
                val activity = b as Activity?
                val playWidevineVastAd =
                    c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2?
                val onVastAttached = d as Function2<*, *, *>?
                val vastPlayer = e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b0_2?
                val composer = p1 as Composer?
                AppUtils.ActivityVastOverlay(
                    activity, playWidevineVastAd, onVastAttached, vastPlayer, composer, 1
                )
                Unit
            }
            5 -> {
                val renderState = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2?
                val onImageClose = b as Function0<*>?
                val onCapture = e as Function0<*>?
                val modifier = c as UiModifier?
                val composer = p1 as Composer?
                r2_2.a(
                    renderState, onImageClose, onCapture, modifier, composer, 1
                )
                Unit
            }
            6 -> {
                val countdown = d as BlackFridayCountdown?
                val onDismissed = b as Function0<*>?
                val clickListener = e as Function0<*>?
                val modifier = c as UiModifier?
                val composer = p1 as Composer?
                BannerKt.CountdownBanner(
                    countdown, onDismissed, clickListener, modifier, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            7 -> {
                val onBack = b as Function0<*>?
                val enabledFilters = c as androidx.compose.runtime.y1?
                val viewModel = d as LogsViewModel?
                val isSearchVisible = e as androidx.compose.runtime.y1?
                val composer = p1 as Composer?
                val changed = p2 as Int
                // A low-two-bit value of 2 makes parametersChanged false: changed = 2 gives flags
                // 0 and false, while changed = 3 gives flags 1 and true.
                val parametersChanged = (changed and 3) != 2
                val flags = 1 and changed
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(flags, parametersChanged)) {
                    // The app bar receives two remembered lambdas keyed by fixed integers: one
                    // wraps onBack in PromoBannerContent, and the other hands enabledFilters,
                    // viewModel and isSearchVisible to ToolbarContent.
                    AppBars.appBar(
                        ComposableSingletons.contentLambda23,
                        null,
                        ComposableLambdas.rememberLambda(
                            -136502780,
                            composerImpl,
                            PromoBannerContent(onBack, 5, 0.toByte())
                        ),
                        ComposableLambdas.rememberLambda(
                            1684729133,
                            composerImpl,
                            ToolbarContent(
                                enabledFilters, viewModel, isSearchVisible
                            )
                        ),
                        0.0f,
                        null,
                        null,
                        composerImpl,
                        3462
                    )
                } else {
                    // When S returns false nothing is emitted, and V() is called instead.
                    composerImpl.V()
                }
                Unit
            }
            8 -> {
                val filter = c as String?
                val action = d as FilterAction?
                val onShow = b as Function0<*>?
                val onHide = e as Function0<*>?
                val composer = p1 as Composer?
                val changed = p2 as Int
                // Same change-flag test as in case 7.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(flags, parametersChanged)) {
                    // rowModifier wraps EmptyModifier three times, innermost first: the 1.0f call,
                    // then the 16f, 2f, 8f, 2f call, then the 40f call outermost.
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(EmptyModifier.instance, 1.0f)
                    val inset = 2f
                    val rowModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.p(fillWidth, 16f, inset, 8f, inset),
                        40f,
                        0.0f,
                        2
                    )
                    val verticalAlignment = Alignments.verticalCenter
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composerImpl, 48)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    // A null composerImpl.a ends the branch: d0_2.k() runs and a
                    // NullPointerException follows.
                    if (composerImpl.a == null) {
                        androidx.compose.runtime.d0_2.k()
                        throw NullPointerException()
                    }
                    // Emit the row node, reusing an existing one when not inserting
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    // Measure policy, local map, key hash and modifier are applied to the node in
                    // this order, after the node is emitted or reused.
                    androidx.compose.runtime.d0_2.s(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.d0_2.s(composerImpl, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written when composerImpl.S is true or when N() differs from
                    // the hashCode taken earlier from composerImpl.T, so an unchanged value skips
                    // the update.
                    if (composerImpl.S || composerImpl.N() != hashCode) {
                        HashUtils.updateKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    androidx.compose.runtime.d0_2.s(composerImpl, materialized, NodeSetters.setModifier)
                    // The value stored under TextStyleLocals.localTextStyles must cast to
                    // TextStyles, otherwise ClassCastException.
                    val textStyle = (composerImpl.j(TextStyleLocals.localTextStyles) as TextStyles).itemStyle
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The filter text gets weight 1.0f with the second argument true, so it takes
                    // the row width left beside any icon button.
                    Texts.text(
                        filter,
                        LayoutWeightElement(1.0f, true),
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composerImpl,
                        0,
                        0,
                        131068
                    )
                    // action must be non-null, since null throws NullPointerException. A read-only
                    // action shows no button; otherwise a hidden action shows the button wired to
                    // onShow, and a visible one the button wired to onHide, each with its own icon
                    // lambda.
                    if (!action!!.readOnly) {
                        // Every c0 group start is closed by its own r(false), with the outer one
                        // closed at the end of the not-read-only block, and the node closes with
                        // r(true); any new branch must keep this pairing balanced.
                        composerImpl.c0(-1987655979)
                        if (action.hidden) {
                            composerImpl.c0(-1987631644)
                            CameraFactory.iconButton(
                                onShow,
                                null,
                                false,
                                null,
                                null,
                                null,
                                ComposableSingletons.contentLambdaI12,
                                composerImpl,
                                805306368
                            )
                            composerImpl.r(false)
                        } else {
                            composerImpl.c0(-1987559166)
                            CameraFactory.iconButton(
                                onHide,
                                null,
                                false,
                                null,
                                null,
                                null,
                                ComposableSingletons.contentLambdaI13,
                                composerImpl,
                                805306368
                            )
                            composerImpl.r(false)
                        }
                        composerImpl.r(false)
                    } else {
                        // The read-only branch still opens and closes an empty group, so both
                        // branches produce a matching group structure.
                        composerImpl.c0(-1987484921)
                        composerImpl.r(false)
                    }
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                Unit
            }
            9 -> {
                val source = b as ByteSource?
                val modifiedTime = c as Ref.ObjectRef<Any?>?
                val accessTime = d as Ref.ObjectRef<Any?>?
                val creationTime = e as Ref.ObjectRef<Any?>?
                val tag = p1 as Int
                // p2 is the size of the extra field's data and is used only for the length checks.
                val remaining = p2 as Long
                // Extended timestamp extra field (0x5455)
                if (tag == 21589) {
                    // expectedBytes starts at 1 for the flag byte and grows by 4 for each
                    // timestamp present; for flags 0b101 (modified and creation) it becomes 5, and
                    // the check then requires at least 9 bytes.
                    var expectedBytes = 1L
                    if (remaining < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // The flag byte is consumed before the second length check, so a failure there
                    // leaves the source one byte further on.
                    val flags = source!!.readByte().toInt()
                    val hasModifiedDate = (flags and 1) == 1
                    val hasAccessDate = (flags and 2) == 2
                    val hasCreationDate = (flags and 4) == 4
                    if (hasModifiedDate) {
                        expectedBytes = 5L
                    }
                    if (hasAccessDate) {
                        expectedBytes += 4L
                    }
                    if (remaining < (if (hasCreationDate) expectedBytes + 4L else expectedBytes)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Timestamps are little-endian ints read in the fixed order modified, access,
                    // creation; only flagged ones are read, and only their holders are written.
                    if (hasModifiedDate) {
                        modifiedTime!!.element = source.readIntLe()
                    }
                    if (hasAccessDate) {
                        accessTime!!.element = source.readIntLe()
                    }
                    if (hasCreationDate) {
                        creationTime!!.element = source.readIntLe()
                    }
                }
                // Any other tag reads nothing in this branch.
                Unit
            }
            else -> {
                val ntfsCreationTime = b as Ref.ObjectRef<Any?>?
                val source = c as BufferedByteSource?
                val ntfsLastAccessTime = d as Ref.ObjectRef<Any?>?
                val ntfsLastModifiedTime = e as Ref.ObjectRef<Any?>?
                val tag = p1 as Int
                val blockSize = p2 as Long
                // Tag 1 holds three 8-byte little-endian longs, hence the exact 24-byte size; a
                // non-null creation holder means the tag was already seen, so it counts as a
                // repeat.
                if (tag == 1) {
                    if (ntfsCreationTime!!.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    if (blockSize != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The read order is creation, last access, last modified, and each value goes
                    // into its own holder.
                    ntfsCreationTime.element = source!!.readLongLe()
                    ntfsLastAccessTime!!.element = source.readLongLe()
                    ntfsLastModifiedTime!!.element = source.readLongLe()
                }
                // Any other tag is ignored without reading bytes.
                Unit
            }
        }
    }
}
