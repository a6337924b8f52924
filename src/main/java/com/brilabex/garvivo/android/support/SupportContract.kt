package com.brilabex.garvivo.android.support

/**
 * The support card's state and the events its composables send (see supportScreen): the form
 * fields with their validity flags, whether the last send failed, and which screen is shown.
 */
interface SupportContract {

    data class SupportState(
        val email: String = "",
        val emailValid: Boolean = true,
        val name: String = "",
        val nameValid: Boolean = true,
        val message: String = "",
        val sendFailed: Boolean = false,
        val screen: SupportScreen = SupportScreen.ContactForm
    )

    abstract class SupportEvent {
        data class EmailChanged(val email: String) : SupportEvent()
        data class NameChanged(val name: String) : SupportEvent()
        data class MessageChanged(val message: String) : SupportEvent()
    }
}

/** The two bodies of the support card: the contact form and the sent confirmation. */
enum class SupportScreen { ContactForm, FeedbackSent }
