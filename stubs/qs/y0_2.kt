// Stand-in for Ktor's HttpRetry event data under a shortened name (qs.y0_2): the request (a, whose a is its URL) and the retry count (b).
package qs

class y0_2(@JvmField val a: Request, @JvmField val b: Int) {
    class Request(@JvmField val a: String)
}
