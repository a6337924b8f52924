/*
 * Shows a phone-number entry screen with a country-code picker. onCreate builds a
 * DralaRelViewModel from the host BaseActivity, a new LoginNavigator, the session user's member
 * record and the selected group. onViewCreated binds the views, wires the click and text
 * listeners, and subscribes to five view-model streams. It then fills the view model's country
 * list and pushes the country that matches the current ISO code into selectedCountry. That
 * emission comes back through onCountrySelected, which writes the dialing code and loads the flag
 * image. The subscriptions are released in onDestroy, not onDestroyView.
 */
package com.brilabex.garvivo.android.trackybyphone.login.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.FieldErrorClearingWatcher
import androidx.fragment.app.Fragment
import com.garvivo.flags.Flag
import com.google.android.material.textfield.TextInputLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.views.AnimationDialog
import countries.CountrySelectedListener
import io.reactivex.disposables.CompositeDisposable
import app.dispatch5.GroupManager
import imageloading.ImageLoader
import io.reactivex.schedulers.Schedulers
import app.listeners.EditorActionHandler
import app.dralarel.DralaRelClickListener
import app.dralarel.DralaRelViewModel
import app.dralarel.LoginNavigator
import io.reactivex.android.schedulers.AndroidSchedulers

class DralaRelPhoneFragment : Fragment(), CountrySelectedListener {

    companion object {
        fun newInstance() = DralaRelPhoneFragment()
    }

    lateinit var viewModel: DralaRelViewModel
    private val disposables = CompositeDisposable()
    /**
     * A new dialog is made on each onViewCreated and marked non-cancelable, so the user cannot
     * dismiss it.
     */
    private lateinit var animationDialog: AnimationDialog

    lateinit var countryFlag: ImageView
    lateinit var countryCode: TextView
    lateinit var phoneView: EditText
    lateinit var phoneLayout: TextInputLayout
    lateinit var titleView: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val member = BaseActivity.findMember((activity as BaseActivity).session.user.ID)
        val group = GroupManager.getSelectedGroup()
        // Like the other lifecycle calls here, this needs the host to be a BaseActivity, since the
        // cast throws otherwise.
        viewModel = DralaRelViewModel(activity as BaseActivity, LoginNavigator(), member, group)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_signup_phone, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // dispose() ends every subscription that onViewCreated added to the container.
        disposables.dispose()
    }

    /**
     * The code text is set first, then the flag.
     */
    override fun onCountrySelected(country: Country) {
        // A country whose phoneCode is 44 shows "+44" in the code view.
        countryCode.text = "+${country?.phoneCode}"
        // The flag is picked by the country's ISO code and loaded into countryFlag with no
        // completion callback.
        ImageLoader.get().load(Flag.ofCountry(country!!.isoCode, false)).into(countryFlag, null)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        animationDialog = AnimationDialog()
        animationDialog.setCancelable(false)
        phoneView = rootView.findViewById(R.id.phoneNumber)
        phoneLayout = rootView.findViewById(R.id.phoneNumberLayout)
        titleView = rootView.findViewById(R.id.title)
        countryFlag = rootView.findViewById(R.id.country_flag)
        countryFlag.setOnClickListener(DralaRelClickListener(this@DralaRelPhoneFragment, 0))
        countryCode = rootView.findViewById(R.id.country_code)
        countryCode.setOnClickListener(DralaRelClickListener(this@DralaRelPhoneFragment, 1))
        rootView.findViewById<View>(R.id.btn_next).setOnClickListener(DralaRelClickListener(this, 2))
        rootView.findViewById<View>(R.id.already_registered).apply {
            setVisibility(View.GONE)
            setOnClickListener(DralaRelClickListener(this@DralaRelPhoneFragment, 3))
        }

        phoneView.setOnEditorActionListener( EditorActionHandler(this@DralaRelPhoneFragment, 3))
        // Watches the phone input so its shown error can be cleared as the text changes, matching
        // the error set by showErrorInput.
        phoneView.addTextChangedListener(FieldErrorClearingWatcher(this, 7))

        // The selected country is subscribed on the io scheduler but observed on the main thread,
        // because onCountrySelected writes to views. These subscriptions are added before the selection
        // is pushed below, so that emission goes to a live subscriber.
        disposables.addAll(
            viewModel.selectedCountry.observeOn( AndroidSchedulers.mainThread()).subscribeOn( Schedulers.io()).subscribe( this::onCountrySelected ),
            viewModel.navigationSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( n3_2(this, 15) ),
            viewModel.loadingSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( ::showProgress ),
            viewModel.phoneErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::showErrorInput),
            viewModel.connectionErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe((activity as BaseActivity)::showNotificationText)
        )
        // Load the country list and select the last country matching the current ISO code
        viewModel.countries.clear()
        // Clearing before adding replaces the list on each view creation, so a recreated view does
        // not duplicate the countries.
        viewModel.countries.addAll( com.brilabex.garvivo.android.utils.CountryUtils.loadCountries( viewModel.context, false ) )
        val currentISOCode = com.facebook.applinks.b_2.v( viewModel.context )
        // The ISO match ignores case, and lastOrNull makes the last matching entry win. If nothing
        // matches, nothing is emitted and onCountrySelected is not called.
        viewModel.countries.lastOrNull { it.isoCode.equals(currentISOCode, true) }?. let {
            // This emission reaches the selectedCountry subscriber added above, which runs
            // onCountrySelected on the main thread.
            viewModel.selectedCountry.onNext(it)
        }

    }

    /**
     * Receives loadingSubject values and forwards each true or false to the host activity's
     * progress indicator.
     */
    private fun showProgress( show: Boolean ) {
        (activity as BaseActivity).setProgressVisible(show)
    }

    /**
     * An empty string clears the phone field's error, and any other text is shown under the field.
     */
    private fun showErrorInput(error: String) {

        if (error.isNotEmpty() ) {
            phoneLayout.error = error
        } else {
            phoneLayout.error = null
        }

    }

}
