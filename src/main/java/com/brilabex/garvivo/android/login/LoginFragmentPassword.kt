/*
 * Second step of email sign-in: shows the user's name and avatar, takes a password, and sends
 * either a login or a password-reset request through ApiClient, with this fragment as the
 * listener. onResponse routes on the request type. A successful login is stored in preferences and
 * is either finished directly or, when the server forces a password change, held in
 * pendingLoginResponse until PasswordChangeActivity returns with request code 2. finishLogin and
 * the family-join branch both hand the response to App.onLoginSuccess and then run a group update
 * whose completion is observed on the main thread. Those subscriptions are collected in
 * disposables, which onDestroy clears.
 */
package com.brilabex.garvivo.android.login

import analytics.events.Analytics
import analytics.events.ForgotPasswordEvent
import analytics.events.GroupJoinedEvent
import analytics.events.LoginMethod
import analytics.events.SigninScreenEvent
import analytics.events.OnboardingFlow
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiClient
import api.ApiResponseListener
import billing2.BillingManager
import app.login.LoginPasswordAction
import com.airbnb.lottie.n_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseError
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseStatus
import com.brilabex.garvivo.android.data.api.UserForgottenPasswordRequest
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.AdIdHolder
import com.brilabex.garvivo.android.utils.AppInfo
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.views.AnimationDialog
import com.brilabex.garvivo.android.views.HttpImageView
import com.brilabex.garvivo.android.workers.DataCleanerWorker
import app.listeners.DialogClickHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import consumers.ErrorConsumer
import app.dispatch5.GroupManager
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginFragmentPassword : Fragment(), View.OnClickListener, ApiResponseListener {
    var email: String? = null
    var userName: String? = null
    var avatarUrl: String? = null
    var groupCode: String? = null
    var passwordField: EditText? = null
    var progressDialog: AnimationDialog? = null
    /**
     * Login response held while PasswordChangeActivity runs; onActivityResult finishes the login
     * with it only when that activity returns RESULT_OK.
     */
    var pendingLoginResponse: UserLoginResponse? = null
    /** The login request sent last; a dialog may ask WelcomeActivity to send it again (proceed). */
    var loginRequest: UserLoginRequest? = null
    /**
     * Holds the group-update observers so onDestroy can dispose them and keep their callbacks from
     * reaching a destroyed fragment.
     */
    val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without an arguments bundle; a missing
        // key just leaves its field null.
        email = arguments!!.getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_EMAIL")
        userName = arguments!!.getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_NAME")
        avatarUrl = arguments!!.getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_URL")
        // The suffix is appended only when a URL was passed, so a null avatar stays null instead
        // of becoming a bare query string.
        if (avatarUrl != null) avatarUrl = "$avatarUrl?circle&60dp"
        groupCode = arguments!!.getString("com.brilabex.garvivo.android.login.LoginFragmentFinish.GROUP_CODE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.login_fragment_password, container, false)
        val userImage = view.findViewById<HttpImageView>(R.id.imageView_roundUser)
        passwordField = view.findViewById<EditText>(R.id.editText_password)
        val textViewWelcome = view.findViewById<TextView>(R.id.textView_welcome)
        // The pattern matches the literal placeholder %1$@ in the headline, so a headline "Hi
        // %1$@" with name Ann becomes "Hi Ann". quoteReplacement keeps a $ or backslash in the
        // name from being read as a group reference, and a null name replaces the placeholder with
        // nothing.
        textViewWelcome.text = Pattern.compile("%1\\\$@")
            .matcher(resources.getString(R.string.regExist_scrn1_headline))
            .replaceAll(Matcher.quoteReplacement(userName ?: ""))
        userImage.load(avatarUrl, -1L, null)
        view.findViewById<View>(R.id.button_continue_password)
            .setOnClickListener(this@LoginFragmentPassword)
        view.findViewById<View>(R.id.textView_forgot_password)
            .setOnClickListener { requestPasswordReset() }
        progressDialog = AnimationDialog()
        // Not cancelable, so the user cannot dismiss it while a request is in flight; onResponse
        // dismisses it.
        progressDialog!!.setCancelable(false)
        return view
    }

    fun requestPasswordReset() {
        showProgressDialog()
        // The reply arrives in onResponse under the UserForgottenPasswordRequest branch.
        ApiClient(activity, false).send(this, UserForgottenPasswordRequest(email))
    }

    fun showProgressDialog() {
        // activity!! throws if the fragment is detached.
        val manager = activity!!.supportFragmentManager
        val fragment = progressDialog
        // The isAdded check keeps a second click from adding the same dialog instance twice.
        if (fragment != null && manager != null && !fragment.isAdded) {
            val ft = manager.beginTransaction()
            ft.add(fragment, "AnimationDialog")
            ft.e()
            // Running the transaction now makes isAdded true at once, so a call right after this
            // one sees the dialog as already added.
            manager.executePendingTransactions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 is the PasswordChangeActivity launch from onResponse; a cancelled or
        // failed change leaves the pending response unused.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            pendingLoginResponse?.let { finishLogin(it) }
        } else if (requestCode == 3) {
            // Request code 3 opens MainActivity and closes the host whatever the result code.
            startActivity(Intent(activity, MainActivity::class.java))
            activity!!.finish()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    fun finishLogin(response: UserLoginResponse) {
        // Returns quietly when detached; a host that is not a BaseActivity fails the cast with an
        // exception.
        val activity = activity as BaseActivity? ?: return
        (activity.application as App).onLoginSuccess(response)
        // The same Upsell check also runs in onResponse before a normal login reaches this method.
        if (response.Upsell > 0) {
            Analytics.setUserProperty("upsell_done", "true")
        }

        // Group loading subscribes on the IO scheduler, and CompletableObserveOn moves the
        // completion and error callbacks to the main thread, where LoginPasswordAction and
        // ErrorConsumer run.
        val groupsUpdate = GroupManager.loadGroups(response.Groups).subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        val observedUpdate = CompletableObserveOn(groupsUpdate, scheduler)
        val observer = CallbackCompletableObserver(ErrorConsumer(28), LoginPasswordAction(this, 0))
        observedUpdate.subscribe(observer)
        // Registering the observer lets onDestroy dispose it if the fragment goes away before
        // loading completes.
        disposables.add(observer)
    }

    override fun onClick(v: View) {
        val password = passwordField!!.text.toString()
        // Both values must be non-empty; email comes from the arguments, so a missing one also
        // blocks login.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            (activity as BaseActivity?)!!.showNotification(R.string.general_passwordEmpty)
            return
        }
        showProgressDialog()
        val client = ApiClient(activity, false)
        // Only the hashed password is sent; the stored AirportsTimestamp defaults to an empty
        // string when absent.
        val request = UserLoginRequest(
            email!!,
            AppInfo.hashPassword(password),
            Locale.getDefault().language,
            UserPreferences.getInstance(activity).prefs.getString("AirportsTimestamp", ""),
            AdIdHolder.advertisingId
        )
        loginRequest = request
        client.send(this, request)
        // Tracked as soon as the request is sent, before any response, so it counts attempts
        // rather than successful logins.
        Analytics.track(
            SigninScreenEvent(
                OnboardingFlow.DEFAULT_SIGIN.value,
                "email",
                "null"
            )
        )
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // Responses that arrive after the fragment is detached are dropped, including any that
        // would finish the login.
        if (activity == null) return
        if (request is UserLoginRequest) {
            // The data-cleaner work is enqueued for every login response, error or not, before the
            // status is checked.
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.a = true
            val workConstraints = constraintsBuilder.build()
            val cleanerRequest = OneTimeWorkRequest.Builder(DataCleanerWorker::class.java)
                .addTag("data-cleaner")
                .setConstraints(workConstraints)
                .g(1, TimeUnit.SECONDS)
                .build()
            // REPLACE under the unique name data-cleaner means a pending cleaner from an earlier
            // login is cancelled and this one takes its place.
            WorkManager.getInstance().enqueueUniqueWork(
                "data-cleaner",
                ExistingWorkPolicy.REPLACE,
                cleanerRequest
            )
            if (progressDialog != null) progressDialog!!.dismissAnimated()
            if (response.Status == ResponseStatus.ERROR) {
                // INVALID_OR_MISSING_PARAM is shown as a wrong password, UNKNOWN_EMAIL offers a
                // yes/no dialog whose yes button goes to DialogClickHandler, and any other error
                // shows the server's text.
                if (response.ErrorCode == ResponseError.INVALID_OR_MISSING_PARAM) {
                    (activity as BaseActivity).showNotification(R.string.general_password_wrong)
                } else if (response.ErrorCode == ResponseError.UNKNOWN_EMAIL) {
                    AlertDialog.Builder(activity!!)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.login_emailNotRegistered)
                        .setPositiveButton(
                            android.R.string.yes,
                            DialogClickHandler(this@LoginFragmentPassword, 6)
                        )
                        .setNegativeButton(android.R.string.no, null)
                        .show()
                } else {
                    (activity as BaseActivity?)!!.showNotificationText(response.Error)
                }
                return
            }
            // A successful response of any other type stops here, after the cleaner work and the
            // dialog dismissal.
            if (response is UserLoginResponse) {
                Analytics.setLoginMethod(LoginMethod.EMAIL)
                if (response.Upsell > 0) {
                    Analytics.setUserProperty("upsell_done", "true")
                }
                val prefs = UserPreferences.getInstance(
                    activity!!
                )
                n_2.w(prefs.prefs, "LoginEmail", response.Email)
                BillingManager.sendAnonymousData(null, null)
                // When a change is forced, the login is not finished here; it resumes in
                // onActivityResult with the held response.
                if (response.ForcePasswordChange) {
                    //USER must change password
                    pendingLoginResponse = response
                    val intent = Intent(
                        activity,
                        PasswordChangeActivity::class.java
                    )
                    // The raw typed password goes in the extra, not its hash, alongside the user
                    // hash from the response.
                    val currentPassword = passwordField!!.text.toString()
                    intent.putExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD", currentPassword)
                    intent.putExtra("com.brilabex.garvivo.android.EXTRA_USERHASH", response.UserHash)
                    startActivityForResult(intent, 2)
                } else {
                    finishLogin(response)
                }
            }
        } else if (request is UserForgottenPasswordRequest) {
            if (progressDialog != null) progressDialog!!.dismissAnimated()
            if (response.Status == ResponseStatus.ERROR) {
                (activity as BaseActivity?)!!.showNotificationText(response.Error)
                return
            }
            AlertDialog.Builder(activity!!)
                .setTitle(R.string.app_name)
                .setMessage(R.string.login_forgottenPasswordSent)
                .setNeutralButton(android.R.string.ok, null)
                .show()
            Analytics.track(ForgotPasswordEvent)
        } else if (response is FamilyJoinResponse) {
            // Matched on the response type rather than the request type, so this branch is reached
            // only for requests that are neither a login nor a password reset.
            if (progressDialog != null) progressDialog!!.dismissAnimated()
            val base = activity as BaseActivity?
            if (base != null) {
                if (response.Status == ResponseStatus.ERROR) {
                    base!!.showNotificationText(response.Error)
                    return
                }
                Analytics.track(GroupJoinedEvent.instance)


                //save login response
                val loginResponse = response as FamilyJoinResponse
                (base.application as App).onLoginSuccess(loginResponse)

                // Takes the session's login response, read after onLoginSuccess above. No
                // subscribeOn is applied here, so subscription runs on the calling thread and only
                // the completion moves to the main thread.
                val groupsUpdate = GroupManager.initGroups(
                    loginResponse.Groups, loginResponse.groupId, base.getSession()
                        .loginResponse
                )
                val scheduler = AndroidSchedulers.mainThread()
                val observedUpdate = CompletableObserveOn(groupsUpdate, scheduler)
                val observer = CallbackCompletableObserver(ErrorConsumer(29), LoginPasswordAction(this, 1))
                observedUpdate.subscribe(observer)
                disposables.add(observer)
            }
        }
    }

    /**
     * Nothing happens when a request finishes; all handling is in onResponse.
     */
    override fun onFinished() {}

    override fun onDestroy() {
        // clear() disposes every pending group update while leaving the container usable.
        disposables.clear()
        super.onDestroy()
    }
}
