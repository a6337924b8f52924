// Stand-in for kotlinx-serialization JSON's CharMappings under a shortened name (wv.f_2): b maps each char below '~' to its
// token (0 other, 1 quote, 2 escape, 3 whitespace, 4 comma, 5 colon, 6/7 object start/end, 8/9 array start/end, 127 invalid).
package wv

object f_2 {
    @JvmField val b: ByteArray = ByteArray(126).also { table ->
        for (c in 0..0x20) table[c] = 127
        for (c in charArrayOf('\t', '\n', '\r', ' ')) table[c.code] = 3
        table['"'.code] = 1
        table['\\'.code] = 2
        table[','.code] = 4
        table[':'.code] = 5
        table['{'.code] = 6
        table['}'.code] = 7
        table['['.code] = 8
        table[']'.code] = 9
    }
}
