// Stand-in for the Facebook SDK's ShareContent: the link shared (null for none).
package com.facebook.share.model

import android.net.Uri

abstract class ShareContent<P, E>(@JvmField val contentUrl: Uri? = null)
