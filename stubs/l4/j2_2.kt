// Stand-in for a shortened Compose UI animation holder (l4.j2_2): a is the float state a flow's values are written to.
package l4

class j2_2(@JvmField val a: Any?)
