// Stand-in for the Moloco SDK's ILRD providers (renamed): AppLovin MAX (b_2) and IronSource LevelPlay (f_2), holding what they are built with.
package com.moloco.sdk.internal.ilrd.provider

import android.content.Context

class b_2(@JvmField val context: Context, @JvmField val config: Any?)

class f_2(@JvmField val context: Context, @JvmField val config: Any?)
