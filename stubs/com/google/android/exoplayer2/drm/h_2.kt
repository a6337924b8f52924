// Stand-in for ExoPlayer's ExoMediaDrm under shortened names: the framework drm (i) and the no-op drm (g_2).
package com.google.android.exoplayer2.drm

import android.media.MediaDrm
import java.util.UUID

interface h_2 : re.j_2

/** The framework MediaDrm for [uuid]; creating it throws UnsupportedSchemeException when the scheme is unknown. */
class i(@JvmField val uuid: UUID?) : h_2 {
    @JvmField val mediaDrm = MediaDrm(uuid)

    override fun release() = mediaDrm.close()
}

/** A drm that holds nothing. */
class g_2 : h_2 {
    override fun release() {}
}
