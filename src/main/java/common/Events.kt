package common

import android.view.View
import com.brilabex.garvivo.android.utils.setVisibility as showOrGone

// The event bus, string resources and view helper under the names the in-app invite screen imports.
typealias Event = com.brilabex.garvivo.android.utils.MemberEvent
typealias EventListener = com.brilabex.garvivo.android.utils.EventListener2
typealias EventType = com.brilabex.garvivo.android.utils.EventType
typealias ResourceProvider = com.brilabex.garvivo.android.utils.ContextStrings

fun View.setVisibility(visible: Boolean) = showOrGone(visible)
