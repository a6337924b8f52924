// Stand-in for Ktor's HttpResponse under a shortened name (ts.d_2): the status code (a).
package ts

class d_2(@JvmField val a: Int)
