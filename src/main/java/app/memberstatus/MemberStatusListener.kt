package app.memberstatus

/** Carries out what the member card asks of the map screen; the map view model implements it. */
interface MemberStatusListener {
    /** The own member's visible/invisible switch was pressed. */
    fun onInvisibleToggled()
}
