package app.model

sealed class FilterItem : MemberFilter {

    /**
     * Equality is by runtime class, and for member items also by memberId. Other items of the
     * same class are equal whatever their fields. hashCode follows the same rule, and final keeps
     * subclasses from changing it.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (this is MemberItem) return memberId == (other as MemberItem).memberId
        return true
    }

    final override fun hashCode(): Int {
        if (this is MemberItem) return 31 * javaClass.hashCode() + memberId.hashCode()
        return javaClass.hashCode()
    }

    sealed class LabeledItem(
        val label: String?,
        val image: AvatarUiModel
    ) : FilterItem()

    open class MemberItem(
        val memberId: Long,
        // Accepted but not stored
        locationZoneId: Int? = null,
        label: String?,
        image: AvatarUiModel
    ) : LabeledItem(label, image) {
        /**
         * memberId 42 gives "member_42".
         */
        final override val id = "member_$memberId"
    }
}
