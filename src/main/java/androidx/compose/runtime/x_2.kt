/*
 * Packs thirty two-argument callbacks into one Function2 class. The Int kind picks which body
 * runs, the captured values b and c supply its fixed inputs, and p1 and p2 arrive at call time.
 * Many bodies cast p1 to q_2, cast p2 to Int and then drop it, and pass b, c and the composer to
 * one screen or component call that ends with a g0_2.w(n) argument. Other bodies update remembered
 * values, scale a padding by display density, send click offsets either to a callback or to
 * built-in handling, fill an array of coroutine context elements, or collect classification
 * actions before a map call. A kind paired with captures of other types throws when it is invoked,
 * not when it is constructed.
 */
package androidx.compose.runtime

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment
import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferComposablesKt
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferViewModel
import com.brilabex.garvivo.android.ui.premium.other.PremiumScreenKt
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.PlanSelectorState
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PlanToggleState
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.support.SupportComposables
import com.brilabex.garvivo.android.support.SupportContract
import actions.ActionHost
import components.IconHolder
import components.PaywallActions
import composition.ComposableLambda
import composition.ComposableRecorder
import kotlinx.coroutines.CoroutineScope
import device.DeviceInfo
import flows.RenderFlow
import geometry.RegionValue
import layout.LayoutSlot
import layout.SlotScope
import app.jalsano.LocationPermissionContent
import maps.MapActions
import material.ThemeHolder
import material.ThemeScopes
import material.ThemedContent
import material.ThemedScope
import packing.Packing
import positions.PackedPosition
import product.ProductState
import product.ProductStateContent
import runners.ActionRunner
import session.ClassificationResult
import session.LocationSession
import session.LocationState
import singletons.ProductStateLambdas
import androidx.compose.ui.Modifier
import text.ClassificationAction
import text.StringChoice
import text.StringHolder
import app.theme.AppSpacing
import theme.AppTheme
import kotlin.coroutines.CoroutineContext

class x_2 : Function2<Any?, Any?, Any?> {
    /**
     * Kind that invoke dispatches on. The values 0 through 28 select the matching numbered body,
     * and every other value, negatives included, selects invokeDefault.
     */
    @JvmField
    val a: Int
    /**
     * First captured input. Each body casts it to the type that body expects, so its type must
     * match the kind.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    constructor(a: Int, b: Any?, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    /**
     * Stores the same three fields as the first constructor but takes the kind as its last
     * argument; marker is not stored.
     */
    constructor(b: Any?, c: Any?, marker: Int, a: Int) {
        this.a = a
        this.b = b
        this.c = c
    }

    /** The Composer companion that lowered code reads as x_2.a (a getter, so no static field clashes with the kind a). */
    companion object {
        val a: c2_2 get() = c2_2.Default

        /**
         * removeData: a removed group's slot at slotIndex gives up data. The stand-in's slot writer keeps
         * groups only, no slot data, so there is nothing to empty.
         */
        @JvmStatic
        fun g(writer: SlotWriter, slotIndex: Int, data: Any?) {
        }
    }

    // Runs the body selected by the kind given at construction.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch returns its body's result, which is Unit everywhere except kind 6. That body
        // returns the value built by i1_2.
        when (a) {
            0 -> return invoke0(p1, p2)
            1 -> return invoke1(p1, p2)
            2 -> return invoke2(p1, p2)
            3 -> return invoke3(p1, p2)
            4 -> return invoke4(p1, p2)
            5 -> return invoke5(p1, p2)
            6 -> return invoke6(p1, p2)
            7 -> return invoke7(p1, p2)
            8 -> return invoke8(p1, p2)
            9 -> return invoke9(p1, p2)
            10 -> return invoke10(p1, p2)
            11 -> return invoke11(p1, p2)
            12 -> return invoke12(p1, p2)
            13 -> return invoke13(p1, p2)
            14 -> return invoke14(p1, p2)
            15 -> return invoke15(p1, p2)
            16 -> return invoke16(p1, p2)
            17 -> return invoke17(p1, p2)
            18 -> return invoke18(p1, p2)
            19 -> return invoke19(p1, p2)
            20 -> return invoke20(p1, p2)
            21 -> return invoke21(p1, p2)
            22 -> return invoke22(p1, p2)
            23 -> return invoke23(p1, p2)
            24 -> return invoke24(p1, p2)
            25 -> return invoke25(p1, p2)
            26 -> return invoke26(p1, p2)
            27 -> return invoke27(p1, p2)
            28 -> return invoke28(p1, p2)
            else -> return invokeDefault(p1, p2)
        }
    }

    /**
     * p1 must be an Int, because the cast fails on null. Handling depends on the runtime type of
     * p2: an l_2 is appended to composer.remembered. An h3_2 whose field a is not an l3_2 goes to
     * a0_2.g and then composer.release. A u2_2 goes to a0_2.g and then its own d(). A value of any
     * other type, or an h3_2 holding an l3_2, is left untouched.
     */
    private fun invoke0(p1: Any?, p2: Any?): Any? {
        val composer = b as ComposableRecorder
        val composerRecord = c as r3_2
        val data = p1 as Int
        val rememberedValue = p2

        when (rememberedValue) {
            is l_2 -> {
                composer.remembered.add(rememberedValue)
            }
            is h3_2 ->
                if (rememberedValue.a !is l3_2) {
                    // a0_2.g receives the record, the index and the value before release runs, so
                    // the value it sees has not yet been released.
                    a0_2.g(composerRecord, data, rememberedValue)
                    composer.release(rememberedValue)
                }
            is u2_2 -> {
                a0_2.g(composerRecord, data, rememberedValue)
                rememberedValue.d()
            }
        }
        return Unit
    }

    private fun invoke1(p1: Any?, p2: Any?): Any? {
        val host = b as CrossPlatformFragment
        val onDismiss = c as Function0<Unit>
        val composer = p1 as q_2
        // p2 is only cast, so a non-Int throws, but its value is not passed on. g0_2.w(1) takes
        // its place as the final argument. Kinds 2, 3, 5, 11 and the default follow the same
        // pattern with another host type.
        p2 as Int
        host.Screen(onDismiss, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke2(p1: Any?, p2: Any?): Any? {
        val host = b as LocationHistoryFragment
        val onDismiss = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int

        host.Screen(onDismiss, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke3(p1: Any?, p2: Any?): Any? {
        val host = b as LocationUpdateFragment
        val onDismiss = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int

        host.Screen(onDismiss, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke4(p1: Any?, p2: Any?): Any? {
        val host = b as LocationUpdateFragment
        val style = c as Modifier
        val composer = p1 as q_2
        p2 as Int
        // Same host type as kind 3, but here it calls Content with a Modifier rather than Screen
        // with a dismiss callback.
        host.Content(style, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke5(p1: Any?, p2: Any?): Any? {
        val host = b as WeeklyLocationSummaryFragment
        val onDismiss = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int

        host.Screen(onDismiss, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke6(p1: Any?, p2: Any?): Any? {
        val width = b as Int?
        val padding = c as Int?
        val renderer = p1 as Context
        val state = p2 as RenderFlow

        // Throws if width is null, whereas a null padding falls back to 0.
        val widthDp = width!!
        val density = renderer.resources.displayMetrics.density
        // Only the padding is scaled by density; the width is passed on unchanged. toInt
        // truncates, so with a density of 1.5 a padding of 5 gives 7.5 and then 7, and with a
        // density of 2.75 a padding of 8 gives 22.
        val paddingPx = ((padding ?: 0) * density).toInt()
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i1_2(
            renderer, state, widthDp, paddingPx
        )
    }

    private fun invoke7(p1: Any?, p2: Any?): Any? {
        val block = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.b_2
        val style = c as Modifier
        val composer = p1 as q_2
        p2 as Int

        // This body passes the literal 1 as the last argument, not g0_2.w(1).
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e0_2.b(block, style, composer, 1)
        return Unit
    }

    private fun invoke8(p1: Any?, p2: Any?): Any? {
        val controller = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l_2
        val onDismiss = c as Function0<*>?
        val offset = p1 as RegionValue
        p2 as RegionValue?

        val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(offset.packedValue)
        val renderer = controller as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e_2
        // renderer.i is set before the branch, so it is updated even when the callback handles the
        // event.
        renderer.i = position
        if (onDismiss != null)
            // A non-null callback replaces the call to renderer.f entirely. f only runs when no
            // callback was captured.
            onDismiss.invoke()
        else {
            val visualPosition = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(offset.packedValue)
            renderer.f(visualPosition)
        }

        return Unit
    }

    private fun invoke9(p1: Any?, p2: Any?): Any? {
        val openable = b as Function0<*>?
        val decoder = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.f_2
        val offset = p1 as RegionValue
        p2 as RegionValue?

        if (openable != null) {
            openable.invoke()
        } else {
            val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(offset.packedValue)
            val decoderImpl = decoder as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.d_2
            val url = decoderImpl.a.b
            // With a null URL the click does nothing beyond computing the position.
            if (url != null) {
                val tracker = decoderImpl.e
                val trackers = tracker.b
                if (trackers != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n2_2.b(
                        tracker.f,
                        trackers,
                        (tracker.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2).b(),
                        tracker.a,
                        position
                    )
                    // Clearing tracker.b after its one n2_2.b call means any later click, with a
                    // null tracker.b, skips the call and goes straight to the URL steps.
                    tracker.b = null
                }
                // This runs for every click with a URL, whether or not the tracker call fired.
                // g_2.x is then given decoderImpl.c and a c_2 built with the ClickThrough value.
                decoderImpl.b.a(url)
                com.facebook.appevents.g_2.x(
                    decoderImpl.c,
                    null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2(
                        decoderImpl,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2.ClickThrough,
                        null
                    ),
                    3
                )
            }
        }

        return Unit
    }

    private fun invoke10(p1: Any?, p2: Any?): Any? {
        val openable = b as Function0<*>?
        val decoder = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
        val offset = p1 as RegionValue
        p2 as RegionValue?

        if (openable != null) {
            // As in kind 9, a captured openable wins. Otherwise the click position goes to j with
            // true as its first argument.
            openable.invoke()
        } else {
            val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(offset.packedValue)
            (decoder as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).j(true, position)
        }

        return Unit
    }

    private fun invoke11(p1: Any?, p2: Any?): Any? {
        val host = b as CongratsFragment
        val onFinish = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int

        host.Screen(onFinish, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke12(p1: Any?, p2: Any?): Any? {
        val productState = b as ProductState
        val showUpdateSuccess: g4_2 = c as a2_2
        val composer = p1 as q_2
        val changed = p2 as Int
        val composerImpl = composer as u_2

        // S receives bit 0 of changed and a flag that is false only when the low two bits equal 2.
        // For example, changed = 2 gives S(0, false) and changed = 3 gives S(1, true). When S
        // returns false, only V runs.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            // The value must be a Boolean, or the cast throws. Each branch opens with c0 using its
            // own constant and closes with r(false), so the calls stay paired whichever way the
            // flag goes. Only the true branch emits ProductStateContent.
            if (showUpdateSuccess.value as Boolean) {
                composerImpl.c0(392480938)
                ProductStateContent.Content(arrayOf<Any>(), productState, ProductStateLambdas.content, composerImpl, 0)
                composerImpl.r(false)
            } else {
                composerImpl.c0(392567428)
                composerImpl.r(false)
            }
        } else {
            composerImpl.V()
        }
        return Unit
    }

    private fun invoke13(p1: Any?, p2: Any?): Any? {
        val state = b as Modifier
        val config = c as OfferViewModel.Subscription?
        val composer = p1 as q_2
        p2 as Int

        // config may be null and is passed through as is. This body uses g0_2.w(7) as its final
        // argument.
        OfferComposablesKt.OfferContent(state, config, composer, g0_2.w(7))
        return Unit
    }

    private fun invoke14(p1: Any?, p2: Any?): Any? {
        // Called once per element with p1 as Unit. The shared IntRef keeps the write position
        // between calls, so the array and the counter have to be captured together.
        val arguments = b as Array<CoroutineContext>
        val argIndex = c as kotlin.jvm.internal.Ref.IntRef
        p1 as Unit
        val newValue = p2 as CoroutineContext.Element
        // Post-increment writes at the current index and then advances it. Starting at 0, three
        // elements fill slots 0, 1 and 2 and leave the index at 3. An element past the array's size throws
        // ArrayIndexOutOfBoundsException.
        arguments[argIndex.element++] = newValue
        return Unit
    }

    private fun invoke15(p1: Any?, p2: Any?): Any? {
        val state = b as OtherRealMapPaywallViewModel.State.Paywall
        val onDismiss = c as Function1<Any?, Unit>
        val composer = p1 as q_2
        p2 as Int

        PremiumScreenKt.PaywallScreen(state, onDismiss, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke16(p1: Any?, p2: Any?): Any? {
        val state = b as PlanSelectorState
        val inAppServer = c as Function1<Any?, Unit>
        val composer = p1 as q_2
        p2 as Int

        // Kinds 15 to 19 forward a state object and a callback to paywall components. All of them
        // share the same p2 handling as kind 1.
        PremiumScreenKt.PlanSelector(state, inAppServer, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke17(p1: Any?, p2: Any?): Any? {
        val state = b as TwoOtherPlansPaywallViewModel.State.Paywall
        val text = c as Function1<Any?, Unit>
        val composer = p1 as q_2
        p2 as Int
        PaywallComponents.PaywallScreen(state, text, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke18(p1: Any?, p2: Any?): Any? {
        val state = b as PlanToggleState
        val inAppServer = c as Function1<Any?, Unit>
        val composer = p1 as q_2
        p2 as Int
        PaywallComponents.PlanToggle(state, inAppServer, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke19(p1: Any?, p2: Any?): Any? {
        val title = b as StringHolder
        val unit = c as StringChoice
        val composer = p1 as q_2
        p2 as Int
        PaywallActions.Content(title, unit, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke20(p1: Any?, p2: Any?): Any? {
        val title = b as IconHolder
        val state = c as Drawable
        val composer = p1 as q_2
        p2 as Int
        // The drawable is passed to the captured holder's Icon method, and the final argument here
        // is g0_2.w(49).
        title.Icon(state, composer, g0_2.w(49))
        return Unit
    }

    private fun invoke21(p1: Any?, p2: Any?): Any? {
        val state = b as Modifier
        val title = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int
        LocationPermissionContent.Content(state, title, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke22(p1: Any?, p2: Any?): Any? {
        val theme = b as ThemeHolder
        val content = c as ComposableLambda
        val composer = p1 as q_2
        val changed = p2 as Int
        val composerImpl = composer as u_2

        // The gate on changed works as in kind 12. When S allows it, the theme is applied with the
        // standard spacing and theme values and the fixed last argument 432; otherwise only V
        // runs.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            ThemeScopes.Themed(theme, AppSpacing.standard, AppTheme.standard, content, composerImpl, 432)
        } else
            composerImpl.V()
        return Unit
    }

    private fun invoke23(p1: Any?, p2: Any?): Any? {
        val content = b as SupportContract.SupportState
        val data = c as Function1<Any?, Unit>
        val composer = p1 as q_2
        p2 as Int
        SupportComposables.SupportScreen(content, data, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke24(p1: Any?, p2: Any?): Any? {
        val title = b as Modifier
        val content = c as ComposableLambda
        val composer = p1 as q_2
        p2 as Int
        // Like kind 20, this body ends with g0_2.w(49) rather than g0_2.w(1).
        DeviceInfo.Content(title, content, composer, g0_2.w(49))

        return Unit
    }

    private fun invoke25(p1: Any?, p2: Any?): Any? {
        val state = b as LocationState
        val coroutineScope = c as CoroutineScope
        val host = p1 as ActionHost
        val context = p2 as Context
        // Both casts throw if enabledState is not a w3_2 or its value is not a Boolean.
        val hasLocationPermission = (state.enabledState as w3_2).value as Boolean
        val addressLine = state.currentLabel()?.text
        val clickedPosition = state.position?.let { pos ->
            val x = state.mapping.map((pos.packed shr 32).toInt())
            val y = state.mapping.map((pos.packed and 0xffffffffL).toInt())
            PackedPosition(Packing.pack(x, y))
        }
        val selectedDeviceId = state.session
        // The runner is invoked exactly once on every path below, and host.items entries are added
        // either before or after that call.
        val runWhileLoading = ActionRunner(state, coroutineScope, context, 10)
        // The fallback path runs when the label, the position or a LocationSession is missing. The
        // map call is still made when both the label and the position exist.
        if (addressLine == null || clickedPosition == null || selectedDeviceId == null || selectedDeviceId !is LocationSession) {
            runWhileLoading(host)
            if (addressLine != null && clickedPosition != null) {
                MapActions.openGoogleMapsWithCoord(host, context, hasLocationPermission, addressLine, clickedPosition.packed)
            }
            return Unit
        }
        val xy = clickedPosition.packed
        val shell = selectedDeviceId.host
        val latestClassification =
            if (selectedDeviceId.request.isActive())
                ((selectedDeviceId.classificationState as w3_2).value as ClassificationResult?)?.let { info ->
                    if (PackedPosition.areEqual(xy, info.position) && addressLine == info.text) info.classification else null
                }
                    .also {
                        selectedDeviceId.request.cancel(null)
                    }
            else null
        if (latestClassification == null) {
            runWhileLoading(host)
        } else {
            // If there are any actions, the entry at index 0 is added before the runner call.
            // Otherwise an entry with index -1 is added, but only when there is an icon or a label
            // that TextUtils.isEmpty reports as non-empty, and there is also an intent or a click
            // listener.
            val shouldAddPrimaryActionAsAdditionalAction = latestClassification.actions.isNotEmpty()
            if (shouldAddPrimaryActionAsAdditionalAction) {
                host.items.add(ClassificationAction(shell, latestClassification, 0))
            } else if (latestClassification.icon != null || !TextUtils.isEmpty(latestClassification.label)) {
                if (latestClassification.intent != null || latestClassification.onClickListener != null) {
                    host.items.add(ClassificationAction(shell, latestClassification, -1))
                }
            }
            runWhileLoading(host)
            // The remaining actions follow the runner call. With three actions, index 0 is added
            // before the runner and indices 1 and 2 after it.
            latestClassification.actions.forEachIndexed { i, _ ->
                if (i > 0) {
                    host.items.add(ClassificationAction(shell, latestClassification, i))
                }
            }
        }
        // The main path always reaches this call, because both the label and the position were
        // checked as non-null above.
        MapActions.openGoogleMapsWithCoord(host, context, hasLocationPermission, addressLine, clickedPosition.packed)
        return Unit
    }

    private fun invoke26(p1: Any?, p2: Any?): Any? {
        val callback = b as kotlin.jvm.internal.u_2
        val factory = c as androidx.room.b_2
        val composer = p1 as q_2
        p2 as Int
        // Forwards both captures to r0_2.c with g0_2.w(9) as the final argument.
        com.moloco.sdk.internal.publisher.r0_2.c(callback, factory, composer, g0_2.w(9))
        return Unit
    }

    private fun invoke27(p1: Any?, p2: Any?): Any? {
        val section = b as ThemedContent
        val scope = c as ThemedScope
        val composer = p1 as q_2
        p2 as Int
        // Kinds 27 and 28 call Content on the captured section or slot, passing the captured scope
        // along with the composer.
        section.Content(scope, composer, g0_2.w(1))
        return Unit
    }

    private fun invoke28(p1: Any?, p2: Any?): Any? {
        val renderFooter = b as LayoutSlot
        val renderHeaderWithGrip = c as SlotScope
        val composer = p1 as q_2
        p2 as Int

        renderFooter.Content(renderHeaderWithGrip, composer, g0_2.w(1))
        return Unit
    }

    private fun invokeDefault(p1: Any?, p2: Any?): Any? {
        val host = b as OnboardingWebToAppCongratsFragment
        val onDismiss = c as Function0<Unit>
        val composer = p1 as q_2
        p2 as Int

        // Reached for any kind outside 0 through 28, so an unexpected kind ends up here and fails
        // on the cast of b unless b is an OnboardingWebToAppCongratsFragment.
        host.Screen(onDismiss, composer, g0_2.w(1))
        return Unit
    }

}
