/*
 * Returns a value chosen by kind through one when expression on every invoke, with nothing cached
 * between calls. Constructor branches such as 0, 8, 9 and 10 therefore give a new object each
 * time, while branches that read shared fields return what those fields hold at that moment; kinds
 * outside 0 to 28 reach the final else branch.
 */
package app.callbacks2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.moloco.sdk.internal.ortb.model.A
import com.moloco.sdk.internal.ortb.model.B
import com.moloco.sdk.internal.ortb.model.C
import com.moloco.sdk.internal.ortb.model.F
import com.moloco.sdk.internal.ortb.model.H
import com.moloco.sdk.internal.ortb.model.w_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.database.FlRoomDatabase
import com.brilabex.garvivo.android.location.LocationSource
import com.brilabex.garvivo.android.network.services.CfCountryIpLocationService
import com.brilabex.garvivo.android.network.services.Ip2LocationService
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.ScopeFactory
import repositories.LocationRepository
import repositories.MembershipControllerFactory
import location.tracking.LiveLocationListener
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the value selected by [kind] each time it is invoked.
 */
class ProviderFactory(val kind: Int) : () -> Any?
{
	override fun invoke(): Any?
	{
		// The result is Any?, so each caller must cast to the type its kind produces, and a
		// mismatch surfaces only at that cast.
		return when(kind)
		{
			0 -> ConsentLoadListener(0, 0, 0, 0)
			1 -> androidx.compose.runtime.a0_2.d("Unexpected call to default provider")
			2 -> v7.b_2.c
			3 -> true
			4 -> FlRoomDatabase.getDatabase(App.getInstance())
			5 -> MembershipControllerFactory.database.membershipDao()
			6 -> Ip2LocationService.Factory.create()
			7 -> CfCountryIpLocationService.Factory.create()
			8 -> LiveLocationListener()
			9 -> LocationSource()
			// A new Handler is made on each call, bound to the main looper, so work posted to it
			// runs on the main thread.
			10 -> Handler(Looper.getMainLooper())
			11 -> App.getInstance().component
			12 -> FlRoomDatabase.getDatabase(App.getInstance())
			13 -> LocationRepository.database.locationDao()
			14 -> RemoteConfigProvider.instance.notificationFenceConfig
			15 -> Unit

			16 ->
			{
				// Both fields are read before the constructor runs, and a null in either throws
				// UninitializedPropertyAccessException, so kind 16 works only after both have been
				// set.
				val client = com.moloco.sdk.acm.http.b_2.b
					?: throw UninitializedPropertyAccessException("lateinit property httpClient has not been initialized")
				val apiUrl = com.moloco.sdk.acm.http.b_2.c
					?: throw UninitializedPropertyAccessException("lateinit property apiUrl has not been initialized")
				com.moloco.sdk.acm.http.i(client, apiUrl)
			}

			17 -> xr.f_2.a(bv.b1_2(11))

			18 ->
			{
				// a missing main dispatcher only disables the logger listeners
				val result = runCatching { ScopeFactory.create(Dispatchers.Main) }
				// runCatching makes this kind return null instead of throwing; the warning is
				// logged only when there is an error and the e flag is true.
				val error = result.exceptionOrNull()
				if(error != null && com.moloco.sdk.acm.services.i.e)
				{
					Log.w("ACM", "Main dispatcher unavailable [process=" + com.moloco.sdk.acm.services.i.c + "]; logger listeners disabled", error)
				}
				result.getOrNull()
			}

			19 -> com.moloco.sdk.internal.v0_2(com.moloco.sdk.service_locator.a_2.i.b())

			20 ->
			{
				val color = com.moloco.sdk.internal.w_2.c
				// One F instance fills the first two arguments of B, and all four parts share one
				// color.
				val buttonLayout = F(5, 10, 30, w_2.End, H.Top, color)
				B(
					buttonLayout,
					buttonLayout,
					C(0, w_2.Center, H.Bottom, color),
					A(false, 10, w_2.Start, H.Top, color),
					null,
					true,
					com.moloco.sdk.internal.ortb.model.c_2(false),
					null,
					null,
					null,
				)
			}

			21 -> Build.VERSION.SDK_INT
			22 -> com.moloco.sdk.internal.error.crash.p_2.i
			23 -> com.moloco.sdk.internal.error.crash.p_2.i
			24 -> true
			25 -> com.moloco.sdk.internal.error.crash.p_2.i
			26 -> com.moloco.sdk.internal.error.crash.p_2.i
			27 -> com.moloco.sdk.internal.y_2(com.moloco.sdk.service_locator.a_2.i.b())
			// Throws ClassCastException if the value is not a Json instance.
			28 -> com.moloco.sdk.internal.ortb.d_2(com.moloco.sdk.internal.e0_2.a.value as Json)
			else -> uv.v0_2.d("com.moloco.sdk.internal.ortb.model.VerticalAlignment", H.values(), arrayOf("top", "center", "bottom"), arrayOf<Array<Annotation>?>(null, null, null))
		}
	}
}
