package app.memberstatus

/** Where the member card (a bottom sheet) stands. */
enum class CardState {
    HIDDEN,
    EXPANDED
}
