// Stand-in for AndroidX Core's FontsContractCompat.FontInfo under a shortened name (i6.i): a the font's uri, b its ttc
// index, c its weight, d whether it is italic, e the result code.
package i6

class i(@JvmField val a: android.net.Uri?, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Boolean, @JvmField val e: Int)
