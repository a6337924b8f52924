// Stand-in for Ktor's AttributeKey under a shortened name (bt.a_2): the name and type of one attribute.
package bt

class a_2<T : Any>(val name: String, val type: ht.a_2) {
    override fun toString(): String = "AttributeKey: $name"
}
