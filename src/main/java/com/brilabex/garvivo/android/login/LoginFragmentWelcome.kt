/*
 * Runs the welcome step of login: it shows animated scenery, takes an email, checks it locally and
 * sends it to the server, then routes the user by the reply. onCreate reads a deleted-account flag
 * from the activity intent, and onViewCreated uses it to show a notice. onCreateView binds the
 * views, starts the animations and creates the progress dialog. onClick validates the email, shows
 * that dialog and sends the request, and onResponse dismisses it and opens the password screen,
 * the register screen or the signed-in path. emailEditText is read again in onResponse, and the
 * observer stored in disposables is cleared in onDestroyView.
 */
package com.brilabex.garvivo.android.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.listeners.EditorActionHandler

import com.airbnb.lottie.n_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserCheckEmailRequest
import com.brilabex.garvivo.android.data.api.UserCheckEmailResponse
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.AppInfo
import com.brilabex.garvivo.android.views.AnimationDialog
import com.brilabex.garvivo.android.views.NotificationTextView
import com.brilabex.garvivo.android.workers.DataCleanerWorker

import analytics.events.LoginMethod
import analytics.events.Analytics
import analytics.events.OnboardingFlow
import analytics.events.SigninScreenEvent2

import api.ApiClient
import api.ApiResponseListener

import billing2.BillingManager

import app.dispatch5.GroupManager

import app.scan.CallbackAdapter
import app.callback3.CallbackDispatcher

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers

import xt.j_2

import io.reactivex.internal.observers.CallbackCompletableObserver

/**
 * The fragment is its own click listener and its own API listener, so the reply to the check-email
 * request sent in onClick comes back to onResponse below.
 */
class LoginFragmentWelcome : Fragment(), View.OnClickListener, ApiResponseListener {
    var cloudLeftView: View? = null
    var cloudRightView: View? = null
    var pinCityView: View? = null
    var carRightView: View? = null
    var carLeftView: View? = null
    var emailEditText: EditText? = null
    /**
     * Set once in onCreate and read in onViewCreated. It is false when the intent has no such
     * extra.
     */
    var accountDeleted = false
    /**
     * Uses clear rather than dispose in onDestroyView, so the same container can take new
     * observers after the view is recreated.
     */
    val disposables = CompositeDisposable()
    /**
     * Created once per view in onCreateView and made non-cancelable, so the user cannot close it
     * while a request is in flight. Only onResponse dismisses it.
     */
    var animationDialog: AnimationDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountDeleted = requireActivity().intent.getBooleanExtra(
            "welcomeactivity.delete.account",
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.login_fragment_welcome, container, false)
        emailEditText = v.findViewById<View>(R.id.editText_email) as EditText
        cloudLeftView = v.findViewById(R.id.image_cloudLeft)
        cloudRightView = v.findViewById(R.id.image_cloudRight)
        pinCityView = v.findViewById(R.id.imageView_pinCity)
        carRightView = v.findViewById(R.id.imageView_carRight)
        carLeftView = v.findViewById(R.id.imageView_carLeft)
        v.findViewById<View>(R.id.button_check_email).setOnClickListener(this)
        val code: TextView? = v.findViewById(R.id.textView_invitationCode)
        // The !! and the cast on the next line mean the layout must contain this view and the host
        // must be a WelcomeActivity, or this throws. The invitation-code link is hidden on
        // market-specific builds.
        code!!.visibility = if (AppInfo.isMarketSpecific()) View.GONE else View.VISIBLE
        code.setOnClickListener { (activity as WelcomeActivity).showCodeWelcomeFragment() }
        v.findViewById<View>(R.id.textView_viaFacebook)
        // Each of the five decorative views gets its own animation, loaded and started as soon as
        // the view is built.
        val cloudIn: Animation = AnimationUtils.loadAnimation(activity, R.anim.cloud_in)
        cloudLeftView!!.startAnimation(cloudIn)
        val cloudBig: Animation = AnimationUtils.loadAnimation(activity, R.anim.cloud_big)
        cloudRightView!!.startAnimation(cloudBig)
        val pinCity: Animation = AnimationUtils.loadAnimation(activity, R.anim.pin_city)
        pinCityView!!.startAnimation(pinCity)
        val carLeft: Animation = AnimationUtils.loadAnimation(activity, R.anim.car_left)
        carLeftView!!.startAnimation(carLeft)
        val carRight: Animation = AnimationUtils.loadAnimation(activity, R.anim.car_right)
        carRightView!!.startAnimation(carRight)
        emailEditText!!.setOnEditorActionListener(EditorActionHandler(this, 7))
        animationDialog = AnimationDialog()
        // Built here but not shown until a valid email is submitted in onClick.
        animationDialog!!.setCancelable(false)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The groups observer from onResponse is held in disposables. This call is tied to the
        // view's lifetime, not the fragment's.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (accountDeleted) {
            val errorView: NotificationTextView? = (activity as WelcomeActivity).errorNotificationView
            if (errorView != null) {
                // The deleted-account notice stays for 5000 ms.
                errorView.showText(5000L, errorView.context.getString(R.string.your_account_was_deleted))
            }
        }
    }

    override fun onClick(v: View) {
        val email: String = emailEditText!!.text.toString()
        if (TextUtils.isEmpty(email)) {
            (activity as BaseActivity).showNotification(R.string.general_emailEmpty)
        } else if (!email.matches("^[_A-Za-z0-9._%+-]+(\\.[_A-Za-z0-9._%+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$".toRegex())) {
            (activity as BaseActivity).showNotification(R.string.general_email_wrong)
        } else {
            val fm: FragmentManager = requireActivity().supportFragmentManager
            val dialog = animationDialog
            // The isAdded check stops a second tap from adding the dialog twice. Executing pending
            // transactions straight away makes isAdded true before the next tap can be handled.
            if (dialog != null && !dialog.isAdded) {
                val transaction = fm.beginTransaction()
                transaction.i(0, dialog, "AnimationDialog", 1)
                transaction.e()
                fm.executePendingTransactions()
            }
            // The dialog shown above stays up until onResponse dismisses it.
            ApiClient(activity, false).send(this, UserCheckEmailRequest(email))
            // Logged right after the request is sent, whatever the server later answers.
            Analytics.logEvent(
                SigninScreenEvent2(
                    OnboardingFlow.DEFAULT_SIGNUP.value,
                    "next",
                    "email",
                    "null"
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 is handled here
        if (requestCode != 3) {
            return
        }
        // The new-task and clear-task flags, together with finish, take the welcome screens off
        // the back stack, so Back from MainActivity does not return here.
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // Returns when the fragment is no longer attached, because the requireActivity call below
        // would throw.
        if (activity == null && !isAdded) return
        val prefs: UserPreferences = UserPreferences.getInstance(requireActivity())
        // Dismissed for every reply, success or error, before the status is checked.
        if (animationDialog != null) {
            animationDialog!!.dismissAnimated()
        }
        if (activity != null) {
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.a = true
            val constraints: Constraints = constraintsBuilder.build()
            // Built and queued with the REPLACE policy under the name "data-cleaner" on every
            // reply that reaches this point, so a repeat reply replaces any cleaner work still
            // pending.
            val cleanerWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                DataCleanerWorker::class.java
            ).a("data-cleaner")
                .setConstraints(constraints)
                .g(1, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance().b("data-cleaner", ExistingWorkPolicy.REPLACE, cleanerWork)
            // EMAIL_IN_USE leads to the password screen and returns. Other errors show a message,
            // then return.
            if (response.Status === ResponseBase.ResponseStatus.ERROR) {
                // The reply is cast to UserCheckEmailResponse here, so an EMAIL_IN_USE error must
                // arrive as that type or the cast throws.
                if (response.ErrorCode === ResponseBase.ResponseError.EMAIL_IN_USE) {
                    BillingManager.sendAnonymousData(null, null)
                    (activity as WelcomeActivity?)!!.showPasswordFragment(
                        emailEditText!!.text.toString(),
                        response as UserCheckEmailResponse,
                        false
                    )
                    return
                } else {
                    (activity as BaseActivity).showNotificationText(response.Error)
                    return
                }
            }
            // Any check-email reply that is not an error counts as a new address: the onboarding
            // flow is saved as default signup and the register screen opens with the typed email.
            if (response is UserCheckEmailResponse) {
                prefs.preferences.edit().putString(
                    "ONBOARDING_FLOW",
                    OnboardingFlow.DEFAULT_SIGNUP.value
                ).apply()
                (activity as WelcomeActivity?)!!.showRegisterFragment(
                    emailEditText!!.text.toString(),
                    false,
                    false
                )
            } else if (response.Status === ResponseBase.ResponseStatus.SUCCESS && response is UserLoginResponse) {
                // Sets the user property only when Upsell is positive. A zero or negative value
                // leaves the property unchanged.
                if (response.Upsell > 0) {
                    Analytics.setUserProperty("upsell_done", "true")
                }
                n_2.w(
                    prefs.preferences,
                    "ONBOARDING_FLOW",
                    OnboardingFlow.DEFAULT_SIGIN.value
                )
                BillingManager.sendAnonymousData(null, null)
                // The email is stored under "LoginEmail" only for email logins. Phone logins
                // record the login method alone.
                if (prefs.isLoginByPhone) {
                    Analytics.setLoginMethod(LoginMethod.PHONE)
                } else {
                    Analytics.setLoginMethod(LoginMethod.EMAIL)
                    n_2.w(prefs.preferences, "LoginEmail", response.Email)
                }
                BillingManager.sendAnonymousData(null, null)
                ((activity as BaseActivity).application as App).onLoginSuccess(response)
                // The groups from the login reply start a chain with the io scheduler and then the
                // main-thread scheduler. Its observer goes into disposables, so onDestroyView
                // clears it if the view is torn down before the chain finishes.
                val subscribedGroups = GroupManager.loadGroups(response.Groups).e(Schedulers.io())
                val groupsSource = j_2(subscribedGroups, AndroidSchedulers.mainThread())
                val fragmentCallback = CallbackAdapter(this, 20)
                val callback = CallbackDispatcher(1)
                val observer = CallbackCompletableObserver(callback, fragmentCallback)
                groupsSource.c(observer)
                disposables.add(observer)
            }
        }
    }

    /**
     * Nothing runs here when the request ends. All handling, including dismissing the dialog,
     * happens in onResponse.
     */
    override fun onFinished() {}
}
