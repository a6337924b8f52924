/*
 * Converts one incoming value into the argument its callback expects: invoke casts it to the type
 * the kind requires, usually wraps it in an action or event object, and calls callback. The cast
 * comes first, so a value of the wrong type throws ClassCastException before the callback runs.
 * Most branches return Unit; kinds 3 and 13 return the callback's result and kind 9 returns true.
 */
package app.callbacks2

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel
import com.brilabex.garvivo.android.support.SupportContract
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountContract
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import paywall.PaywallEvent
import paywall.ProductCatalog

/**
 * Forwards a single argument to [callback], converting it first as selected by [kind].
 *
 * @param kind selects the conversion
 * @param callback the function that receives the converted argument
 */
class CallbackAdapter(val kind: Int, val callback: (Any?) -> Any?) : (Any?) -> Any?
{
	override fun invoke(value: Any?): Any?
	{
		return when(kind)
		{
			0 ->
			{
				val info = value as i4.f2_2
				// Kind 0 does not call the callback itself; it sets a to "offset" and passes the
				// callback on with that same key.
				info.a = "offset"
				info.c.c(callback, "offset")
				Unit
			}
			1 ->
			{
				callback(JoinCircleViewModel.Action.CodeChanged(value as String))
				Unit
			}
			2 ->
			{
				callback(value as l_2)
				Unit
			}
			3 ->
			{
				val snapshot = callback(value as f3.p_2) as f3.h_2
				// r_2.d is replaced while holding the lock on r_2.c, so concurrent updates from
				// this branch are serialized; the callback's result must be an h_2 or the cast
				// above throws.
				synchronized(f3.r_2.c)
				{
					f3.r_2.d = f3.r_2.d.e(snapshot.g())
				}
				snapshot
			}
			4 ->
			{
				callback(PaywallEvent.ProductClicked(value as ProductCatalog.Product))
				Unit
			}
			5 ->
			{
				callback(OtherRealMapPaywallViewModel.Action.CodeEntered(value as String))
				Unit
			}
			6 ->
			{
				callback(TwoOtherPlansPaywallViewModel.Action.CodeEntered(value as String))
				Unit
			}
			7 ->
			{
				callback(TwoOtherPlansPaywallViewModel.Action.ToggleChanged(value as Boolean))
				Unit
			}
			8 ->
			{
				callback(value as Boolean)
				Unit
			}
			9 ->
			{
				val buffer = value as nv.a_2

				// hands every remaining byte to the callback
				while(!buffer.exhausted())
				{
					callback(buffer.readByte())
				}
				// Returns true even when the buffer was already exhausted and the callback never
				// ran.
				true
			}
			10 ->
			{
				callback(SupportContract.Action.SubjectChanged(value as String))
				Unit
			}
			11 ->
			{
				callback(SupportContract.Action.MessageChanged(value as String))
				Unit
			}
			12 ->
			{
				callback(SupportContract.Action.EmailChanged(value as String))
				Unit
			}
			13 -> callback(value as Long)
			else ->
			{
				callback(DeleteAccountContract.Action.ConfirmationChanged(value as Boolean))
				Unit
			}
		}
	}
}
