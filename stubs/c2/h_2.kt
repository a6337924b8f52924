// Stand-in for a minified value holder (c2): the value handed to it.
package c2

class h_2 {
    @JvmField var value: Any? = null
}
