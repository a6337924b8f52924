// Stand-in for kotlin-stdlib's compareValues under a shortened package (eu.a_2.a): nulls first, else natural order.
package eu

object a_2 {
    @JvmStatic
    fun a(first: Comparable<*>?, second: Comparable<*>?): Int = compareValues(first, second)
}
