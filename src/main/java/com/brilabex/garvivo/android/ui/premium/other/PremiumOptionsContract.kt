package com.brilabex.garvivo.android.ui.premium.other

/** What the premium options screen shows and what the user does on it. */
object PremiumOptionsContract {
    /** One billing option, known by its product id. */
    data class BillingOption(val id: String)

    sealed class Event {
        /** The user picked the option with this id. */
        data class OptionSelected(val id: String) : Event()
    }
}
