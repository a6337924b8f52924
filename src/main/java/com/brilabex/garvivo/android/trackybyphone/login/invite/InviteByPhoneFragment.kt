/*
 * Collects a phone number to send an invite to, with a country picker that sets the dialling code
 * and flag. Clicks, keyboard actions and text edits are pushed into subjects on an
 * InviteByPhoneViewModel, and the view model's streams are observed back to update the code, flag,
 * progress views, name and error text. onCreate must run before onViewCreated because the view
 * model it creates is used by every handler. After wiring, the fragment loads the country list and
 * preselects the country whose ISO code matches the one detected for the device.
 */
package com.brilabex.garvivo.android.trackybyphone.login.invite

import analytics.events.Analytics
import analytics.events.InviteScreenShownEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.facebook.appevents.l_2
import com.garvivo.flags.Flag
import com.google.android.material.textfield.TextInputLayout
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import countries.CountrySelectedListener
import events.AppEvent
import invite2.InviteByPhoneViewModel
import invite2.LocationPermissionNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pt.b_2
import tracking.EventTracker
import tracking.track
import zo.z_2

class InviteByPhoneFragment : Fragment(), CountrySelectedListener {

    companion object {}

    /**
     * Created in onCreate; every click, editor and text listener in onViewCreated writes into its
     * subjects.
     */
    lateinit var viewModel: InviteByPhoneViewModel
    private val disposables = CompositeDisposable()

    lateinit var name: TextView
    lateinit var completeGroup: Group
    lateinit var processingGroup: Group
    lateinit var progressBar: ProgressBar
    lateinit var progressLocate: View
    lateinit var progressLocateShadow: View
    lateinit var phoneView: EditText
    lateinit var phoneNumberLayout: TextInputLayout
    lateinit var countryFlag: ImageView
    lateinit var countryCode: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BaseActivity, or this cast throws.
        viewModel = InviteByPhoneViewModel(
            activity as BaseActivity,
            LocationPermissionNavigator())
        // Logged in onCreate, so it fires once each time the fragment is created, not each time
        // its view is rebuilt.
        EventTracker.track(AppEvent.SEND_INVITE)
        Analytics.logEvent(InviteScreenShownEvent.instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_invite_by_phone, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions added in onViewCreated stay in disposables until onDestroy.
        disposables.clear()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        name = rootView.findViewById(R.id.name)
        completeGroup = rootView.findViewById(R.id.complete_group)
        processingGroup = rootView.findViewById(R.id.processing_group)
        progressBar = rootView.findViewById(R.id.horizontal_progress_bar)
        progressLocate = rootView.findViewById(R.id.progress_locate)
        progressLocateShadow = rootView.findViewById(R.id.progress_locate_shadow)
        phoneView = rootView.findViewById<View>(R.id.phoneNumber) as EditText
        phoneNumberLayout = rootView.findViewById(R.id.phoneNumberLayout)
        countryFlag = rootView.findViewById(R.id.country_flag)
        // The flag and the code label both ask for a country change by pushing true into
        // changeCountry.
        countryFlag.setOnClickListener { viewModel.changeCountry.onNext(true) }
        countryCode = rootView.findViewById(R.id.country_code)
        countryCode.setOnClickListener { viewModel.changeCountry.onNext(true) }
        rootView.findViewById<View>(R.id.btn_next).setOnClickListener { viewModel.next.onNext(true) }
        rootView.findViewById<View>(R.id.later).setOnClickListener { viewModel.later() }
        rootView.findViewById<View>(R.id.name)

        // The keyboard's Done action behaves like the Next button, and returning true consumes it;
        // any other action returns false so the default handling still runs.
        phoneView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.next.onNext(true)
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
        // Every edit pushes the whole current text, not just the change, into viewModel.phone.
        phoneView.addTextChangedListener { viewModel.phone.onNext(it.toString()) }

        // Each stream is observed on the scheduler from b_2.a() before its handler touches views.
        // Country values from errorState go to onCountrySelected, progressState and
        // countrySelected go to the activity's showProgress, and the other streams drive the error
        // text, the progress groups and the name.
        disposables.addAll(
            viewModel.errorState.observeOn(b_2.a())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onCountrySelected),
            viewModel.progressState.observeOn(b_2.a())
                .subscribe { start -> (requireActivity() as BaseActivity).showProgress(start) },
            viewModel.countrySelected.observeOn(b_2.a())
                .subscribe((activity as BaseActivity)::showProgress),
            viewModel.errorMessage.observeOn(b_2.a())
                .subscribe(this::showErrorInput),
            viewModel.loadingState.observeOn(b_2.a())
                .subscribe(this::processHorizontalProgressBar),
            viewModel.phoneNumber.observeOn(b_2.a())
                .subscribe(this::setName)
        )

        // Clearing first keeps the list from doubling when the view is created again.
        viewModel.countries.clear()
        viewModel.countries.addAll(l_2.z(viewModel.context, false))

        // Preselect the country whose code matches the one detected for the device
        val isoCode = com.facebook.applinks.b_2.v(viewModel.context)
        // The loop keeps the last match and compares ignoring case, so "gb" matches "GB"; if no
        // country matches, nothing is preselected.
        var foundCountry = null as Country?
        viewModel.countries.forEach { country ->
            if (country.isoCode.equals(isoCode, true))
                foundCountry = country
        }

        // errorState is subscribed above, so this value reaches onCountrySelected and sets the
        // code and flag.
        if (foundCountry != null) viewModel.errorState.onNext(foundCountry!!)
    }

    /**
     * The phone code is shown with a plus, e.g. 44 becomes "+44".
     */
    override fun onCountrySelected(country: Country) {
        countryCode.text = "+" + country?.phoneCode
        // The flag for the country's ISO code is passed to z_2 to be placed into countryFlag.
        val flag = Flag.ofCountry(country!!.isoCode, false)
        z_2.d().e(flag).a(countryFlag, null)
    }

    /**
     * Exactly one of the two groups is visible: true shows the processing group, and false shows
     * the complete group.
     */
    private fun processHorizontalProgressBar(progress: Boolean) {
        if (progress) {
            completeGroup.visibility = View.GONE
            processingGroup.visibility = View.VISIBLE
        } else {
            completeGroup.visibility = View.VISIBLE
            processingGroup.visibility = View.GONE
        }
    }

    private fun setName(number: String?) {
        // A null or empty number hides the name view entirely rather than showing blank text.
        if (number.isNullOrEmpty()) {
            name.visibility = View.GONE
        } else {
            name.visibility = View.VISIBLE
            name.text = number
        }
    }

    private fun showErrorInput(error: String?) {
        // Passing null clears any error shown on the phone number field.
        phoneNumberLayout.error = error
    }
}
