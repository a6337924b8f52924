/*
 * Lets the user enter an invite code or start a QR scan, and closes the host activity once the
 * join succeeds. onCreate builds the view model with strings from the host, which must be a
 * BaseActivity. onViewCreated wires the two buttons to the model's join and scanQrCode and
 * subscribes on the main thread to three model subjects: success ends the host with RESULT_OK,
 * errors go to showNotification and loading goes to showProgress. View subscriptions are cleared
 * in onDestroyView, and the model's own disposables are disposed in onDestroy.
 */
package com.brilabex.garvivo.android.onboarding.wifeinvite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import analytics.events.Analytics
import analytics.events.InviteScreenShownEvent
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.ViewUtils
import debug.DebugLogger
import onboarding.wifeinvite.OnboardingWifeInviteViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import logging.logDebugInfo

class OnboardingWifeInviteFragment : Fragment() {

    private lateinit var model: OnboardingWifeInviteViewModel
    /**
     * As a fragment field this outlives view recreation, so the animation starts only on the first
     * resume of this fragment instance.
     */
    private var animationPlayed = false

    private lateinit var lottie: LottieAnimationView
    private lateinit var scan_qr_code: Button
    private lateinit var btn_next: Button
    private lateinit var inviteCodeInput: EditText

    lateinit var baseActivity: BaseActivity
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OnboardingWifeInviteFragment oncreate")
        // The cast throws if the fragment is attached to anything other than a BaseActivity.
        baseActivity = activity as BaseActivity
        model = OnboardingWifeInviteViewModel(
            ContextStrings(baseActivity)
        )
        // The event is tracked once for each fragment creation, not once for each view.
        Analytics.track(InviteScreenShownEvent.instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onboarding_wife_invite, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing keeps the composite usable for the subscriptions of the
        // next view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OnboardingWifeInviteFragment onDestroy")
        model.disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // lottie is assigned in onViewCreated, which runs before onResume.
        if (!animationPlayed) {
            lottie.e()
            animationPlayed = true
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        lottie = root.findViewById(R.id.animation)
        ViewUtils.setVisible(lottie, true)
        scan_qr_code = root.findViewById(R.id.scan_qr_code)
        btn_next = root.findViewById(R.id.btn_next)
        inviteCodeInput = root.findViewById(R.id.inviteCode)

        btn_next.setOnClickListener(this::onNextClick)
        scan_qr_code.setOnClickListener(this::onQrClick)

        // LATEST keeps only the newest pending value when the subscriber falls behind, and
        // observeOn delivers each one on the main thread for the UI calls.
        disposables.addAll(
            model.successSubject.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::next),

            model.errorSubject.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseActivity::showNotification),

            model.loadingSubject.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseActivity::showProgress)
        )
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OnboardingWifeInviteFragment onViewCreated")
    }

    private fun onNextClick(view: View) {
        // The text is passed as typed, without trimming, and an empty field is passed as an empty
        // string.
        model.join(inviteCodeInput.text.toString())
    }

    private fun onQrClick(view: View) {
        model.scanQrCode()
    }

    private fun next(joined: Boolean) {
        // A false value changes nothing and the user stays on this screen.
        if (joined) {
            baseActivity.setResult(Activity.RESULT_OK)
            baseActivity.finish()
        }
    }

    /** The join succeeded once the session holds the new login response. */
    private fun next(response: UserLoginResponse) = next(true)
}
