package gn

import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

/** The current notification fence config; while it is enabled the fences remind the user, so the onboarding screens schedule no comeback reminder. */
class NotificationFenceState {
    val value: NotificationFenceConfig
        get() = RemoteConfigProvider.instance.getNotificationFenceConfig()
}

/** The registration comeback reminder of the Famio onboarding, governed by the notification fence config. */
object RegistrationHelper {
    val registeredState = NotificationFenceState()
}

/** The quiz onboarding's switch for the comeback reminder popup: the notification fence config. */
object DebugSettings {
    val killOnboardingPopup: NotificationFenceConfig
        get() = RemoteConfigProvider.instance.getNotificationFenceConfig()
}
