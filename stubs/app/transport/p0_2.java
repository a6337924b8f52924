// Stand-in for CameraX's ImageAnalysis.Analyzer (androidx.camera:camera-core) under its shortened name.
package app.transport;

public interface p0_2 {
    /** Analyzes one frame; the analyzer closes it when done. */
    void a(j2_2 image);
}
