// Stand-in for CameraX's Quirk (androidx.camera:camera-core): marks a device workaround; the stand-in camera needs none.
package androidx.camera.core.impl;

public interface Quirk {
}
