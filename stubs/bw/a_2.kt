// Stand-in for kotlinx-io's ByteString under a shortened name (bw.a_2): a holds the bytes.
package bw

class a_2(@JvmField val a: ByteArray, b: Any?, c: Any?)
