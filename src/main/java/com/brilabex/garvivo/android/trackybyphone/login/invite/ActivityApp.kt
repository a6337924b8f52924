package com.brilabex.garvivo.android.trackybyphone.login.invite

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity

/**
 * The screen's App, as the invite-by-phone steps reach it. An extension here, so the name "app"
 * does not shadow the app.* packages inside other screens.
 */
internal val BaseActivity.app: App get() = application as App
