// Stand-in for ExoPlayer's ExoMediaDrm.Provider and Log under shortened names (gg): a(uuid) gives the drm; a_2.o writes a warning.
package gg

import java.util.UUID

fun interface e_2 {
    fun a(uuid: UUID?): com.google.android.exoplayer2.drm.h_2
}

object a_2 {
    @JvmStatic
    fun o(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
