// Stand-in for a merged no-argument lambda under a shortened name (com.unity3d.services.core.di.g_2): kind 21 is the
// default client plugin's configuration factory, which makes no configuration (Unit).
package com.unity3d.services.core.di

class g_2(@JvmField val a: Int) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}
