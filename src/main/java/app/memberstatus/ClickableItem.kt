package app.memberstatus

/** A card entry that runs its action when tapped. */
interface ClickableItem {
    val onClick: () -> Unit
}
