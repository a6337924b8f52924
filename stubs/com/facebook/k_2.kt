// Stand-in for the Facebook SDK's activity-result holder under a shortened name: the request code, result code and data.
package com.facebook

import android.content.Intent

class k_2(@JvmField val requestCode: Int, @JvmField val resultCode: Int, @JvmField val data: Intent?)
