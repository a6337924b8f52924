/*
 * Builds a member's map item, with the id "member_" plus memberId. Equality compares memberId,
 * image and count but ignores location, so the same member at a new position stays equal.
 */
package app.mappin

import app.map.GeoPoint
import app.model.AvatarUiModel
import app.model.Mappable

class MemberMappable(
        val memberId: Long,
        val location: GeoPoint,
        val image: AvatarUiModel,
        val count: Int? = null
) : Mappable {

    override val id get() = "member_$memberId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemberMappable

        if (memberId != other.memberId) return false
        if (image != other.image) return false
        if (count != other.count) return false

        return true
    }

    /**
     * count is left out of the hash, but equal objects still share a hash because only fields that
     * equals compares are used.
     */
    override fun hashCode(): Int {
        var result = memberId.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "$memberId position: $location"
    }
}
