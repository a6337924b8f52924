// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): sets a loaded bitmap on an image view.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.applovin.impl.sdk.l_2

class ImageViewUtils private constructor() {
    companion object {
        @JvmStatic fun e(sdk: l_2?, bitmap: Bitmap?, view: ImageView?) { view?.setImageBitmap(bitmap) }
    }
}
