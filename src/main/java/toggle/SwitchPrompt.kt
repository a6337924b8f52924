package toggle

/** A switch whose change waits for the user's answer in a dialog. */
interface SwitchOwner {
    /** The answer: true applies the new state, false puts the switch back. */
    fun applyChoice(enabled: Boolean)
}

/** The confirmation dialog of a switch of [owner]. */
class SwitchPrompt(@JvmField val owner: SwitchOwner)
