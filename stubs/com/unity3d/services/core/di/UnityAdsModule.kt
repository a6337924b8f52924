// Stand-in for Unity Ads' dependency module: c(context, name) provides the named preferences store.
package com.unity3d.services.core.di

import android.content.Context
import android.content.SharedPreferences

object UnityAdsModule {
    @JvmStatic fun c(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
