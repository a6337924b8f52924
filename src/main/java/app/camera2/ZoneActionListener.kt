package app.camera2

/**
 * A zone row's action: a tap on the row (onItemClick) runs onAction.
 */
interface ZoneActionListener : ZoneClickAction {
    fun onAction()

    override fun onItemClick() = onAction()
}
