/*
 * Runs the phone-entry step. It checks the number, sends a family-member update carrying the
 * country code plus the number, and opens the country picker over the visible fragment. Results go
 * out through RxJava PublishSubjects, which do not replay, so the screen must subscribe before it
 * calls these methods. FamilyUpdateCallback handles the update reply and reads context and member
 * back from this object.
 */
package app.dralarel

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import api.ApiClient
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment
import com.brilabex.garvivo.android.utils.AppPreferences
import io.reactivex.subjects.PublishSubject

class DralaRelViewModel(val context: Context, val navigator: LoginNavigator, val member: Member?, val memberGroup: MemberGroup?) {
    /**
     * Handed as is to ChooseCountryFragment in showCountryPicker. Nothing in this class adds to
     * it, so the picker shows whatever callers have put here.
     */
    val countries: ArrayList<Country> = ArrayList<Country>()
    val selectedCountry: PublishSubject<Country> = PublishSubject.create()
    val navigationSubject: PublishSubject<Any> = PublishSubject.create()
    val phoneErrorSubject: PublishSubject<String> = PublishSubject.create()
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    val loadingStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    val connectionErrorSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Takes one of three paths: emit a phone error for an empty number; send the request when
     * member and group are both set, after emitting loading events; or emit a connection error.
     */
    fun submitPhone(countryCode: String, phone: String) {
        // TextUtils.isEmpty treats null and empty alike, so a number made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(phone)) {
            val string: String = this.context.getString(R.string.phone_error_message)
            this.phoneErrorSubject.onNext(string)
            return
        }
        if (this.member != null && this.memberGroup != null) {
            this.loadingSubject.onNext(true)
            // The two parts are joined with no separator, so a code of "+44" and a number of
            // "7700" become "+447700".
            val fullNumber: String = countryCode + phone
            this.loadingStateSubject.onNext(true)
            // The user hash and the user ID come from two AppPreferences access paths, both
            // reading the stored login response. loadingStateSubject is set back to false only on
            // a failed reply, in FamilyUpdateCallback.
            ApiClient(this.context, false).enqueue(FamilyUpdateCallback(this), FamilyUpdateUserRequest(AppPreferences.getInstance(this.context).getLoginResponse().UserHash, this.memberGroup.ID, (this.context.applicationContext as App).appPreferences.getLoginResponse().ID, this.member.getNameFixed(), fullNumber, this.member.getRole(), null))
            return
        }
        // Reached when member or memberGroup is null, even if the number is valid.
        val string: String = this.context.getString(R.string.general_connectionError)
        this.connectionErrorSubject.onNext(string)
    }

    fun showCountryPicker() {
        // Throws ClassCastException unless the context is a BaseActivity.
        val activity: FragmentActivity = this.context as BaseActivity
        val fm: FragmentManager = activity.supportFragmentManager
        // The first visible fragment becomes the picker's target.
        var fragment: Fragment? = null
        // Null entries in the list are skipped. If no fragment is visible, the target stays null
        // and the picker gets no target fragment.
        val fragmentsList: List<Fragment?>? = fm.fragments
        if (fragmentsList != null) {
            for (currentFragment in fragmentsList) {
                if (currentFragment != null && currentFragment.isVisible) {
                    fragment = currentFragment
                    break
                }
            }
        }
        val f: Fragment = ChooseCountryFragment.newInstance(this.countries)
        f.setTargetFragment(fragment, 0)
        val t = activity.supportFragmentManager.beginTransaction()
        // Because the picker is on the back stack, pressing back removes it and shows the phone
        // screen again.
        t.addToBackStack("DralaRelPhoneFragment")
        t.add(R.id.container, f)
        t.d()
    }
}
