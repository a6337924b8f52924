/*
 * A single Function2 runs one of many small bodies, chosen by the integer kind fixed at
 * construction. Kinds 0–7, 10, 11 and 13 are Compose content that take a Composer and a
 * changed-flags Int. Kinds 8 and 9 index into a value, and kind 12 reads a camera position. Kinds
 * 14 and up write a value into a MapUpdateScope, either by forwarding it to the scope event's
 * delegate or by storing it in a scope field. Each branch casts both arguments to the types it
 * expects, so a caller that pairs a kind with the wrong arguments gets a ClassCastException.
 */
package app.ui.offer

import android.os.RemoteException
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import app.jalsano.LocationPermissionContent
import app.map.setters.CameraState
import app.map.setters.MapUpdateScope
import app.paywall.compose.ScreenNameLoader
import app.theme.AppColors
import app.ui.compose2.SwitchLambda
import banner.BannerComposables
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.support.DashboardMapController
import com.brilabex.garvivo.android.support.SupportComposables
import com.brilabex.garvivo.android.support.SupportContract
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryComposables
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPaywallUiState
import dashboard.DashboardViewModel
import dynamic.ObjectHandle
import geometry.RegionValue
import graphics.TintFilter
import imaging.ImageKit
import maps.internal.BitmapDescriptor
import maps.internal.RemoteRuntimeException
import resources.PainterLoader
import saving.SaveScope
import slots.ContentSlot
import widgets.IconKit

/**
 * Shared Function2 implementation; [kind] selects which lambda body runs.
 */
class LambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is not used; only the kind is stored.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The suppression covers the casts to function types, which check only that the object is a
     * function and not its parameter types. Any kind above 28, and any negative kind, falls into
     * the final else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val composer = first as Composer
            val changed = second as Int
            // The body runs unless the low two bits of changed equal 2 and the composer allows
            // skipping. For example, changed = 2 gives 2 and 3 = 2, so the body may be skipped,
            // while changed = 3 gives 3, so it always runs.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Draws the close-paywall drawable tinted with Swatch22. The trailing integers are
                // Compose flags, passed as they stand.
                IconKit.icon(
                    PainterLoader.painterFor(R.drawable.ic_close_paywall, composer, 6), null, null,
                    AppColors.Swatch22, composer, 3120, 4
                )
            } else {
                // When the body is skipped, the composer must still be moved past this group so
                // that its slot table stays aligned with the next group.
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The state is built from fixed literal strings, so this content always shows the
                // same yearly subscription and discount label.
                val v3 = SecondaryPaywallUiState.Subscription(
                    "product2",
                    "1 Year",
                    "\$19.99",
                    "\$39.99",
                    "Save 37%"
                )
                val state = SecondaryPaywallUiState(v3, discountLabel = "67% OFF")
                // On first composition rememberedValue returns Composer.Empty, so a new
                // ScreenNameLoader is stored. On later recompositions the stored instance comes
                // back, so the callback keeps its identity. The two reads take consecutive slots
                // in the order written.
                var firstCallback = composer.rememberedValue()
                if (firstCallback === Composer.Empty) {
                    firstCallback = ScreenNameLoader(11)
                    composer.updateRememberedValue(firstCallback)
                }
                var secondCallback = composer.rememberedValue()
                if (secondCallback === Composer.Empty) {
                    secondCallback = ScreenNameLoader(12)
                    composer.updateRememberedValue(secondCallback)
                }
                SecondaryComposables.PaywallContent(
                    firstCallback as () -> Unit, secondCallback as () -> Unit, state, composer, 54
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = first as Composer
            second as Int
            // Kinds 2–7 ignore the received flags and only check their type with the cast. They
            // pass updateChangedFlags(1) to the target composable instead.
            SecurityBadgeKt.SecurityBadge(updateChangedFlags(1), composer)
            Unit
        }
        3 -> {
            val composer = first as Composer
            second as Int
            LocationPermissionContent.MapUsageDescription(updateChangedFlags(1), composer)
            Unit
        }
        4 -> {
            val composer = first as Composer
            second as Int
            LocationPermissionContent.AllowLocationAccessText(updateChangedFlags(1), composer)
            Unit
        }
        5 -> {
            val composer = first as Composer
            second as Int
            BannerComposables.PrimaryBanner(updateChangedFlags(1), composer)
            Unit
        }
        6 -> {
            val composer = first as Composer
            second as Int
            BannerComposables.TertiaryBanner(updateChangedFlags(1), composer)
            Unit
        }
        7 -> {
            val composer = first as Composer
            second as Int
            BannerComposables.SecondaryBanner(updateChangedFlags(1), composer)
            Unit
        }
        // Returns the character at the given index, so "abc" with 1 gives 'b'. An index outside
        // the sequence throws from CharSequence.get.
        8 -> (first as CharSequence)[second as Int]
        9 -> (first as DashboardViewModel).input[second as Int]
        10 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Draws the close drawable with the content description "close" and a tint filter
                // made from Swatch13. The integer arguments are Compose flags, passed through
                // unchanged.
                ImageKit.image(
                    PainterLoader.painterFor(R.drawable.ic_close, composer, 6), "close", null, null,
                    null, 0.0f, TintFilter.tint(AppColors.Swatch13), composer, 1572912, 60
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The form starts out not sending, with its input mode set to
                // DashboardMapController.Input.
                val v5 = SupportContract.FormState(
                    isSending = false,
                    inputMode = DashboardMapController.Input
                )
                // The change handler is remembered in the same way as the paywall callbacks, so
                // contactForm receives the same SwitchLambda on every recomposition.
                var onChange = composer.rememberedValue()
                if (onChange === Composer.Empty) {
                    onChange = SwitchLambda(16)
                    composer.updateRememberedValue(onChange)
                }
                SupportComposables.contactForm(v5, onChange as (Any?) -> Unit, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            // The SaveScope argument is only type-checked. The result is the current value held in
            // the camera state's positionState, cast to CameraPosition.
            first as SaveScope
            val cameraState = second as CameraState
            (cameraState.positionState as State<*>).value as CameraPosition
        }
        13 -> {
            val composer = first as Composer
            second as Int
            // Like kinds 2–7, this ignores the received flags and passes updateChangedFlags(1).
            r0_2.e(updateChangedFlags(1), composer)
            Unit
        }
        14 -> {
            val scope = first as MapUpdateScope
            val value = second as Boolean
            val event = scope.event
            // A RemoteException from the delegate is rethrown as RemoteRuntimeException with the
            // original as its cause, so the failure surfaces as an unchecked error. Every delegate
            // call in kinds 14–23 follows this pattern.
            try {
                event.delegate.zzs(value)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        15 -> {
            val scope = first as MapUpdateScope
            val icon = second as BitmapDescriptor?
            val delegate = scope.event.delegate
            try {
                // A null icon is forwarded as null. Otherwise the descriptor's remoteObject is
                // what crosses to the delegate.
                if (icon == null) {
                    delegate.zzt(null)
                } else {
                    delegate.zzt(icon.remoteObject)
                }
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        16 -> {
            val scope = first as MapUpdateScope
            val region = second as RegionValue
            val event = scope.event
            // The region's single packedValue is split into its x and y parts, which are passed to
            // the delegate as two arguments.
            val x = RegionValue.xOf(region.packedValue)
            val y = RegionValue.yOf(region.packedValue)
            try {
                event.delegate.zzv(x, y)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        17 -> {
            val scope = first as MapUpdateScope
            val position = second as LatLng
            val event = scope.event
            if (position == null) {
                throw IllegalArgumentException("latlng cannot be null - a position is required.")
            }
            try {
                event.delegate.zzw(position)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        18 -> {
            val scope = first as MapUpdateScope
            val value = second as Float
            val event = scope.event
            try {
                event.delegate.zzx(value)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        19 -> {
            val scope = first as MapUpdateScope
            val text = second as String?
            val delegate = scope.event.delegate
            try {
                // The text may be null and is forwarded unchanged. The follow-up query and refresh
                // each wrap their own RemoteException the same way.
                delegate.zzy(text)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            val shown = try {
                delegate.zzH()
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            // Refresh the info window so the new text appears.
            if (shown) {
                try {
                    delegate.zzD()
                } catch (e: RemoteException) {
                    throw RemoteRuntimeException(e)
                }
            }
            Unit
        }
        20 -> {
            val scope = first as MapUpdateScope
            val event = scope.event
            try {
                // The argument is not cast. Any object, including null, is wrapped in an
                // ObjectHandle before it goes to the delegate.
                event.delegate.zzz(ObjectHandle(second))
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        21 -> {
            val scope = first as MapUpdateScope
            val text = second as String?
            val delegate = scope.event.delegate
            try {
                // This follows the same sequence as kind 19: set the text, query the delegate, and
                // refresh when the query returns true. Only the setter call differs.
                delegate.zzA(text)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            val shown = try {
                delegate.zzH()
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            // Refresh the info window so the new text appears.
            if (shown) {
                try {
                    delegate.zzD()
                } catch (e: RemoteException) {
                    throw RemoteRuntimeException(e)
                }
            }
            Unit
        }
        22 -> {
            val scope = first as MapUpdateScope
            val value = second as Boolean
            val event = scope.event
            try {
                event.delegate.zzB(value)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        23 -> {
            val scope = first as MapUpdateScope
            val value = second as Float
            val event = scope.event
            try {
                event.delegate.zzC(value)
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            Unit
        }
        // Kinds 24–27 each store a callback in their own scope field. Because the cast checks only
        // Function1, a function with other parameter types is accepted here and fails only when it
        // is called.
        24 -> { (first as MapUpdateScope).callback1 = second as Function1<Any, Unit>; Unit }
        25 -> { (first as MapUpdateScope).callback2 = second as Function1<Any, Unit>; Unit }
        26 -> { (first as MapUpdateScope).callback3 = second as Function1<Any, Unit>; Unit }
        27 -> { (first as MapUpdateScope).callback4 = second as Function1<Any, Unit>; Unit }
        // Kind 28 and the else branch accept null, so passing null clears handlerI or handlerH.
        28 -> { (first as MapUpdateScope).handlerI = second as ContentSlot?; Unit }
        else -> { (first as MapUpdateScope).handlerH = second as ContentSlot?; Unit }
    }
}
