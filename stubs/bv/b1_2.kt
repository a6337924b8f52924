// Stand-in for an HTTP client configuration block under a shortened package (bv): records its kind in the client's settings.
package bv

class b1_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(client: Any?): Any? {
        (client as? xr.c_2)?.settings?.put("kind", kind)
        return Unit
    }
}
