/*
 * Gathers several screen callbacks into one Function1 class. Each instance pairs a receiver with
 * an index, and invoke casts both the receiver and the argument to the types that branch expects.
 * Indices 0 to 3 update the phone screen or its activity: the country code and flag, the loading
 * dialog, the phone field error, or a message. Index 4 stores and starts a new map on
 * PseudoUserLocateActivity, and any higher index moves that map to a point and zoom step. If the
 * index, receiver and argument types do not match, the call fails with ClassCastException.
 */
package app.dralarel

import androidx.fragment.app.FragmentManager
import com.garvivo.flags.Flag
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import app.camera2.MultiHandler
import images.ImageLoader
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import app.map.GeoPoint
import app.map.MapFactory
import app.map.MapOptions
import wellenor.ZoomStep

// Bound member reference; index selects which member of the receiver is invoked.
class DralaRelPhoneFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // A null country leaves the code and flag as they are.
                val country: Country? = p1 as Country?
                val fragment: DralaRelPhoneFragment = receiver as DralaRelPhoneFragment
                if (country != null) {
                    // The dial code gets a leading plus, so dial code 1 shows as "+1".
                    // DralaRelClickListener later reads this text back as the country-code prefix.
                    fragment.countryCode.text = "+" + country.dialCode
                    // Lowercasing with Locale.ROOT keeps the ISO code the same whatever the device
                    // language is, for example under a Turkish locale.
                    val flag: Int = Flag.ofCountry(country.isoCode.lowercase(Locale.ROOT), false)
                    val request = ImageLoader.get().load(flag)
                    request.prepare()
                    request.into(fragment.countryFlag, null)
                }
            }
            1 -> {
                // True shows the loading dialog and false hides it.
                val it: Boolean = p1 as Boolean
                val fragment: DralaRelPhoneFragment = receiver as DralaRelPhoneFragment
                if (it) {
                    // A fragment that is no longer attached to an activity has no manager, so the
                    // dialog is not shown.
                    val fragmentManager: FragmentManager? = fragment.activity?.supportFragmentManager
                    if (fragmentManager != null) {
                        // This check stops a repeated true from adding the same dialog a second
                        // time, which FragmentManager rejects with IllegalStateException.
                        if (!fragment.animationDialog.isAdded) {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.add(fragment.animationDialog, "AnimationDialog")
                            transaction.e()
                            fragmentManager.executePendingTransactions()
                        }
                    }
                } else {
                    fragment.animationDialog.q()
                }
            }
            2 -> {
                val fragment: DralaRelPhoneFragment = receiver as DralaRelPhoneFragment
                fragment.phoneNumberLayout.setErrorEnabled(false)
                fragment.phoneNumberLayout.setError(p1 as String)
            }
            3 -> {
                (receiver as BaseActivity).showMessage(p1 as String?)
            }
            4 -> {
                val map: MapFactory = p1 as MapFactory
                val activity: PseudoUserLocateActivity = receiver as PseudoUserLocateActivity
                // The map is stored before it is set up, so the move branch below can reach it
                // through activity.map.
                activity.map = map
                map.initialize()
                activity.zoomController.startSubject.onNext(true)
                // The first zoom step pairs the last GPS point sent with STEP_1.
                activity.zoomController.stepSubject.onNext(Pair(activity.zoomController.lastGpsSent, ZoomStep.STEP_1))
            }
            else -> {
                // Any index above 4 lands here. The argument must be a Pair of a GeoPoint and a
                // ZoomStep.
                val pair: Pair<*, *> = p1 as Pair<*, *>
                val activity: PseudoUserLocateActivity = receiver as PseudoUserLocateActivity
                // While the activity is busy, the move is dropped, not queued.
                if (!activity.isBusy) {
                    // The camera target is built from the point's location and the step's zoom
                    // value.
                    val mapOptions = MapOptions((pair.first as GeoPoint).toLocation(), (pair.second as ZoomStep).zoom)
                    val map: MapFactory? = activity.map
                    if (map != null) {
                        map.setListener(okhttp3.internal.http2.g_2(12, activity, pair))
                    }
                    // activity.map is checked for null again before each call, so if no map exists
                    // yet, both the listener and the move are skipped.
                    val map1: MapFactory? = activity.map
                    if (map1 != null) {
                        map1.moveTo(mapOptions, MultiHandler(activity, false, pair, 20))
                    }
                }
            }
        }
    }
}
