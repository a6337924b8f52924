/*
 * Tracks the step where the user flow stopped. The step is loaded once from user preferences, and
 * each update is written back there. Each need... check is true only when the current step equals
 * its matching constant.
 */
package com.brilabex.garvivo.android.trackybyphone.repository

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.trackybyphone.data.UserFlowInterruption
import com.brilabex.garvivo.android.utils.UserPreferences as Storage

object UserFlowInterruptionRepository {

    /**
     * Loaded when the object is first used; valueOf throws if the stored name matches no constant.
     */
    private var currentStep: UserFlowInterruption = UserFlowInterruption.valueOf(Storage.get(App.getInstance()).userFlowInterruption)

    fun updateStep(step: UserFlowInterruption) {
        currentStep = step
        Storage.get(App.getInstance()).setUserFlowInterruption(step)
    }

    fun needShowOnboardingStep() = currentStep == UserFlowInterruption.ONBOARDING_SCREEN

    fun needSendInviteStep() = currentStep == UserFlowInterruption.SEND_INVITE

    fun needInvisiblePromoStep() = currentStep == UserFlowInterruption.INVISIBLE_PROMO

    fun needLocationPermissionStep() = currentStep == UserFlowInterruption.LOCATION_PERMISSION

    fun needShowMapStep() = currentStep == UserFlowInterruption.MAP
}
