// Stand-in for a Compose runtime vector under a shortened package (a3): backing array a, used size c.
package a3

class c_2 {
    @JvmField
    var a: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var c: Int = 0
}
