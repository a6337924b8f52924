package vk

/** An onboarding host that moves on when a page's action button is clicked. */
interface OnboardingActionClickListener {
    fun onActionClick()
}

/** The same listener under the spelling the quiz pages use. */
typealias OnbordingActionClickListener = OnboardingActionClickListener
