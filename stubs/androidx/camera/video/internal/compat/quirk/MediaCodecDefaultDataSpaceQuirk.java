// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk: a device workaround marker (no device here needs it).
package androidx.camera.video.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class MediaCodecDefaultDataSpaceQuirk implements Quirk {
}
