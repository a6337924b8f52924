package com.brilabex.garvivo.android

import analytics.events.InviteState
import android.app.AlertDialog
import android.os.Bundle
import api.ApiResponseListener
import app.listeners.ClickDispatcher
import app.listeners.SplashCallback
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import io.reactivex.disposables.CompositeDisposable
import progress.ProgressListener

/**
 * The launcher. The remote config fetch picks the path (see h_2 kind 1): kind 0 first signs in an
 * invited or web-to-app user, kind 2 follows the privacy popup, and both then [proceed] to the main
 * init, whose SplashCallback steps end in [run]: the main screen for a known user, onboarding else.
 */
class SplashActivity : BaseActivity(), Runnable, ApiResponseListener {

    val disposables2 = CompositeDisposable()
    var launchState = InviteState.NONE
    var isCompleted = false
    var pushAction = -1
    var configFetched = false

    fun getPrefs(): UserPreferences = (application as App).userSession

    fun getUserPreferences(): UserPreferences = getPrefs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        hideActionBarContainer()
        pushAction = intent.getIntExtra("pushStartAction", -1)
        if (RemoteConfigProvider.instance.remoteConfig.getBoolean("android_privacy_popup")
            && !getPrefs().prefs.getBoolean("PRIVACY_ACCEPTED", false)) {
            val progress = object : ProgressListener {
                override fun onAction(action: Int) = setProgressVisible(true)
            }
            val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.your_privacy_our_concern)
                .setMessage(R.string.your_privacy_our_concern_desc)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
                dialog.dismiss()
                ClickDispatcher(1, this, progress).onClick(v)
            }
        } else {
            RemoteConfigProvider.instance.fetchAndActivate(SplashCallback(this, 0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables2.clear()
    }

    /** Main init: analytics, invite state, session and local pushes (SplashCallback step 3 next). */
    fun proceed() {
        RemoteConfigProvider.instance.fetchAndActivate(SplashCallback(this, 1))
    }

    /** A signed-in user goes on to the main screen. */
    fun continueStartup() = run()

    override fun run() {
        SplashCallback(this, if (getUserPreferences().getUser().UserHash.isEmpty()) 0 else 1).run()
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response is UserLoginResponse && response.status == ResponseBase.ResponseStatus.SUCCESS) {
            (application as App).onLoginSuccess(response)
        }
    }

    override fun onFinished() = proceed()
}
