package app.mapitems

/** An entry of the map's member strip. */
sealed class Pickable(private val pickableId: String) : Mappable {
    override fun getId(): String = pickableId

    class PickableMember(val memberId: Long, val badge: Int, val name: String, val image: MappableImage) :
        Pickable("member_$memberId")
}

/** The whole group (no member selected). */
object GroupPickable : Pickable("group")

/** The "invite a member" entry. */
object InvitePickable : Pickable("invite")
