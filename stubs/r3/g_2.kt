// Stand-in for Compose UI graphics' Android ImageBitmap under a shortened package (r3): a is the bitmap.
package r3

import android.graphics.Bitmap

class g_2(@JvmField val a: Bitmap) : l0
