/*
 * Chooses which onboarding flow a user enters, records it in app preferences and launches the
 * matching screen in a fresh task. saveOnboardingFlow derives a flow name from the start action,
 * the remote permissions config and a sign-up flag. startOnboarding and startPremium both call it
 * before starting their activity, so the stored flow is written before either launch.
 */
package app.ui4

import app.analytics.events.AccessLevel
import app.analytics.events.OnboardingFlow
import analytics.OnboardingRole
import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.onboarding.OnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.RemoteConfigManager
import compat.ActivityLauncher
import preferences.PreferenceWriter

object OnboardingNavigator {

    fun saveOnboardingFlow(context: Context, startAction: OnboardingFlow) {
        // A missing permissions config counts as disabled.
        val config = RemoteConfigManager.instance.currentConfig().permissions
        val withPermissions = config?.enabled ?: false
        val isTransition = startAction == OnboardingFlow.WEB_TO_APP_TRANSITION
        val isInvite = startAction == OnboardingFlow.INVITE
        val appPreferences = (context.applicationContext as App).appPreferences

        // Conditions are checked top down, so an INVITE start picks the WIFE flow even when
        // permissions are enabled; IS_NEW_SIGN_UP defaults to true, so a user with no stored flag
        // gets the sign-up flow.
        val flowName = when {
            isTransition -> OnboardingRole.HUSBAND.flowName()
            isInvite -> OnboardingRole.WIFE.flowName()
            withPermissions -> OnboardingRole.PERMISSIONS.flowName()
            appPreferences.prefs.getBoolean("IS_NEW_SIGN_UP",
                true) -> OnboardingRole.DEFAULT_SIGNUP.flowName()
            else -> OnboardingRole.DEFAULT_SIGIN.flowName()
        }

        PreferenceWriter.putString(appPreferences.prefs, "ONBOARDING_FLOW", flowName)
        android.support.v4.media.a_2.v(appPreferences.prefs, "WEB_TO_APP_USER", isTransition)
    }

    fun startOnboarding(context: Context, startAction: OnboardingFlow) {
        (context.applicationContext as App).appPreferences.prefs
            .edit()
            .putInt("ONBOARDING_SCREEN", 1)
            .apply()

        saveOnboardingFlow(context, startAction)

        // Transition and invite starts open OnboardingActivity, and every other start action goes
        // to PermissionOnboardingActivity; both carry the action's value as the same extra.
        val intent = if (startAction == OnboardingFlow.WEB_TO_APP_TRANSITION ||
            startAction == OnboardingFlow.INVITE
        ) {
            Intent(context,
                OnboardingActivity::class.java).putExtra("onboarding_start_action_extra",
                startAction.value)
        } else {
            Intent(context,
                PermissionOnboardingActivity::class.java).putExtra("onboarding_start_action_extra",
                startAction.value)
        }
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so pressing back cannot return
        // to the screen that started onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityLauncher.startActivity(context, intent, null)
    }

    /**
     * Unlike startOnboarding, this path does not write ONBOARDING_SCREEN; it only saves the flow.
     */
    fun startPremium(
        context: SplashActivity,
        startAction: OnboardingFlow,
        premiumreferer: AccessLevel,
    ) {
        saveOnboardingFlow(context, startAction)
        val intent = PremiumActivity.createIntent(context, premiumreferer)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityLauncher.startActivity(context, intent, null)
    }
}
