package onboarding

/** The login/registration host (WelcomeActivity) as its steps see it. */
interface WelcomeCallback {
    fun isLoginFlow(): Boolean

    fun onInvitationContinue()
}
