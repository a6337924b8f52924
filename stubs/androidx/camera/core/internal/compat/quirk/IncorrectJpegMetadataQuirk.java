// Stand-in for CameraX's IncorrectJpegMetadataQuirk: a device workaround marker (no device here needs it).
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class IncorrectJpegMetadataQuirk implements Quirk {
}
