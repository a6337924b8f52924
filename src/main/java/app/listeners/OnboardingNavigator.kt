/*
 * Chooses which onboarding flow a user goes through, stores that choice in the session
 * preferences, and launches the first onboarding or premium screen. Both launch methods call
 * saveOnboardingFlow before starting the next activity, so the stored flow is always written
 * before that screen opens. Launches use NEW_TASK and CLEAR_TASK, so the new screen replaces the
 * existing task.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import analytics.events.InviteSource
import analytics.events.InviteState
import analytics.events.OnboardingFlow
import androidx.core.content.ContextCompat
import prefs.PreferenceWriter
import com.airbnb.lottie.n_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.onboarding.OnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

object OnboardingNavigator {

    @JvmStatic
    fun saveOnboardingFlow(context: Context, source: InviteState){
        val universalMonetizeConfig                 = RemoteConfigProvider.Companion.instance.getUniversalMonetizeConfig()
        // A missing permissions section in the remote config counts as disabled.
        val shouldPermissionsOnboardingBeShown      = universalMonetizeConfig.permissions?.enabled ?: false
        val isMobileDataInvite                      = source === InviteState.WEB_TO_APP_TRANSITION
        val isAnonymousWifiInvite                   = source === InviteState.INVITE
        // The application context must be App; any other Application class fails this cast.
        var appSession = (context.applicationContext as App).session

        // Branch order sets precedence: the two invite states win over the remote permissions
        // setting, which wins over the sign-up flag. For example, INVITE with permissions enabled
        // still gives WIFE. IS_NEW_SIGN_UP defaults to true, so a user without that key gets
        // DEFAULT_SIGNUP.
        val onboardingFlow                          = when {
            isMobileDataInvite           -> OnboardingFlow.HUSBAND.value
            isAnonymousWifiInvite        -> OnboardingFlow.WIFE.value
            shouldPermissionsOnboardingBeShown -> OnboardingFlow.PERMISSIONS.value
            appSession.prefs.getBoolean("IS_NEW_SIGN_UP", true) -> OnboardingFlow.DEFAULT_SIGNUP.value
            else -> OnboardingFlow.DEFAULT_SIGIN.value
        }
        n_2.w(appSession.prefs, "ONBOARDING_FLOW", onboardingFlow)
        // WEB_TO_APP_USER is true only for WEB_TO_APP_TRANSITION and is rewritten to false for
        // every other state.
        PreferenceWriter.putBoolean(appSession.prefs, "WEB_TO_APP_USER", isMobileDataInvite)
    }

    @JvmStatic
    fun startOnboarding(context: Context,action: InviteState) {
        (context.applicationContext as App).session.prefs.edit().putInt("ONBOARDING_SCREEN", 1).apply()
        saveOnboardingFlow(context, action)
        // The screen depends only on the action, not on the stored flow, so a PERMISSIONS flow and
        // a default flow both open PermissionOnboardingActivity.
        val intent: Intent = if (action === InviteState.WEB_TO_APP_TRANSITION || action === InviteState.INVITE) {
            Intent(context, OnboardingActivity::class.java)
                .putExtra("onboarding_start_action_extra", action.actionName)
        } else {
            Intent(context, PermissionOnboardingActivity::class.java)
                .putExtra("onboarding_start_action_extra", action.actionName)
        }
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes earlier
        // screens so back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    @JvmStatic
    fun startPremium(context: SplashActivity,startAction: InviteState,premiumreferer : InviteSource) {
        saveOnboardingFlow(context, startAction)
        var startPremiumInt = PremiumActivity.createIntent(context, premiumreferer)
        startPremiumInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ContextCompat.startActivity(context, startPremiumInt, null)
    }

}
