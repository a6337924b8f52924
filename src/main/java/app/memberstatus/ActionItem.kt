package app.memberstatus

/** One action of the member card: what it is ([kind]) and what a tap does. */
class ActionItem(val kind: ActionKind, override val onClick: () -> Unit) : ClickableItem
