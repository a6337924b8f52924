/*
 * Models one group member as a mutable record of profile details, device flags, last known
 * position and a flight list. The two setDetails overloads, setLocation and updateFlights
 * overwrite fields only when something differs, and they return true only then, so a caller can
 * tell whether anything changed. getLat and getLng can return an in-progress flight's coordinates,
 * chosen by firstFlight against the current clock, in place of the stored position. Identity is
 * the ID alone. The nested converters move the flight list or a whole member to and from JSON with
 * Gson. The camel-case properties and getX functions at the end expose the same capitalized fields
 * under other names.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

class Member() {
    /**
     * RttStatus is a plain Int that starts at 0, which equals RTT_NOTTRACKED.
     */
    companion object {
        const val RTT_NOTTRACKED = 0
        const val RTT_REQUESTED = 1
        const val RTT_TRACKING = 2

        const val PLATFORM_IOS = "iOS"
        const val PLATFORM_ANDROID = "Android"
    }

    /**
     * This is the sole identity key: equals and hashCode read only this field, so two members with
     * the same ID count as equal even when all their other fields differ.
     */
    var ID: Long = 0

    var Name: String? = null
    var Email: String? = null
    var Phone: String? = null

    var ImageURL: String? = null
    var ImageURLMap: String? = null
    /**
     * setDetails compares this field, so a new image timestamp alone counts as a change even when
     * both URLs stay the same.
     */
    var ImageUpdated: Long = 0

    var State: MemberState? = null
    var Role: MemberRole? = null
    var Platform: String? = null
    /**
     * Neither setDetails overload nor setLocation touches this field; it changes only through
     * direct assignment.
     */
    var RttStatus = 0

    /**
     * Only the element at index 0 is consulted, by firstFlight.
     */
    var Flights: List<Flight>? = null

    /* fields for location */
    var Lat = 0.0
    /**
     * A position of exactly (0.0, 0.0) is treated as "no fix" by setLocation and squareDistanceTo.
     */
    var Lng = 0.0
    var Accuracy = 0
    /**
     * Updated is in seconds on the server clock, because isOffline compares it with local seconds
     * plus serverOffset.
     */
    var Updated: Long = 0
    var Received: Long = 0
    var BatteryLevel = 0.0
    var IsOffline = false
    var IsBackgroundRefreshDisabled = false
    var IsUninstalled = false

    var IsPushDisabled = false
    var IsGeoServicesDisabled = false
    var IsPreciseLocationDisabled = false
    var IsSignOut = false

    var Address: String? = null
    var Status = 0
    var Flight: Flight? = null

    /**
     * Returns the first flight in Flights only while the current time lies within its
     * departure-to-arrival window; departure and arrival are multiplied by 1000 to compare them
     * with milliseconds. Example: departure 1000 and arrival 2000 give a window from 1,000,000 to
     * 2,000,000 ms, so the flight is returned at 1,500,000 and null is returned at 2,000,001. A
     * null or empty list also gives null.
     */
    val firstFlight: Flight?
        get() {
            Flights?.let {
                if (it.isNotEmpty()) {
                    val f = it[0]
                    // Both bounds are inclusive: at exactly departure*1000 or arrival*1000 the
                    // flight is still returned.
                    return if (f != null && (System.currentTimeMillis() < f.departure * 1000 || f != null && System.currentTimeMillis() > f.arrival * 1000)) {
                        null
                    } else f
                }
            }
            return null
        }

    /**
     * Builds the name's initials from single-space-separated pieces. "ann lee" gives "AL" and
     * "ann" gives "A". In "ann  lee" the double space leaves an empty second piece, so the result
     * is "A". In " ann" the first piece is empty, so the result is "". A null name also gives "".
     */
    val initials: String
        get() {
            Name?.let { name ->
                val pieces = name.split(" ")
                if (pieces.size >= 2 && pieces[0].isNotEmpty() && pieces[1].isNotEmpty()) {
                    return (pieces[0].substring(0, 1) + pieces[1].substring(0, 1))
                        .uppercase(Locale.getDefault())
                }

                // In this single-initial branch, the lone letter is uppercased with the default
                // locale, as in the two-letter branch.
                if (pieces.isNotEmpty() && pieces[0].isNotEmpty()) return pieces[0].substring(0, 1)
                    .uppercase(Locale.getDefault())
            }

            return ""
        }

    val nameFixed: String get() = Name ?: ""

    /**
     * Returns false when there is no URL, or when "avatar.png" appears anywhere in the URL,
     * including in a longer file name.
     */
    fun hasCustomAvatar(): Boolean {
        val url = ImageURL
        return url != null && !url.contains("avatar.png")
    }

    // offline when flagged or when the last update is older than 12 hours (server time)
    fun isOffline(serverOffset: Int): Boolean {
        // Example: with Updated = 1,000,000, serverOffset = 0 and the local time at 1,043,201 s,
        // the gap is 43,201 s, which is over 43,200 s, so the member is offline. A gap of exactly
        // 43,200 s still counts as online.
        return IsOffline || System.currentTimeMillis() / 1000 + serverOffset - this.Updated > 60 * 60 * 12
    }

    /**
     * This matches equals, which compares only ID, so the member can serve as a set element or map
     * key keyed by ID.
     */
    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun toString(): String {
        return "Member $Name {email=$Email, id=$ID}"
    }

    /**
     * Compares all sixteen profile and device-flag values with the arguments. When any one differs
     * it overwrites all of them and returns true; when all match it leaves the object as it is and
     * returns false. Location, flights and RttStatus are left untouched.
     */
    fun setDetails(
        name: String?,
        email: String?,
        phone: String?,
        imageUrl: String?,
        imageUrlMap: String?,
        imageUpdated: Long,
        state: MemberState,
        role: MemberRole,
        platform: String?,
        isBackgroundRefreshDisabled: Boolean,
        isGeoServicesDisabled: Boolean,
        isPushDisabled: Boolean,
        isPreciseLocationDisabled: Boolean,
        isOffline: Boolean,
        isSignOut: Boolean,
        isUninstalled: Boolean
    ): Boolean {
        if (Name == name && Email == email && Phone == phone && ImageURL == imageUrl && ImageURLMap == imageUrlMap && ImageUpdated == imageUpdated && State == state && Role == role && Platform == platform && IsBackgroundRefreshDisabled == isBackgroundRefreshDisabled && IsGeoServicesDisabled == isGeoServicesDisabled && IsPushDisabled == isPushDisabled && IsOffline == isOffline && IsSignOut == isSignOut && IsUninstalled == isUninstalled && IsPreciseLocationDisabled == isPreciseLocationDisabled) {
            return false
        }
        // Every field is written, not only the ones that differed, so a caller has to pass current
        // values for fields it does not mean to change.
        Name = name
        Email = email
        Phone = phone
        ImageURL = imageUrl
        ImageURLMap = imageUrlMap
        ImageUpdated = imageUpdated
        State = state
        Role = role
        Platform = platform
        IsSignOut = isSignOut
        IsPushDisabled = isPushDisabled
        IsUninstalled = isUninstalled
        IsBackgroundRefreshDisabled = isBackgroundRefreshDisabled
        this.IsPreciseLocationDisabled = isPreciseLocationDisabled
        IsGeoServicesDisabled = isGeoServicesDisabled
        IsOffline = isOffline
        return true
    }

    /**
     * Compares and writes only the nine profile fields; the device-state flags keep whatever
     * values they had.
     */
    fun setDetails(
        name: String?,
        email: String?,
        phone: String?,
        imageUrl: String?,
        imageUrlMap: String?,
        imageUpdated: Long,
        state: MemberState,
        role: MemberRole,
        platform: String?
    ): Boolean {
        if (Name == name && Email == email && Phone == phone && ImageURL == imageUrl && ImageURLMap == imageUrlMap && ImageUpdated == imageUpdated && State == state && Role == role && Platform == platform) {
            return false
        }
        Name = name
        Email = email
        Phone = phone
        ImageURL = imageUrl
        ImageURLMap = imageUrlMap
        ImageUpdated = imageUpdated
        State = state
        Role = role
        Platform = platform
        return true
    }

    /**
     * Stores a new position report and returns true when it changed anything. A report at (0.0,
     * 0.0) is rejected with false and leaves every field as it was.
     */
    fun setLocation(
        lat: Double,
        lng: Double,
        accuracy: Int,
        updated: Long,
        received: Long,
        batteryLevel: Double,
        isOffline: Boolean,
        address: String?,
        status: Int
    ): Boolean {
        if (lat == 0.0 && lng == 0.0) {
            return false
        }
        // isOffline is compared too, so a change in it alone is stored. An older timestamp with
        // identical values is ignored.
        if (Lat == lat && Lng == lng && Accuracy == accuracy && IsOffline == isOffline && Updated >= updated && Received >= received && BatteryLevel == batteryLevel && Address == address && Status == status) {
            return false
        }
        // Once any compared value differs, every field is overwritten, including Updated and
        // Received, even when they are older than the stored ones. Example: stored Updated 100 and
        // a new report with updated 90 and a different batteryLevel leaves Updated at 90.
        Lat = lat
        Lng = lng
        Accuracy = accuracy
        Updated = updated
        Received = received
        BatteryLevel = batteryLevel
        IsOffline = isOffline
        Address = address
        Status = status
        return true
    }

    /**
     * Uses List equality, so a new list with equal elements in the same order is not a change. A
     * null list and an empty list do count as different.
     */
    fun updateFlights(flights: List<Flight>?): Boolean {
        if (Flights != flights) {
            Flights = flights
            return true
        }
        return false
    }

    /**
     * With considerFlight set, returns the actualLat of the flight that firstFlight finds in
     * progress, and falls back to the stored Lat when there is none. Two calls can differ as the
     * clock crosses a flight's bounds.
     */
    fun getLat(considerFlight: Boolean): Double {
        if (!considerFlight) return Lat
        val flight = firstFlight
        return flight?.actualLat ?: Lat
    }

    /**
     * Mirrors getLat for longitude, using the same firstFlight check.
     */
    fun getLng(considerFlight: Boolean): Double {
        if (!considerFlight) return Lng
        val flight = firstFlight
        return flight?.actualLng ?: Lng
    }

    /**
     * Unlike toString, which shows only name, email and ID, this lists every field.
     */
    fun log(): String {
        return "Member(ID=$ID, Name=$Name, Email=$Email, Phone=$Phone, ImageUrl=$ImageURL, ImageUrlMap=$ImageURLMap, ImageUpdated=$ImageUpdated, State=$State, Role=$Role, Platform=$Platform, Lat=$Lat, Lng=$Lng, Accuracy=$Accuracy, Updated=$Updated, Received=$Received, BatteryLevel=$BatteryLevel, IsOffline=$IsOffline, IsBackgroundRefreshDisabled=$IsBackgroundRefreshDisabled, IsUninstalled=$IsUninstalled, IsPushDisabled=$IsPushDisabled, IsGeoServicesDisabled=$IsGeoServicesDisabled, IsPreciseLocationDisabled=$IsPreciseLocationDisabled, IsSignOut=$IsSignOut, Address=$Address, Status=$Status, RttStatus=$RttStatus, Flights=$Flights, Flight=$Flight)"
    }

    /**
     * Returns the squared difference in plain degree units, with no square root or earth-curvature
     * correction. Example: (1, 2) to (4, 6) gives 9 + 16 = 25. It returns 0.0 when m is null or
     * either side is at (0, 0), so 0.0 can mean the same spot or an unknown position.
     */
    fun squareDistanceTo(m: Member?): Double {
        // coordinates can be non existing initially
        return if ((Lat == 0.0 && Lng == 0.0) || (m == null) || (m.Lat == 0.0 && m.Lng == 0.0)) 0.0 else (Lat - m.Lat) * (Lat - m.Lat) + (Lng - m.Lng) * (Lng - m.Lng)
    }

    /**
     * Any non-Member, including null, gives false; otherwise only the IDs are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Member) return false
        val otherMember = other as Member?
        return otherMember!!.ID == ID
    }

    /**
     * The TypeToken carries the generic list type that erasure would otherwise drop, so Gson can
     * build Flight elements. A null string reads back as an empty list, while a null list is
     * written as null, so the null-list case does not survive a round trip as null.
     */
    class FlightListTypeConverter {
        private val gson = Gson()

        fun stringToList(data: String?): List<Flight>? {
            if (data == null) {
                return emptyList<Flight>()
            }
            val listType = object : TypeToken<List<Flight?>?>() {
            }.type
            return gson.fromJson(data, listType)
        }

        fun listToString(someObjects: List<Flight>?): String? {
            if (someObjects != null) return gson.toJson(someObjects)
            return null
        }
    }

    /**
     * Converts a whole member to and from JSON; null maps to null in both directions. Gson
     * serializes fields, so the JSON keys are the capitalized field names; the camel-case
     * properties below have no backing fields and the companion constants are static, so neither
     * is written.
     */
    class MemberTypeConverter {
        val gson: Gson = Gson()

        fun stringToRecipe(recipeString: String?): Member? {
            if (recipeString != null) {
                val type: Type = object : TypeToken<Member?>() {
                }.getType()
                return gson.fromJson(recipeString, type)
            }
            return null
        }

        fun recipeToString(recipe: Member?): String? {
            if (recipe != null) return gson.toJson(recipe)
            return null
        }
    }

    // Kotlin callers read these fields as camel-case properties or as Java-style getters.
    var id: Long
        /**
         * These properties store nothing themselves: each reads and writes the capitalized field
         * above, so both names always see the same value. The JvmName on each accessor keeps its
         * JVM method name from clashing with the explicit getX functions below.
         */
        @JvmName("idProperty") get() = ID
        @JvmName("idProperty") set(value) { ID = value }
    var name: String?
        @JvmName("nameProperty") get() = Name
        @JvmName("nameProperty") set(value) { Name = value }
    var email: String?
        @JvmName("emailProperty") get() = Email
        @JvmName("emailProperty") set(value) { Email = value }
    var phone: String?
        @JvmName("phoneProperty") get() = Phone
        @JvmName("phoneProperty") set(value) { Phone = value }
    var imageURL: String?
        @JvmName("imageURLProperty") get() = ImageURL
        @JvmName("imageURLProperty") set(value) { ImageURL = value }
    var imageURLMap: String?
        @JvmName("imageURLMapProperty") get() = ImageURLMap
        @JvmName("imageURLMapProperty") set(value) { ImageURLMap = value }
    var imageUpdated: Long
        @JvmName("imageUpdatedProperty") get() = ImageUpdated
        @JvmName("imageUpdatedProperty") set(value) { ImageUpdated = value }
    var state: MemberState?
        @JvmName("stateProperty") get() = State
        @JvmName("stateProperty") set(value) { State = value }
    var role: MemberRole?
        @JvmName("roleProperty") get() = Role
        @JvmName("roleProperty") set(value) { Role = value }
    var platform: String?
        @JvmName("platformProperty") get() = Platform
        @JvmName("platformProperty") set(value) { Platform = value }
    var rttStatus: Int
        @JvmName("rttStatusProperty") get() = RttStatus
        @JvmName("rttStatusProperty") set(value) { RttStatus = value }
    var flights: List<Flight>?
        @JvmName("flightsProperty") get() = Flights
        @JvmName("flightsProperty") set(value) { Flights = value }
    var lat: Double
        @JvmName("latProperty") get() = Lat
        @JvmName("latProperty") set(value) { Lat = value }
    var lng: Double
        @JvmName("lngProperty") get() = Lng
        @JvmName("lngProperty") set(value) { Lng = value }
    var accuracy: Int
        @JvmName("accuracyProperty") get() = Accuracy
        @JvmName("accuracyProperty") set(value) { Accuracy = value }
    var updated: Long
        @JvmName("updatedProperty") get() = Updated
        @JvmName("updatedProperty") set(value) { Updated = value }
    var received: Long
        @JvmName("receivedProperty") get() = Received
        @JvmName("receivedProperty") set(value) { Received = value }
    var batteryLevel: Double
        @JvmName("batteryLevelProperty") get() = BatteryLevel
        @JvmName("batteryLevelProperty") set(value) { BatteryLevel = value }
    var isOffline: Boolean
        @JvmName("isOfflineProperty") get() = IsOffline
        @JvmName("isOfflineProperty") set(value) { IsOffline = value }
    var isBackgroundRefreshDisabled: Boolean
        @JvmName("isBackgroundRefreshDisabledProperty") get() = IsBackgroundRefreshDisabled
        @JvmName("isBackgroundRefreshDisabledProperty") set(value) { IsBackgroundRefreshDisabled = value }
    var isUninstalled: Boolean
        @JvmName("isUninstalledProperty") get() = IsUninstalled
        @JvmName("isUninstalledProperty") set(value) { IsUninstalled = value }
    var isPushDisabled: Boolean
        @JvmName("isPushDisabledProperty") get() = IsPushDisabled
        @JvmName("isPushDisabledProperty") set(value) { IsPushDisabled = value }
    var isGeoServicesDisabled: Boolean
        @JvmName("isGeoServicesDisabledProperty") get() = IsGeoServicesDisabled
        @JvmName("isGeoServicesDisabledProperty") set(value) { IsGeoServicesDisabled = value }
    var isPreciseLocationDisabled: Boolean
        @JvmName("isPreciseLocationDisabledProperty") get() = IsPreciseLocationDisabled
        @JvmName("isPreciseLocationDisabledProperty") set(value) { IsPreciseLocationDisabled = value }
    var isSignOut: Boolean
        @JvmName("isSignOutProperty") get() = IsSignOut
        @JvmName("isSignOutProperty") set(value) { IsSignOut = value }
    var address: String?
        @JvmName("addressProperty") get() = Address
        @JvmName("addressProperty") set(value) { Address = value }
    var status: Int
        @JvmName("statusProperty") get() = Status
        @JvmName("statusProperty") set(value) { Status = value }
    /**
     * Each explicit getter is also renamed on the JVM, with an Of suffix, to avoid the same
     * signature clash.
     */
    @JvmName("getIDOf") fun getID(): Long = ID
    // The callers read these like Java getters (no null checks they can smart-cast): null reads as "".
    @JvmName("getNameOf") fun getName(): String = Name ?: ""
    @JvmName("getEmailOf") fun getEmail(): String = Email ?: ""
    @JvmName("getPhoneOf") fun getPhone(): String = Phone ?: ""
    @JvmName("getImageURLOf") fun getImageURL(): String = ImageURL ?: ""
    /**
     * Unlike the name, email, phone and image URL getters above, these return the nullable fields
     * as they are.
     */
    @JvmName("getImageURLMapOf") fun getImageURLMap(): String? = ImageURLMap
    @JvmName("getImageUpdatedOf") fun getImageUpdated(): Long = ImageUpdated
    @JvmName("getStateOf") fun getState(): MemberState? = State
    @JvmName("getRoleOf") fun getRole(): MemberRole? = Role
    @JvmName("getPlatformOf") fun getPlatform(): String? = Platform
    @JvmName("getRttStatusOf") fun getRttStatus(): Int = RttStatus
    @JvmName("getFlightsOf") fun getFlights(): List<Flight>? = Flights
    @JvmName("getLatOf") fun getLat(): Double = Lat
    @JvmName("getLngOf") fun getLng(): Double = Lng
    @JvmName("getAccuracyOf") fun getAccuracy(): Int = Accuracy
    @JvmName("getUpdatedOf") fun getUpdated(): Long = Updated
    @JvmName("getReceivedOf") fun getReceived(): Long = Received
    @JvmName("getBatteryLevelOf") fun getBatteryLevel(): Double = BatteryLevel
    @JvmName("getIsOfflineOf") fun getIsOffline(): Boolean = IsOffline
    @JvmName("getIsBackgroundRefreshDisabledOf") fun getIsBackgroundRefreshDisabled(): Boolean = IsBackgroundRefreshDisabled
    @JvmName("getIsUninstalledOf") fun getIsUninstalled(): Boolean = IsUninstalled
    @JvmName("getIsPushDisabledOf") fun getIsPushDisabled(): Boolean = IsPushDisabled
    @JvmName("getIsGeoServicesDisabledOf") fun getIsGeoServicesDisabled(): Boolean = IsGeoServicesDisabled
    @JvmName("getIsPreciseLocationDisabledOf") fun getIsPreciseLocationDisabled(): Boolean = IsPreciseLocationDisabled
    @JvmName("getIsSignOutOf") fun getIsSignOut(): Boolean = IsSignOut
    @JvmName("getAddressOf") fun getAddress(): String? = Address
    @JvmName("getStatusOf") fun getStatus(): Int = Status
    /**
     * These forward to the computed properties, so getFirstFlight and getInitials are recomputed
     * on each call, the first against the current clock.
     */
    @JvmName("getNameFixedOf") fun getNameFixed(): String = nameFixed
    @JvmName("getInitialsOf") fun getInitials(): String = initials
    @JvmName("getFirstFlightOf") fun getFirstFlight(): Flight? = firstFlight
    /**
     * These setters write the same flag fields that the isX properties above expose.
     */
    @JvmName("setIsOfflineOf") fun setIsOffline(value: Boolean) { IsOffline = value }
    @JvmName("setIsBackgroundRefreshDisabledOf") fun setIsBackgroundRefreshDisabled(value: Boolean) { IsBackgroundRefreshDisabled = value }
    @JvmName("setIsUninstalledOf") fun setIsUninstalled(value: Boolean) { IsUninstalled = value }
    @JvmName("setIsPushDisabledOf") fun setIsPushDisabled(value: Boolean) { IsPushDisabled = value }
    @JvmName("setIsGeoServicesDisabledOf") fun setIsGeoServicesDisabled(value: Boolean) { IsGeoServicesDisabled = value }
    @JvmName("setIsPreciseLocationDisabledOf") fun setIsPreciseLocationDisabled(value: Boolean) { IsPreciseLocationDisabled = value }
    @JvmName("setIsSignOutOf") fun setIsSignOut(value: Boolean) { IsSignOut = value }
}
