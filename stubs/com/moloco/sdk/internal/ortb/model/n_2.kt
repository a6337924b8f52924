// Stand-in for Moloco SDK's ORTB bid-response model under shortened names: n_2 the ad's renderer extension (bundle id a,
// api framework b, technologies c, language d, the player f, the chain g, the sprite h, info i), q_2 a category with its
// items; fields hold what the response gave.
package com.moloco.sdk.internal.ortb.model

class n_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
    @JvmField val f: Player?, @JvmField val g: Chain?, @JvmField val h: Sprite?, @JvmField val i: Info?
) {
    class Info(@JvmField val a: Any?, @JvmField val b: Any?)
    class Player(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
                 @JvmField val e: q_2?, @JvmField val f: Any?, @JvmField val g: Any?)
    class Chain(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: q_2?)
    class Sprite(@JvmField val a: Any?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Int?, @JvmField val e: Int?)
}

class q_2(@JvmField val a: Any?, @JvmField val b: List<Item>?) {
    class Item(@JvmField val a: String)
}
