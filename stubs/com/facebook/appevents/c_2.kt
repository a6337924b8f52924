// Stand-in for the Facebook SDK's AppEvent under its minified name (com.facebook.appevents.c_2): the event as JSON (a),
// whether it was logged implicitly (c), and its name (e, the JSON's "_eventName").
package com.facebook.appevents

import org.json.JSONObject

class c_2(@JvmField val a: JSONObject, @JvmField val c: Boolean) {
    @JvmField val e: String = a.optString("_eventName")
}
