// Stand-in for a time amount under a shortened package (mv): a boxes the value it is built from.
package mv

data class c_2(@JvmField val a: Long)
