// Stand-in for Compose UI's DrawScope under a shortened package (t3): h is the packed size, a draws an image at a packed offset; m is drawImage with defaults.
package t3

import r3.l0

interface f_2 {
    fun h(): Long

    fun a(image: l0, topLeft: Long)

    companion object {
        @JvmStatic
        fun m(scope: f_2, image: l0, topLeft: Long, paint: Any?, mask: Int) {
            scope.a(image, topLeft)
        }
    }
}
