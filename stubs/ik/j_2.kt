// Stand-in for a Firebase Sessions subscriber entry (minified, ik): the subscriber (a) tells whether data collection is enabled (a()).
package ik

class j_2(@JvmField val a: Subscriber) {
    fun interface Subscriber {
        fun a(): Boolean
    }
}
