// Stand-in for Moloco SDK's ad renderer domain models under shortened names, as the ORTB extension maps to them: p2_2 the
// renderer settings, s2_2 the player, q2_2 the chain, w2_2 the sprite (colours and sizes with their defaults), r2_2 a
// category with its item names; fields hold what they are given.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class p2_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?,
           @JvmField val f: Any?, @JvmField val g: s2_2?, @JvmField val h: q2_2?, @JvmField val i: w2_2?)

class s2_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: r2_2?,
           @JvmField val f: Any?, @JvmField val g: Any?)

class q2_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: r2_2?)

class w2_2(@JvmField val a: Any?, @JvmField val b: String, @JvmField val c: String, @JvmField val d: Int, @JvmField val e: Int)

class r2_2(@JvmField val a: Any?, @JvmField val b: List<String>)
