// Stand-in for the Moloco SDK's crash reporter under a shortened name (crash.m_2): the reporter's key (f) and its delivery scheduler (d).
package com.moloco.sdk.internal.error.crash

class m_2(@JvmField val f: Any?, @JvmField val d: Any?)
