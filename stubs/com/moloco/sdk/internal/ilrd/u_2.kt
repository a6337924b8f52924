// Stand-in for the Moloco SDK's impression-level revenue (ILRD) service (renamed u_2): a is the SDK config it hands its providers.
package com.moloco.sdk.internal.ilrd

class u_2(@JvmField val a: Any?)
