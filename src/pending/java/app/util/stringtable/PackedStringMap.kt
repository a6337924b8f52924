/*
 * Maps names to values kept only as offsets into the builder text, using an open-addressed table
 * of six-int entries from Pools. put probes linearly for a free slot, chaining same-name entries
 * and growing at three quarters full; find probes the same way, matching names without regard to
 * ASCII case.
 */
package app.util.stringtable

import chars.CharSource
import chars.Hashing
import kotlin.math.abs

// Each entry takes six slots: hash, name start, name end, value start, value end
// and the index of the next entry with the same name (-1 if none).
class PackedStringMap(private val builder: CharSource) {
    private var table = Pools.tables.acquire() as IntTable

    private var size = 0
    private var capacity = 0

    fun find(name: String): CharSource.Slice? {
        // This also avoids a modulo by zero capacity before the first put or after clear.
        if (size == 0) return null
        var i = abs(Hashing.hash(name, 0, name.length)) % capacity
        while (true) {
            val h = table[i * 6]
            // A -1 hash marks an empty slot and ends the probe.
            if (h == -1) return null

            if (matchesAt(name, i * 6)) {
                return builder.subSequence(table[i * 6 + 3], table[i * 6 + 4]) as CharSource.Slice
            }
            i = (i + 1) % capacity
        }
    }

    // Compares the entry's name with other, ignoring ASCII case.
    fun matchesAt(other: CharSequence, at: Int): Boolean {
        val start = table[at + 1]
        val end = table[at + 2]
        // Lengths are compared first, then each pair is lowercased only within A to Z, so "Host"
        // matches "HOST" but accented letters must match exactly.
        return (end - start == other.length) && (start until end).all {
            var c1 = builder[it].code
            var c2 = other[it - start].code
            if (c1 in 'A'.code..'Z'.code) c1 += ('a'.code - 'A'.code)
            if (c2 in 'A'.code..'Z'.code) c2 += ('a'.code - 'A'.code)
            c1 == c2
        }
    }

    fun put(namestart: Int, nameEnd: Int, valueStart: Int, valueEnd: Int) {
        val oldSize = size
        if (oldSize >= capacity * 0.75) {
            val old = table
            size = 0
            // Starting from 0 this gives 128, then 384 (256 or 128), then 896, so the first put
            // always grows the table.
            capacity = capacity * 2 or 0x80
            val resized = Pools.tables.acquire() as IntTable
            repeat(old.chunks.size * 2 or 1) {
                resized.chunks.add(Pools.printers.acquire())
            }
            table = resized
            old.keys.forEach { i ->
                put(old[i + 1], old[i + 2], old[i + 3], old[i + 4])
            }
            Pools.tables.release(old)
            // Reinserting through put rebuilds both the slots and the same-name links, so the
            // count must end where it started.
            require(oldSize == size)
        }

        val h = abs(Hashing.hash(builder, namestart, nameEnd))
        val key = builder.subSequence(namestart, nameEnd)

        var i = h % capacity
        var nullind = -1
        while (table[i * 6] != -1) {
            // nullind becomes the last same-name entry before the free slot, and its next index is
            // pointed at the new entry, so duplicates are chained, not replaced.
            if (matchesAt(key, i * 6)) nullind = i
            i = (i + 1) % capacity
        }

        table[i * 6] = h
        table[i * 6 + 1] = namestart
        table[i * 6 + 2] = nameEnd
        table[i * 6 + 3] = valueStart
        table[i * 6 + 4] = valueEnd
        table[i * 6 + 5] = -1

        if (nullind != -1) table[nullind * 6 + 5] = i

        size++
    }

    fun clear() {
        size = 0
        capacity = 0
        Pools.tables.release(table)
        table = Pools.tables.acquire() as IntTable
    }

    override fun toString(): String {
        val out = StringBuilder()
        val indent = ""
        table.keys.forEach {
            out.append(indent)
            out.append(builder.subSequence(table[it + 1], table[it + 2]))
            out.append(" => ")
            out.append(builder.subSequence(table[it + 3], table[it + 4]) as CharSource.Slice)
            out.append("\n")
        }
        return out.toString()
    }

}
