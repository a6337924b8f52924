/*
 * A group member placed on the dashboard map, with its position, image and an optional order.
 */
package dashboardmap

import app.events.LatLng2
import app.mapitems.Mappable
import app.mapitems.MappableImage

class MemberMappable(
        val memberId: Long,
        val location: LatLng2,
        val image: MappableImage,
        val order: Int? = null
) : Mappable {

    /**
     * The prefix sets members apart from other map items, so memberId 42 becomes member_42.
     */
    override fun getId(): String {
        return "member_$memberId"
    }

    override fun toString(): String {
        return "$memberId position: $location"
    }

    /**
     * Location is left out of equality, so a copy that differs only in position is equal to the
     * original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemberMappable

        if (memberId != other.memberId) return false
        if (image != other.image) return false
        if (order != other.order) return false

        return true
    }

    /**
     * Order is left out of the hash, but objects that are equal still share the same id and image,
     * so they get the same hash.
     */
    override fun hashCode(): Int {
        var result = memberId.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }


}
