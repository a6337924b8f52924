/*
 * Opens support in an in-app web screen. getIntent builds an intent for SupportWebActivity
 * carrying the support URL and a localized title, and requestSupport starts it.
 */
package com.brilabex.garvivo.android.support

import android.content.Context
import android.content.Intent

object SupportManager {
    const val SUPPORT_WEB_URL = "https://app.example/support.html"

    fun requestSupport(context: Context) {
        context.startActivity(getIntent(context))
    }

    fun getIntent(context: Context) =
        Intent(context, SupportWebActivity::class.java).apply {
            putExtra("url", SUPPORT_WEB_URL)
            putExtra(
                "title",
                context.getString(com.brilabex.garvivo.android.R.string.contact_support)
            )
        }
}
