/*
 * Holds the state of the invite-by-phone step and exposes it to the view through Rx subjects. Taps
 * arrive on changeCountry and next, whose init subscriptions call openCountryPicker and
 * submitPhone, while the chosen country arrives on errorState and is kept in selectedCountry.
 * submitPhone checks the number, publishes progress and the full number, then sends a
 * family-create request along with a MultiHandler built from this view model. The permissions
 * screen opens once both step flags are true in onReadyToNavigate, or at once through later.
 */
package invite2

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import api.ApiClient
import app.camera2.MultiHandler
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.data.Country
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InviteByPhoneViewModel(val context: Context, val navigator: LocationPermissionNavigator)
{
    /**
     * Set by submitPhone to the prefix joined with the number, e.g. "+1" and "5550100" give
     * "+15550100".
     */
    var countryCode = ""
    val firstStepDone = BehaviorSubject.createDefault(false)
    val secondStepDone = BehaviorSubject.createDefault(false)
    val countries = ArrayList<Country>()

    val countrySelected: PublishSubject<Boolean> = PublishSubject.create()
    val loadingState: PublishSubject<Boolean> = PublishSubject.create()
    val errorState: PublishSubject<Country> = PublishSubject.create()
    val errorMessage: PublishSubject<String?> = PublishSubject.create()
    val progressState: PublishSubject<Boolean> = PublishSubject.create()
    val phoneNumber: PublishSubject<String> = PublishSubject.create()

    fun onReadyToNavigate()
    {
        // Both subjects start at false, so getValue is non-null; they are reset before navigating,
        // so a repeat call does nothing until both become true again.
        if(firstStepDone.getValue()!! && secondStepDone.getValue()!!)
        {
            firstStepDone.onNext(false)
            secondStepDone.onNext(false)
            LocationPermissionNavigator.openPermissionsScreen(context)
        }
    }

    fun submitPhone(countryPrefix: String, phone: String)
    {
        // TextUtils.isEmpty is true for null or zero length; only the phone is checked, so an
        // empty prefix still goes on to the request.
        if (TextUtils.isEmpty(phone))
        {
            errorMessage.onNext(context.getString(R.string.phone_error_message))
        }
        else
        {
            progressState.onNext(true)
            loadingState.onNext(true)
            countryCode = countryPrefix + phone
            phoneNumber.onNext(countryCode)
            // The context must be a BaseActivity, or this cast throws ClassCastException.
            val baseActivity = context as BaseActivity
            val session = baseActivity.getSession()
            val familyName: String = context.getString(R.string.my_family)

            ApiClient(context, false)
                .send(MultiHandler(29, this, context),
                    FamilyCreateRequest(session.getLoginResponse().UserHash, familyName, 0L, null))
        }
    }

    fun openCountryPicker()
    {
        val localFragmentManager = (context as BaseActivity).supportFragmentManager
        val fragments = localFragmentManager.fragments
        val hostFragment: Fragment?
        hostFragment = fragments.firstOrNull { t -> t?.isVisible == true }
        ChooseCountryFragment.newInstance(countries).apply {
            setTargetFragment(hostFragment, 0)
            // The back-stack entry is named after InviteByPhoneFragment, so Back pops the picker
            // and returns to this screen.
            localFragmentManager.beginTransaction().addToBackStack(InviteByPhoneFragment::class.java.simpleName)
                .add(R.id.container, this, null).commit()
        }
    }

    /** A tap on the flag or the dialling code opens the country picker. */
    val changeCountry: PublishSubject<Boolean> = PublishSubject.create()
    /** Next (the button or the keyboard's Done) submits the typed number with the chosen prefix. */
    val next: PublishSubject<Boolean> = PublishSubject.create()
    /** The typed number, whole, after each edit. */
    val phone: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /** The chosen country (errorState carries the selection). */
    var selectedCountry: Country? = null

    /**
     * Because next builds its prefix from selectedCountry, with no country chosen the prefix is
     * just "+"; phone starts as "", so pressing Next before typing reaches the error message.
     */
    init {
        errorState.subscribe { selectedCountry = it }
        changeCountry.subscribe { openCountryPicker() }
        next.subscribe { submitPhone("+" + (selectedCountry?.phoneCode ?: ""), phone.value ?: "") }
    }

    /** Skips the invite and goes on to the permissions screen. */
    fun later() = LocationPermissionNavigator.openPermissionsScreen(context)
}
