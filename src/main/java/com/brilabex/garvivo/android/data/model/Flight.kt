/*
 * Flight data that Gson fills from JSON under capitalised field names, with times held as epoch
 * seconds. The getters always prefer the actual departure or arrival time and fall back to the
 * scheduled one when the actual value is zero. Formatted strings, [hours, minutes] durations, a
 * clamped progress percentage and an interpolated position are all built on those two times. Each
 * getter reads the clock again on every call. The companion serialises whole lists, and the nested
 * converter handles a single flight.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.text.DateFormat
import java.util.Date
import kotlin.math.abs

class Flight (
    @SerializedName("Number") val number: String? = null,
    @SerializedName("Departure") val departureForCheckout: Long = 0,
    @SerializedName("Arrival") private val scheduledArrival: Long = 0,
    @SerializedName("AircraftIdent") val aircraftIdent: String? = null,
    @SerializedName("AircraftType") val aircraftType: String? = null,
    @SerializedName("Origin") val origin: String? = null,
    @SerializedName("OriginCity") val originCity: String? = null,
    @SerializedName("OriginLat") val originLat: Double = 0.0,
    @SerializedName("OriginLng") val originLng: Double = 0.0,
    @SerializedName("Dest") val dest: String? = null,
    @SerializedName("DestCity") val destCity: String? = null,
    @SerializedName("DestLat") val destLat: Double = 0.0,
    @SerializedName("DestLng") val destLng: Double = 0.0,
    @SerializedName("ActualDeparture") val actualDeparture: Long = 0,
    @SerializedName("ActualArrival") val actualArrival: Long = 0
) {
    /**
     * Nine fields are compared, and city names and coordinates are left out, so flights that
     * differ only there count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Flight) return false
        if (number != other.number ||
            departureForCheckout != other.departureForCheckout ||
            scheduledArrival != other.scheduledArrival ||
            aircraftIdent != other.aircraftIdent ||
            aircraftType != other.aircraftType ||
            origin != other.origin ||
            dest != other.dest ||
            actualDeparture != other.actualDeparture ||
            actualArrival != other.actualArrival
        ) return false
        return true
    }

    /**
     * Hashes the same nine fields that equals compares, so equal flights always get equal hashes.
     */
    override fun hashCode(): Int {
        return listOf(
            number, departureForCheckout, scheduledArrival, aircraftIdent, aircraftType,
            origin, dest, actualDeparture, actualArrival
        ).hashCode()
    }

    /**
     * A zero actual time means none was reported. For example, actualDeparture 0 and
     * departureForCheckout 1700 give departure 1700.
     */
    val departure: Long get() = if (actualDeparture == 0L) departureForCheckout else actualDeparture
    val arrival: Long get() = if (actualArrival == 0L) scheduledArrival else actualArrival

    /**
     * Seconds are multiplied by 1000 for Date, and the text uses the default locale and time zone.
     */
    val departureDate: String
        get() = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(departure * 1000))

    val departureTime: String
        get() = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(departure * 1000))

    val arrivalTime: String
        get() = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(arrival * 1000))


    /**
     * Splits the absolute gap between departure and now into [hours, minutes]. A gap of 5400 s
     * gives [1, 30], whether departure is past or still ahead.
     */
    val elapsed: Array<Long?>
        get() = arrayOf<Long?>(
            abs(departure - System.currentTimeMillis() / 1000) / 3600,
            (abs(departure - System.currentTimeMillis() / 1000) - (abs(departure - System.currentTimeMillis() / 1000) / 3600) * 3600) / 60
        )

    /**
     * Uses the same hours and minutes split over the departure-to-arrival span. A span of 9000 s
     * gives [2, 30].
     */
    val flightTime: Array<Long?>
        get() = arrayOf<Long?>(
            abs(
                departure - arrival
            ) / 3600,
            (abs(
                departure - arrival
            ) - (abs(
                departure - arrival
            ) / 3600) * 3600) / 60
        )

    /**
     * Gives seconds since departure as a percentage of the flight span, clamped to 0..100. With
     * departure 1000, arrival 4600 and now 1900, the result is 900 / 3600 * 100 = 25.
     */
    val progress: Double
        get() {
            val et = (System.currentTimeMillis() / 1000) - departure
            val ft = abs(arrival - departure)
            val pt = (et.toDouble() / ft) * 100
            if (pt > 100) return 100.0
            if (pt < 0) return 0.0
            return pt
        }

    /**
     * Straight linear interpolation between origin and destination by progress. At 25, lat =
     * originLat + 0.25 * (destLat - originLat).
     */
    val actualLat: Double
        get() = (progress / 100) * (destLat - originLat) + originLat

    val actualLng: Double
        get() = (progress / 100) * (destLng - originLng) + originLng

    /**
     * Before departure this returns the full flightTime. After that it is the absolute gap between
     * now and arrival, so once the flight has landed it counts up the time since arrival.
     */
    val remaining: Array<Long?>
        get() = if ((System.currentTimeMillis() / 1000) < departure) flightTime
        else arrayOf<Long?>(
            abs(System.currentTimeMillis() / 1000 - arrival) / 3600,
            (abs(
                System.currentTimeMillis() / 1000 - arrival
            ) - (abs(System.currentTimeMillis() / 1000 - arrival) / 3600) * 3600) / 60
        )

    class FlightsClass : ArrayList<Flight>()

    companion object {
        @JvmStatic
        fun toJson(flights: List<Flight>?): String {
            return Gson().toJson(flights)
        }

        @JvmStatic
        fun fromJson(json: String?): ArrayList<Flight> {
            try {
                // Null or empty input gives an empty list.
                if (json == null || json.isEmpty()) return ArrayList()
                // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
                // Flight elements.
                val listType = object : TypeToken<ArrayList<Flight?>?>() {}.type
                // Gson may return null, for example for the JSON text null. Parse errors are also
                // caught below, so an empty list can mean either no data or bad data.
                return Gson().fromJson<java.util.ArrayList<Flight>>(json, listType) ?: ArrayList<Flight>()
            } catch (e: Exception) {
                return ArrayList()
            }
        }
    }

    override fun toString(): String {
        return "Flight{" +
                "Number='" + number + '\'' +
                ", Departure=" + departureForCheckout +
                ", Arrival=" + scheduledArrival +
                ", AircraftIdent='" + aircraftIdent + '\'' +
                ", AircraftType='" + aircraftType + '\'' +
                ", Origin='" + origin + '\'' +
                ", OriginCity='" + originCity + '\'' +
                ", OriginLat=" + originLat +
                ", OriginLng=" + originLng +
                ", Dest='" + dest + '\'' +
                ", DestCity='" + destCity + '\'' +
                ", DestLat=" + destLat +
                ", DestLng=" + destLng +
                ", ActualDeparture=" + actualDeparture +
                ", ActualArrival=" + actualArrival +
                '}'
    }

    /**
     * Converts one Flight to and from JSON, and maps null to null both ways. Unlike fromJson,
     * parse exceptions are not caught here.
     */
    class FlightTypeConverter {
        val gson = Gson()

        fun recipeToString(recipe: Flight?): String? {
            if (recipe != null) {
                return gson.toJson(recipe)
            }
            return null
        }

        fun stringToRecipe(recipeString: String?): Flight? {
            if (recipeString != null) {
                val type = object : TypeToken<Flight?>() {}.type
                return gson.fromJson<Flight>(recipeString, type)
            }
            return null
        }
    }
}
