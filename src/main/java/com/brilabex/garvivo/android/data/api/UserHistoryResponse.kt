/*
 * Wraps the History list parsed from the server reply and also builds generated sample histories.
 * Each companion accessor passes a day count to createDefaultHistory. That method makes a new list
 * on every access, with ten LOCATION entries per day, stamped backwards from the current clock.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.HistoryEntry

class UserHistoryResponse : ResponseBase() {
    @SerializedName("History")
    @JvmField var History: ArrayList<HistoryEntry>? = null

    companion object {
        @JvmStatic
        val todayHistory: ArrayList<HistoryEntry>
            get() = createDefaultHistory(1)

        @JvmStatic
        val yesterdayHistory: ArrayList<HistoryEntry>
            get() = createDefaultHistory(2)

        @JvmStatic
        val oneWeekHistory: ArrayList<HistoryEntry>
            get() = createDefaultHistory(7)

        @JvmStatic
        val twoWeeksHistory: ArrayList<HistoryEntry>
            get() = createDefaultHistory(14)

        @JvmStatic
        fun get30DaysHistory(): ArrayList<HistoryEntry> = createDefaultHistory(30)

        @JvmStatic
        fun get50DaysHistory(): ArrayList<HistoryEntry> = createDefaultHistory(50)

        /**
         * Builds the list day by day, and hour by hour within each day, so entries run from newest
         * to oldest.
         */
        @JvmStatic
        private fun createDefaultHistory(days: Int): ArrayList<HistoryEntry> {
            val entries = ArrayList<HistoryEntry>()
            val now = System.currentTimeMillis()

            // The list holds days times 10 entries, so 7 gives 70. A count of 0 or less gives an
            // empty list.
            for (day in 0 until days) {
                for (hour in 0 until 10) {
                    val entry = HistoryEntry()
                    // Converts milliseconds to seconds. For example, day 1 and hour 2 give now
                    // minus 86,400,000 minus 7,200,000 ms, which is 26 hours earlier, then divided
                    // by 1000.
                    entry.time = (now - (day.toLong() * 86400000) - (hour.toLong() * 3600000)) / 1000
                    entry.type = HistoryEntry.HistoryType.LOCATION
                    // Offsets the position by day and hour. For example, day 2 and hour 3 give a
                    // latitude of 48.148596 + 0.02 + 0.003 = 48.171596.
                    entry.lat = 48.148596 + day * 0.01 + hour * 0.001
                    entry.lng = 17.107748 + day * 0.01 + hour * 0.001
                    entry.address = "Sample Address Day $day Entry $hour"
                    entry.origin = "gps"
                    entries.add(entry)
                }
            }

            return entries
        }
    }
}
