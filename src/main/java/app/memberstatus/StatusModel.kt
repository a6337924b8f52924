package app.memberstatus

import app.mapitems.MappableImage

/** What the member card shows: the member's status line, an optional second line and the actions. */
sealed class StatusModel(
    val memberId: Long,
    val name: String,
    val status: StatusText,
    val subStatus: StatusText?,
    val actions: List<ActionItem>,
    val image: MappableImage
) {
    /** A line of text in [color] with an [icon] (a drawable id, 0 for none). */
    class StatusText(val text: String, val color: Int, val icon: Int)

    /** A button under the status, e.g. to open the location settings. */
    class ActionButton(val text: String, val action: () -> Unit)

    /** The member's location and tracking state. */
    class MemberStatus(
        memberId: Long, name: String, status: StatusText, subStatus: StatusText?,
        actions: List<ActionItem>, image: MappableImage
    ) : StatusModel(memberId, name, status, subStatus, actions, image)

    /** A location problem, shown with the [button] that fixes it. */
    class MemberWithActions(
        memberId: Long, name: String, status: StatusText, subStatus: StatusText?,
        val button: ActionButton?, actions: List<ActionItem>, image: MappableImage
    ) : StatusModel(memberId, name, status, subStatus, actions, image)
}
