/*
 * Immutable bundle of twenty values, each nullable with no default, so every one must be passed to
 * the constructor. NewIntentDataBuilder holds the same twenty fields as mutable vars starting at
 * null, so they can be set one at a time before the data class is made.
 */
package app.model

data class NewIntentData(
    val centerLat: Double?,
    val centerLng: Double?,
    val memberLat: Double?,
    val memberLng: Double?,
    val memberAcc: Int?,
    val showInfo: String?,
    val forceSync: Boolean?,
    val showGroup: Long?,
    val showMember: Long?,
    val addMember: Boolean?,
    val isPush: Boolean?,
    val pushType: Int?,
    val pushUserId: Long?,
    val notifyTime: Int?,
    val pushGroupId: Long?,
    val time: Long?,
    val alert: String?,
    val invitedBy: String?,
    val familyName: String?,
    val link: String?
) {

    /**
     * Every property is mutable and starts null, so it can be filled piecewise.
     */
    class NewIntentDataBuilder {
        /**
         * Each builder var matches a data class property in name and type, so values carry across
         * by name.
         */
        var centerLat: Double? = null
        var centerLng: Double? = null
        var memberLat: Double? = null
        var memberLng: Double? = null
        var memberAcc: Int? = null
        var showInfo: String? = null
        var forceSync: Boolean? = null
        var showGroup: Long? = null
        var showMember: Long? = null
        var addMember: Boolean? = null
        /**
         * pushType is declared before isPush here, the reverse of the data class order, so pass
         * these by name, not position.
         */
        var pushType: Int? = null
        var isPush: Boolean? = null
        var pushUserId: Long? = null
        var notifyTime: Int? = null
        var pushGroupId: Long? = null
        var time: Long? = null
        var alert: String? = null
        var invitedBy: String? = null
        var familyName: String? = null
        var link: String? = null
    }

}
