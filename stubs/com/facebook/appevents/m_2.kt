// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): FlushReason, the members called.
package com.facebook.appevents

enum class m_2 { EXPLICIT }
