// Stand-in for a minified text holder (y8.b_2): w(text) sets its text.
package y8

open class b_2 {
    var text: String? = null

    fun w(value: String) {
        text = value
    }
}
